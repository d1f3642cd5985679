/*
 * Wraps each REST call in a step that first gets a Firebase ID token and then enqueues the
 * matching Retrofit call with that token, handing the caller's Callback straight to Retrofit.
 * Every request method goes through refreshToken, which either reuses the token saved in
 * PrefManager or forces a new one from the signed-in Firebase user. The request is sent only when
 * the resulting string is non-empty. Most calls go to RestService, the gathering user summary goes
 * to PresenceRestService, and the Kin account and transaction calls go to ESPService. The one
 * piece of shared state is checkedTime, the time of the last successful refresh, which clearToken
 * resets.
 */
package com.zalrora.android.utilities.apimanager;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.auth.FirebaseAuth;
import com.zalrora.android.beta.dev.models.request.RequestAddDeviceToken;
import com.zalrora.android.beta.dev.models.request.RequestRemoveDeviceToken;
import com.zalrora.android.kin.model.request.RequestAccountAddress;
import com.zalrora.android.kin.model.request.RequestKinPurchase;
import com.zalrora.android.kin.model.request.RequestRegisterKinAccount;
import com.zalrora.android.kin.model.request.RequestRegisterTransaction;
import com.zalrora.android.kin.model.request.RequestTransactionId;
import com.zalrora.android.kin.model.response.ResponseKinAddress;
import com.zalrora.android.kin.model.response.ResponseKinBackup;
import com.zalrora.android.kin.model.response.ResponseKinPurchase;
import com.zalrora.android.kin.model.response.ResponseWhitelistTransaction;
import com.zalrora.android.models.chat.RequestMessage;
import com.zalrora.android.models.goal.UserGoalResponse;
import com.zalrora.android.models.kin.response.JWTOfferResponse;
import com.zalrora.android.models.request.AcceptFriendRequest;
import com.zalrora.android.models.request.FriendRequestModel;
import com.zalrora.android.models.request.IgnoreSuggestedFriendRequest;
import com.zalrora.android.models.request.RequestAccount;
import com.zalrora.android.models.request.RequestAction;
import com.zalrora.android.models.request.RequestAddBio;
import com.zalrora.android.models.request.RequestAgoraToken;
import com.zalrora.android.models.request.RequestCreateActivity;
import com.zalrora.android.models.request.RequestCreateGathering;
import com.zalrora.android.models.request.RequestInvite;
import com.zalrora.android.models.request.RequestQueue;
import com.zalrora.android.models.request.RequestSearch;
import com.zalrora.android.models.request.RequestTrackWallet;
import com.zalrora.android.models.request.RequestUid;
import com.zalrora.android.models.response.AgoraTokenResponse;
import com.zalrora.android.models.response.AllUsersResponse;
import com.zalrora.android.models.response.BaseResponse;
import com.zalrora.android.models.response.CreateGatheringResponse;
import com.zalrora.android.models.response.SearchResponse;
import com.zalrora.android.models.response.ShareUserProfileModel;
import com.zalrora.android.models.response.SuggestedFriendsResponse;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.PrefManager;

import retrofit2.Callback;

/**
 * This API controller is implemented for rest API calling
 */
public class APIRequestController {

    /**
     * Singleton slot, filled by the first getInstance call and kept with the context given at that
     * call.
     */
    private static APIRequestController instance;
    /**
     * Used only to read and write the saved token through PrefManager.
     */
    private Context context;
    /**
     * Wall-clock millis of the last refresh that got a token from Firebase successfully. 0 means
     * no refresh has succeeded yet or clearToken was called, and either case makes the next
     * refreshToken go to Firebase.
     */
    private long checkedTime;

    /**
     * Creates the shared instance lazily. Once it exists, the context argument of later calls is
     * ignored.
     */
    public static APIRequestController getInstance(Context context) {
        if (instance == null) {
            instance = new APIRequestController(context);
        }
        return instance;
    }

    /**
     * Public, so code may also build separate instances. Each one has its own checkedTime and does
     * not share the refresh window with the singleton.
     */
    public APIRequestController(Context context) {
        this.context = context;
    }

