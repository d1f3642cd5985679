/*
 * Shows a screen where the user turns on camera and microphone access, then moves on to the main
 * screen. Each enable button asks the view model to request its permission. On every resume, and
 * on each permission result, the activity rereads both grants, sets the matching switch image and,
 * for a granted permission, asks the view model to recheck. A COMPLETE event from the view model,
 * or the skip button, opens the main screen as a fresh task and closes this one.
 */
package com.zalrora.android.views.askingstreamingpermission;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zalrora.android.R;
import com.zalrora.android.core.BaseActivity;
import com.zalrora.android.dev.databinding.ActivityPermissionBinding;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.TrackingManager;
import com.zalrora.android.viewmodels.askingstreamingpermission.AskingStreamingPermissionViewModel;
import com.zalrora.android.views.main.MainActivity;

public class AskingStreamingPermissionActivity extends BaseActivity {
    private ActivityPermissionBinding binding;
    private AskingStreamingPermissionViewModel viewModel;

    /**
     * Set the first time a grant is seen, so each "Allowed" tracking event is sent at most once
     * per activity instance; they start false and are not kept across recreation.
     */
    private boolean trackMic, trackCam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_permission);
        viewModel = new ViewModelProvider(this).get(AskingStreamingPermissionViewModel.class);
        // Handed to the view model before the click listeners below can call its request methods.
        viewModel.activity = this;
        binding.btnEnableCamera.setOnClickListener(view -> viewModel.requestPermissionCamera());
        binding.btnEnableMicrophone.setOnClickListener(view -> viewModel.requestPermissionMicrophone());

        binding.btnSkip.setOnClickListener(view -> navigationToMainPage());

        // Only COMPLETE is acted on; every other status is logged and ignored.
        viewModel.resultEvent.observe(this, data -> {
            LogManager.log(TAG, "stateData " + data.getStatus());

            switch (data.getStatus()) {
                case COMPLETE:
                    navigationToMainPage();
                    break;
            }
        });

        TrackingManager.getInstance(context).track("Cam/Mic Screen", null);
    }

    private void checkCameraPer() {
        if (viewModel.haveCameraPer()) {
            binding.swEnableCamera.setImageResource(R.mipmap.ic_switch_on);
            // Runs on every check that finds the camera granted, including each resume, so the
            // recheck repeats rather than happening once.
            viewModel.checkCurrentPermission();
            if (!trackCam) {
                trackCam = true;
                TrackingManager.getInstance(context).track("Allowed Cam", null);
            }

        } else {
            binding.swEnableCamera.setImageResource(R.mipmap.ic_switch_off);
        }
    }

    private void checkAudioPer() {
        if (viewModel.haveAudioPer()) {
            binding.swEnableMicrophone.setImageResource(R.mipmap.ic_switch_on);
            viewModel.checkCurrentPermission();
            if (!trackMic) {
                trackMic = true;
                TrackingManager.getInstance(context).track("Allowed Mic", null);
            }
        } else {
            binding.swEnableMicrophone.setImageResource(R.mipmap.ic_switch_off);
        }
    }

    private void navigationToMainPage() {
        TrackingManager.getInstance(context).track("Signed In", null);
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TASK with NEW_TASK empties the back stack, so pressing back on the main screen
        // does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both grants are reread on every resume, so the switches reflect any change made in
        // system settings while the screen was hidden.
        checkAudioPer();
        checkCameraPer();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The request code alone picks which switch to refresh; the grant arrays are not read, and
        // the grant is reread through the view model instead.
        if (requestCode == viewModel.PERMISSION_REQ_CAM) {
            checkCameraPer();
        } else if (requestCode == viewModel.PERMISSION_REQ_MIC) {
            checkAudioPer();
        }
    }
}
