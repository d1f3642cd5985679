/*
 * Drives the signed-in user's own profile screen: it inflates the layout, keeps name, username,
 * bio and avatar in step with a realtime database listener, lists the user's goals from a REST
 * call, and lets the user edit the bio and change the profile photo. A new photo travels from the
 * picker result through a storage upload, a download URL, a GraphQL photo mutation and an auth
 * profile update, ending in an "UPDATED_PROFILE" broadcast. When the kinEnable flag is on, setup
 * also watches the wallet balance and ticket documents and reconciles the server wallet with the
 * device wallet through dialogs. The bio switches between a read view (txtBio) and an edit field
 * (edtBio) on keyboard events registered in onStart and removed in onStop, with oldBioText holding
 * the last loaded text to fall back to.
 */
package com.zalrora.android.views.main.myprofile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.zalrora.android.QueryUserQuery;
import com.zalrora.android.R;
import com.zalrora.android.UpdatePhotoURLMutation;
import com.zalrora.android.constains.Contains;
import com.zalrora.android.core.BaseFragment;
import com.zalrora.android.core.MightyApplication;
import com.zalrora.android.dev.databinding.FragmentMyProfileBinding;
import com.zalrora.android.models.ProfileUser;
import com.zalrora.android.models.goal.UserGoalData;
import com.zalrora.android.models.goal.UserGoalResponse;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.TrackingManager;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.utilities.apimanager.APIRequestController;
import com.zalrora.android.utilities.apollo.ApolloController;
import com.zalrora.android.utilities.kin.KinManager;
import com.zalrora.android.utilities.launchdarklymanager.LaunchDarklyManager;
import com.zalrora.android.utilities.manager.UserManager;
import com.zalrora.android.viewmodels.main.myprofile.MyProfileViewModel;
import com.zalrora.android.views.customviews.CustomTypefaceSpan;
import com.zalrora.android.views.customviews.HashTagEditText;
import com.zalrora.android.views.kin.KinPurchaseDialog;
import com.zalrora.android.views.kin.KinWalletManagerActivity;
import com.zalrora.android.views.main.MainActivity;

import io.intercom.android.sdk.Intercom;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Every handler and callback here reads binding, so all setup must run after onCreateView has
 * inflated it.
 */
public class MyProfileFragment extends BaseFragment  {

    private MyProfileViewModel mViewModel;

    /**
     * Returns a fresh fragment with no arguments; everything it shows is loaded later in
     * onActivityCreated.
     */
    public static MyProfileFragment newInstance() {
        return new MyProfileFragment();
    }

    private FragmentMyProfileBinding binding;
    /**
     * Last bio received from the database, or "" when the stored bio is empty; resetBioContent
     * writes it back into both bio views so an unconfirmed edit is dropped.
     */
    private String oldBioText;
    /**
     * Mirrors the last value passed to setMenuVisibility; the keyboard listener swaps the bio
     * views only while it is true, so keyboard events while the screen is not shown are ignored.
     */
    private boolean isVisible;

    /**
     * Inflates through DataBindingUtil so that binding exists before onActivityCreated and
     * onViewCreated use it; attachToRoot is false because the fragment manager adds the returned
     * root itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_profile, container, false);
        return binding.getRoot();

    }

    /**
     * Handle returned by the keyboard listener registered in onStart; onStop calls unregister on
     * it, so the listener only lives between start and stop.
     */
    private Unregistrar unregistrar;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mViewModel = new ViewModelProvider(this).get(MyProfileViewModel.class);
        // The item animator is cleared so that a newly set adapter shows without change
        // animations.
        binding.listProgress.setLayoutManager(new LinearLayoutManager(mContext));
        binding.listProgress.setItemAnimator(null);

        // Logout runs only after the user confirms in the dialog; the lambda returns null because
        // the dialog's callback must return a value.
        binding.btnSetting.setOnClickListener(view1 -> {
            ((MainActivity)getActivity()).showConfirmDialog(R.string.warning, R.string.logout_confirm, R.string.yes,
                    R.string.no, (action) -> {
                        //Logout Action
                        UserManager.logout((MightyApplication)getActivity().getApplication() , false);
                        return null;
                    });

        });
        binding.btnIntercom.setOnClickListener(view1 -> {
            Intercom.client().displayMessenger();
        });