    /**
     * Leaves the saved token in PrefManager and only zeroes checkedTime, so the next request
     * forces a fresh token from Firebase instead of reusing the saved one.
     */
    public void clearToken(){
        checkedTime = 0;
    }

    /**
     * Delivers a token to the listener synchronously with the saved token when the last refresh is
     * recent, or asynchronously once Firebase completes, with the new token or, on failure, the
     * saved one. If no Firebase user is signed in, the listener is not called, so the request
     * methods send nothing and their callbacks receive neither a response nor a failure.
     */
    public void refreshToken(OnTokenListener onTokenListener){

        // Read before the async call, so checkedTime records when the refresh started rather than
        // when it finished.
        final long mills = System.currentTimeMillis();
        // Reuse the stored token for up to 30 minutes after the last refresh
        if(checkedTime!=0 && (mills - checkedTime) <= 1800000L){
            // Example: last refresh at 1,000,000 ms. A call at 2,700,000 gives 1,700,000 ≤
            // 1,800,000 and reuses the saved token, while a call at 2,900,000 gives 1,900,000 and
            // goes on to Firebase.
            onTokenListener.onReceive(PrefManager.getToken(context));
            return;
        }
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            // Passing true makes Firebase fetch a new ID token instead of handing back its cached
            // one, so each expired window costs a network round trip.
            FirebaseAuth.getInstance().getCurrentUser().getIdToken(true).addOnCompleteListener(task -> {
                if (task.isSuccessful() && task.getResult() != null) {
                    // The window restarts only on success. After a failure checkedTime keeps its
                    // old value, so the next call tries Firebase again.
                    checkedTime = mills;
                    String token = task.getResult().getToken();
                    LogManager.log("APIRequestController", "refreshToken: token refreshed");
                    // Saved so that later calls inside the reuse window, and the failure branch
                    // below, can answer without asking Firebase.
                    PrefManager.saveToken(context, token);
                    onTokenListener.onReceive(token);
                } else {
                    // Falls back to whatever token was saved earlier, which may be stale or empty.
                    // An empty value makes the request methods skip their call.
                    onTokenListener.onReceive(PrefManager.getToken(context));
                }
            });
        }
    }

    /**
     * Follows the same pattern as every request method below: get a token, skip the call if the
     * token is empty, otherwise enqueue the call on the authorized RestService with the caller's
     * callback. The response body here is untyped Object.
     */
    public void action(RequestAction requestAction, Callback<Object> callback) {
        refreshToken(token -> {
            // TextUtils.isEmpty treats null and "" alike. In either case the request is dropped
            // and the callback is never invoked.
            if(!TextUtils.isEmpty(token)){
                // enqueue runs the call asynchronously. Retrofit then calls onResponse for any
                // HTTP reply, error status codes included, or onFailure for network or conversion
                // errors.
                RestService.getAPIServiceAuthorization().action(token, requestAction).enqueue(callback);
            }
        });
    }

    //Api call for creating or register account
    public void createAccount(RequestAccount requestAccount, Callback<BaseResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                RestService.getAPIServiceAuthorization().createAccount(token,
                        requestAccount).enqueue(callback);
            }
        });
    }
    /**
     * Sends no request body, only the token, and the reply is mapped to ShareUserProfileModel.
     */
    public void shareUser(Callback<ShareUserProfileModel> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                RestService.getAPIServiceAuthorization().shareUser(token).enqueue(callback);
            }
        });
    }

    //Api call for adding token to server
    public void addDeviceToken(RequestAddDeviceToken deviceToken, Callback<BaseResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                RestService.getAPIServiceAuthorization().addDeviceToken(token,
                        deviceToken).enqueue(callback);
            }
        });
    }

    //Api call for removing token
    public void removeDeviceToken(RequestRemoveDeviceToken deviceToken,
                                  Callback<BaseResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                RestService.getAPIServiceAuthorization().removeDeviceToken(token,
                        deviceToken).enqueue(callback);
            }
        });
    }

    //Api call for getting user goals
    public void getUserGoals(Callback<UserGoalResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                RestService.getAPIServiceAuthorization().getUserGoals(token).enqueue(callback);
            }
        });
    }
    //API call for change user profile image
    public void updatePhoto(RequestAccount account,
                            Callback<BaseResponse> callback) {
        // Sends the same RequestAccount type that createAccount uses, but to the photo endpoint.
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                RestService.getAPIServiceAuthorization().updatePhoto(token,
                        account).enqueue(callback);
            }
        });
    }
    //API call for set user bio
    public void setBio(String bio, Callback<BaseResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                // The plain bio string is wrapped in a RequestAddBio body here, so callers do not
                // build the request object themselves.
                RestService.getAPIServiceAuthorization().setBio(token,
                        new RequestAddBio(bio)).enqueue(callback);
            }
        });
    }

    //For reporting user
    public void reportUser(String uid, Callback<Object> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                // Typed Callback<Object>, so the reply is not mapped to a response model.
                RestService.getAPIServiceAuthorization().reportUser(token, uid).enqueue(callback);
            }
        });
    }

    //For tracking wallet
    public void trackWallet(RequestTrackWallet requestTrackWallet, Callback<BaseResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                RestService.getAPIServiceAuthorization().trackWallet(token, requestTrackWallet).enqueue(callback);
            }
        });
    }

    //For sending friend request
    public void sendFriendRequest(FriendRequestModel friendRequestModel,
                                  Callback<AcceptFriendRequest> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                // The reply is parsed as AcceptFriendRequest, the same type that
                // acceptFriendRequest and rejectFriendRequest send as their body.
                RestService.getAPIServiceAuthorization().sendFriendRequest(token,
                        friendRequestModel).enqueue(callback);
            }
        });
    }

    //For accepting friend request
    public void acceptFriendRequest(AcceptFriendRequest acceptFriendRequest,
                                    Callback<BaseResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                RestService.getAPIServiceAuthorization().acceptFriendRequest(token,
                        acceptFriendRequest).enqueue(callback);
            }
        });
    }

    //For reject friend request
    public void rejectFriendRequest(AcceptFriendRequest acceptFriendRequest,
                                    Callback<BaseResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                // Takes the same body type as acceptFriendRequest; only the endpoint differs.
                RestService.getAPIServiceAuthorization().rejectFriendRequest(token,
                        acceptFriendRequest).enqueue(callback);
            }
        });
    }

    //Get suggested friend list
    public void suggestedFriends(Callback<SuggestedFriendsResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                RestService.getAPIServiceAuthorization().suggestedFriends(token).enqueue(callback);
            }
        });
    }

    //Ignore suggested friend
    public void ignoreSuggestedFriend(String uid, Callback<BaseResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                // The uid is wrapped in an IgnoreSuggestedFriendRequest body instead of being
                // passed on its own.
                RestService.getAPIServiceAuthorization().ignoreSuggestedFriend(token,
                        new IgnoreSuggestedFriendRequest(uid)).enqueue(callback);
            }
        });
    }

    //Creating gathering
    public void createGathering(RequestCreateGathering requestCreateGathering,
                                Callback<CreateGatheringResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                // Replies with a CreateGatheringResponse rather than the BaseResponse used by most
                // calls.
                RestService.getAPIServiceAuthorization().createGathering(token,
                        requestCreateGathering).enqueue(callback);
            }
        });
    }

    //Leaving stage
    public void leaveStage(String id, Callback<BaseResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                RestService.getAPIServiceAuthorization().leaveStage(token, id).enqueue(callback);
            }
        });
    }

    //Joining stage
    public void joinStage(String id, Callback<BaseResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                RestService.getAPIServiceAuthorization().joinStage(token, id).enqueue(callback);
            }
        });
    }

    //Finishing gathering
    public void finish(String id, Callback<BaseResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                RestService.getAPIServiceAuthorization().finish(token, id).enqueue(callback);
            }
        });
    }

    //Api call for users summary
    public void getUsersSummary(String gatheringId, int count,
                                Callback<AllUsersResponse> usersResponse) {
        // This method alone uses PresenceRestService. Its getUserSummary puts the token in the
        // Authorization header, the gathering id in the path and count in the limit query
        // parameter.
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                PresenceRestService.getAPIService().getUserSummary(token, gatheringId,
                        count).enqueue(usersResponse);
            }
        });
    }

    //Remove
    public void remove(String id, RequestInvite requestInvite, Callback<BaseResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                // remove and invite send the same RequestInvite body with the id and differ only
                // in the endpoint called.
                RestService.getAPIServiceAuthorization().remove(token, id,
                        requestInvite).enqueue(callback);
            }
        });
    }

    //Invite
    public void invite(String id, RequestInvite requestInvite, Callback<BaseResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                RestService.getAPIServiceAuthorization().invite(token, id,
                        requestInvite).enqueue(callback);
            }
        });
    }

    //Accept invite
    public void acceptInvite(String id, Callback<BaseResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                // acceptInvite and rejectInvite carry only the id, with no body object.
                RestService.getAPIServiceAuthorization().acceptInvite(token, id)
                        .enqueue(callback);
            }
        });
    }

    //Reject invite
    public void rejectInvite(String id, Callback<BaseResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                RestService.getAPIServiceAuthorization().rejectInvite(token, id).enqueue(callback);
            }
        });
    }

    //Mute user
    public void mute(String id, RequestUid requestUid, Callback<BaseResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                // mute, unmute and removeAudioFlag each send the id together with a RequestUid
                // body.
                RestService.getAPIServiceAuthorization().mute(token, id, requestUid)
                        .enqueue(callback);
            }
        });
    }

    //Unmute user
    public void unmute(String id, RequestUid requestUid, Callback<BaseResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                RestService.getAPIServiceAuthorization().unmute(token, id, requestUid)
                        .enqueue(callback);
            }
        });
    }

    //Remove audio flag
    public void removeAudioFlag(String id, RequestUid requestUid, Callback<BaseResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                RestService.getAPIServiceAuthorization().removeAudioFlag(token, id,
                        requestUid).enqueue(callback);
            }
        });
    }

    //Queuing
    public void queue(String id, String uid, Callback<BaseResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                // The uid is wrapped in a RequestQueue body, while the id travels as its own
                // argument.
                RestService.getAPIServiceAuthorization().queue(token, id,
                        new RequestQueue(uid)).enqueue(callback);
            }
        });
    }

    //Clear queuing
    public void clearQueue(String id, Callback<BaseResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                RestService.getAPIServiceAuthorization().clearQueue(token, id).enqueue(callback);
            }
        });
    }

    //Report gathering
    public void reportGathering(String id, Callback<Object> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                // Typed Callback<Object>, like reportUser, so the reply is left unmapped.
                RestService.getAPIServiceAuthorization().reportGathering(token, id).enqueue(callback);
            }
        });
    }

    //Subscribe to gathering
    public void subscribeGathering(String id, Callback<BaseResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                RestService.getAPIServiceAuthorization().subscribeGathering(token, id).enqueue(callback);
            }
        });
    }

    //Unsubscribe from gathering
    public void unsubscribeGathering(String id, Callback<Object> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                // Unlike subscribeGathering, its callback is typed Object, so the reply is not
                // mapped to BaseResponse.
                RestService.getAPIServiceAuthorization().unsubscribeGathering(token, id)
                        .enqueue(callback);
            }
        });
    }

    //Get agora token
    public void getAgoraToken(String gatheringId, Callback<AgoraTokenResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                // The gathering id is sent inside a RequestAgoraToken body, and the reply is an
                // AgoraTokenResponse.
                RestService.getAPIServiceAuthorization().getAgoraToken(token,
                        new RequestAgoraToken(gatheringId)).enqueue(callback);
            }
        });
    }

    //Activity creating
    public void createActivity(String id, String message, Callback<String> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                // Typed Callback<String>, so the reply reaches the caller as a string rather than
                // a response model.
                RestService.getAPIServiceAuthorization().createActivity(token, id,
                        new RequestCreateActivity(message)).enqueue(callback);
            }
        });
    }

    //Sending message call api
    public void sendMessage(String gatheringId, RequestMessage requestMessage,
                            Callback<BaseResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                // gatheringId goes as a separate argument next to the RequestMessage body.
                RestService.getAPIServiceAuthorization().sendMessage(token, gatheringId,
                        requestMessage).enqueue(callback);
            }
        });
    }

    //Api call for searching user
    public void searchUser(RequestSearch requestSearch, Callback<SearchResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                RestService.getAPIServiceAuthorization().searchUser(token,
                        requestSearch).enqueue(callback);
            }
        });
    }

    /**
     * From here on, calls go to ESPService instead of RestService but use the same Firebase token
     * and the same empty-token check. The id is passed as a plain argument.
     */
    public void getKinAccountAddress(String id, Callback<ResponseKinAddress> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                ESPService.getAPIService().getKinAccountAddress(token,
                        id).enqueue(callback);
            }
        });
    }

    /**
     * setAsPrimaryKinAccount and createKinAccount both send a RequestAccountAddress and both reply
     * with JWTOfferResponse; only the endpoint differs.
     */
    public void setAsPrimaryKinAccount(RequestAccountAddress requestAccountAddress,
                                       Callback<JWTOfferResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                ESPService.getAPIService().setAsPrimaryKinAccount(token,
                        requestAccountAddress).enqueue(callback);
            }
        });
    }

    /**
     * Also replies with JWTOfferResponse, as do registerTransaction and
     * checkTransactionForOrderPayment.
     */
    public void registerKinAccount(RequestRegisterKinAccount registerKinAccount,
                                   Callback<JWTOfferResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                ESPService.getAPIService().registerKinAccount(token,
                        registerKinAccount).enqueue(callback);
            }
        });
    }

    public void createKinAccount(RequestAccountAddress requestAccountAddress,
                                 Callback<JWTOfferResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                ESPService.getAPIService().createKinAccount(token,
                        requestAccountAddress).enqueue(callback);
            }
        });
    }

    /**
     * The only ESPService call here whose reply is a ResponseKinPurchase.
     */
    public void purchase(RequestKinPurchase requestKinPurchase,
                         Callback<ResponseKinPurchase> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                ESPService.getAPIService().purchase(token, requestKinPurchase).enqueue(callback);
            }
        });
    }

    public void registerTransaction(RequestRegisterTransaction requestRegisterTransaction,
                                    Callback<JWTOfferResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                ESPService.getAPIService().registerTransaction(token,
                        requestRegisterTransaction).enqueue(callback);
            }
        });
    }

    /**
     * Sends a RequestTransactionId body and, like registerTransaction, receives a
     * JWTOfferResponse.
     */
    public void checkTransactionForOrderPayment(RequestTransactionId requestTransactionId,
                                                Callback<JWTOfferResponse> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                ESPService.getAPIService().checkTransactionForOrderPayment(token,
                        requestTransactionId).enqueue(callback);
            }
        });
    }

    /**
     * Sends a RequestAccountAddress body. The reply type is ResponseWhitelistTransaction, not the
     * ResponseKinBackup that getBackupStatus returns.
     */
    public void setBackupStatus(RequestAccountAddress requestAccountAddress,
                                Callback<ResponseWhitelistTransaction> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                ESPService.getAPIService().setBackupStatus(token,
                        requestAccountAddress).enqueue(callback);
            }
        });
    }

    /**
     * Passes the id as a plain argument and maps the reply to ResponseKinBackup.
     */
    public void getBackupStatus(String id, Callback<ResponseKinBackup> callback) {
        refreshToken(token -> {
            if(!TextUtils.isEmpty(token)){
                ESPService.getAPIService().getBackupStatus(token, id).enqueue(callback);
            }
        });
    }

    /**
     * Callback used by refreshToken. It may run inside refreshToken itself or later from the
     * Firebase completion listener, so implementations should not rely on either timing.
     */
    public interface OnTokenListener{
        /**
         * token is whatever refreshToken obtained, which may be a stale or empty saved value.
         */
        void onReceive(String token);
    }
}
