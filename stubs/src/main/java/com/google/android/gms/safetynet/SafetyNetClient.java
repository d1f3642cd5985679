// Stands in for com.google.android.gms.safetynet.SafetyNetClient (play-services-safetynet). The host
// here is taken as an intact device: the attestation is a JWS (header.payload.signature, base64url)
// whose payload echoes the nonce and package with basicIntegrity and ctsProfileMatch true. It is
// not signed by Google; its signature part is a SHA-256 of the rest.
package com.google.android.gms.safetynet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

public class SafetyNetClient {
    private final String packageName;

    SafetyNetClient(String packageName) {
        this.packageName = packageName;
    }

    public Task<SafetyNetApi.AttestationResponse> attest(byte[] nonce, String apiKey) {
        try {
            Base64.Encoder url = Base64.getUrlEncoder().withoutPadding();
            JSONObject payload = new JSONObject()
                    .put("nonce", Base64.getEncoder().encodeToString(nonce))
                    .put("timestampMs", System.currentTimeMillis())
                    .put("apkPackageName", packageName)
                    .put("ctsProfileMatch", true)
                    .put("basicIntegrity", true)
                    .put("evaluationType", "BASIC");
            String signed = url.encodeToString("{\"alg\":\"RS256\"}".getBytes(StandardCharsets.UTF_8)) + "."
                    + url.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8));
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signed.getBytes(StandardCharsets.UTF_8));
            return Tasks.forResult(new SafetyNetApi.AttestationResponse(signed + "." + url.encodeToString(digest)));
        } catch (JSONException | NoSuchAlgorithmException e) {
            return Tasks.forException(e);
        }
    }
}
