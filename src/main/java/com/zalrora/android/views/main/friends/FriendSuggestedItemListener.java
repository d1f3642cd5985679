/*
 * Routes row actions from the suggested-friends adapter to the host and to the fragment's view
 * model. Avatar taps open the user info dialog on MainActivity, add sends a friend request, and
 * accept turns the row's request id into a request model. The view model is read from the fragment
 * at click time.
 */
package com.zalrora.android.views.main.friends;

import android.text.TextUtils;

import com.zalrora.android.models.FriendRequestModel;
import com.zalrora.android.models.UserModel;
import com.zalrora.android.views.main.MainActivity;
import com.zalrora.android.views.main.friends.adapters.FriendSuggestedAdapter;

class FriendSuggestedItemListener implements FriendSuggestedAdapter.ItemInteractListener {
    final FriendSuggestedFragment fragment;

    FriendSuggestedItemListener(FriendSuggestedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAvatarClick(UserModel userModel) {
        ((MainActivity)fragment.getActivity()).showDialogUserInfo(userModel);
    }

    @Override
    public void onAddClick(UserModel userModel) {
        fragment.mViewModel.sendFriendRequest(userModel);
    }

    @Override
    public void onAcceptClick(UserModel userModel, String requestId) {
        // A null or empty request id leaves nothing to accept, so the tap is ignored.
        if (!TextUtils.isEmpty(requestId)) {
            // The request model carries the user too, whose name the success message shows.
            FriendRequestModel requestModel = new FriendRequestModel(requestId);
            requestModel.userModel = userModel;
            fragment.mViewModel.acceptFriendRequest(requestModel);
        }
    }
}
