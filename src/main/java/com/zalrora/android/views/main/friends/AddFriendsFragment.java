/*
 * Builds the add-friends screen: a horizontal list of suggested friends, a list of phone contacts
 * to invite by SMS, and buttons that open the by-name search or the full suggestion list as child
 * fragments in R.id.container. onActivityCreated first registers the view model observers. It then
 * reads contacts on a worker thread if READ_CONTACTS is already granted, and finally requests
 * suggestions. Each list's adapter is built from its first emission. A later permission grant runs
 * the same contact-loading steps from onRequestPermissionsResult.
 */
package com.zalrora.android.views.main.friends;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.zalrora.android.R;
import com.zalrora.android.core.BaseFragment;
import com.zalrora.android.dev.databinding.FragmentAddFriendsBinding;
import com.zalrora.android.models.FriendRequestModel;
import com.zalrora.android.models.UserModel;
import com.zalrora.android.utilities.TrackingManager;
import com.zalrora.android.viewmodels.main.friends.AddFriendsViewModel;
import com.zalrora.android.views.main.MainActivity;
import com.zalrora.android.views.main.friends.adapters.FriendSuggestedHorizontalAdapter;
import com.zalrora.android.views.main.friends.adapters.InviteContactsAdapter;

public class AddFriendsFragment extends BaseFragment {
    private FragmentAddFriendsBinding binding;
    AddFriendsViewModel mViewModel;

    public interface OnFragmentInteractionListener {
        void onBack();
    }
    private OnFragmentInteractionListener mListener;

    private FriendSuggestedHorizontalAdapter friendsAdapter;
    private InviteContactsAdapter inviteContactAdapter;

    /**
     * Request code sent with the contacts permission request and matched again in
     * onRequestPermissionsResult.
     */
    private final int PERMISSION_REQ_CONTACT = 134;
    private String[] PERMISSIONS_CONTACT = {Manifest.permission.READ_CONTACTS};

