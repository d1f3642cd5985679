/*
 * CreateAccountActivity is built for a new phone user, with the number passed in the PHONE extra.
 * pick types a username and taps continue. An accepted name becomes the FirebaseAuth user's
 * display name and photo, and Main starts. A taken name puts the server's message in txt_error and
 * starts nothing.
 */
package com.zalrora.android.views.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.zalrora.android.R;
import com.zalrora.android.TestHost;
import com.zalrora.android.views.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.Backend;

// A new phone user picks a username; the server's refusal shows under the field.
@RunWith(RobolectricTestRunner.class)
public class CreateAccountActivityTest {
    private CreateAccountActivity screen;

    @Before
    public void setUp() {
        TestHost.start();
        TestHost.signIn("user-new");
        TestHost.grantCameraAndMicrophone();
        // The PHONE extra is the one the code screen passes on for a number with no account, as
        // the sign-in tests check.
        screen = Robolectric.buildActivity(CreateAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateAccountActivity.class).putExtra("PHONE", "+15550100077")).setup().get();
    }

    private void pick(String username) {
        ((TextView) screen.findViewById(R.id.edt_input)).setText(username);
        screen.findViewById(R.id.button_continue).performClick();
    }

    @Test
    public void pickedUsernameBecomesTheProfileAndOpensMain() {
        pick("zed");
        assertEquals(MainActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());
        assertEquals("zed", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
        // The expected photo URL is built from Backend's storage URL plus a fixed path to the
        // default face picture.
        assertEquals(Backend.start().storageUrl() + "/pictures/face.png", FirebaseAuth.getInstance().getCurrentUser().getPhotoUrl().toString());
    }

    @Test
    public void takenUsernameIsShownUnderTheField() {
        pick("ava");
        TextView error = screen.findViewById(R.id.txt_error);
        // The refusal arrives asynchronously, so the test waits for any text before comparing the
        // whole message.
        TestHost.await(() -> error.getText().length() > 0);
        assertEquals("The username ava is already taken.", error.getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
