/*
 * Checks two Utils helpers. cdnImageURL joins the fetch base, a transform segment and the
 * percent-encoded source URL. decodedJWS returns the middle, base64url-encoded part of a
 * dot-separated token as text.
 */
package com.zalrora.android.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsTest {

    @Test
    public void cdnImageUrlResizesThroughTheFetchUrlAndLeavesEmptyAlone() {
        // Width, height, crop and gravity become w_48,h_48,c_fill,g_auto. The source keeps its
        // scheme and slashes, but its space, ?, = and comma are percent-encoded.
        assertEquals(ConstantConfig.CLOUDINARY_FETCH_URL + "/w_48,h_48,c_fill,g_auto/https://img.example/a%20b.png%3Fs%3D1%2C2",
                Utils.cdnImageURL("https://img.example/a b.png?s=1,2", 48, 48, "fill", "auto"));
        // An empty source gives back an empty string, not a bare transform URL.
        assertEquals("", Utils.cdnImageURL("", 160, 160, "fill", "auto"));
    }

    @Test
    public void decodedJwsGivesThePayloadOrNull() {
        String payload = "{\"basicIntegrity\":true}";
        // The payload is encoded URL-safe, with no padding or line breaks, and placed between two
        // dots as the token's middle part.
        String jws = "e30." + Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP) + ".sig";
        assertEquals(payload, Utils.decodedJWS(jws));
        // A string with no dots has no middle part, so the result is null.
        assertNull(Utils.decodedJWS("no-parts"));
    }
}
