/*
 * Opens the screens around start-up one at a time and checks where each sends the user and what it
 * records. open builds any activity with a given intent, keeping its action, data and extras, so
 * each test can hand a screen the input it would get from the app or a link. Most checks read the
 * intent a button starts through TestHost.nextStarted; others read preferences, the application
 * object or StubStore.
 */
package com.zalrora.android.views.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zalrora.android.R;
import com.zalrora.android.TestHost;
import com.zalrora.android.core.MightyApplication;
import com.zalrora.android.utilities.PrefManager;
import com.zalrora.android.views.authentication.InputPhoneNumberActivity;
import com.zalrora.android.views.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubStore;

// The Branch link, sign up or sign in, terms and privacy, accepting new terms and the forced update.
@RunWith(RobolectricTestRunner.class)
public class SplashScreensTest {
    /**
     * The application as set up for each test, used for preferences and the deep link data.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestHost.start();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass points the intent at the screen while keeping its action, data and extras.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void branchLinkIsKeptForAfterSignInAndSkipsTheGates() {
        TestHost.signIn("user-ava");
        TestHost.grantCameraAndMicrophone();
        // A minimum version of 156 sends the splash to the update screen, so reaching Main here
        // shows the link path skips that gate.
        StubStore.get().setValue("config/minApplicationVersion/mighty/android", 156);
        open(DeeplinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/r?type=referral_v2&userId=user-ben")));
        assertEquals(MainActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());
        // The link's query values are kept on the application as a JSON-style string until after
        // sign-in.
        assertTrue(((MightyApplication) app).getDeepLinkDataAfterLogin().contains("\"userId\":\"user-ben\""));
        // The first-session flag is read with a default of true, so false means it was written.
        assertFalse(app.getSharedPreferences("local_sharefpref", Context.MODE_PRIVATE).getBoolean("is_first_session", true));
    }

    @Test
    public void signUpAndSignInBothAskForThePhoneNumber() {
        for (int button : new int[]{R.id.btn_sign_up, R.id.btn_sign_in}) {
            // A new screen is built on each pass because the previous one is finishing after its
            // click.
            SignUpActivity screen = open(SignUpActivity.class, new Intent());
            screen.findViewById(button).performClick();
            assertEquals(InputPhoneNumberActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void termsAndPrivacyOpenTheConfiguredPages() {
        // The terms and privacy addresses come from these preference keys, not from the intent.
        PrefManager.saveValue(app, "tos", "https://terms.example/tos");
        PrefManager.saveValue(app, "privacy", "https://terms.example/privacy");
        TermOfUserActivity screen = open(TermOfUserActivity.class, new Intent());
        screen.findViewById(R.id.btn_term).performClick();
        assertEquals("https://terms.example/tos", TestHost.nextStarted().getDataString());
        screen.findViewById(R.id.btn_policy).performClick();
        assertEquals("https://terms.example/privacy", TestHost.nextStarted().getDataString());
    }

    @Test
    public void acceptingTheTermsRecordsTheirDateAndOpensMain() {
        TestHost.signIn("user-cy");
        open(TermOfUserActivity.class, new Intent().putExtra("POLICY_TIME", 1764547200000L)).findViewById(R.id.button_accept).performClick();
        assertEquals(MainActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());
        // Read through Number because the stored value may come back as any numeric type.
        assertEquals(1764547200000L, ((Number) StubStore.get().value("users/user-cy/private/currentTermsDate/mighty")).longValue());
    }

    @Test
    public void updateButtonOpensTheStoreLink() {
        PrefManager.saveValue(app, "googleStoreLink", "https://store.example/app");
        // The update button opens the store link saved under googleStoreLink as an ACTION_VIEW
        // intent.
        open(UpdateVersionActivity.class, new Intent()).findViewById(R.id.button_update).performClick();
        Intent store = TestHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://store.example/app", store.getDataString());
    }
}
