/*
 * Forwards friend actions (sending a request, accepting one and waving) to FriendManager, passing
 * the Context given at construction. Results reach the caller only through the Retrofit callback
 * it supplies.
 */
package com.zalrora.android.viewmodels.userprofile;

import android.content.Context;

import com.zalrora.android.models.request.AcceptFriendRequest;
import com.zalrora.android.models.response.BaseResponse;
import com.zalrora.android.utilities.manager.FriendManager;

import retrofit2.Callback;

public class UserProfileViewModel {
    /**
     * Held for the object's whole lifetime and passed to every FriendManager call.
     */
    private Context context;

    public UserProfileViewModel(Context context) {
        this.context = context;
    }

    public void sendFriendRequest(final String username, final Callback<AcceptFriendRequest> callback) {
        FriendManager.sendFriendRequest(context, username, callback);
    }

    public void acceptFriendRequest(final String id, final Callback<BaseResponse> callback) {
        FriendManager.acceptFriendRequest(context, id, callback);
    }

    public void waveToFriend(final String id, final Callback<Object> callback) {
        FriendManager.waveToFriend(context, id, callback);
    }
}
