/*
 * Runs without an application override, so Robolectric creates the manifest's MightyApplication
 * before the test, and the checks see what its startup left behind.
 */
package com.zalrora.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zalrora.android.TestHost;
import com.zalrora.android.utilities.agoramanager.AgoraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.branch.referral.Branch;
import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.activities.IntercomMessengerActivity;

// The process start (the manifest's application) readies the SDKs the screens use.
@RunWith(RobolectricTestRunner.class)
public class MightyApplicationTest {

    @Test
    public void processStartReadiesTheServices() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MightyApplication);
        assertNotNull(Branch.getInstance());
        assertNotNull(AgoraManager.getInstance(RuntimeEnvironment.getApplication()).rtcEngine());
        // Opening the messenger starts an activity. nextStarted runs the main looper and its clock
        // until that start is recorded, and fails after 3000 tries, each with a 10 ms sleep.
        Intercom.client().displayMessenger();
        assertEquals(IntercomMessengerActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());
    }
}