    public static AddFriendsFragment newInstance() {
        return new AddFriendsFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (FragmentAddFriendsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_add_friends, container, false);
        // Reset for each new view, so the first emissions build adapters for this view's
        // RecyclerViews.
        friendsAdapter = null;
        inviteContactAdapter = null;
        binding.listSuggested.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.listInviteContact.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(AddFriendsViewModel.class);
        mViewModel.context = mContext;
        // Needs a signed-in user, because getCurrentUser() returns null otherwise and this line
        // throws.
        mViewModel.userId = FirebaseAuth.getInstance().getCurrentUser().getUid();

        mViewModel.toastEvent.observe(getViewLifecycleOwner(), stringStateData -> {
            switch (stringStateData.getStatus()) {
                case LOADING:
                    showProgressDialog();
                    break;

                case SUCCESS:
                    Snackbar.make(binding.parrentView, stringStateData.getData(), Snackbar.LENGTH_LONG).show();
                    break;

                case ERROR:
                    showAlertDialog(stringStateData.getError());
                    break;

                case COMPLETE:
                    hideProgressDialog();
                    break;
            }
        });

        mViewModel.phoneContactEvent.observe(getViewLifecycleOwner(), value -> {
            // The adapter is built only on the first emission; later contact lists don't reach it
            // from here.
            if (inviteContactAdapter == null) {
                inviteContactAdapter = new InviteContactsAdapter(mContext, value, phoneContact -> {
                    mViewModel.shareUserViaSMS(phoneContact);
                });
                binding.listInviteContact.setAdapter(inviteContactAdapter);
            }
            // The toggle appears only for more than 20 contacts: 21 shows it and 20 hides it.
            binding.btnShowAction.setVisibility(value.size() > 20 ? View.VISIBLE : View.GONE);
            // The listener is set again on every emission, replacing the previous one.
            binding.btnShowAction.setOnClickListener(v -> {
                // More than 20 rows means the list is expanded, so a tap collapses it and offers
                // "Show More". Otherwise the tap expands it.
                if (inviteContactAdapter.getItemCount() > 20) {
                    binding.btnShowAction.setText("Show More");
                    inviteContactAdapter.showLess();
                } else {
                    binding.btnShowAction.setText("Show Less");
                    binding.btnShowAction.setEnabled(false);
                    // Handler() uses the calling thread's looper, here the main thread, so the
                    // button is re-enabled on the UI thread after 3000 ms.
                    new Handler().postDelayed(() -> {
                        binding.btnShowAction.setEnabled(true);
                    },3000);
                    inviteContactAdapter.showMore();
                }
            });
        });

        mViewModel.suggestedFriendsEvent.observe(getViewLifecycleOwner(), value -> {
            // An empty suggestion list hides the whole section, but the adapter is still built or
            // redrawn.
            binding.containerSuggested.setVisibility(value.size() > 0 ? View.VISIBLE : View.GONE);
            if (friendsAdapter == null) {
                friendsAdapter = new FriendSuggestedHorizontalAdapter(mContext, value, new FriendSuggestedHorizontalAdapter.ItemInteractListener() {
                    @Override
                    public void onAvatarClick(UserModel user) {
                        ((MainActivity)getActivity()).showDialogUserInfo(user);
                    }

                    @Override
                    public void onAddClick(UserModel user) {
                        mViewModel.sendFriendRequest(user);
                    }

                    @Override
                    public void onAcceptClick(UserModel user, String friendRequestId) {
                        // Accept goes through only with a non-empty request id; the user's name is
                        // in the success message.
                        if (!TextUtils.isEmpty(friendRequestId)) {
                            FriendRequestModel requestModel = new FriendRequestModel(friendRequestId);
                            requestModel.userModel = user;
                            mViewModel.acceptFriendRequest(requestModel);
                        }
                    }

                    @Override
                    public void onRemoveClick(UserModel user) {
                        mViewModel.ignoreSuggestedFriend(user);
                    }
                });
                binding.listSuggested.setAdapter(friendsAdapter);
            } else {
                friendsAdapter.notifyDataSetChanged();
            }
        });

        binding.btnAddByName.setOnClickListener(v -> {
            AddFriendByNameFragment addByNameFragment = new AddFriendByNameFragment();
            // The back callback finds the child by the same tag passed to replace below, so the
            // two strings must stay equal.
            addByNameFragment.setOnFragmentInteractionListener(() -> {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                Fragment fragment = getChildFragmentManager().findFragmentByTag("addByNameFragment");
                transaction.remove(fragment);
                transaction.commit();
            });

            // replace removes whatever child is already in R.id.container, so opening one of these
            // screens closes the other.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.container, addByNameFragment, "addByNameFragment")
                    .commit();
        });

        binding.btnSeeAll.setOnClickListener(v -> {
            FriendSuggestedFragment friendSuggestedFragment = new FriendSuggestedFragment();
            friendSuggestedFragment.setOnFragmentInteractionListener(() -> {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                // The tag must match the one passed to replace below, as with the by-name screen.
                Fragment fragment = getChildFragmentManager().findFragmentByTag("friendSuggestedFragment");
                transaction.remove(fragment);
                transaction.commit();
            });

            getChildFragmentManager().beginTransaction()
                    .replace(R.id.container, friendSuggestedFragment, "friendSuggestedFragment")
                    .commit();
        });

        binding.btnBack.setOnClickListener(v -> {
            if (mListener != null) mListener.onBack();
        });

        binding.btnShare.setOnClickListener(v -> {
            mViewModel.getShareUserProfileInfo();
        });

        binding.btnAddByContact.setOnClickListener(v -> {
            // The permission is requested on every tap, and the tracking event is sent whether or
            // not access is then granted.
            requestPermissions(PERMISSIONS_CONTACT, PERMISSION_REQ_CONTACT);
            TrackingManager.getInstance(mContext).track("Connect Phone Book", null);
        });

        // If access is already granted, the invite button hides and the contacts section shows.
        // getContactList runs on a new thread so the contact read stays off the main thread.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            binding.btnAddByContact.setVisibility(View.GONE);
            binding.containerInviteContacts.setVisibility(View.VISIBLE);
            new Thread(() -> mViewModel.getContactList()).start();
        } else {
            binding.btnAddByContact.setVisibility(View.VISIBLE);
            binding.containerInviteContacts.setVisibility(View.GONE);
        }

        // Runs after every observer above is registered.
        mViewModel.getSuggestedFriends();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQ_CONTACT) {
            // Checks the current permission state instead of grantResults; on denial nothing
            // changes and the connect button stays visible.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                binding.btnAddByContact.setVisibility(View.GONE);
                binding.containerInviteContacts.setVisibility(View.VISIBLE);
                // Same steps as in onActivityCreated, so a grant shows the contacts without
                // reopening the screen.
                new Thread(() -> mViewModel.getContactList()).start();
            }
        }
    }

    /**
     * Without a listener, the back button does nothing.
     */
    public void setOnFragmentInteractionListener(OnFragmentInteractionListener mListener) {
        this.mListener = mListener;
    }
}
