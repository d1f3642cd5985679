/*
 * These tests walk phone sign-in: InputPhoneNumberActivity sends the number, and
 * VerifyPhoneCodeActivity checks the code. That code is read back from StubStore for the full
 * international number. Each number plays one role: 0001 is ava's, 0077 has no account, 0009 is
 * banned and 0002 is used for resend. Typing the code into edt_input is enough to start
 * verification; no button is clicked. Tests that expect Main first grant camera and microphone.
 */
package com.zalrora.android.views.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zalrora.android.R;
import com.zalrora.android.TestHost;
import com.zalrora.android.views.askingstreamingpermission.AskingStreamingPermissionActivity;
import com.zalrora.android.views.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import io.intercom.android.sdk.activities.IntercomMessengerActivity;
import stubs.StubStore;

// Phone number → SMS code, code → signed in, resend and help, with the phone screen's checks
// and the code screen's refusals.
@RunWith(RobolectricTestRunner.class)
public class PhoneSignInTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    /** Types the number on the phone screen with the age confirmed and sends it; gives the code screen. */
    private static VerifyPhoneCodeActivity requestCode(String localNumber) {
        // The age toggle is clicked after the number is set, because send stays disabled until
        // both are in place.
        InputPhoneNumberActivity phone = Robolectric.buildActivity(InputPhoneNumberActivity.class).setup().get();
        ((TextView) phone.findViewById(R.id.edt_phone)).setText(localNumber);
        phone.findViewById(R.id.sw_age).performClick();
        phone.findViewById(R.id.button_send).performClick();
        // The code screen is built from the intent the phone screen queued, so it gets whatever
        // extras that screen passes along.
        Intent next = TestHost.nextStarted();
        return Robolectric.buildActivity(VerifyPhoneCodeActivity.class, next).setup().get();
    }

    private static String alertText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(com.afollestad.materialdialogs.R.id.md_text_message)).getText().toString();
    }

    @Test
    public void sendNeedsTheAgeToggleAndAPhoneNumber() {
        InputPhoneNumberActivity phone = Robolectric.buildActivity(InputPhoneNumberActivity.class).setup().get();
        TextView number = phone.findViewById(R.id.edt_phone);
        number.setText("5550100001");
        // A valid-looking number is not enough; send needs the age toggle too.
        assertFalse(phone.findViewById(R.id.button_send).isEnabled());
        phone.findViewById(R.id.sw_age).performClick();
        assertTrue(phone.findViewById(R.id.button_send).isEnabled());
        // Text that is not a phone number disables send again, even with the age toggle on.
        number.setText("call me");
        assertFalse(phone.findViewById(R.id.button_send).isEnabled());
        // Only checks that the flag image comes from some drawable resource, not which one.
        assertNotEquals(0, shadowOf(((android.widget.ImageView) phone.findViewById(R.id.img_flag)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aTypedLeadingOneIsDroppedFromAUnitedStatesNumber() {
        TestHost.grantCameraAndMicrophone();
        // The code stored for +15550100001 signs this in, so the typed leading 1 was dropped
        // before the +1 prefix was added.
        VerifyPhoneCodeActivity code = requestCode("15550100001");
        ((TextView) code.findViewById(R.id.edt_input)).setText(StubStore.get().smsCode("+15550100001"));
        assertEquals(MainActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void textedCodeSignsAnExistingUserIn() {
        TestHost.grantCameraAndMicrophone();
        VerifyPhoneCodeActivity code = requestCode("5550100001");
        ((TextView) code.findViewById(R.id.edt_input)).setText(StubStore.get().smsCode("+15550100001"));
        assertEquals(MainActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());
        // The signed-in uid proves the number matched ava's account, not just that Main started.
        assertEquals("user-ava", StubStore.get().currentUid());
    }

    @Test
    public void newNumberGoesOnToPickAUsername() {
        VerifyPhoneCodeActivity code = requestCode("5550100077");
        ((TextView) code.findViewById(R.id.edt_input)).setText(StubStore.get().smsCode("+15550100077"));
        Intent next = TestHost.nextStarted();
        assertEquals(CreateAccountActivity.class.getName(), next.getComponent().getClassName());
        // The number goes on as the E.164 string that CreateAccountActivity expects in PHONE.
        assertEquals("+15550100077", next.getStringExtra("PHONE"));
    }

    @Test
    public void theCodeScreenOpensOnceWhenTheAutoRetrievalWaitEnds() {
        // requestCode has already taken the code screen's start, so anything queued later would be
        // a second one.
        requestCode("5550100001");
        // Idles 61 seconds of looper time, past the auto-retrieval wait, so any delayed start
        // would have fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void wrongCodeAndBannedAccountAreRefused() {
        VerifyPhoneCodeActivity code = requestCode("5550100001");
        String sent = StubStore.get().smsCode("+15550100001");
        ((TextView) code.findViewById(R.id.edt_input)).setText(sent.equals("000000") ? "111111" : "000000");
        TestHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(code.getString(R.string.auth_error), alertText());
        // A refused code leaves nobody signed in.
        assertEquals(null, StubStore.get().currentUid());

        VerifyPhoneCodeActivity banned = requestCode("5550100009");
        ((TextView) banned.findViewById(R.id.edt_input)).setText(StubStore.get().smsCode("+15550100009"));
        // The banned account passes the code check but is refused afterwards, with an alert that
        // mentions the ban.
        TestHost.await(() -> alertText().contains("banned"));
    }

    @Test
    public void resendAfterTheCountdownTextsANewCode() {
        TestHost.grantCameraAndMicrophone();
        VerifyPhoneCodeActivity code = requestCode("5550100002");
        String first = StubStore.get().smsCode("+15550100002");
        // Resend starts disabled while the countdown runs.
        assertFalse(code.findViewById(R.id.button_resend).isEnabled());
        // Sixteen seconds of looper time is enough for the countdown to end and enable resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        code.findViewById(R.id.button_resend).performClick();
        // Waits until the stored code for this number changes, so the next line types the new code
        // and not the first one.
        TestHost.await(() -> !first.equals(StubStore.get().smsCode("+15550100002")));
        ((TextView) code.findViewById(R.id.edt_input)).setText(StubStore.get().smsCode("+15550100002"));
        assertEquals(MainActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void helpOpensTheMessengerFromEachSignInScreen() {
        // Signs in as user-new first. CreateAccountActivity is then built with no PHONE extra, and
        // only its help button is used.
        TestHost.signIn("user-new");
        for (Class<? extends Activity> screen : java.util.Arrays.asList(InputPhoneNumberActivity.class, VerifyPhoneCodeActivity.class, CreateAccountActivity.class)) {
            Robolectric.buildActivity(screen).setup().get().findViewById(R.id.btn_help).performClick();
            assertEquals(IntercomMessengerActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());
        }
    }
}
