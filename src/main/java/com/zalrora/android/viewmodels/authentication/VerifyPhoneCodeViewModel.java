/*
 * Runs the SMS step of phone sign-in through Firebase Auth and then picks the next screen. The
 * Firebase callbacks either sign in at once on instant verification or store the verification id
 * and resend token. verifySMSCode then turns the typed code into a credential for the same sign-in
 * path. After sign-in succeeds, checkPermissions loads the user's record without cache and emits
 * an Intent for the main screen, the streaming-permission screen or account creation. Each outcome
 * goes out on resultEvent as a StateData of loading, complete, error or success, and activity must
 * be set before any request starts.
 */
package com.zalrora.android.viewmodels.authentication;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.zalrora.android.QueryUserQuery;
import com.zalrora.android.R;
import com.zalrora.android.core.BaseViewModel;
import com.zalrora.android.models.ProfileUser;
import com.zalrora.android.models.livedata.SingleLiveEvent;
import com.zalrora.android.models.livedata.StateData;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.LoggerManager;
import com.zalrora.android.utilities.TrackingManager;
import com.zalrora.android.utilities.manager.UserManager;
import com.zalrora.android.views.askingstreamingpermission.AskingStreamingPermissionActivity;
import com.zalrora.android.views.authentication.CreateAccountActivity;
import com.zalrora.android.views.main.MainActivity;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class VerifyPhoneCodeViewModel extends BaseViewModel {
    /**
     * Used for strings, tracking, intents and callback binding; the error paths call
     * activity.getString on it, so it has to be set before a verification request is made.
     */
    public Activity activity;
    public String nationCode;
    public String phone;
    public String parsedPhoneNumber;
    /**
     * Filled by onCodeSent and meant to be passed back into verifySMSCode together with the code
     * the user types.
     */
    public String mVerificationId;
    private FirebaseAuth mAuth = FirebaseAuth.getInstance();
    /**
     * Filled by onCodeSent; resendCode passes it to Firebase so a new SMS is sent for the same
     * number.
     */
    public PhoneAuthProvider.ForceResendingToken mResendToken;
    public SingleLiveEvent<StateData<Intent>> resultEvent = new SingleLiveEvent<>();
    /**
     * Both permissions must be granted for a signed-in user with a profile to go straight to
     * MainActivity.
     */
    private String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,

    };
    /**
     * Shared by every verification request built in resendCode, so all of them report to the same
     * fields and resultEvent.
     */
    PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        @Override
        public void onVerificationCompleted(PhoneAuthCredential credential) {
            // This callback will be invoked in two situations:
            // 1 - Instant verification. In some cases the phone number can be instantly
            //     verified without needing to send or enter a verification code.
            // 2 - Auto-retrieval. On some devices Google Play services can automatically
            //     detect the incoming verification SMS and perform verification without
            //     user action.
            LogManager.log(TAG, "onVerificationCompleted: hasSmsCode: "
                    + (credential != null && credential.getSmsCode() != null));

            // Acts only when the credential has no SMS code; a credential that carries a code does
            // nothing here and leaves sign-in to verifySMSCode.
            if (credential != null && credential.getSmsCode() == null) {
                // Instant/auto-retrieval case, sign in user
                verifyPhoneNumberWithCode(credential);
            }
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            // This callback is invoked in an invalid request for verification is made,
            // for instance if the the phone number format is not valid.
            LogManager.log(TAG, "onVerificationFailed: " + e.getMessage());
            LogManager.recordError(e);
            // Ends the loading state first and then reports the error; observers receive the two
            // values in that order.
            resultEvent.setValue(new StateData<Intent>().complete());
            resultEvent.setValue(new StateData<Intent>().error(activity.getString(R.string.auth_error)));
            try {
                JSONObject properties = new JSONObject();
                properties.put("message", e.getMessage());
                // Sends the number stored in parsedPhoneNumber, which can differ from the number
                // passed to resendCode.
                properties.put("phoneNumber", parsedPhoneNumber);
                TrackingManager.getInstance(activity)
                        .track("err_sign_up_verifyCode", properties);
            } catch (Exception er) {
                er.printStackTrace();
            }


        }

        @Override
        public void onCodeSent(String verificationId,
                               PhoneAuthProvider.ForceResendingToken token) {
            // The SMS verification code has been sent to the provided phone number, we
            // now need to ask the user to enter the code and then construct a credential
            // by combining the code with a verification ID.
            super.onCodeSent(verificationId, token);
            LogManager.log(TAG, "onCodeSent:" + verificationId);

            // Save verification ID and resending token so we can use them later
            mVerificationId = verificationId;
            mResendToken = token;
        }

        @Override
        public void onCodeAutoRetrievalTimeOut(String s) {
            super.onCodeAutoRetrievalTimeOut(s);
            LogManager.log(TAG, "onCodeAutoRetrievalTimeOut:" + s);
            LoggerManager.getInstance().log("onCodeAutoRetrievalTimeOut:" + s);
            resultEvent.setValue(new StateData<Intent>().complete());
        }
    };

    public void verifySMSCode(String mVerificationId, String verificationCode) {
        // Joins the id from onCodeSent with the typed code. The typed code is only checked when
        // signInWithCredential runs inside verifyPhoneNumberWithCode.
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, verificationCode);
        verifyPhoneNumberWithCode(credential);
    }

    /**
     * Starts or restarts verification for phoneNumber; the outcome arrives asynchronously through
     * mCallbacks rather than as a return value.
     */
    public void resendCode(String phoneNumber, PhoneAuthProvider.ForceResendingToken mResendToken) {
        LogManager.log(TAG, "resendCode: " + phoneNumber);
        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(mAuth)
                        .setPhoneNumber(phoneNumber)       // Phone number to verify
                        .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
                        .setActivity(activity)                 // Activity (for callback binding)
                        .setCallbacks(mCallbacks)          // OnVerificationStateChangedCallbacks
                        .setForceResendingToken(mResendToken) // ForceResendingToken from callbacks
                        .build();
        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    /**
     * Shared sign-in path for instant verification and typed codes: it emits loading and signs in.
     * Success hands off to checkPermissions, and failure emits complete, then an error, then a
     * tracking event.
     */
    public void verifyPhoneNumberWithCode(PhoneAuthCredential credential) {
        LogManager.log(TAG, "verifyPhoneNumberWithCode: " + credential.getProvider());
        LoggerManager.getInstance().log("verifyPhoneNumberWithCode: " + credential.getProvider());
        resultEvent.setValue(new StateData<Intent>().loading());
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        LoggerManager.getInstance().log("verifyPhoneNumberWithCode: task.isSuccessful");
                        // Sign in success, update UI with the signed-in user's information
                        checkPermissions();
                    } else {
                        LogManager.log(task.getException());
                        LoggerManager.getInstance().log("verifyPhoneNumberWithCode: task.isFailed " + task.getException().getMessage());
                        resultEvent.setValue(new StateData<Intent>().complete());
                        // A disabled account, identified by Firebase's ERROR_USER_DISABLED code,
                        // gets a fixed ban message; every other failure gets the generic
                        // auth_error string.
                        if (task.getException() instanceof FirebaseAuthException
                                && ((FirebaseAuthException) task.getException()).getErrorCode().equalsIgnoreCase("ERROR_USER_DISABLED")) {
                            resultEvent.setValue(new StateData<Intent>().error("You have been banned for violating our Terms of Service. Please contact us at support@service.example if you'd like more information."));
                        } else {
                            resultEvent.setValue(new StateData<Intent>().error(activity.getString(R.string.auth_error)));
                        }
                        try {
                            JSONObject properties = new JSONObject();
                            // Falls back to a fixed message when the task carries no exception.
                            if (task.getException() != null) {
                                properties.put("message", task.getException().getMessage());
                            } else {
                                properties.put("message", "Unknown Error!!!");
                            }
                            properties.put("phoneNumber", parsedPhoneNumber);
                            TrackingManager.getInstance(activity)
                                    .track("err_sign_up_verifyCode", properties);
                        } catch (Exception er) {
                            er.printStackTrace();
                        }

                    }
                }).addOnFailureListener(er -> {
            // Only logs the failure; resultEvent for a failed task is already handled in the
            // complete listener above.
            LoggerManager.getInstance().log("verifyPhoneNumberWithCode: addOnFailureListener " + er.getMessage());
        });
    }

    /**
     * Enables the button only for codes of at least six characters; "12345" gives false and
     * "123456" gives true, and null or empty gives false.
     */
    public boolean checkEnableButton(String code) {
        if (!TextUtils.isEmpty(code) && code.length() >= 6) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Routing after sign-in. With no current Firebase user it only emits complete; otherwise it
     * emits loading and queries the user's public data by uid.
     */
    public void checkPermissions() {
        resultEvent.setValue(new StateData<Intent>().complete());
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            resultEvent.setValue(new StateData<Intent>().loading());
            if (activity != null) {
                UserManager.getUserPublicDataNoCache(activity, FirebaseAuth.getInstance().getCurrentUser().getUid(), new ApolloCall.Callback<QueryUserQuery.Data>() {
                    @Override
                    public void onResponse(Response<QueryUserQuery.Data> response) {
                        resultEvent.setValue(new StateData<Intent>().complete());
                        // A response with no data is treated as an authentication failure rather
                        // than as a new user.
                        if (response.getData() == null) {
                            resultEvent.postValue(new StateData<Intent>().error(activity.getString(R.string.auth_error)));
                            return;
                        }
                        // A profile built from the query means the account exists; a null result
                        // sends the user to CreateAccountActivity instead.
                        if (ProfileUser.fromApollo(response.getData().getUser()) != null) {
                            boolean isCheckPermissions = true;
                            // Stops at the first missing permission. For example, audio granted
                            // but camera denied gives false, which routes to
                            // AskingStreamingPermissionActivity and skips the "Signed In" event.
                            for (String permission : PERMISSIONS) {
                                if (ContextCompat.checkSelfPermission(activity, permission)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    isCheckPermissions = false;
                                    break;
                                }
                            }
                            if (isCheckPermissions) {
                                TrackingManager.getInstance(activity).track("Signed In", null);
                            }
                            Intent intent = new Intent(activity, isCheckPermissions ? MainActivity.class : AskingStreamingPermissionActivity.class);
                            // NEW_TASK with CLEAR_TASK starts the target as the only activity in a
                            // fresh task, so Back cannot return to the verification screens.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            resultEvent.postValue(new StateData<Intent>().success(intent));
                        } else {
                            Intent intent = new Intent(activity, CreateAccountActivity.class);
                            // Passes the verified number to account creation under the "PHONE"
                            // key.
                            intent.putExtra("PHONE", parsedPhoneNumber);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            resultEvent.postValue(new StateData<Intent>().success(intent));
                        }
                    }

                    @Override
                    public void onFailure(ApolloException e) {
                        LogManager.log(TAG, "checkPermissions onFailure: " + e.getMessage());
                        // Moves to the activity's UI thread before updating resultEvent, emitting
                        // complete and then the generic error.
                        activity.runOnUiThread(() -> {
                            resultEvent.setValue(new StateData<Intent>().complete());
                            resultEvent.setValue(new StateData<Intent>().error(activity.getString(R.string.auth_error)));
                        });
                    }
                });
            }
        }

    }


}
