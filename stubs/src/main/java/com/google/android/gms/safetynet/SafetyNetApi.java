// Stands in for com.google.android.gms.safetynet.SafetyNetApi (play-services-safetynet): holds the attestation's answer.
package com.google.android.gms.safetynet;

public interface SafetyNetApi {
    class AttestationResponse {
        private final String jws;

        AttestationResponse(String jws) {
            this.jws = jws;
        }

        public String getJwsResult() {
            return jws;
        }
    }
}
