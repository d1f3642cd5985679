/*
 * Lets the user search other users by name and send or accept friend requests from the results.
 * Typing three or more characters resets the view model's search state and calls searchUnFriends.
 * Each searchEvent then hides the spinner and either builds the list adapter or asks it to redraw.
 * toastEvent drives the progress dialog, snackbars and alerts, and newFriendEvent drops a user who
 * has just become a friend. The back button hands control to the listener set by the host.
 */
package com.zalrora.android.views.main.friends;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.zalrora.android.R;
import com.zalrora.android.core.BaseFragment;
import com.zalrora.android.dev.databinding.FragmentAddByNameBinding;
import com.zalrora.android.models.UserModel;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.viewmodels.main.friends.AddFriendByNameViewModel;
import com.zalrora.android.views.main.MainActivity;
import com.zalrora.android.views.main.friends.adapters.FriendAddByNameAdapter;

public class AddFriendByNameFragment extends BaseFragment {
    private FragmentAddByNameBinding binding;
    AddFriendByNameViewModel mViewModel;
    private FriendAddByNameAdapter friendAdapter;

    public interface OnFragmentInteractionListener {
        void onBack();
    }
    private OnFragmentInteractionListener mListener;

    /**
     * Takes no arguments and does nothing beyond the no-arg constructor.
     */
    public static AddFriendByNameFragment newInstance() {
        return new AddFriendByNameFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (FragmentAddByNameBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_add_by_name, container, false);
        // Cleared for every new view, so the first searchEvent for this view builds an adapter for
        // this view's RecyclerView.
        friendAdapter = null;
        binding.list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(AddFriendByNameViewModel.class);
        mViewModel.context = mContext;
        // Needs a signed-in user, because getCurrentUser() returns null otherwise and this line
        // throws.
        mViewModel.userId = FirebaseAuth.getInstance().getCurrentUser().getUid();

        mViewModel.toastEvent.observe(getViewLifecycleOwner(), stringStateData -> {
            switch (stringStateData.getStatus()) {
                // LOADING opens the progress dialog and only COMPLETE closes it; SUCCESS and ERROR
                // leave it as it is.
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

        // The adapter is built from each view's first result list only. Later emissions just ask it to
        // redraw, so it shows whatever list it was built with.
        mViewModel.searchEvent.observe(getViewLifecycleOwner(), value -> {
            // Hides the spinner shown when a search starts, on every emission, including an empty
            // result.
            binding.progressBar.setVisibility(View.GONE);

            if (friendAdapter == null) {
                friendAdapter = new FriendAddByNameAdapter(mContext, value, new FriendAddByNameAdapter.ItemInteractListener() {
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
                        mViewModel.acceptFriendRequest(friendRequestId, user);
                    }
                });
                binding.list.setAdapter(friendAdapter);
            } else {
                friendAdapter.notifyDataSetChanged();
            }
        });

        // Events that arrive before the first search result are dropped, since no adapter exists
        // yet.
        mViewModel.newFriendEvent.observe(getViewLifecycleOwner(), userId -> {
            if (friendAdapter != null) {
                friendAdapter.removeUser(userId);
            }
        });

        binding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The bold face is used whenever the field holds any text, and the regular one
                // when it is empty.
                binding.edtSearch.setCustomFont(mContext, (s.length() > 0 ? "ProximaNova-Black.otf" : "ProximaNova.otf"));
                // At least three characters start a search: "ab" only clears the results, while
                // "abc" searches.
                if (s.length() > 2) {
                    mViewModel.search = s.toString();
                    // Each qualifying keystroke starts over with an empty result list and redraws
                    // the list before the new results arrive.
                    mViewModel.indexSearch = 0;
                    mViewModel.searchResult.clear();
                    if (friendAdapter != null) friendAdapter.notifyDataSetChanged();

                    binding.progressBar.setVisibility(View.VISIBLE);
                    mViewModel.searchUnFriends(mViewModel.search);
                    // The stroked background marks an active search; the else branch restores the
                    // neutral one.
                    binding.viewSearch.setBackgroundResource(R.drawable.bg_corner_4_stroke_tertiary_02);
                } else {
                    mViewModel.search = "";
                    mViewModel.indexSearch = 0;
                    mViewModel.searchResult.clear();
                    if (friendAdapter != null) friendAdapter.notifyDataSetChanged();
                    binding.viewSearch.setBackgroundResource(R.drawable.bg_corner_4_neutral_08);
                }
                // Cancel shows for any non-empty text, including one or two characters that don't
                // trigger a search.
                binding.btnCancel.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.btnCancel.setOnClickListener(v -> {
            // setText("") also fires onTextChanged, which takes the clearing branch and restores
            // the neutral background.
            binding.edtSearch.setText("");
            Utils.hideSoftKeyboard(mContext, binding.edtSearch);
            mViewModel.search = "";
            mViewModel.indexSearch = 0;
            mViewModel.searchResult.clear();
            if (friendAdapter != null) friendAdapter.notifyDataSetChanged();
        });

        binding.btnBack.setOnClickListener(v -> {
            // The keyboard is hidden first; with no listener set, back does nothing else.
            Utils.hideSoftKeyboard(mContext, binding.edtSearch);
            if (mListener != null) mListener.onBack();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        LogManager.log(TAG, "onResume");
        // mViewModel is assigned in onActivityCreated, which runs before onResume and onPause, so
        // both forward safely to the view model.
        mViewModel.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogManager.log(TAG, "onPause");
        mViewModel.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter field itself is kept until the next onCreateView sets it to null.
        if (friendAdapter != null) friendAdapter.removeListener();
    }

    public void setOnFragmentInteractionListener(OnFragmentInteractionListener mListener) {
        this.mListener = mListener;
    }
}
