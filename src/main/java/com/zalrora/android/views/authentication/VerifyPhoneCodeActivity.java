/*
 * Runs the screen where the user types the SMS code sent to the phone number passed in the
 * launching Intent. The Intent extras are copied into the view model, which does the verification
 * and resending and reports progress through resultEvent; this activity turns those states into a
 * progress dialog, the next activity or an error alert. Typing a sixth character starts
 * verification on its own, and the resend button is locked by a 15-second countdown. The
 * countDownTimer field is shared by the resend button, the back button and onDestroy, and it is
 * null whenever no countdown is running.
 */
package com.zalrora.android.views.authentication;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zalrora.android.R;
import com.zalrora.android.core.BaseActivity;
import com.zalrora.android.dev.databinding.ActivitySendCodeBinding;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.PrefManager;
import com.zalrora.android.utilities.TrackingManager;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.viewmodels.authentication.VerifyPhoneCodeViewModel;
import com.zalrora.android.views.customviews.URLSpanNoUnderline;

import io.intercom.android.sdk.Intercom;

public class VerifyPhoneCodeActivity extends BaseActivity {

    private ActivitySendCodeBinding binding;
    private CountDownTimer countDownTimer;
    private VerifyPhoneCodeViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_code);
        viewModel = new ViewModelProvider(this).get(VerifyPhoneCodeViewModel.class);
        // The view model holds a reference back to this activity; it is set before initViews
        // attaches any listener that calls into the view model.
        viewModel.activity = this;
        initViews();

        viewModel.nationCode = getIntent().getStringExtra("nationCode");
        viewModel.phone = getIntent().getStringExtra("phone");
        viewModel.mVerificationId = getIntent().getStringExtra("verificationId");
        // The dialable number is the country code and local number with a plus sign, e.g.
        // nationCode "1" and phone "5551234567" give "+15551234567"; it is shown in the header and
        // passed to resendCode.
        viewModel.parsedPhoneNumber = "+" + viewModel.nationCode + viewModel.phone;
        // The resend token is optional, and without the extra mResendToken keeps whatever value
        // the view model already has.
        if (getIntent().hasExtra("token"))
        viewModel.mResendToken = getIntent().getParcelableExtra("token");

        binding.txtPhoneMes.setText("Enter the code we texted to: " + viewModel.parsedPhoneNumber);
        binding.edtInput.requestFocus();

        // A code has just been sent, so resend starts out locked for the full countdown.
        countDownExpireCode();
        setupTermAndPrivacyLink();
        viewModel.resultEvent.observe(this, stateData -> {
            LogManager.log(TAG, "stateData " + stateData.getStatus());
            switch (stateData.getStatus()) {
                case LOADING:
                    showProgressDialog();
                    break;
                case SUCCESS:
                    // On SUCCESS the data is the Intent for the next screen; the progress dialog
                    // is only hidden when a COMPLETE state follows.
                    startActivity(stateData.getData());

                    break;
                case COMPLETE:
                    hideProgressDialog();

                    break;
                case ERROR:
                    hideProgressDialog();
                    showAlertDialog(stateData.getError());
                    break;
            }
        });
        TrackingManager.getInstance(context).track("Verify Screen", null);
    }

    private void setupTermAndPrivacyLink() {
        // Each span range is measured back from the end right after its text is appended: the
        // prefix is 31 characters, so "Terms of Use" covers 31 to 43, and " Privacy Policy", after
        // " and", covers 47 to 62, including its leading space.
        SpannableStringBuilder ssb = new SpannableStringBuilder("By signing up you agree to the ");
        ssb.append("Terms of Use");
        ssb.setSpan(new URLSpanNoUnderline() {
            @Override
            public void onClick(View widget) {
                // The link target is read from preferences under "tos" at click time, not when the
                // text is built.
                Utils.openUrls(context, PrefManager.getValue(context, "tos"));
            }
        }, ssb.length() - "Terms of Use".length(), ssb.length(), 0);
        ssb.append(" and");
        ssb.append(" Privacy Policy");
        ssb.setSpan(new URLSpanNoUnderline() {
            @Override
            public void onClick(View widget) {
                Utils.openUrls(context, PrefManager.getValue(context, "privacy"));
            }
        }, ssb.length() - " Privacy Policy".length(), ssb.length(), 0);
        ssb.append(".");
        // Without LinkMovementMethod the clickable spans are drawn but never get their taps.
        binding.txtPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        binding.txtPrivacy.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(view -> {
            onBackPressed();
            if (countDownTimer != null) {
                countDownTimer.cancel();
                // onFinish is called by hand because cancel does not trigger it; it re-enables the
                // resend button and clears the field, so a later countdown creates a new timer.
                countDownTimer.onFinish();
            }
            finish();
        });
        // The error is cleared and the countdown restarted before the resend request, so the
        // button is locked as soon as it is tapped.
        binding.buttonResend.setOnClickListener(view -> {
            binding.txtError.setText("");
            binding.linerError.setVisibility(View.GONE);
            countDownExpireCode();
            viewModel.resendCode(viewModel.parsedPhoneNumber, viewModel.mResendToken);
        });
        binding.btnHelp.setOnClickListener(view -> Intercom.client().displayMessenger());
        binding.edtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                binding.linerError.setVisibility(View.GONE);
                binding.txtError.setText("");
                binding.edtInput.requestFocus();
                checkEnableButton();
                if (text.length() == 6) {
                    checkCodes();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * A new timer is created only when none is running, so a second call during a countdown just
     * disables the button. With 15000 ms and 1000 ms ticks, a tick at 9400 ms left shows "Can
     * retry in 00:09".
     */
    private void countDownExpireCode() {
        binding.buttonResend.setEnabled(false);
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(15000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    LogManager.log(TAG, "onTick " + (int) millisUntilFinished / 1000);
                    binding.buttonResend.setTextColor(ContextCompat.getColor(context, R.color.white50));
                    binding.buttonResend.setText("Can retry in " + String.format("00:%02d", (int) millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    LogManager.log(TAG, "onFinish ");
                    binding.buttonResend.setEnabled(true);
                    binding.buttonResend.setTextColor(ContextCompat.getColor(context, R.color.white));
                    binding.buttonResend.setText(R.string.sc_resend);
                    // Nulling the field marks the countdown as finished, so the next
                    // countDownExpireCode call starts a fresh one.
                    countDownTimer = null;
                }
            }.start();
        }
    }

    private void checkEnableButton() {
        // The boolean result is ignored here; the view model gets the trimmed input.
        viewModel.checkEnableButton(binding.edtInput.getText().toString().trim());
    }

    private void checkCodes() {
        binding.txtError.setText("");
        binding.linerError.setVisibility(View.GONE);
        binding.txtPhoneMes.setText("Enter the code we texted to: " + viewModel.parsedPhoneNumber);

        String inputCodes = binding.edtInput.getText().toString().trim();
        // Verification runs only when the view model's checkEnableButton accepts the trimmed code,
        // and it uses the verification id taken from the Intent.
        if (viewModel.checkEnableButton(inputCodes)) {
            viewModel.verifySMSCode(viewModel.mVerificationId, inputCodes);
        }
    }

    @Override
    protected void onDestroy() {
        // The system back key finishes the screen without the back button's cancel.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }
}