        // Both the avatar and the change-photo button go through checkPermission, so the picker
        // opens only once storage access is granted.
        binding.avatar.setOnClickListener(view -> {
            checkPermission();
        });
        binding.btnChangePhoto.setOnClickListener(view -> {
            checkPermission();
        });
        // The wallet screen opens only while kinEnable is on; with the flag off the tap does
        // nothing.
        binding.btnKin.setOnClickListener(view -> {
            if(LaunchDarklyManager.getInstance(getActivity().getApplication()).kinEnable){
                Intent intent = new Intent(mContext, KinWalletManagerActivity.class);
                startActivity(intent);
            }

        });

        // Read once at setup: ticket purchase needs both kinEnable and kinPurchaseEnable, and the
        // click handler below only sees this stored result.
        isKinPurchaseEnable = LaunchDarklyManager.getInstance(getActivity().getApplication()).kinEnable && LaunchDarklyManager.getInstance(getActivity().getApplication()).kinPurchaseEnable;

        // With purchase enabled, the dialog opens only if a device wallet exists, otherwise an
        // alert asks the user to restore one; with it disabled the tap does nothing.
        binding.btnTicket.setOnClickListener(view -> {
            if(isKinPurchaseEnable){
                //show Kin purchase
                if(KinManager.Companion.getInstance(mContext).hasAccount()){
                    showKinPurchaseDialog();
                }else {
                    showAlertDialog(mContext.getString(R.string.w_no_restore_kin));
                }
            }


        });
        // Marks mentions as an @ followed by one or more non-whitespace characters, drawn bold
        // without underline; for example, in "hi @sam!" the match is "@sam!".
        HashTagEditText.Link link = new HashTagEditText.Link(Pattern.compile("@[^\\s\\n]+"))
                .setUnderlined(false)
                .setFontStyle("ProximaNova-Bold.otf")
                .setTextStyle(HashTagEditText.TextStyle.BOLD);

        ArrayList<HashTagEditText.Link> links = new ArrayList<>();
        links.add(link);
        binding.txtBio.addLinks(links);

        // A raw input type of plain class text without the multi-line flag makes the keyboard show
        // the Done action set just below instead of a newline key.
        binding.txtBio.setRawInputType(InputType.TYPE_CLASS_TEXT);
        binding.txtBio.setImeActionLabel(getResources().getString(R.string.done), EditorInfo.IME_ACTION_DONE);
        binding.txtBio.setImeOptions(EditorInfo.IME_ACTION_DONE);

