/*
 * Routes row actions from the friend-request adapter. An avatar tap opens the user info dialog on
 * the host, which is cast to MainActivity, and accept or deny go to the fragment's view model,
 * which is read at click time rather than captured when the listener is built.
 */
package com.zalrora.android.views.main.friends;

import com.zalrora.android.models.FriendRequestModel;
import com.zalrora.android.models.UserModel;
import com.zalrora.android.views.main.MainActivity;
import com.zalrora.android.views.main.friends.adapters.FriendRequestAdapter;

class FriendRequestsItemListener implements FriendRequestAdapter.ItemInteractListener {
    final FriendRequestsFragment fragment;

    FriendRequestsItemListener(FriendRequestsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAvatarClick(UserModel model) {
        ((MainActivity)fragment.getActivity()).showDialogUserInfo(model);
    }

    @Override
    public void onAccept(FriendRequestModel requestModel) {
        fragment.mViewModel.acceptFriendRequest(requestModel);
    }

    @Override
    public void onDeny(FriendRequestModel requestModel) {
        fragment.mViewModel.rejectFriendRequest(requestModel);
    }
}
