/*
 * Declares the app's backend HTTP calls as a Retrofit service interface. Retrofit builds the
 * implementation at runtime, and each method returns an unexecuted Call that the caller runs with
 * execute() or enqueue(). A Call runs only once, so a retry needs clone(). Every method takes the
 * caller's token and sends it as the Authorization header, so the interface holds no session state
 * and each call needs a current token. Path parameters carry ids, and request bodies and responses
 * go through whatever converter the Retrofit instance was built with.
 */
package com.zalrora.android.utilities.apimanager;

import com.zalrora.android.beta.dev.models.request.RequestAddDeviceToken;
import com.zalrora.android.beta.dev.models.request.RequestRemoveDeviceToken;
import com.zalrora.android.models.chat.RequestMessage;
import com.zalrora.android.models.goal.UserGoalResponse;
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
import com.zalrora.android.models.response.BaseResponse;
import com.zalrora.android.models.response.CreateGatheringResponse;
import com.zalrora.android.models.response.SearchResponse;
import com.zalrora.android.models.response.ShareUserProfileModel;
import com.zalrora.android.models.response.SuggestedFriendsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL carries. A base URL ending in /api/ still sends createAccount to
 * /v1/users/create at the host root.
 */
public interface RestServiceApi {

    /**
     * The token is sent exactly as passed, so any scheme prefix must already be part of it. A null
     * token makes Retrofit leave the Authorization header out rather than fail.
     */
    @POST("/v1/users/create")
    Call<BaseResponse> createAccount(@Header("Authorization") String token,
                                     @Body RequestAccount requestAccount
    );
    /**
     * updatePhoto posts the same RequestAccount type as createAccount, only to a different
     * endpoint.
     */
    @POST("/v1/users/photo-url")
    Call<BaseResponse> updatePhoto(@Header("Authorization") String token,
                                     @Body RequestAccount requestAccount
    );
    /**
     * The response decodes into CreateGatheringResponse rather than the shared BaseResponse, so
     * callers read its fields through that type.
     */
    @POST("/v1/gatherings/create")
    Call<CreateGatheringResponse> createGathering(@Header("Authorization") String token,
                                                  @Body RequestCreateGathering requestAccount
    );

    /**
     * The gatheringId is URL-encoded into the path segment. A null id makes Retrofit throw
     * IllegalArgumentException when the method is invoked, before any request is sent.
     */
    @POST("/v1/gatherings/{gatheringId}/queue")
    Call<BaseResponse> queue(@Header("Authorization") String token, @Path("gatheringId") String gatheringId,
                             @Body RequestQueue requestQueue);

    @POST("/v1/gatherings/{gatheringId}/clear-queue")
    Call<BaseResponse> clearQueue(@Header("Authorization") String token, @Path("gatheringId") String gatheringId);

    @POST("/v1/gatherings/{gatheringId}/remove")
    Call<BaseResponse> remove(@Header("Authorization") String token, @Path("gatheringId") String gatheringId,
                              @Body RequestInvite requestQueue);

    /**
     * The gathering is named in the path and the affected user in the RequestUid body, the same
     * split that mute and unmute use.
     */
    @POST("/v1/gatherings/{gatheringId}/remove-audio-flag-v2")
    Call<BaseResponse> removeAudioFlag(@Header("Authorization") String token, @Path("gatheringId") String gatheringId,
                                       @Body RequestUid requestUid);

    @POST("/v1/gatherings/{gatheringId}/invite")
    Call<BaseResponse> invite(@Header("Authorization") String token, @Path("gatheringId") String gatheringId,
                              @Body RequestInvite requestQueue);

    @POST("/v1/gatherings/{gatheringId}/joinStage")
    Call<BaseResponse> joinStage(@Header("Authorization") String token, @Path("gatheringId") String gatheringId);

    @POST("/v1/gatherings/{gatheringId}/leaveStage")
    Call<BaseResponse> leaveStage(@Header("Authorization") String token, @Path("gatheringId") String gatheringId);

    @POST("/v1/gatherings/{gatheringId}/acceptInvite")
    Call<BaseResponse> acceptInvite(@Header("Authorization") String token, @Path("gatheringId") String gatheringId);

    @POST("/v1/gatherings/{gatheringId}/rejectInvite")
    Call<BaseResponse> rejectInvite(@Header("Authorization") String token, @Path("gatheringId") String gatheringId);

    @POST("/v1/gatherings/{gatheringId}/finish")
    Call<BaseResponse> finish(@Header("Authorization") String token, @Path("gatheringId") String gatheringId);

    @POST("/v1/gatherings/{gatheringId}/mute-v2")
    Call<BaseResponse> mute(@Header("Authorization") String token, @Path("gatheringId") String gatheringId,
                            @Body RequestUid requestUid);

