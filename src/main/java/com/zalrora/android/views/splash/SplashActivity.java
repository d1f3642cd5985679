/*
 * Gates an app launch from the launcher icon through a chain of checks: device integrity, then
 * sign-in state and a user reload, then minimum app version, then the user's accepted policy time.
 * The chain ends on the main screen or the permission screen, or branches off to sign-up, update
 * or terms screens. Each step in the chain is asynchronous, and each callback starts the next
 * step. The integrity, reload, version and policy steps each retry after 3 seconds and show an
 * error dialog after the fourth failure. A 30-second timer shows the same dialog if the screen is
 * still open. Alongside the chain, a Firestore listener saves link settings to preferences until
 * onDestroy, and onStart may start a Branch session that only stores link data.
 */
package com.zalrora.android.views.splash;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.zalrora.android.R;
import com.zalrora.android.constains.Contains;
import com.zalrora.android.core.BaseActivity;
import com.zalrora.android.core.MightyApplication;
import com.zalrora.android.dev.databinding.ActivitySplashBinding;
import com.zalrora.android.utilities.AppsManager;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.PrefManager;
import com.zalrora.android.utilities.TrackingManager;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.views.askingstreamingpermission.AskingStreamingPermissionActivity;
import com.zalrora.android.views.main.MainActivity;

