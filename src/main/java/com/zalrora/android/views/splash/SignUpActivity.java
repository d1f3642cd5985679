/*
 * Shows the landing screen for users who are not signed in. Both buttons track their own event,
 * open the phone-number screen with this screen's extras, and finish this screen. Creating it
 * clears the tracked user identity and then tracks a landing event.
 */
package com.zalrora.android.views.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.zalrora.android.R;
import com.zalrora.android.core.BaseActivity;
import com.zalrora.android.dev.databinding.ActivitySignupBinding;
import com.zalrora.android.utilities.TrackingManager;
import com.zalrora.android.views.authentication.InputPhoneNumberActivity;

public class SignUpActivity extends BaseActivity {
    private ActivitySignupBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_signup);
        // Both buttons hand this screen's extras on: a logout for a ban passes BANNED here, and the phone screen
        // shows the ban notice from its own intent.
        binding.btnSignUp.setOnClickListener(v -> {
            TrackingManager.getInstance(context).track("Sign Up Button", null);
            startActivity(new Intent(SignUpActivity.this, InputPhoneNumberActivity.class).putExtras(getIntent()));
            // Finishing removes this screen from the back stack, so going back from the
            // phone-number screen does not return here.
            finish();
        });

        binding.btnSignIn.setOnClickListener(v -> {
            TrackingManager.getInstance(context).track("Sign In Button", null);
            startActivity(new Intent(SignUpActivity.this, InputPhoneNumberActivity.class).putExtras(getIntent()));
            finish();
        });

        // The identity is cleared before the landing event is tracked, so that event is sent after
        // the clear.
        TrackingManager.getInstance(context).clearUserIdentify();
        TrackingManager.getInstance(context).track("Landing Screen", null);
    }
}
