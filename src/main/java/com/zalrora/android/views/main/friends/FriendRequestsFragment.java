/*
 * Shows the signed-in user's incoming friend requests in a vertical list and lets each one be
 * accepted or denied. The view model is scoped to this fragment and is given the context and the
 * current user id. Its toast and request-list LiveData are then observed with the view's lifecycle
 * owner, so both observers go away with the view. Row actions reach the view model through
 * FriendRequestsItemListener, which reads the package-visible mViewModel field, and back presses
 * go to a listener supplied by the host. onResume and onPause forward to the view model and rely
 * on onActivityCreated having set mViewModel first.
 */
package com.zalrora.android.views.main.friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.zalrora.android.R;
import com.zalrora.android.core.BaseFragment;
import com.zalrora.android.dev.databinding.FragmentFriendRequestBinding;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.viewmodels.main.friends.FriendRequestsViewModel;
import com.zalrora.android.views.main.friends.adapters.FriendRequestAdapter;

public class FriendRequestsFragment extends BaseFragment {

    private OnFragmentInteractionListener mListener;
    private FragmentFriendRequestBinding binding;
    /**
     * Package-visible so FriendRequestsItemListener can call accept and reject on it; null until
     * onActivityCreated runs.
     */
    FriendRequestsViewModel mViewModel;
    private FriendRequestAdapter friendRequestAdapter;

    public FriendRequestsFragment() {
    }

    public static FriendRequestsFragment newInstance() {
        return new FriendRequestsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_friend_request, container, false);
        // Cleared for each new view so the observer below builds an adapter bound to this view's
        // list instead of keeping one from a destroyed view.
        friendRequestAdapter = null;
        binding.list.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(FriendRequestsViewModel.class);
        mViewModel.context = mContext;
        mViewModel.userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // SUCCESS shows the payload text in a short snackbar and ERROR opens an alert with the
        // error; every other status falls to the default branch and is ignored.
        mViewModel.toastEvent.observe(getViewLifecycleOwner(), data -> {
            switch (data.getStatus()) {
                case SUCCESS:
                    Snackbar.make(binding.parrentView, data.getData(), Snackbar.LENGTH_SHORT).show();
                    break;
                case ERROR:
                    showAlertDialog(data.getError());
                    break;
                default:
                    break;
            }
        });
        mViewModel.friendRequestEvent.observe(getViewLifecycleOwner(), dataList -> {
            if (dataList.size() > 0) {
                binding.list.setVisibility(View.VISIBLE);
                // The adapter is built once per view from the first non-empty list. Later emissions are not
                // passed to it and only trigger a refresh.
                if (friendRequestAdapter == null) {
                    friendRequestAdapter = new FriendRequestAdapter(mContext, dataList,
                            new FriendRequestsItemListener(FriendRequestsFragment.this));
                    binding.list.setAdapter(friendRequestAdapter);
                } else {
                    friendRequestAdapter.notifyDataSetChanged();
                }
            } else {
                // An empty list hides the list view but keeps any existing adapter, so a later
                // non-empty emission only refreshes it.
                binding.list.setVisibility(View.GONE);
            }
        });
        binding.btnBack.setOnClickListener(view -> {
            // With no listener registered, the back button does nothing.
            if (mListener != null) {
                mListener.onBack();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        LogManager.log(TAG, "onResume");
        mViewModel.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogManager.log(TAG, "onPause");
        mViewModel.onPause();
    }

    public void setOnFragmentInteractionListener(OnFragmentInteractionListener listener) {
        this.mListener = listener;
    }

    public interface OnFragmentInteractionListener {
        void onBack();
    }

}