import io.branch.referral.Branch;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity {
    /**
     * Failure counters. A step is retried while its count is 3 or less, so the fourth failure
     * shows the dialog instead. retryCheckTerm is shared by the user-policy and minimum-policy
     * lookups, so failures of either add to it.
     */
    private int retryCheckDevice, retryCheckAuth, retryCheckTerm, retryCheckVersion;
    private boolean hasUpdate, hasNewPolicy;
    private ActivitySplashBinding binding;
    /**
     * Boxed so that null can mean the user has no stored read time.
     */
    private Long userReadPolicyDate;
    private long minPolicy;
    private final Random mRandom = new SecureRandom();
    private FirebaseAuth.AuthStateListener authStateListener;
    private ListenerRegistration configRegistration;

    /**
     * Unlike the deep-link screen's listener, this one only stores the referring parameters on the
     * application and never navigates.
     */
    private Branch.BranchReferralInitListener branchReferralInitListener = (referringParams, error) -> {
        if (error != null) {
            LogManager.log(TAG, "BranchSDK - BranchError " + error.getMessage());
        } else if (referringParams != null) {
            LogManager.log(TAG, "BranchSDK - onInitFinished " + referringParams.toString());
            ((MightyApplication) getApplication()).setDeepLinkDataAfterLogin(referringParams.toString());
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this screen is not the first activity of its task, it finishes at once instead of
        // running the checks.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        // checkDevice starts the check chain. loadConfig runs independently of it.
        checkDevice();
        loadConfig();

        LogManager.enableWriteLog(context);

        try {
            JSONObject eventProperties = new JSONObject();
            eventProperties.put("Source", "Tapping App Icon");
            TrackingManager.getInstance(context).track("Open App", eventProperties);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fallback error if the splash is still open after 30 seconds
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // Skipped if the screen is finishing or any dialog is already showing, so an earlier
            // error dialog is not stacked.
            if (!isFinishing() && !isAlertDialogShowing())
                showAlertDialog("Sorry, something went wrong loading the apps. Please check your internet connection and reopen!");
        }, 30000);
    }

    private void checkAuth() {
        LogManager.log(TAG, "checkAuth");
        // The listener removes itself at the end of its first callback, so each checkAuth call
        // acts once. A retry registers a new listener and overwrites this field.
        authStateListener = firebaseAuth -> {
            if (FirebaseAuth.getInstance().getCurrentUser() == null || TextUtils.isEmpty(FirebaseAuth.getInstance().getCurrentUser().getDisplayName())) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    Intent intent = new Intent(context, SignUpActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }, 1500);
            } else {
                // Reload the user; on failure retry up to 3 times, then show an error
                FirebaseAuth.getInstance().getCurrentUser().reload().addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        checkMinVersion();
                    } else {
                        LogManager.log(TAG, "FirebaseAuth reload FAILED");
                        retryCheckAuth++;
                        // Failures 1 to 3 retry the whole check after 3 seconds. The fourth
                        // failure shows the dialog.
                        if (retryCheckAuth > 3)
                            showAlertDialog("Sorry, something went wrong loading the apps. Please check your internet connection and reopen!");
                        else {
                            new Handler(Looper.getMainLooper()).postDelayed(this::checkAuth, 3000);
                        }
                    }
                });
            }
            FirebaseAuth.getInstance().removeAuthStateListener(authStateListener);
        };
        FirebaseAuth.getInstance().addAuthStateListener(authStateListener);
    }

    private void checkDevice() {
        LogManager.log(TAG, "checkDevice");
        String apiKey = getResources().getString(R.string.google_api_key); //gets the API key from res>values>strings.xml.

        // Any result other than SUCCESS shows the background and a dialog, and the chain stops
        // there.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            ////// Google Play Services APK is available and up-to-date.
            LogManager.log(TAG, "checkDevice - isGooglePlayServicesAvailable Available");
            long timestamp = System.currentTimeMillis();
            String nonceData = "Safety Net: " + timestamp;
            // A new random nonce is built for each attestation request, including retries.
            byte[] nonce = getRequestNonce(nonceData);

            SafetyNetClient client = SafetyNet.getClient(this);
            Task<SafetyNetApi.AttestationResponse> task = client.attest(nonce, apiKey);
            task
                    .addOnSuccessListener(this, attestationResponse -> {
                        LogManager.log(TAG, "checkDevice - Success! SafetyNet result:\n" + attestationResponse.getJwsResult());
                        try {
                            // If decoding returns null, neither branch below runs, and only the
                            // 30-second fallback dialog can follow.
                            String jsonData = Utils.decodedJWS(attestationResponse.getJwsResult());
                            if (jsonData != null) {
                                JSONObject jsonObject = new JSONObject(jsonData);
                                // ctsProfileMatch is read but only basicIntegrity decides
                                jsonObject.optBoolean("ctsProfileMatch");

                                // Boolean value indicating whether the device passes basic integrity checks.
                                boolean basicIntegrity = jsonObject.optBoolean("basicIntegrity");
                                // optBoolean returns false for a missing key. A failed or missing
                                // result shows the background and does not continue to checkAuth.
                                if (basicIntegrity) {
                                    checkAuth();
                                } else {
                                    binding.background.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            LogManager.log(e);
                        }
                    })
                    .addOnFailureListener(this, e -> {
                        LogManager.log(e);
                        if (e instanceof ApiException) {
                            // An error occurred while communicating with the service.
                            ApiException apiException = (ApiException) e;
                            // Note: Retrying may fix some network connection error.
                            LogManager.log(TAG, "checkDevice - SafetyNet Error: " + e.getMessage());
                        } else {
                            // A different, unknown type of error occurred.
                            LogManager.log(TAG, "checkDevice - SafetyNet Error: " + e.getMessage());
                        }
                        // Same retry rule as checkAuth, with its own counter.
                        retryCheckDevice++;
                        if (retryCheckDevice > 3)
                            showAlertDialog("Sorry, something went wrong loading the apps. Please check your internet connection and reopen!");
                        else {
                            new Handler(Looper.getMainLooper()).postDelayed(this::checkDevice, 3000);
                        }
                    });
        } else {
            LogManager.log(TAG, "checkDevice - isGooglePlayServicesAvailable NOT Available");
            binding.background.setVisibility(View.VISIBLE);
            showAlertDialog("Your Google Play Services is Not Available.");
        }
    }

    private void loadConfig() {
        LogManager.log(TAG, "loadConfig");
        // The listener fires again on every change to this document. It stays registered until
        // onDestroy removes it.
        configRegistration = FirebaseFirestore.getInstance().collection("app_configs").document("mighty").addSnapshotListener((value, error) -> {
            if (error != null || value == null)
                return;
            try {
                // The cast is unchecked. A missing map or missing data throws, and the catch below
                // skips all three saves. A missing key saves its value as read.
                Map<String, String> urlsApplication = (Map<String, String>) value.getData().get("urlsApplication");
                PrefManager.saveValue(context, "tos", urlsApplication.get("tos"));
                PrefManager.saveValue(context, "privacy", urlsApplication.get("privacy"));
                PrefManager.saveValue(context, "googleStoreLink", urlsApplication.get("googleStoreLink"));
            } catch (Exception e) {
                LogManager.log(e);
            }
        });
    }

    private void checkMinVersion() {
        LogManager.log(TAG, "checkMinVersion");
        AppsManager.getMinVersion(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                LogManager.log(TAG, "getMinVersion - onDataChange: " + snapshot);
                try {
                    if (snapshot != null) {
                        // A null, zero or negative value skips the comparison, so hasUpdate keeps
                        // its earlier value, which starts as false.
                        Integer minVersion = snapshot.getValue(Integer.class);
                        if (minVersion != null && minVersion > 0) {
                            LogManager.log(TAG, "getMinVersion: " + minVersion);
                            try {
                                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                                // For example, a minimum of 42 against a versionCode of 40 sets
                                // hasUpdate and opens the update screen.
                                hasUpdate = minVersion > pInfo.versionCode;
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (hasUpdate) {
                        Intent intent = new Intent(context, UpdateVersionActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        checkUserPolicy();
                    }
                } catch (Exception e) {
                    LogManager.log(e);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                LogManager.log(TAG, "getMinVersion - onCancelled: " + error.getMessage());
                retryCheckVersion++;
                if (retryCheckVersion > 3)
                    showAlertDialog("Sorry, something went wrong loading the apps. Please check your internet connection and reopen!");
                else {
                    // Only this step is retried, because the checks before it already passed.
                    new Handler(Looper.getMainLooper()).postDelayed(SplashActivity.this::checkMinVersion, 3000);
                }
            }
        });
    }

    private void checkUserPolicy() {
        LogManager.log(TAG, "checkUserPolicy");
        AppsManager.getUserPolicy(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot userPolicySnapshot) {
                if (userPolicySnapshot != null) {
                    // The user's last accepted policy time. It is null when the value is absent.
                    userReadPolicyDate = userPolicySnapshot.getValue(Long.class);
                }
                AppsManager.getMinPolicy(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot minVersionSnapshot) {
                        if (minVersionSnapshot != null) {
                            try {
                                // A null value fails when it is unboxed into the long field. The
                                // outer catch logs this and leaves hasNewPolicy unchanged.
                                minPolicy = minVersionSnapshot.getValue(Long.class);
                                if (minPolicy > 0) {
                                    LogManager.log(TAG, "getMinPolicy: " + minPolicy);
                                    try {
                                        // For example, a read time of 1000 against a minimum of
                                        // 1500 counts as a new policy, and so does a null read
                                        // time. A read time of 1500 or more does not.
                                        hasNewPolicy = (userReadPolicyDate == null) || (userReadPolicyDate < minPolicy);
                                    } catch (Exception e) {
                                        LogManager.log(e);
                                    }
                                }
                            }catch (Exception e){
                                LogManager.log(e);
                            }
                        }
                        if (hasNewPolicy) {
                            Intent intent = new Intent(context, TermOfUserActivity.class);
                            // Passes the required policy time on to the terms screen.
                            intent.putExtra("POLICY_TIME", minPolicy);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            // The current user is non-null here, because checkAuth only continues
                            // to the version check when a user exists.
                            Branch.getInstance(getApplicationContext()).setIdentity(FirebaseAuth.getInstance().getCurrentUser().getUid());
                            // Same permission routing as the deep-link screen, after a 1500 ms
                            // delay: MainActivity only if every listed permission is granted.
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                boolean hasPermission = true;
                                for (String P : Contains.PERMISSIONS)
                                    if (ContextCompat.checkSelfPermission(context, P) != PackageManager.PERMISSION_GRANTED) {
                                        hasPermission = false;
                                        break;
                                    }
                                Intent intent = new Intent(context, hasPermission ? MainActivity.class : AskingStreamingPermissionActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }, 1500);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // A failed minimum-policy read restarts from the user-policy read and
                        // counts against the shared retryCheckTerm.
                        Log.d(TAG, "getMinPolicy onCancelled: " + error.getMessage());
                        retryCheckTerm++;
                        if (retryCheckTerm > 3)
                            showAlertDialog("Sorry, something went wrong loading the apps. Please check your internet connection and reopen!");
                        else
                            new Handler(Looper.getMainLooper()).postDelayed(SplashActivity.this::checkUserPolicy, 3000);
                    }
                });
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                LogManager.log(TAG, "getUserPolicy - onCancelled: " + error.getMessage());
                // Same retry rule as the minimum-policy lookup, using the same counter.
                retryCheckTerm++;
                if (retryCheckTerm > 3)
                    showAlertDialog("Sorry, something went wrong loading the apps. Please check your internet connection and reopen!");
                else
                    new Handler(Looper.getMainLooper()).postDelayed(SplashActivity.this::checkUserPolicy, 3000);
            }
        });
    }

    /**
     * Returns 24 random bytes followed by the text's bytes in the platform default charset, so the
     * length is 24 plus the text's byte length.
     */
    private byte[] getRequestNonce(String data) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        byte[] bytes = new byte[24];
        mRandom.nextBytes(bytes);
        try {
            byteStream.write(bytes);
            byteStream.write(data.getBytes());
        } catch (IOException e) {
            return null;
        }
        return byteStream.toByteArray();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A Branch session is started only while the application holds no link data. Once the
        // listener has stored parameters, later starts skip initialisation.
        if (TextUtils.isEmpty(((MightyApplication) getApplication()).getDeepLinkDataAfterLogin()))
            Branch.sessionBuilder(this).withCallback(branchReferralInitListener).withData(getIntent() != null ? getIntent().getData() : null).init();
    }

    @Override
    protected void onDestroy() {
        // Removing the registration stops the config listener from firing after the screen is
        // destroyed. The field is cleared so that removal happens once.
        if (configRegistration != null) {
            configRegistration.remove();
            configRegistration = null;
        }
        super.onDestroy();
    }
}
