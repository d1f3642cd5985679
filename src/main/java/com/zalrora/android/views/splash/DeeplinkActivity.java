/*
 * Handles an app launch that arrives through a Branch link. Each onStart starts a Branch session
 * with the intent's URI and schedules an 8-second fallback, and onNewIntent re-initialises the
 * session. The Branch callback stores the link parameters on the application, tags the session
 * with the signed-in user's id, then calls processFlow, as the fallback does. processFlow acts
 * once per instance, sending the user to sign-up, the main screen or the permission screen.
 */
package com.zalrora.android.views.splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.zalrora.android.R;
import com.zalrora.android.constains.Contains;
import com.zalrora.android.core.BaseActivity;
import com.zalrora.android.core.MightyApplication;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.TrackingManager;
import com.zalrora.android.views.askingstreamingpermission.AskingStreamingPermissionActivity;
import com.zalrora.android.views.main.MainActivity;

import io.branch.referral.Branch;

import org.json.JSONException;
import org.json.JSONObject;

public class DeeplinkActivity extends BaseActivity {
    private FirebaseUser currentUser;
    /**
     * Set by the first processFlow call and never reset. The callback, the 8-second timer and a
     * reInit from onNewIntent can all arrive, but only one of them navigates.
     */
    private boolean flowStarted = false;

    /**
     * Runs after init or reInit. On an error or null parameters it still reaches the identity step
     * and processFlow, so navigation does not depend on a valid link.
     */
    private Branch.BranchReferralInitListener branchReferralInitListener = (referringParams, error) -> {
        if (error != null) {
            LogManager.log(TAG, "BranchSDK - BranchError " + error.getMessage());
        } else if (referringParams != null) {
            LogManager.log(TAG, "BranchSDK - onInitFinished " + referringParams.toString());
            try {
                // getBoolean throws when the key is absent. The catch below swallows that, and
                // execution still reaches the identity step and processFlow.
                if (referringParams.getBoolean("+clicked_branch_link")) {
                    ((MightyApplication) getApplication()).setDeepLinkDataAfterLogin(referringParams.toString());
                    SharedPreferences prefs = getApplication().getSharedPreferences("local_sharefpref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    // Defaults to true, so the first link click recorded on this install logs
                    // "branch_install". The flag is then stored as false, so later clicks log
                    // "branch_open".
                    boolean isFirstSession = prefs.getBoolean("is_first_session", true);

                    if (isFirstSession) {
                        // prevent duplicate firing first session
                        editor.putBoolean("is_first_session", false);
                        editor.apply();
                    }
                    String event_name = "branch_" + (isFirstSession ? "install" : "open");
                    LogManager.log(TAG, event_name);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Branch branch = Branch.getInstance(getApplicationContext());
        if (FirebaseAuth.getInstance().getCurrentUser() != null)
            branch.setIdentity(FirebaseAuth.getInstance().getCurrentUser().getUid());
        processFlow();
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        currentUser = FirebaseAuth.getInstance().getCurrentUser();

        try {
            JSONObject eventProperties = new JSONObject();
            eventProperties.put("Source", "Branch");
            TrackingManager.getInstance(context).track("Open App", eventProperties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        initBranchSession();
    }

    private void initBranchSession() {
        LogManager.log(TAG, "BranchSDK - initBranchSession");
        Branch.sessionBuilder(this).withCallback(branchReferralInitListener).withData(getIntent() != null ? getIntent().getData() : null).init();
        // Fallback in case the Branch callback never comes. processFlow's flag makes it a no-op if
        // the callback already ran.
        new Handler().postDelayed(() -> {
            if (!isFinishing()) {
                processFlow();
            }
        }, 8000);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogManager.log(TAG, "BranchSDK - onNewIntent");
        // The intent is replaced so that later getIntent calls see the new link before the session
        // is re-initialised.
        setIntent(intent);
        Branch.sessionBuilder(this).withCallback(branchReferralInitListener).reInit();
    }

    private void processFlow() {
        if (flowStarted) return;
        flowStarted = true;
        // A null user or an empty display name both count as not registered.
        if (FirebaseAuth.getInstance().getCurrentUser() == null || TextUtils.isEmpty(FirebaseAuth.getInstance().getCurrentUser().getDisplayName())) {
            new Handler().postDelayed(() -> {
                Intent intent = new Intent(context, SignUpActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }, 500);
            return;
        }
        FirebaseAuth.getInstance().getCurrentUser().reload().addOnCompleteListener(task -> new Handler().postDelayed(() -> {
            boolean hasPermission = true;
            // hasPermission stays true only if every listed permission is granted. An empty list
            // leads straight to MainActivity.
            for (String P : Contains.PERMISSIONS)
                if (ContextCompat.checkSelfPermission(DeeplinkActivity.this, P) != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                    break;
                }
            Intent intent = new Intent(context, hasPermission ? MainActivity.class : AskingStreamingPermissionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }, 500));
    }
}
