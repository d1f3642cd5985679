/*
 * Runs SplashActivity under different sign-in, permission and store settings and checks which
 * screen it starts. Each test prepares state through TestHost and StubStore before openApp builds
 * the activity, since the routing happens during setup, and then reads the first intent started.
 */
package com.zalrora.android.views.splash;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zalrora.android.TestHost;
import com.zalrora.android.utilities.PrefManager;
import com.zalrora.android.views.askingstreamingpermission.AskingStreamingPermissionActivity;
import com.zalrora.android.views.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubStore;

// The launcher screen's gates, in the order it runs them.
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    /**
     * setup runs the whole start-up lifecycle, during which the splash decides where to go; the
     * first started intent is its choice.
     */
    private Intent openApp() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return TestHost.nextStarted();
    }

    @Test
    public void signedOutGoesToSignUpWithTheConfigLoaded() {
        assertEquals(SignUpActivity.class.getName(), openApp().getComponent().getClassName());
        // Even when signed out, the store link from the config is saved to preferences before
        // routing.
        assertEquals("https://store.example/app", PrefManager.getValue(RuntimeEnvironment.getApplication(), "googleStoreLink"));
    }

    @Test
    public void signedInWithEverythingInPlaceGoesToMain() {
        TestHost.signIn("user-ava");
        TestHost.grantCameraAndMicrophone();
        assertEquals(MainActivity.class.getName(), openApp().getComponent().getClassName());
    }

    @Test
    public void noMinimumVersionSetStillGoesToMain() {
        // Setting the value to null leaves no minimum version in the config.
        StubStore.get().setValue("config/minApplicationVersion/mighty/android", null);
        TestHost.signIn("user-ava");
        TestHost.grantCameraAndMicrophone();
        assertEquals(MainActivity.class.getName(), openApp().getComponent().getClassName());
    }

    @Test
    public void missingPermissionsGoToThePermissionScreen() {
        TestHost.signIn("user-ava");
        // Without the camera and microphone grant, routing stops at the permission screen before
        // Main.
        assertEquals(AskingStreamingPermissionActivity.class.getName(), openApp().getComponent().getClassName());
    }

    @Test
    public void minimumVersionAboveThisBuildBlocksWithTheUpdateScreen() {
        // 156 is one above the 155 that the profile tab shows as this build's version, so the
        // check blocks.
        StubStore.get().setValue("config/minApplicationVersion/mighty/android", 156);
        TestHost.signIn("user-ava");
        TestHost.grantCameraAndMicrophone();
        assertEquals(UpdateVersionActivity.class.getName(), openApp().getComponent().getClassName());
    }

    @Test
    public void termsNotReadSinceTheLastChangeOpenTheTermsScreen() {
        TestHost.signIn("user-cy");
        TestHost.grantCameraAndMicrophone();
        Intent next = openApp();
        assertEquals(TermOfUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1764547200000L, next.getLongExtra("POLICY_TIME", 0));
    }
}
