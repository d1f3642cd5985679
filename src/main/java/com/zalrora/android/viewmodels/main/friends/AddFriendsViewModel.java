/*
 * Drives the add-friends screen: loading phone contacts, fetching suggested friends, sharing a
 * referral link, and sending, accepting or ignoring friend requests. Contacts come from
 * PhoneContactManager and suggestions from APIRequestController, and each is published through its
 * own SingleLiveEvent. Friend actions go through FriendManager over Retrofit. Network-backed
 * actions first emit a loading StateData on toastEvent, then a complete state when the call
 * returns or fails, followed by a success or error message where one applies. Referral sharing
 * queries the signed-in user's referral data over Apollo GraphQL and hands its content and URL to
 * a share sheet or an SMS chooser.
 */
package com.zalrora.android.viewmodels.main.friends;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.exception.ApolloException;
import com.google.firebase.auth.FirebaseAuth;
import com.zalrora.android.QueryUserReferralQuery;
import com.zalrora.android.R;
import com.zalrora.android.core.BaseViewModel;
import com.zalrora.android.models.FriendRequestModel;
import com.zalrora.android.models.UserModel;
import com.zalrora.android.models.livedata.SingleLiveEvent;
import com.zalrora.android.models.livedata.StateData;
import com.zalrora.android.models.main.friends.PhoneContact;
import com.zalrora.android.models.request.AcceptFriendRequest;
import com.zalrora.android.models.response.BaseResponse;
import com.zalrora.android.models.response.SuggestedFriendsResponse;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.utilities.apimanager.APIRequestController;
import com.zalrora.android.utilities.manager.FriendManager;
import com.zalrora.android.utilities.manager.PhoneContactManager;
import com.zalrora.android.utilities.manager.UserManager;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddFriendsViewModel extends BaseViewModel {
    public Context context;
    public String userId;
    /**
     * Contact loader owned by this view model; its callback result is forwarded unchanged to
     * phoneContactEvent.
     */
    private PhoneContactManager phoneContactManager = new PhoneContactManager();
    /**
     * Reused across calls: it is cleared and refilled on each successful response, and the same
     * instance is posted to observers.
     */
    private ArrayList<UserModel> suggestedFriends = new ArrayList<>();
    public SingleLiveEvent<ArrayList<PhoneContact>> phoneContactEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<StateData<String>> toastEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<ArrayList<UserModel>> suggestedFriendsEvent = new SingleLiveEvent<>();

    public void getContactList() {
        // postValue may be called from any thread and delivers the value on the main thread,
        // whereas LiveData's setValue must run on the main thread.
        phoneContactManager.getListContact(context, phoneContactArrayList -> phoneContactEvent.postValue(phoneContactArrayList));
    }

    /**
     * Each uid in the response becomes a UserModel built from that uid alone. A null body leaves
     * the previous list in place and emits nothing. An empty uid list posts an empty list.
     */
    public void getSuggestedFriends() {
        toastEvent.setValue(new StateData<String>().loading());
        APIRequestController.getInstance(context).suggestedFriends(new Callback<SuggestedFriendsResponse>() {
            @Override
            public void onResponse(Call<SuggestedFriendsResponse> call, Response<SuggestedFriendsResponse> response) {
                toastEvent.setValue(new StateData<String>().complete());
                if (response.body() != null) {
                    suggestedFriends.clear();
                    // Iterates body().uids directly, so a successful response must include the
                    // uids field.
                    for (String uid : response.body().uids) {
                        UserModel userModel = new UserModel(uid);
                        suggestedFriends.add(userModel);
                    }
                    suggestedFriendsEvent.postValue(suggestedFriends);
                }
            }

            @Override
            public void onFailure(Call<SuggestedFriendsResponse> call, Throwable t) {
                toastEvent.setValue(new StateData<String>().complete());
            }
        });
    }

    /**
     * Requires a signed-in Firebase user, because getCurrentUser returns null otherwise and the
     * chained getUid call would throw. Nothing is shared unless the data, the user and the
     * referral data are all present.
     */
    public void getShareUserProfileInfo() {
        toastEvent.setValue(new StateData<String>().loading());
        UserManager.getUserReferral(context, FirebaseAuth.getInstance().getCurrentUser().getUid(), new ApolloCall.Callback<QueryUserReferralQuery.Data>() {
            @Override
            public void onResponse(com.apollographql.apollo.api.Response<QueryUserReferralQuery.Data> response) {
                toastEvent.setValue(new StateData<String>().complete());
                if (response.getData() != null && response.getData().getUser() != null && response.getData().getUser().getReferralData() != null) {
                    Utils.share(context, response.getData().getUser().getReferralData().getContent(), response.getData().getUser().getReferralData().getUrl());
                }
            }

            @Override
            public void onFailure(ApolloException e) {
                toastEvent.setValue(new StateData<String>().complete());
            }
        });
    }

    /**
     * Fetches the same referral data as getShareUserProfileInfo, then opens a chooser for an SMS
     * addressed to the contact's number. The message body is the referral content, a space and the
     * URL; for example, content "Join me" and url "u" give "Join me u". The same signed-in-user
     * requirement applies.
     */
    public void shareUserViaSMS(PhoneContact phoneContact) {
        toastEvent.setValue(new StateData<String>().loading());
        UserManager.getUserReferral(context, FirebaseAuth.getInstance().getCurrentUser().getUid(), new ApolloCall.Callback<QueryUserReferralQuery.Data>() {
            @Override
            public void onResponse(com.apollographql.apollo.api.Response<QueryUserReferralQuery.Data> response) {
                toastEvent.setValue(new StateData<String>().complete());
                if (response.getData() != null && response.getData().getUser() != null && response.getData().getUser().getReferralData() != null) {
                    Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                    smsIntent.setData(Uri.parse("smsto:"));
                    smsIntent.setType("vnd.android-dir/mms-sms");
                    smsIntent.putExtra("address", new String(phoneContact.number));
                    smsIntent.putExtra("sms_body", response.getData().getUser().getReferralData().getContent() + " " + response.getData().getUser().getReferralData().getUrl());
                    // The chooser lets the user pick the messaging app; its title is a fixed
                    // string rather than a string resource.
                    context.startActivity(Intent.createChooser(smsIntent, "Send sms via:"));
                }
            }

            @Override
            public void onFailure(ApolloException e) {
                toastEvent.setValue(new StateData<String>().complete());
            }
        });
    }

    /**
     * Reports loading, then complete when the call returns. A response body yields a success
     * message built from the f_send_request string and the user's username, so
     * userModel.profileUser must be non-null.
     */
    public void sendFriendRequest(UserModel userModel) {
        toastEvent.setValue(new StateData<String>().loading());
        FriendManager.sendFriendRequest(context, userModel.uid, new Callback<AcceptFriendRequest>() {
            @Override
            public void onResponse(Call<AcceptFriendRequest> call, Response<AcceptFriendRequest> response) {
                toastEvent.setValue(new StateData<String>().complete());
                if (response.body() != null) {
                    toastEvent.setValue(new StateData<String>().success(context.getString(R.string.f_send_request, userModel.profileUser.username)));
                } else if (response.errorBody() != null) {
                    // If the error body is not JSON or has no "error" object, the exception is
                    // printed and no error message is sent. A missing "message" yields an empty
                    // string.
                    try {
                        String error = response.errorBody().string();
                        JSONObject jsonObject = new JSONObject(error);
                        toastEvent.setValue(new StateData<String>().error(jsonObject.getJSONObject("error").optString("message")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<AcceptFriendRequest> call, Throwable t) {
                toastEvent.setValue(new StateData<String>().complete());
            }
        });
    }

    /**
     * Uses friendRequestId for the call and friendRequestModel.userModel.profileUser.username only
     * for the success message, so both must be set.
     */
    public void acceptFriendRequest(FriendRequestModel friendRequestModel) {
        toastEvent.setValue(new StateData<String>().loading());
        FriendManager.acceptFriendRequest(context, friendRequestModel.friendRequestId, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                toastEvent.setValue(new StateData<String>().complete());
                if (response.body() != null) {
                    toastEvent.setValue(new StateData<String>().success(context.getString(R.string.f_friend, friendRequestModel.userModel.profileUser.username)));
                } else if (response.errorBody() != null) {
                    try {
                        String error = response.errorBody().string();
                        JSONObject jsonObject = new JSONObject(error);
                        toastEvent.setValue(new StateData<String>().error(jsonObject.getJSONObject("error").optString("message")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                toastEvent.setValue(new StateData<String>().complete());
            }
        });
    }

    /**
     * On success the suggestions are reloaded through getSuggestedFriends, which emits its own
     * loading and complete states. Observers therefore see a second loading cycle right after this
     * one completes.
     */
    public void ignoreSuggestedFriend(UserModel model) {
        toastEvent.setValue(new StateData<String>().loading());
        FriendManager.ignoreSuggestedFriend(context, model.uid, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                toastEvent.setValue(new StateData<String>().complete());
                if (response.body() != null) {
                    // No success message is sent here; the refreshed suggestedFriendsEvent is the
                    // only visible result.
                    getSuggestedFriends();
                } else if (response.errorBody() != null) {
                    try {
                        String error = response.errorBody().string();
                        JSONObject jsonObject = new JSONObject(error);
                        toastEvent.setValue(new StateData<String>().error(jsonObject.getJSONObject("error").optString("message")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                toastEvent.setValue(new StateData<String>().complete());
            }
        });
    }

    /**
     * Empty: this view model registers no listeners, so there is nothing to attach on resume or
     * detach on pause.
     */
    public void onResume() {

    }

    public void onPause() {

    }
}
