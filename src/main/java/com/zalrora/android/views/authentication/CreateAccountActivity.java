/*
 * Drives the username step of account creation. The continue button is enabled only while the view
 * model accepts the trimmed input, and a tap passes that name to the view model. The view model
 * answers through resultEvent, which the activity turns into starting an intent, showing an alert
 * or an inline warning, or showing and hiding the progress dialog. A phone number in the PHONE
 * extra is handed to the view model during creation.
 */
package com.zalrora.android.views.authentication;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zalrora.android.R;
import com.zalrora.android.core.BaseActivity;
import com.zalrora.android.dev.databinding.ActivityCreateAccountBinding;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.TrackingManager;
import com.zalrora.android.viewmodels.authentication.CreateAccountViewModel;

import io.intercom.android.sdk.Intercom;

public class CreateAccountActivity extends BaseActivity {
    private ActivityCreateAccountBinding binding;
    private CreateAccountViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_account);
        viewModel = new ViewModelProvider(this).get(CreateAccountViewModel.class);
        viewModel.activity = this;

        initViews();
        viewModel.resultEvent.observe(this, data -> {
            LogManager.log(TAG, "stateData " + data.getStatus());

            switch (data.getStatus()) {
                case SUCCESS:
                    // On success the event carries the Intent of the next screen; this activity is
                    // not finished here.
                    startActivity(data.getData());
                    break;
                case ERROR:
                    showAlertDialog(data.getError());
                    break;
                case WARNING:
                    // Only the warning text is set; the visibility of linerError is left as it is.
                    binding.txtError.setText(data.getWarning());
                    break;
                case LOADING:
                    showProgressDialog();
                    break;
                case COMPLETE:
                    hideProgressDialog();
                    break;
            }
        });

        if (getIntent().hasExtra("PHONE")) {
            viewModel.phone = getIntent().getStringExtra("PHONE");
        }

        binding.edtInput.requestFocus();
        // The user identity is registered with tracking before the screen-view event is sent.
        TrackingManager.getInstance(context).addUserIdentify();
        TrackingManager.getInstance(context).track("Username Screen", null);
    }

    private void initViews() {

        binding.buttonContinue.setOnClickListener(v -> createAccount());

        binding.btnHelp.setOnClickListener(view -> Intercom.client().displayMessenger());

        binding.edtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the error shown so far, then re-evaluates whether continue is
                // allowed.
                binding.linerError.setVisibility(View.GONE);
                binding.txtError.setText("");
                binding.edtInput.requestFocus();
                checkEnableButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void checkEnableButton() {
        // The trimmed text is checked, so leading or trailing spaces do not count, and the
        // disabled state is also drawn at half opacity.
        boolean isEnable = viewModel.checkEnableButton(binding.edtInput.getText().toString().trim());
        binding.buttonContinue.setEnabled(isEnable);
        binding.buttonContinue.setAlpha(isEnable ? 1f : 0.5f);
    }

    private void createAccount() {
        binding.txtError.setText("");
        binding.linerError.setVisibility(View.GONE);

        String username = binding.edtInput.getText().toString().trim();
        // Validated again on tap, so a name the view model rejects is never sent, whatever state
        // the button is in.
        if (!viewModel.checkEnableButton(username)) {
            binding.buttonContinue.setAlpha(0.5f);
            return;
        }

        viewModel.createAccount(username);
    }
}
