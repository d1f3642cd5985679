/*
 * Each toggle on AskingStreamingPermissionActivity asks Android for one permission, and the grant
 * helper answers that request. Once both are granted, Main is started; skip starts Main straight
 * away.
 */
package com.zalrora.android.views.askingstreamingpermission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;

import com.zalrora.android.R;
import com.zalrora.android.TestHost;
import com.zalrora.android.views.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

// The camera and microphone toggles ask Android for each permission; with both granted, or on skip, the
// screen goes on to Main.
@RunWith(RobolectricTestRunner.class)
public class AskingStreamingPermissionActivityTest {
    private AskingStreamingPermissionActivity screen;

    @Before
    public void setUp() {
        TestHost.start();
        TestHost.signIn("user-ava");
        screen = Robolectric.buildActivity(AskingStreamingPermissionActivity.class).setup().get();
    }

    /**
     * Each toggle click first queues the platform's permission dialog. That dialog is drained here
     * so that later start checks see only the app's own starts.
     */
    private void grant(int toggle) {
        screen.findViewById(toggle).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // Android's permission dialog
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // The shadow application is granted the permissions before the callback runs, so any
        // checkSelfPermission the screen does afterwards agrees with the result passed in.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // Answers with a single GRANTED entry, so this helper fits only requests that ask for one
        // permission.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    @Test
    public void grantingCameraAndMicrophoneGoesOnToMain() {
        grant(R.id.btn_enable_camera);
        // After the camera alone, nothing is started; the screen is still waiting for the
        // microphone.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        grant(R.id.btn_enable_microphone);
        assertEquals(MainActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void skipGoesOnToMainWithoutThem() {
        screen.findViewById(R.id.btn_skip).performClick();
        assertEquals(MainActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());
    }
}
