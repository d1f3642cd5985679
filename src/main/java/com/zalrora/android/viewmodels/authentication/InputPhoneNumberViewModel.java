/*
 * Signs a user in by phone number with Firebase phone authentication. verifyPhoneNumber builds the
 * international number and starts a verification request, and mCallbacks receives the outcome. A
 * sent or timed-out code opens VerifyPhoneCodeActivity with the verification id and resend token,
 * while instant verification signs the credential in directly. After sign-in, the user's public
 * data decides the next screen: MainActivity or the permission screen for an existing profile,
 * CreateAccountActivity for a new one. activity must be set before use, and lockButton blocks
 * overlapping requests until a callback or onResume clears it.
 */
package com.zalrora.android.viewmodels.authentication;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.zalrora.android.QueryUserQuery;
import com.zalrora.android.R;
import com.zalrora.android.constains.Contains;
import com.zalrora.android.core.BaseViewModel;
import com.zalrora.android.models.Country;
import com.zalrora.android.models.ProfileUser;
import com.zalrora.android.models.livedata.SingleLiveEvent;
import com.zalrora.android.models.livedata.StateData;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.LoggerManager;
import com.zalrora.android.utilities.TrackingManager;
import com.zalrora.android.utilities.manager.UserManager;
import com.zalrora.android.views.askingstreamingpermission.AskingStreamingPermissionActivity;
import com.zalrora.android.views.authentication.CreateAccountActivity;
import com.zalrora.android.views.authentication.VerifyPhoneCodeActivity;
import com.zalrora.android.views.main.MainActivity;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class InputPhoneNumberViewModel extends BaseViewModel {
    /**
     * Last values passed to verifyPhoneNumber, forwarded as extras to the code-entry screen.
     */
    public String nationCode, phone;
    /**
     * The full number, such as "+447700900123", used for the request, for tracking and as the
     * create-account extra.
     */
    public String parsedPhoneNumber;
    private FirebaseAuth mAuth;
    public Activity activity;
    public SingleLiveEvent<StateData<Intent>> resultEvent = new SingleLiveEvent<>();
    /**
     * Verification id from onCodeSent or from the auto-retrieval timeout, passed on to the
     * code-entry screen.
     */
    private String mVerificationId;
    /**
     * Resend token, set only in onCodeSent. A non-null value means a code has already been sent
     * for phoneSent.
     */
    private PhoneAuthProvider.ForceResendingToken mToken;
    /**
     * True while a verification request is in flight. verifyPhoneNumberAsync sets it, and
     * onVerificationFailed, onCodeSent, sign-in failures, a missing-data response and onResume
     * clear it.
     */
    private boolean lockButton;
    /**
     * Must be true for isEnableText to enable the submit button.
     */
    public boolean verifyAge;
    /**
     * The number a code was last requested for. It is compared with the new number so a second SMS
     * can be skipped.
     */
    private String phoneSent;

    public InputPhoneNumberViewModel() {
        // The same FirebaseAuth instance serves both the verification request and the later
        // sign-in.
        mAuth = FirebaseAuth.getInstance();

    }

    public void verifyPhoneNumber(String nationCode, String phone) {
        this.nationCode = nationCode;
        this.phone = phone;
        // Bye default phone number US (*)
        String phoneNumberUS;
        // With nation code "1" (the screen gives the dial code's digits), a leading 1 in the typed
        // number is dropped, so "15551234567" becomes "5551234567".
        if (nationCode.equalsIgnoreCase("1") && phone.startsWith("1")) {
            phoneNumberUS = phone.substring(1);
        } else {
            phoneNumberUS = phone;
        }

        // Example: nationCode "44" and phone "7700900123" give "+447700900123".
        parsedPhoneNumber = "+" + nationCode + phoneNumberUS;
        // Entering the same number again after a code was sent goes straight back to code entry
        // instead of asking for another SMS. Because mToken is set only in onCodeSent, a number
        // that only reached the timeout callback is requested again.
        if (!TextUtils.isEmpty(phoneSent) && phoneSent.equalsIgnoreCase(parsedPhoneNumber) && mToken != null) {
            navigateToVerifiedPage();
        } else {
            verifyPhoneNumberAsync(parsedPhoneNumber);
        }
    }

    public boolean isValidNumber(String phoneNumber) {
        // Android's general phone pattern checks only the shape of the characters, not whether the
        // number exists.
        return Patterns.PHONE.matcher(phoneNumber).matches();
    }

    public Country getCountryFlag(String dialNumber) {
        Country country;
        // Dial code "1" is shared by several countries, so it is resolved by name to the United
        // States. Other codes are looked up with a "+" prefix, for example "44" as "+44".
        if (dialNumber.equalsIgnoreCase("1")) {
            country = Country.getCountryByName("United States");
        } else {
            country = Country.getCountryByDialCode("+" + dialNumber);
        }

        return country;
    }

    public boolean isEnableText(String nationCode, String phone) {
        // The button is enabled only when all three hold: the number is non-empty, the joined
        // digits (for example "44" plus "7700900123") match the phone pattern, and the age box is
        // confirmed.
        return !TextUtils.isEmpty(phone) && isValidNumber(nationCode + phone) && verifyAge;
    }

    public void changeVerifyAge() {
        // This toggles rather than sets, so it must be called exactly once per change of the age
        // checkbox to stay in step with it.
        verifyAge = !verifyAge;
    }

    /**
     * One callback object serves every request, and its methods update the shared verification
     * state and the lock.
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
            LogManager.log(TAG, "onVerificationCompleted");
            LoggerManager.getInstance().log("onVerificationCompleted");
            // The credential is signed in whether or not it carries an SMS code.
            if (credential != null) {
                // Signs in directly, so the code-entry screen is not opened on this path.
                verifyPhoneNumberWithCode(credential);
            }

        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            // This callback is invoked in an invalid request for verification is made,
            // for instance if the the phone number format is not valid.
            LogManager.recordError(e);
            LogManager.log(TAG, "onVerificationFailed:" + e.getMessage());
            LoggerManager.getInstance().log("onVerificationFailed:" + e.getMessage());
            // Unlocks so the user can correct the number and try again.
            lockButton = false;
            resultEvent.setValue(new StateData<Intent>().complete());
            // An invalid request and an exceeded SMS quota get their own messages. Any other
            // failure uses the auth_error string.
            if (e instanceof FirebaseAuthInvalidCredentialsException) {
                // Invalid request
                resultEvent.setValue(new StateData<Intent>().error("Please enter a valid phone number."));
            } else if (e instanceof FirebaseTooManyRequestsException) {
                // The SMS quota for the project has been exceeded
                resultEvent.setValue(new StateData<Intent>().error("The SMS quota for the project has been exceeded"));
            } else {
                // Show a message and update the UI
                resultEvent.setValue(new StateData<Intent>().error(activity.getString(R.string.auth_error)));
            }

            // tracking
            try {
                JSONObject params = new JSONObject();
                params.put("message", e.getMessage());
                params.put("phoneNumber", parsedPhoneNumber);
                TrackingManager.getInstance(activity).track("err_sign_up_enterPhone", params);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onCodeSent(@NonNull String verificationId, @NonNull PhoneAuthProvider.ForceResendingToken token) {
            // The SMS verification code has been sent to the provided phone number, we
            // now need to ask the user to enter the code and then construct a credential
            // by combining the code with a verification ID.
            // Save verification ID and resending token so we can use them later

            super.onCodeSent(verificationId, token);
            LogManager.log(TAG, "onCodeSent:" + verificationId);
            LoggerManager.getInstance().log("onCodeSent:" + verificationId);
            lockButton = false;
            resultEvent.setValue(new StateData<Intent>().complete());
            // The id and token are kept so the code-entry screen, and a later request for the same
            // number, can reuse them.
            mVerificationId = verificationId;
            mToken = token;
            phoneSent = parsedPhoneNumber;
            // Navigate to Verified Page
            navigateToVerifiedPage();
        }

        @Override
        public void onCodeAutoRetrievalTimeOut(@NonNull String verificationId) {
            // Auto-retrieval timed out; save the verification ID and let the user
            // enter the code manually
            super.onCodeAutoRetrievalTimeOut(verificationId);
            LogManager.log(TAG, "onCodeAutoRetrievalTimeOut:" + verificationId);
            LoggerManager.getInstance().log("onCodeAutoRetrievalTimeOut:" + verificationId);
            resultEvent.setValue(new StateData<Intent>().complete());
            // If onCodeSent already stored this id, the code-entry screen is already open and is
            // not opened a second time. Otherwise the id is saved and the screen is opened here.
            boolean alreadyShown = verificationId.equals(mVerificationId);
            mVerificationId = verificationId;
            phoneSent = parsedPhoneNumber;
            // Navigate to Verified Page unless onCodeSent already opened it for this id
            if (!alreadyShown) {
                navigateToVerifiedPage();
            }
        }
    };

    private void verifyPhoneNumberAsync(String phoneNumber) {
        // Loading is emitted even while locked, so a repeated tap still shows progress while the
        // first request runs.
        resultEvent.setValue(new StateData<Intent>().loading());
        if (lockButton) {
            return;
        }
        lockButton = true;
        LogManager.log(TAG, "verifyPhoneNumberAsync " + phoneNumber);
        LoggerManager.getInstance().log("verifyPhoneNumberAsync " + phoneNumber);
        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(mAuth)
                        .setPhoneNumber(phoneNumber)
                        .setTimeout(60L, TimeUnit.SECONDS)
                        .setActivity(activity)
                        .setCallbacks(mCallbacks)          // OnVerificationStateChangedCallbacks
                        .build();
        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    /**
     * Signs in the credential, then loads the user's public data to tell an existing account from
     * a new one.
     */
    private void verifyPhoneNumberWithCode(PhoneAuthCredential credential) {
        resultEvent.setValue(new StateData<Intent>().loading());
        LogManager.log(TAG, "verifyPhoneNumberWithCode: " + credential.getProvider());
        LoggerManager.getInstance().log("verifyPhoneNumberWithCode: " + credential.getProvider());
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(task -> {
                    resultEvent.setValue(new StateData<Intent>().complete());
                    if (task.isSuccessful()) {
                        // Sign in success, update UI with the signed-in user's information
                        LogManager.log(TAG, "signInWithCredential:success --> getUserPublicData");
                        UserManager.getUserPublicData(activity, FirebaseAuth.getInstance().getCurrentUser().getUid(), new ApolloCall.Callback<QueryUserQuery.Data>() {
                            @Override
                            public void onResponse(@NotNull Response<QueryUserQuery.Data> response) {
                                LogManager.log(TAG, "getUserPublicData - onResponse");
                                resultEvent.setValue(new StateData<Intent>().complete());
                                // A response with no data counts as an auth error and unlocks the
                                // button.
                                if (response.getData() == null) {
                                    lockButton = false;
                                    resultEvent.setValue(new StateData<Intent>().error(activity.getString(R.string.auth_error)));
                                    return;
                                }
                                // A profile exists, so the next screen is MainActivity when every
                                // permission in Contains.PERMISSIONS is granted, and the
                                // permission screen otherwise. The Intent is started here
                                // directly, not emitted to the view.
                                if (ProfileUser.fromApollo(response.getData().getUser()) != null) {
                                    boolean RequestAllPermission = true;
                                    for (String Permission : Contains.PERMISSIONS) {
                                        if (ContextCompat.checkSelfPermission(activity, Permission) != PackageManager.PERMISSION_GRANTED) {
                                            RequestAllPermission = false;
                                            break;
                                        }
                                    }
                                    if (RequestAllPermission) {
                                        TrackingManager.getInstance(activity).track("Signed In", null);
                                    }
                                    Class<?> nextActivity = RequestAllPermission ? MainActivity.class : AskingStreamingPermissionActivity.class;
                                    Intent intent = new Intent(activity, nextActivity);
                                    // Clearing the task removes the sign-in screens from the back
                                    // stack.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    activity.startActivity(intent);
                                } else {
                                    // No profile exists for this uid, so the user goes on to pick
                                    // a username.
                                    resultEvent.setValue(new StateData<Intent>().complete());
                                    navigateToCreateAccountPage();
                                }
                            }

                            @Override
                            public void onFailure(@NotNull ApolloException e) {
                                // Logged, then an error is emitted so the user can try again.
                                LogManager.log(TAG, "onFailure - onResponse " + e.getMessage());
                                lockButton = false;
                                resultEvent.postValue(new StateData<Intent>().error(activity.getString(R.string.auth_error)));
                            }
                        });
                    } else {
                        // A sign-in failure unlocks the button and shows the exception's message.
                        // It records the same tracking event as a failed verification.
                        lockButton = false;
                        // Sign in failed, display a message and update the UI
                        LogManager.log(TAG, "signInWithCredential:failed");
                        LoggerManager.getInstance().log("signInWithCredential:failed " + task.getException().getMessage());
                        LogManager.log(task.getException());
                        resultEvent.setValue(new StateData<Intent>().error(task.getException().getMessage()));
                        // tracking
                        try {
                            JSONObject params = new JSONObject();
                            if (task.getException() != null) {
                                params.put("message", task.getException().getMessage());
                            } else {
                                params.put("message", "Unknown Error!!!");
                            }
                            params.put("phoneNumber", parsedPhoneNumber);
                            TrackingManager.getInstance(activity).track("err_sign_up_enterPhone", params);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void navigateToVerifiedPage() {
        // Callbacks can arrive after the screen has started closing. In that case no activity is
        // started.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Intent intent = new Intent(activity, VerifyPhoneCodeActivity.class);
        intent.putExtra("nationCode", nationCode);
        intent.putExtra("phone", phone);
        intent.putExtra("verificationId", mVerificationId);
        // The token extra is added only when a token exists, which is not the case when only the
        // timeout callback has run.
        if (mToken != null) {
            intent.putExtra("token", mToken);
        }
        activity.startActivity(intent);
    }

    final void navigateToCreateAccountPage() {
        // Opens username selection in a fresh task, carrying the full parsed number under the
        // "PHONE" key.
        Intent intent = new Intent(activity, CreateAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("PHONE", parsedPhoneNumber);
        activity.startActivity(intent);
    }

    public void onResume() {
        // Returning to the screen clears the lock, so a request whose callback never arrived
        // cannot keep the button blocked.
        lockButton = false;
    }

}
