/*
 * Checks PrefManager on the Robolectric application context. getToken gives null before any save
 * and the saved string after one. getValue for a key that was never written gives an empty string,
 * not null.
 */
package com.zalrora.android.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefManagerTest {

    @Test
    public void tokenIsCachedAndAbsentTokenIsNull() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric starts each test with empty preferences, so no token is stored yet.
        assertNull(PrefManager.getToken(context));
        PrefManager.saveToken(context, "id-token");
        assertEquals("id-token", PrefManager.getToken(context));
        assertEquals("", PrefManager.getValue(context, "missing"));
    }
}
