/*
 * Runs the phone-number sign-in screen. The user types a dial code, whose flag follows the typed
 * code, enters a number and turns on an age switch. The send button is enabled only when the view
 * model accepts both fields and the age switch is on. A tap passes the trimmed code and number to
 * the view model, whose resultEvent shows progress, an error alert or the next screen. The dial
 * code is prefilled from the device locale, and on open an unidentified help-messenger user is
 * registered.
 */
package com.zalrora.android.views.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zalrora.android.R;
import com.zalrora.android.core.BaseActivity;
import com.zalrora.android.core.MightyApplication;
import com.zalrora.android.dev.databinding.ActivityInputPhoneBinding;
import com.zalrora.android.models.Country;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.TrackingManager;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.viewmodels.authentication.InputPhoneNumberViewModel;
import com.zalrora.android.views.splash.SignUpActivity;

import io.intercom.android.sdk.Intercom;

import java.util.Locale;

public class InputPhoneNumberActivity extends BaseActivity {
    private ActivityInputPhoneBinding binding;
    private InputPhoneNumberViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_input_phone);
        viewModel = new ViewModelProvider(this).get(InputPhoneNumberViewModel.class);
        viewModel.activity = this;

        initViews();

        setupCurrentFlag();

        binding.txtVersion.setText("6.0.9");

        viewModel.resultEvent.observe(this, data -> {
            LogManager.log(TAG, "stateData " + data.getStatus());

            switch (data.getStatus()) {
                case SUCCESS:
                    startActivity(data.getData());
                    break;
                case ERROR:
                    // The progress dialog is hidden first, and errors always show the generic
                    // auth_error text rather than any message in the event.
                    hideProgressDialog();
                    showAlertDialog(R.string.auth_error);
                    break;
                case LOADING:
                    showProgressDialog();
                    break;
                case COMPLETE:
                    hideProgressDialog();
                    break;
            }
        });

        Intercom.client().registerUnidentifiedUser();
        TrackingManager.getInstance(context).track("Phone Number Screen", null);

        // The ban notice is shown and the application's in-game instance is cleared on every
        // creation whose intent carries BANNED, including a recreation with the same intent.
        if (getIntent() != null && getIntent().hasExtra("BANNED")) {
            showAlertDialog("You have been banned for violating our Terms of Service. Please contact us at support@helpdesk.example if you'd like more information.");
            ((MightyApplication) getApplication()).setInGameInstance(null, "");
        }
    }

    private void initViews() {
        binding.btnHelp.setOnClickListener(view -> Intercom.client().displayMessenger());

        binding.btnBack.setOnClickListener(view -> {
            // Back opens SignUpActivity explicitly and finishes this screen, rather than just
            // popping the back stack.
            startActivity(new Intent(this, SignUpActivity.class));
            finish();
        });

        binding.buttonSend.setOnClickListener(v -> {
            String nation = binding.edtNationCode.getText().toString().trim();
            String phoneNumber = binding.edtPhone.getText().toString().trim();
            // The values sent are trimmed, while checkEnableSendButton checks the untrimmed field
            // text.
            viewModel.verifyPhoneNumber(nation, phoneNumber);
        });

        binding.layFlag.setOnClickListener(view -> {
            binding.edtNationCode.requestFocus();
            Utils.showKeyboard(context, binding.edtNationCode);
        });

        binding.edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkEnableSendButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.edtPhone.requestFocus();

        binding.edtNationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The flag changes only when the code matches a country; for an empty or unknown
                // code the last flag stays.
                if (!TextUtils.isEmpty(s)) {
                    String nation = binding.edtNationCode.getText().toString().trim();
                    Country country = viewModel.getCountryFlag(nation);
                    if (country != null) {
                        binding.imgFlag.setImageResource(country.getFlag());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.swAge.setOnClickListener(view -> {
            // The view model flips verifyAge, then the switch image and the send button follow its
            // new value.
            viewModel.changeVerifyAge();
            binding.swAge.setImageResource(viewModel.verifyAge ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
            checkEnableSendButton();
        });
    }

    private void checkEnableSendButton() {
        // Both the field check and the age switch must pass; for example, a valid code and number
        // with the age switch off leaves the button disabled at half opacity.
        boolean isEnable = viewModel.isEnableText(binding.edtNationCode.getText().toString(), binding.edtPhone.getText().toString()) && viewModel.verifyAge;
        binding.buttonSend.setEnabled(isEnable);
        binding.buttonSend.setAlpha(isEnable ? 1f : 0.5f);
    }

    private void setupCurrentFlag() {
        // Looks up the country by device locale, falling back to the United States entry when
        // there is no match.
        Country country = Country.getCountryByLocale(Locale.getDefault());
        if (country == null) {
            country = Country.getCountryByName("United States");
        }

        // The "+" is stripped, so "+44" becomes "44"; setting the text also fires the code watcher
        // added in initViews, which looks up the flag again.
        String nationCode = country.getDialCode().replace("+", "");
        binding.edtNationCode.setText(nationCode);
        binding.imgFlag.setImageResource(country.getFlag());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The view model is told of every resume, not only the first.
        viewModel.onResume();
    }
}
