/*
 * Shows the notification-management layout and wires its back button; both that button and the
 * system back action go through onBackPressed, which closes the screen.
 */
package com.zalrora.android.views.activityfeed;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.zalrora.android.R;
import com.zalrora.android.core.BaseActivity;
import com.zalrora.android.dev.databinding.ActivityManageNotificationBinding;

public class ManageNotificationActivity extends BaseActivity {
    private ActivityManageNotificationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_manage_notification);
        initViews();
    }

    private void initViews() {
        // The on-screen button reuses onBackPressed, so both ways of leaving the screen behave the
        // same.
        binding.btnBack.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
