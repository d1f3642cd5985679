/*
 * Loads friend suggestions for the signed-in user and shows them in a vertical list, where a
 * suggestion can be added, or accepted when a request id comes with it. onActivityCreated scopes
 * an AddFriendsViewModel to this fragment, hands it the context and user id, observes its status
 * and list LiveData against the view lifecycle, and then asks for suggestions. Row taps reach the
 * view model through FriendSuggestedItemListener via the package-visible mViewModel field.
 * onDestroyView drops the adapter so that each new view gets its own.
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
import com.zalrora.android.dev.databinding.FragmentFriendSuggestedBinding;
import com.zalrora.android.viewmodels.main.friends.AddFriendsViewModel;
import com.zalrora.android.views.main.friends.adapters.FriendSuggestedAdapter;

// hiển thị suggested friend
public class FriendSuggestedFragment extends BaseFragment {

    private OnFragmentInteractionListener mListener;
    private FragmentFriendSuggestedBinding binding;
    AddFriendsViewModel mViewModel;
    private FriendSuggestedAdapter friendSuggestedAdapter;

    public FriendSuggestedFragment() {
    }

    public static FriendSuggestedFragment newInstance() {
        return new FriendSuggestedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_friend_suggested, container, false);
        binding.list.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(AddFriendsViewModel.class);
        mViewModel.context = mContext;
        mViewModel.userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // LOADING and COMPLETE bracket view model work by showing and hiding the progress dialog;
        // there is no default branch, so any other status is ignored.
        mViewModel.toastEvent.observe(getViewLifecycleOwner(), data -> {
            switch (data.getStatus()) {
                case SUCCESS:
                    Snackbar.make(binding.parrentView, data.getData(), Snackbar.LENGTH_SHORT).show();
                    break;
                case ERROR:
                    showAlertDialog(data.getError());
                    break;
                case LOADING:
                    showProgressDialog();
                    break;
                case COMPLETE:
                    hideProgressDialog();
                    break;
            }
        });
        mViewModel.suggestedFriendsEvent.observe(getViewLifecycleOwner(), dataList -> {
            // Unlike the requests screen, an empty list still creates the adapter, and the list is
            // never hidden. The first emission's list is handed to the adapter, and later
            // emissions only trigger a refresh.
            if (friendSuggestedAdapter == null) {
                friendSuggestedAdapter = new FriendSuggestedAdapter(mContext, dataList,
                        new FriendSuggestedItemListener(FriendSuggestedFragment.this));
                binding.list.setAdapter(friendSuggestedAdapter);
            } else {
                friendSuggestedAdapter.notifyDataSetChanged();
            }
        });
        binding.btnBack.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onBack();
            }
        });
        // Requested only after both observers are in place, and again on every run of
        // onActivityCreated.
        mViewModel.getSuggestedFriends();
    }

    /**
     * The adapter is released with the view, and its listener is detached when the view is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (friendSuggestedAdapter != null) {
            friendSuggestedAdapter.removeListener();
            // Nulling the field makes the observer's null check build a new adapter for the next
            // view's list.
            friendSuggestedAdapter = null;
        }
    }

    public void setOnFragmentInteractionListener(OnFragmentInteractionListener listener) {
        this.mListener = listener;
    }

    public interface OnFragmentInteractionListener {
        void onBack();
    }

}