        binding.edtBio.setRawInputType(InputType.TYPE_CLASS_TEXT);
        binding.edtBio.setImeActionLabel(getResources().getString(R.string.done), EditorInfo.IME_ACTION_DONE);
        binding.edtBio.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Soft-keyboard actions arrive with a null KeyEvent; Done hides the keyboard and saves the
        // trimmed text, and every such action is consumed, while hardware key events return false
        // for default handling.
        binding.edtBio.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (keyEvent == null) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    Utils.hideSoftKeyboard(mContext, binding.edtBio);
                    UserManager.updateBio(mContext, binding.edtBio.getText().toString().trim());
                }
                return true;
            }
            return false;
        });

        // The spinner shown here is hidden by either callback of loadProgressData.
        displayInfo();
        binding.progress.setVisibility(View.VISIBLE);
        loadProgressData();
        // Pushes icon updates whenever the unread count changes; any exception while setting the
        // image is ignored.
        Intercom.client().addUnreadConversationCountListener(count -> {
            try {
                binding.btnIntercom.setImageResource(count > 0 ? R.drawable.icon_menu_how_to_play_bubble_unread: R.drawable.icon_menu_how_to_play_bubble);
            }catch (Exception e){

            }
        });
        // Wallet reconciliation by server address and device wallet: both and equal registers the
        // device wallet; both and different asks to keep it (register) or restore (delete, remove,
        // open the wallet manager); server only asks to restore or create and register a new one;
        // device only asks to keep or create; neither creates and registers without asking.
        if(LaunchDarklyManager.getInstance(getActivity().getApplication()).kinEnable){
            monitorKinBalance();
            monitorTicketCount();
            // Requires a signed-in user, as the uid is read straight from getCurrentUser().
            ApolloController.getInstance(mContext).getUser(FirebaseAuth.getInstance().getCurrentUser().getUid(), false, new ApolloCall.Callback<QueryUserQuery.Data>() {
                @Override
                public void onResponse(@NonNull Response<QueryUserQuery.Data> response) {
                    LogManager.log(TAG , "KIN - getCurrentUser - onResponse: " + Utils.gson.toJson(response.getData()));
                    if(response.getData() != null && response.getData().getUser() != null){
                        // A server wallet counts only when its Solana address is non-empty, so an
                        // account object with a blank address takes the no-server-wallet branch.
                        if(response.getData().getUser().getKinAccount() != null  && !TextUtils.isEmpty(response.getData().getUser().getKinAccount().getSolanaAddress())){
                            //User have wallet on server
                            LogManager.log(TAG , "KIN - User have wallet on server");
                            String serverWalletAddress = response.getData().getUser().getKinAccount().getSolanaAddress();
                            if(KinManager.Companion.getInstance(mContext).hasAccount()){
                                //User have Wallet on Device
                                //compare device wallet with server wallet
                                if(KinManager.Companion.getInstance(mContext).getKinWalletAddress().equalsIgnoreCase(serverWalletAddress)){
                                    LogManager.log(TAG , "KIN - 2.3 - Wallet on Server === Wallet on Device");
                                    KinManager.Companion.getInstance(MyProfileFragment.this.mContext).registerKinAccount();
                                }else {
                                    LogManager.log(TAG , "KIN - 2.2 - Wallet on Server # Wallet on Device");
                                    showConfirmDialog("Your registered wallet is different from your current wallet. Do you want to keep the current wallet or restore?",
                                            "Keep",
                                            "Restore",
                                            action -> {
                                                KinManager.Companion.getInstance(MyProfileFragment.this.mContext).registerKinAccount();
                                                return null;
                                            }, action -> {
                                                // Deleting and removing the device wallet before
                                                // opening the wallet manager leaves it free to
                                                // restore the server wallet.
                                                KinManager.Companion.getInstance(MyProfileFragment.this.mContext).deleteAccount(error -> null);
                                                KinManager.Companion.getInstance(MyProfileFragment.this.mContext).removeAccount();
                                                //Action 2
                                                startActivity(new Intent(MyProfileFragment.this.mContext, KinWalletManagerActivity.class));
                                                return null;
                                            });

                                }
                            }else {
                                LogManager.log(TAG , "KIN - 1.2 - Have server Wallet && No device Wallet");
                                showConfirmDialog("We see you already have a Kin wallet in our system. Please restore the Kin wallet you had already backed up to continue to use it. If you create a new wallet, you may lose your Kin.",
                                        "Restore",
                                        "I am OK losing KIN",
                                        action -> {
                                            //Action 1 - Restore from Server --> open wallet Manager
                                            startActivity(new Intent(MyProfileFragment.this.mContext, KinWalletManagerActivity.class));
                                            return null;
                                        }, action -> {
                                            //Action 2
                                            KinManager.Companion.getInstance(MyProfileFragment.this.mContext).createNewAccount(result -> KinManager.Companion.getInstance(MyProfileFragment.this.mContext).registerKinAccount());
                                            return null;
                                        });
                            }
                        }else {
                            //No Wallet on Server
                            if(KinManager.Companion.getInstance(mContext).hasAccount()){
                                LogManager.log(TAG , "KIN - 2.1 - No server Wallet && have device Wallet");
                                showConfirmDialog("Do you want to keep your current primary wallet, or create a new one?",
                                        "Keep",
                                        "Create",
                                        action -> {
                                            //Action 1
                                            KinManager.Companion.getInstance(MyProfileFragment.this.mContext).registerKinAccount();
                                            return null;
                                        }, action -> {
                                            //Action 2
                                            KinManager.Companion.getInstance(MyProfileFragment.this.mContext).deleteAccount(error -> null);
                                            KinManager.Companion.getInstance(MyProfileFragment.this.mContext).removeAccount();
                                            // Waits 500 ms after the delete and remove calls
                                            // before creating the replacement account, on the
                                            // looper of the thread running this dialog callback.
                                            new Handler().postDelayed(() -> {
                                                KinManager.Companion.getInstance(MyProfileFragment.this.mContext).createNewAccount(result -> KinManager.Companion.getInstance(MyProfileFragment.this.mContext).registerKinAccount());
                                            },500);
                                            return null;
                                        });
                            }else {
                                LogManager.log(TAG , "KIN - 1.1 - No server && No device Wallet --> create new wallet");
                                //create New Wallet and save to server
                                KinManager.Companion.getInstance(MyProfileFragment.this.mContext).createNewAccount(result -> KinManager.Companion.getInstance(MyProfileFragment.this.mContext).registerKinAccount());
                            }
                        }
                    }else {
                        // Reached when the response has no data or no user.
                        showAlertDialog("We are experiencing difficulties looking up your Kin wallet. Please close and reopen the app if you would like to use Kin.");
                    }
                }

                @Override
                public void onFailure(@NonNull ApolloException e) {
                    LogManager.log(TAG , "getUser - onFailure: " + e.getMessage());
                    // The alert is posted to the main looper so that the dialog is created on the
                    // UI thread.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        showAlertDialog("We are experiencing difficulties looking up your Kin wallet. Please close and reopen the app if you would like to use Kin.");
                    });
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.txtVersion.setText("Version 155 (6.0.9)");
    }

    /**
     * Opening the keyboard swaps to edtBio, focuses it and carries over txtBio's cursor; closing
     * it restores oldBioText through resetBioContent and shows txtBio again, so text not submitted
     * with Done is lost.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(getActivity() != null){
            unregistrar = KeyboardVisibilityEvent.INSTANCE.registerEventListener(getActivity(), isOpen -> {
                if(isVisible){
                    if(!isOpen){
                        resetBioContent();
                        binding.txtBio.setVisibility(View.VISIBLE);
                        binding.edtBio.setVisibility(View.GONE);

                    }else {
                        binding.txtBio.setVisibility(View.GONE);
                        binding.edtBio.setVisibility(View.VISIBLE);
                        binding.edtBio.requestFocus();
                        // The cursor is copied only when it fits edtBio; getSelectionStart returns
                        // -1 with no selection, and a position of 12 in a 10-character field is
                        // also skipped.
                        if (binding.txtBio.getText() != null
                                && binding.txtBio.getSelectionStart() >= 0
                                && binding.txtBio.getSelectionStart() <= binding.edtBio.length()) {//prevent exception out of bounds
                            binding.edtBio.setSelection(binding.txtBio.getSelectionStart());
                        }
                    }
                }
            });
        }

    }

    /**
     * The framework recreates fragments through this no-argument constructor, so nothing may be
     * passed in here.
     */
    public MyProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Reads the unread count once, unlike the listener set in onActivityCreated that pushes each
     * change; any exception is ignored.
     */
    public void checkUnreadIntercom()
    {
        try {
            binding.btnIntercom.setImageResource(Intercom.client().getUnreadConversationCount() > 0 ? R.drawable.icon_menu_how_to_play_bubble_unread : R.drawable.icon_menu_how_to_play_bubble);
        }
        catch (Exception e)
        {

        }
    }

    /**
     * The dialog reports back through the listener: onProgress(true/false) shows or hides the
     * shared progress dialog, and error text is shown as an alert.
     */
    private void showKinPurchaseDialog(){
        KinPurchaseDialog dialog = new KinPurchaseDialog(mContext, new KinPurchaseDialog.DialogListener() {
            @Override
            public void onProgress(boolean show) {
                if(show){
                    showProgressDialog();
                }else {
                    hideProgressDialog();
                }
            }

            @Override
            public void onError(String error) {
                showAlertDialog(error);
            }
        });
        dialog.show();
    }


    /**
     * Drops any bio edit not submitted with Done whenever the fragment pauses and returns to the
     * read view.
     */
    @Override
    public void onPause() {
        super.onPause();
        resetBioContent();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregistrar.unregister();
    }

    /**
     * Each switch to visible sends one "Profile Screen" tracking event, so every return to the
     * screen is tracked again.
     */
    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        isVisible = visible;
        if (visible) {
            TrackingManager.getInstance(mContext).track("Profile Screen", null);
        }

    }

    /**
     * Only when the edit field is showing are both views rewritten with oldBioText, which throws
     * away typed text; an empty saved bio also gets the styled hint back. The read view is shown
     * in every case.
     */
    private void resetBioContent() {
        if(binding.edtBio.getVisibility() == View.VISIBLE)
        {
            binding.txtBio.setText(oldBioText);
            binding.edtBio.setText(oldBioText);
            if (TextUtils.isEmpty(oldBioText)){
                setHintContent(mContext.getString(R.string.content_empty_bio_profile));
            }
        }

        binding.txtBio.setVisibility(View.VISIBLE);
        binding.edtBio.setVisibility(View.GONE);

    }

    /**
     * An empty string clears the hint; otherwise the whole hint is spanned with the bold font,
     * loaded from assets on each call.
     */
    private void setHintContent(String content) {
        SpannableString ss = new SpannableString(content);


        if (content.isEmpty()) {
            binding.txtBio.setHint("");
        } else {
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),  "ProximaNova-Bold.otf");
            ss.setSpan(
                    new CustomTypefaceSpan("", typeface),
                    0,
                    ss.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.txtBio.setHint(ss);
        }

    }


    /**
     * The listener fires with the current record and again on each change, so header, bio and
     * avatar follow server edits; an update also overwrites edtBio, including text being typed. A
     * null record leaves the views unchanged, and cancellation is ignored.
     */
    private void displayInfo() {
        LogManager.log(TAG , "displayInfo " + FirebaseAuth.getInstance().getCurrentUser().getUid());
        UserManager.getUserPublicDataRealtime(FirebaseAuth.getInstance().getCurrentUser().getUid() ,new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                ProfileUser currentUser = dataSnapshot.getValue(ProfileUser.class);
                if (currentUser != null) {
                    binding.txtDisplayName.setText(currentUser.displayName);
                    // The username is shown with a leading @, so "sam" becomes "@sam".
                    binding.txtUsername.setText("@" + currentUser.username);
                    if (!TextUtils.isEmpty(currentUser.bio)) {
                        binding.txtBio.setText(currentUser.bio);
                        binding.edtBio.setText(currentUser.bio);
                        oldBioText = currentUser.bio;
                    }else {
                        binding.txtBio.setText("");
                        binding.edtBio.setText("");
                        oldBioText = "";
                    }
                    try {
                        // Builds a CDN URL sized IMAGE_SIZE_MEDIUM on both sides with "fill" and
                        // "auto" passed through; the placeholder icon shows while loading and on
                        // error, and any exception is only printed.
                        String src = Utils.cdnImageURL(currentUser.photoURL ,
                                Contains.IMAGE_SIZE_MEDIUM,
                                Contains.IMAGE_SIZE_MEDIUM,
                                "fill" ,
                                "auto" );
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.fake_user_icon)
                                .error(R.mipmap.fake_user_icon);
                        options =  options.fitCenter();
                        Glide.with(mContext)
                                .load(src)
                                .apply(options)
                                .into(binding.avatar);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }


    /**
     * Orders goals with in_progress ones first and each group ascending by sortScore: A
     * (in_progress, 5), B (other state, 1), C (in_progress, 2) display as C, A, B. A missing body
     * or empty list hides the container, and the spinner is hidden on both success and failure.
     */
    public void loadProgressData() {
        APIRequestController.getInstance(mContext).getUserGoals(new Callback<UserGoalResponse>() {
            @Override
            public void onResponse(Call<UserGoalResponse> call, retrofit2.Response<UserGoalResponse> response) {
                // Any exception while building the list is swallowed, after the spinner has
                // already been hidden.
                try {
                    binding.progress.setVisibility(View.GONE);
                    if (response.body() != null && response.body().data != null && response.body().data.size() > 0) {

                        ArrayList<UserGoalData> listEnable = new ArrayList<>();
                        ArrayList<UserGoalData> listDisABled = new ArrayList<>();
                        for(UserGoalData data : response.body().data){
                            // Matching ignores case, so "IN_PROGRESS" also counts as active.
                            if(data.userGoal.status.state.equalsIgnoreCase("in_progress")){
                                listEnable.add(data);
                            }else {
                                listDisABled.add(data);
                            }
                        }
                        if(listEnable.size() >0){
                            Collections.sort(listEnable, (data1, data2) -> {
                                try {
                                    return data1.sortScore - data2.sortScore;
                                } catch (Exception e) {
                                    return 0;
                                }
                            });

                        }

                        if(listDisABled.size() >0){
                            Collections.sort(listDisABled, (data1, data2) -> {
                                try {
                                    return data1.sortScore - data2.sortScore;
                                } catch (Exception e) {
                                    return 0;
                                }
                            });

                        }

                        // Appending the rest after the in-progress goals yields one list with both
                        // groups in their sorted order.
                        listEnable.addAll(listDisABled);


                        binding.containerProgress.setVisibility(View.VISIBLE);

                        ProgressAdapter adapter = new ProgressAdapter(mContext, listEnable);
                        binding.listProgress.setAdapter(adapter);
                        adapter.setActionItemListener(item -> {

                        });
                    } else {
                        binding.containerProgress.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<UserGoalResponse> call, Throwable t) {
                binding.progress.setVisibility(View.GONE);
            }
        });

    }


    ///Upload Image Process

    private String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * The request code RC_CAMERA_STORAGE_APP_PERM (125) must match the case in onRequestPermissionsResult. That handler re-runs
     * this check, which opens the picker once access is granted.
     */
    private void checkPermission() {
        // Checked against the hosting activity; when already granted the picker opens right away
        // without a prompt.
        int permission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            selectPhoto();
        } else {
            // We don't have permission so prompt the user; asked through the fragment, so that the
            // answer comes back to this fragment's onRequestPermissionsResult.
            requestPermissions(
                    PERMISSIONS_STORAGE,
                    Contains.RC_CAMERA_STORAGE_APP_PERM
            );
        }
    }
    /**
     * Started from this fragment so the picker's result returns to this onActivityResult; the
     * image is cropped square and compressed to at most 1024 KB.
     */
    private void selectPhoto() {
        ImagePicker.Companion.with(this)
                .compress(1024)
                .cropSquare()
                .start();

    }


    private void uploadGoogleStorage(String filePath) {
        showProgressDialog("Update your photo ....");
        File file = new File(filePath);
        Uri contentUri = Uri.fromFile(file);


        // Requires a signed-in user for the uid in the path.
        StorageReference profileRef = FirebaseStorage.getInstance().getReference("users" + "/" + FirebaseAuth.getInstance().getCurrentUser().getUid() + "/" + "public" + "/" + file.getName());

        profileRef.putFile(contentUri)
                .addOnFailureListener(e -> {
                    LogManager.log(TAG, "onFailure " + e.getMessage());
                    hideProgressDialog();
                    showAlertDialog(getString(R.string.try_again) , getString(R.string.er_upload_image));
                })
                .addOnSuccessListener(taskSnapshot -> {
                    Task<Uri> uri =  taskSnapshot.getStorage().getDownloadUrl();
                    uri.addOnSuccessListener(uri1 -> {
                        final Uri downloadUrl = uri1;
                        LogManager.log(TAG, "onSuccess downloadUrl: " + downloadUrl);
                        updateImageProfile(downloadUrl);
                    });


                });

    }

    /**
     * Saves the URL through a GraphQL mutation and, only when it returns data, updates the auth
     * profile photo; the broadcast is sent only after a successful auth update, while the progress
     * dialog is hidden on every path.
     */
    private void updateImageProfile(Uri photoUrl) {
        UserManager.updatePhoto(mContext, photoUrl.toString(), new ApolloCall.Callback<UpdatePhotoURLMutation.Data>() {
            @Override
            public void onResponse(@NonNull Response<UpdatePhotoURLMutation.Data> response) {
                LogManager.log(TAG, "Profile Image updated.");
                if (response.getData() != null) {
                    UserManager.updatePhotoAuth(photoUrl, new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if(task.isSuccessful()){
                                LogManager.log(TAG, "Auth Image updated.");
                                try {
                                    Intent intent = new Intent("UPDATED_PROFILE");
                                    // getActivity() is null once the fragment has detached, which
                                    // can happen before this callback arrives.
                                    if(getActivity() != null){
                                        getActivity().sendBroadcast(intent);
                                    }
                                }catch (Exception e) {
                                    LogManager.log(e);
                                }
                            }
                            hideProgressDialog();
                        }
                    });
                } else {
                    hideProgressDialog();
                }
            }

            @Override
            public void onFailure(@NonNull ApolloException e) {
                LogManager.log(e);
                LogManager.recordError(e);
                hideProgressDialog();
            }
        });

    }

    /**
     * requestCode is not checked, so any RESULT_OK result is taken as a picked image and uploaded;
     * picker errors and cancellations are only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            String filepath = ImagePicker.Companion.getFilePath(data);
            LogManager.log(TAG, "onActivityResult ImagePicker " + filepath);
            uploadGoogleStorage(filepath);

        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            LogManager.log(TAG, "onActivityResult ImagePicker Failed " + ImagePicker.Companion.getError(data));
        } else {
            LogManager.log(TAG, "onActivityResult ImagePicker Task Cancelled " + ImagePicker.Companion.getError(data));
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case Contains.RC_CAMERA_STORAGE_APP_PERM: {
                // Only a grant re-runs the check: a refusal would ask again and again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) checkPermission();
            }
        }
    }

    private boolean isKinPurchaseEnable;

    /**
     * Balances above -1 are shown as numbers, with anything over 1,000,000 shown as "+1000K":
     * 2500000 shows "+1000K", 1000000 shows "1000000" and 999 shows "999". -2 shows "Updating",
     * and any other value such as -1 clears the text.
     */
    private void monitorKinBalance(){
        KinManager.Companion.getInstance(mContext).addBalanceListener(balance ->
            {
                if(balance > -1){
                    if(balance > 1000000){
                        binding.txtKin.setText("+1000K");
                    }else {
                        binding.txtKin.setText(""+balance);
                    }

                }else if(balance == -2){
                    binding.txtKin.setText("Updating");
                }else {
                    binding.txtKin.setText("");
                }

            }
                );

    }

    /**
     * Two snapshot listeners feed the ticket counter: the shared listing document supplies
     * maxPerUser shown as "/ N", and the user's own inventory document supplies count, giving for
     * example "3" and "/ 10". An error, a missing document or a missing field leaves the text as
     * it was.
     */
    private void monitorTicketCount(){
        FirebaseFirestore.getInstance().collection("/inventory_item_listings").document("playalong-ticket")
                .addSnapshotListener((snapshot, e) -> {
                    if (e != null) {
                        return;
                    }

                    if (snapshot != null) {
                        Long total = snapshot.getLong("maxPerUser");
                        if(total != null){
                            // intValue keeps only the low 32 bits of the Long.
                            int maxPerUser = total.intValue();
                            binding.txtTicketMax.setText("/ "+maxPerUser);
                        }

                    }

                });
        // Requires a signed-in user, as the document path uses the current uid.
        FirebaseFirestore.getInstance().collection("/users").document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .collection("inventory_items").document("playalong-ticket")
                .addSnapshotListener((snapshot, e) -> {
                    if (e != null) {
                        return;
                    }

                    if (snapshot != null) {
                        Long total = snapshot.getLong("count");
                        if(total != null){
                            int count = total.intValue();
                            binding.txtTicket.setText(""+count);

                        }

                    }

                });
    }
}