    @POST("/v1/gatherings/{gatheringId}/unmute-v2")
    Call<BaseResponse> unmute(@Header("Authorization") String token, @Path("gatheringId") String gatheringId,
                              @Body RequestUid requestUid);

    @POST("/v1/gatherings/{gatheringId}/subscribe")
    Call<BaseResponse> subscribeGathering(@Header("Authorization") String token, @Path("gatheringId") String gatheringId);

    /**
     * Call<Object> leaves the response shape undeclared, so callers get no BaseResponse fields and
     * must handle the decoded body generically. reportUser and reportGathering do the same.
     */
    @POST("/v1/gatherings/{gatheringId}/unsubscribe")
    Call<Object> unsubscribeGathering(@Header("Authorization") String token, @Path("gatheringId") String gatheringId);

    @POST("/v1/users/{userId}/report")
    Call<Object> reportUser(@Header("Authorization") String token, @Path("userId") String userId);

    @POST("/v1/gatherings/{gatheringId}/report")
    Call<Object> reportGathering(@Header("Authorization") String token, @Path("gatheringId") String gatheringId);

    @POST("/v1/gatherings/{gatheringId}/send-message")
    Call<BaseResponse> sendMessage(@Header("Authorization") String token, @Path("gatheringId") String gatheringId,
                                   @Body RequestMessage requestMessage);


    /**
     * This is a POST with a RequestAgoraToken body rather than a GET. The result decodes into
     * AgoraTokenResponse.
     */
    @POST("/v1/agora/accessTokenV2")
    Call<AgoraTokenResponse> getAgoraToken(@Header("Authorization") String token,
                                           @Body RequestAgoraToken requestMessage);

    @POST("/v1/search/users")
    Call<SearchResponse> searchUser(@Header("Authorization") String token, @Body RequestSearch requestSearch);

    /**
     * The result is declared as String, so the Retrofit instance's converters must be able to
     * produce a String from this response body, or the call fails when it is built.
     */
    @POST("/v1/activities/{gatheringId}")
    Call<String> createActivity(@Header("Authorization") String token, @Path("gatheringId") String gatheringId,
                                @Body RequestCreateActivity requestCreateActivity);


    @POST("/v1/kin/trackWallet")
    Call<BaseResponse> trackWallet(@Header("Authorization") String token, @Body RequestTrackWallet requestTrackWallet);

    /**
     * This path sits outside the /v1 prefix that every other endpoint here uses, and its result is
     * untyped like the other Call<Object> methods.
     */
    @POST("/api/public")
    Call<Object> action(@Header("Authorization") String token, @Body RequestAction requestAction);

    @POST("/v1/friends/acceptFriendRequest")
    Call<BaseResponse> acceptFriendRequest(@Header("Authorization") String token, @Body AcceptFriendRequest acceptFriendRequest);

    @POST("/v1/friends/rejectFriendRequest")
    Call<BaseResponse> rejectFriendRequest(@Header("Authorization") String token, @Body AcceptFriendRequest acceptFriendRequest);

    /**
     * The response decodes into AcceptFriendRequest, the same type that acceptFriendRequest and
     * rejectFriendRequest send as their body.
     */
    @POST("/v1/friends/sendFriendRequest")
    Call<AcceptFriendRequest> sendFriendRequest(@Header("Authorization") String token, @Body FriendRequestModel acceptFriendRequest);

    @POST("/v1/friends/ignoreSuggestedFriend")
    Call<BaseResponse> ignoreSuggestedFriend(@Header("Authorization") String token, @Body IgnoreSuggestedFriendRequest acceptFriendRequest);

    /**
     * A GET with only the Authorization header, so the token alone selects whose suggestions come
     * back.
     */
    @GET("/v1/friends/suggestedFriends")
    Call<SuggestedFriendsResponse> suggestedFriends(@Header("Authorization") String token);

    /**
     * Also a GET keyed only by the token, decoded into ShareUserProfileModel.
     */
    @GET("/v1/users/referral-link-v2")
    Call<ShareUserProfileModel> shareUser(@Header("Authorization") String token);

    @POST("/v1/users/bio")
    Call<BaseResponse> setBio(@Header("Authorization") String token, @Body RequestAddBio requestAddBio);

    /**
     * The device token travels in the body and is separate from the Authorization header token.
     * removeDeviceToken takes a different request type for the reverse operation.
     */
    @POST("/v1/users/addDeviceToken")
    Call<BaseResponse> addDeviceToken(@Header("Authorization") String token, @Body RequestAddDeviceToken requestAddBio);

    @POST("/v1/users/removeDeviceToken")
    Call<BaseResponse> removeDeviceToken(@Header("Authorization") String token, @Body RequestRemoveDeviceToken requestAddBio);

    /**
     * Like the other GET methods, this sends no body and relies on the Authorization token to pick
     * the user.
     */
    @GET("/v1/goals/myUserGoals")
    Call<UserGoalResponse> getUserGoals(@Header("Authorization") String token);
}
