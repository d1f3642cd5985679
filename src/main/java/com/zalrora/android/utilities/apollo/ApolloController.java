/*
 * Wraps each GraphQL query and mutation the app sends in a method that first calls refreshToken on
 * APIRequestController and, inside the callback it passes there, gets the client from
 * ApolloClient.INSTANCE and enqueues the operation. Every query goes to the network only, except
 * getUser, which can read the cache first. Queries and a few mutations wrap the caller's callback
 * in ApolloCallback with a main-looper Handler, so results reach it on the UI thread. The other
 * mutations pass the callback straight to enqueue. The only state is the context and handler held
 * by a lazily created shared instance.
 */
package com.zalrora.android.utilities.apollo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloCallback;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.fetcher.ApolloResponseFetchers;
import com.zalrora.android.AcceptInviteToBroadcastRoomMutation;
import com.zalrora.android.ActivityFeedQuery;
import com.zalrora.android.AddDeviceTokenMutation;
import com.zalrora.android.AdvanceEventToFinalResultsMutation;
import com.zalrora.android.ConfirmMatchMakingMutation;
import com.zalrora.android.CreateEventGatheringMutation;
import com.zalrora.android.CreateGatheringMutation;
import com.zalrora.android.FollowEventMutation;
import com.zalrora.android.InviteUserToBroadcastRoomMutation;
import com.zalrora.android.JoinBroadcastRoomMutation;
import com.zalrora.android.JoinStageMutation;
import com.zalrora.android.LeaveBroadcastRoomMutation;
import com.zalrora.android.LeaveStageMutation;
import com.zalrora.android.MyGatheringPermissionsQuery;
import com.zalrora.android.QueryBroadcastRoomQuery;
import com.zalrora.android.QueryEventFollowersQuery;
import com.zalrora.android.QueryEventFollowersSampleQuery;
import com.zalrora.android.QueryEventMatchMarkingSessionQuery;
import com.zalrora.android.QueryEventQuery;
import com.zalrora.android.QueryFollowEventQuery;
import com.zalrora.android.QueryGatheringQuery;
import com.zalrora.android.QueryOpenEventQuery;
import com.zalrora.android.QueryOpenGatheringsActiveUsersQuery;
import com.zalrora.android.QueryOpenGatheringsQuery;
import com.zalrora.android.QueryUserQuery;
import com.zalrora.android.QueryUserReferralQuery;
import com.zalrora.android.RegisterKinAccountMutation;
import com.zalrora.android.RejectInviteToBroadcastRoomMutation;
import com.zalrora.android.RemoveDeviceTokenMutation;
import com.zalrora.android.RemoveUserFromBroadcastRoomMutation;
import com.zalrora.android.ReportUserMutation;
import com.zalrora.android.RequestAgoraTokenMutation;
import com.zalrora.android.SeftInsideGatheringQuery;
import com.zalrora.android.SetPrimaryKinAccountMutation;
import com.zalrora.android.StartMatchmakingMutation;
import com.zalrora.android.StopMatchmakingMutation;
import com.zalrora.android.UnFollowEventMutation;
import com.zalrora.android.UpdateBioMutation;
import com.zalrora.android.UpdatePhotoURLMutation;
import com.zalrora.android.UserInsideGatheringQuery;
import com.zalrora.android.utilities.apimanager.APIRequestController;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-request state, so one instance can serve any number of concurrent calls; each
 * call's outcome is reported only through the callback it was given.
 */
public class ApolloController {
    /**
     * Set on the first getInstance call and never cleared, so it keeps the first context it was
     * given for as long as the class stays loaded.
     */
    private static ApolloController instance;
    /**
     * Used both to look up the APIRequestController instance and to get the Apollo client on every
     * request; it is never replaced after construction.
     */
    private Context context;
    /**
     * Bound to the main looper so that ApolloCallback posts results onto the UI thread, whatever
     * thread the network response arrives on.
     */
    private Handler uiHandler;

    /**
     * The constructor is public, so callers can create instances besides the shared one; each one
     * builds its own main-thread handler.
     */
    public ApolloController(Context context) {
        this.context = context;
        // Looper.getMainLooper() is used rather than the current thread's looper, so construction
        // works from a background thread that has no looper.
        uiHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Lazily creates the shared instance; once it exists, the context argument is ignored. For
     * example, a first call with an activity context and a later one with the application context
     * both return the instance holding the activity context.
     */
    public static ApolloController getInstance(Context context) {
        // Plain null check with no locking; the first non-null assignment is the one later calls
        // see.
        if (instance == null)
            instance = new ApolloController(context);
        return instance;
    }

    /**
     * The request is built inside the refreshToken callback, so nothing is sent unless and until
     * that callback runs. The lambda's token argument is not used; the client obtained from
     * ApolloClient.INSTANCE is what carries the request.
     */
    public void queryBroadcast(String gatheringId, ApolloCall.Callback<QueryBroadcastRoomQuery.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(token -> {
            // NETWORK_ONLY skips the normalized-cache read, so each call reflects the server's
            // current room state. The fixed "default" string is passed as the query's second
            // argument.
            ApolloClient.INSTANCE.getApolloClient(context)
                    .query(new QueryBroadcastRoomQuery(gatheringId, "default"))
                    .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
                    .enqueue(new ApolloCallback<>(callback, uiHandler));
        });
    }

    /**
     * Same refresh-then-enqueue flow as queryBroadcast, with only the gathering id as the query
     * variable.
     */
    public void queryGathering(String gatheringId, ApolloCall.Callback<QueryGatheringQuery.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(token -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .query(new QueryGatheringQuery(gatheringId))
                    .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
                    .enqueue(new ApolloCallback<>(callback, uiHandler));
        });
    }

    /**
     * eventId is passed through unchecked; any validation is left to the query class or the
     * server.
     */
    public void queryEvent(String eventId, ApolloCall.Callback<QueryEventQuery.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(token -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .query(new QueryEventQuery(eventId))
                    .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
                    .enqueue(new ApolloCallback<>(callback, uiHandler));
        });
    }

    /**
     * Fetches a sample of an event's followers; the full paged list comes from
     * queryEventFollowers.
     */
    public void queryEventFollowersSample(String eventId, ApolloCall.Callback<QueryEventFollowersSampleQuery.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(token -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .query(new QueryEventFollowersSampleQuery(eventId))
                    .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
                    .enqueue(new ApolloCallback<>(callback, uiHandler));
        });
    }

    /**
     * limit and page are forwarded unchanged, so the paging scheme, such as whether the first page
     * is 0 or 1, is whatever the query and server define.
     */
    public void queryEventFollowers(String eventId, int limit, int page, ApolloCall.Callback<QueryEventFollowersQuery.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(token -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .query(new QueryEventFollowersQuery(eventId, limit, page))
                    .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
                    .enqueue(new ApolloCallback<>(callback, uiHandler));
        });
    }

    /**
     * The result is delivered on the UI thread through ApolloCallback, like every other query
     * here.
     */
    public void queryEventMatchMarkingSession(String eventId, ApolloCall.Callback<QueryEventMatchMarkingSessionQuery.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(token -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .query(new QueryEventMatchMarkingSessionQuery(eventId))
                    .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
                    .enqueue(new ApolloCallback<>(callback, uiHandler));
        });
    }


    /**
     * Despite the method name, this runs QueryOpenGatheringsQuery keyed by the event id, and the
     * callback's data type is that query's Data.
     */
    public void queryEventSubgatherings(String eventId, ApolloCall.Callback<QueryOpenGatheringsQuery.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(token -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .query(new QueryOpenGatheringsQuery(eventId))
                    .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
                    .enqueue(new ApolloCallback<>(callback, uiHandler));
        });
    }

    /**
     * A paged feed with no id argument. Whose feed it returns is decided by the server from the
     * request's credentials.
     */
    public void getActivityFeed(int limit, int page, ApolloCall.Callback<ActivityFeedQuery.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(token -> {
            ApolloClient.INSTANCE.getApolloClient(context).query(new ActivityFeedQuery(limit, page))
                    .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
                    .enqueue(new ApolloCallback<>(callback, uiHandler));
        });
    }

    /**
     * The cacheFirst flag only chooses the response fetcher. The token is refreshed and the query is
     * enqueued either way.
     */
    public void getUser(String userId, boolean cacheFirst, ApolloCall.Callback<QueryUserQuery.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(token -> {
            // With cacheFirst true, a cached response for the same userId is returned without a
            // network round trip, and the network is used only when the cache has none. With
            // false, the cache read is skipped.
            ApolloClient.INSTANCE.getApolloClient(context).query(new QueryUserQuery(userId))
                    .responseFetcher(cacheFirst ? ApolloResponseFetchers.CACHE_FIRST : ApolloResponseFetchers.NETWORK_ONLY)
                    .enqueue(new ApolloCallback<>(callback, uiHandler));
        });

    }

    /**
     * Always reads from the network, unlike getUser, even for the same userId.
     */
    public void getUserReferral(String userId, ApolloCall.Callback<QueryUserReferralQuery.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(token -> {
            ApolloClient.INSTANCE.getApolloClient(context).query(new QueryUserReferralQuery(userId))
                    .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
                    .enqueue(new ApolloCallback<>(callback, uiHandler));
        });
    }

    /**
     * Asks about another user's presence in a gathering; seftInGathering runs the separate query
     * for the current user.
     */
    public void getUserInGathering(String userId, ApolloCall.Callback<UserInsideGatheringQuery.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(token -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .query(new UserInsideGatheringQuery(userId))
                    .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
                    .enqueue(new ApolloCallback<>(callback, uiHandler));
        });
    }

    /**
     * Takes no id and always passes the fixed integer 1 to the query.
     */
    public void seftInGathering(ApolloCall.Callback<SeftInsideGatheringQuery.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(token -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .query(new SeftInsideGatheringQuery(1))
                    .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
                    .enqueue(new ApolloCallback<>(callback, uiHandler));
        });
    }

    /**
     * Permissions are always fetched from the network, so a change made on the server shows up on
     * the next call.
     */
    public void getMyUserPermission(String gatheringId, ApolloCall.Callback<MyGatheringPermissionsQuery.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(token -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .query(new MyGatheringPermissionsQuery(gatheringId))
                    .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
                    .enqueue(new ApolloCallback<>(callback, uiHandler));
        });
    }

    /**
     * Another paged query; limit and page go into QueryOpenEventQuery in that order.
     */
    public void getEvents(int limit, int page, ApolloCall.Callback<QueryOpenEventQuery.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(token -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .query(new QueryOpenEventQuery(limit, page))
                    .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
                    .enqueue(new ApolloCallback<>(callback, uiHandler));
        });
    }

    /**
     * limit caps the number of users requested for the gathering; there is no page argument, so
     * only one batch can be fetched.
     */
    public void getOpeningGatheringsActiveUsers(String gatheringId, int limit, ApolloCall.Callback<QueryOpenGatheringsActiveUsersQuery.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(token -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .query(new QueryOpenGatheringsActiveUsersQuery(gatheringId, limit))
                    .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
                    .enqueue(new ApolloCallback<>(callback, uiHandler));
        });
    }

    /**
     * Takes no arguments; which events come back is decided server-side.
     */
    public void getFollowEvents(ApolloCall.Callback<QueryFollowEventQuery.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(token -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .query(new QueryFollowEventQuery())
                    .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
                    .enqueue(new ApolloCallback<>(callback, uiHandler));
        });
    }

    /**
     * Mutations need no fetcher choice here. The caller's callback goes straight to enqueue
     * without ApolloCallback, so it runs on the client's callback thread and must post to the main
     * thread itself before touching views.
     */
    public void joinStage(String gatheringId, ApolloCall.Callback<JoinStageMutation.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(token -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .mutate(new JoinStageMutation(gatheringId))
                    .enqueue(callback);
        });
    }

    /**
     * Passes the same fixed "default" string as the broadcast-room query, so the room addressed
     * here matches the one queryBroadcast reads.
     */
    public void joinBroadcast(String gatheringId, ApolloCall.Callback<JoinBroadcastRoomMutation.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(token -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .mutate(new JoinBroadcastRoomMutation(gatheringId, "default"))
                    .enqueue(callback);
        });
    }

    /**
     * The mirror of joinStage; the callback again goes to enqueue unwrapped.
     */
    public void leaveStage(String gatheringId, ApolloCall.Callback<LeaveStageMutation.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(token -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .mutate(new LeaveStageMutation(gatheringId))
                    .enqueue(callback);
        });
    }

    /**
     * Uses the same "default" argument as joinBroadcast, so leave and join address the same room.
     */
    public void leaveBroadcast(String gatheringId, ApolloCall.Callback<LeaveBroadcastRoomMutation.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(token -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .mutate(new LeaveBroadcastRoomMutation(gatheringId, "default"))
                    .enqueue(callback);
        });
    }

    /**
     * Takes the target user's id in addition to the gathering id; the argument order is
     * gatheringId, userId, then "default".
     */
    public void removeUserFromBroadcast(String gatheringId, String userId, ApolloCall.Callback<RemoveUserFromBroadcastRoomMutation.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(token -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .mutate(new RemoveUserFromBroadcastRoomMutation(gatheringId, userId, "default"))
                    .enqueue(callback);
        });
    }

    /**
     * Same argument layout as removeUserFromBroadcast, with an unwrapped callback.
     */
    public void inviteUserToBroadcastRoom(String gatheringId, String userId, ApolloCall.Callback<InviteUserToBroadcastRoomMutation.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(token -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .mutate(new InviteUserToBroadcastRoomMutation(gatheringId, userId, "default"))
                    .enqueue(callback);
        });
    }

    /**
     * Takes no user id; the server works out the invited user from the request.
     */
    public void acceptInviteToBroadcastRoom(String gatheringId, ApolloCall.Callback<AcceptInviteToBroadcastRoomMutation.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(token -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .mutate(new AcceptInviteToBroadcastRoomMutation(gatheringId, "default"))
                    .enqueue(callback);
        });
    }

    /**
     * The counterpart of acceptInviteToBroadcastRoom, with identical arguments and callback
     * handling.
     */
    public void rejectInviteToBroadcastRoom(String gatheringId, ApolloCall.Callback<RejectInviteToBroadcastRoomMutation.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(token -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .mutate(new RejectInviteToBroadcastRoomMutation(gatheringId, "default"))
                    .enqueue(callback);
        });
    }

    /**
     * Unlike the other methods, builds the mutation before the token refresh and captures it in
     * the lambda, so the request object exists even if the refresh callback never runs.
     */
    public void createGathering(String userId, String description, ApolloCall.Callback<CreateGatheringMutation.Data> callback) {
        // The list always holds exactly one entry, the fixed string "mighty"; caller input never
        // changes it.
        List<String> list = new ArrayList<>();
        list.add("mighty");
        // Input.optional with a non-null list marks the variable as defined, so the one-element
        // list is sent in the mutation's variables.
        CreateGatheringMutation request = new CreateGatheringMutation(userId, description, Input.optional(list));
        // This mutation's callback is wrapped with uiHandler, so, unlike the stage and broadcast
        // mutations, it runs on the UI thread.
        APIRequestController.getInstance(context).refreshToken(token -> {
            ApolloClient.INSTANCE.getApolloClient(context).mutate(request)
                    .enqueue(new ApolloCallback<>(callback, uiHandler));
        });
    }

    /**
     * deviceId and token come from the caller; the string "android" is always sent as the third
     * argument.
     */
    public void addDeviceToken(String deviceId, String token, ApolloCall.Callback<AddDeviceTokenMutation.Data> callback) {
        // The lambda parameter is named accesToken because Java does not allow a lambda parameter
        // to redeclare the enclosing method's token parameter. The token sent is the method
        // argument, not the refreshed value.
        APIRequestController.getInstance(context).refreshToken(accesToken -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .mutate(new AddDeviceTokenMutation(deviceId, token, "android"))
                    .enqueue(callback);
        });

    }

    /**
     * Takes only the device id, so every token registered under that id is affected as the server
     * defines.
     */
    public void removeDeviceToken(String deviceId, ApolloCall.Callback<RemoveDeviceTokenMutation.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(token -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .mutate(new RemoveDeviceTokenMutation(deviceId))
                    .enqueue(callback);
        });
    }

    /**
     * Sends the bio exactly as given; empty or null values are passed on to the mutation
     * unchanged.
     */
    public void updateBio(String userId, String bio, ApolloCall.Callback<UpdateBioMutation.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(accesToken -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .mutate(new UpdateBioMutation(userId, bio))
                    .enqueue(callback);
        });
    }

    /**
     * The photo URL is passed as a plain string, with no format check here.
     */
    public void updatePhotoURL(String userId, String photoURL, ApolloCall.Callback<UpdatePhotoURLMutation.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(accesToken -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .mutate(new UpdatePhotoURLMutation(userId, photoURL))
                    .enqueue(callback);
        });
    }

    /**
     * Sends only the reported user's id and no reason or details. The callback runs off the UI
     * thread.
     */
    public void reportUser(String userId, ApolloCall.Callback<ReportUserMutation.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(accesToken -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .mutate(new ReportUserMutation(userId))
                    .enqueue(callback);
        });

    }

    /**
     * Wrapped in ApolloCallback, so the callback can update follow state in the UI directly.
     */
    public void followEvent(String eventId, ApolloCall.Callback<FollowEventMutation.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(accesToken -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .mutate(new FollowEventMutation(eventId))
                    .enqueue(new ApolloCallback<>(callback, uiHandler));
        });
    }

    /**
     * Mirrors followEvent, including main-thread delivery of the result.
     */
    public void unfollowEvent(String eventId, ApolloCall.Callback<UnFollowEventMutation.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(accesToken -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .mutate(new UnFollowEventMutation(eventId))
                    .enqueue(new ApolloCallback<>(callback, uiHandler));
        });
    }

    /**
     * The second mutation argument is always the literal true; callers cannot change it.
     */
    public void registerKinAccount(String accountId, ApolloCall.Callback<RegisterKinAccountMutation.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(accesToken -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .mutate(new RegisterKinAccountMutation(accountId, true))
                    .enqueue(new ApolloCallback<>(callback, uiHandler));
        });
    }

    /**
     * Creates a gathering tied to an event; the result reaches the callback on the UI thread.
     */
    public void createSubGathering(String eventId, ApolloCall.Callback<CreateEventGatheringMutation.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(accesToken -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .mutate(new CreateEventGatheringMutation(eventId))
                    .enqueue(new ApolloCallback<>(callback, uiHandler));
        });
    }


    /**
     * Only the account id is sent; the callback is posted to the main thread.
     */
    public void setPrimaryKinAccount(String accountId, ApolloCall.Callback<SetPrimaryKinAccountMutation.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(accesToken -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .mutate(new SetPrimaryKinAccountMutation(accountId))
                    .enqueue(new ApolloCallback<>(callback, uiHandler));
        });
    }

    /**
     * channelId is forwarded as-is. The returned data reaches the callback on the client's thread,
     * not through uiHandler.
     */
    public void requestAgoraToken(String channelId, ApolloCall.Callback<RequestAgoraTokenMutation.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(accesToken -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .mutate(new RequestAgoraTokenMutation(channelId))
                    .enqueue(callback);
        });
    }

    /**
     * Starts matchmaking for an event; the callback is unwrapped, so callers must switch threads
     * before updating views.
     */
    public void startMatchmaking(String eventId, ApolloCall.Callback<StartMatchmakingMutation.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(accesToken -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .mutate(new StartMatchmakingMutation(eventId))
                    .enqueue(callback);
        });
    }

    /**
     * Same shape as startMatchmaking. No local state tracks whether matchmaking is running, so
     * calling it twice sends two mutations.
     */
    public void stopMatchmaking(String eventId, ApolloCall.Callback<StopMatchmakingMutation.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(accesToken -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .mutate(new StopMatchmakingMutation(eventId))
                    .enqueue(callback);
        });
    }

    /**
     * Sends only the event id; the mutation class and server determine what gets confirmed.
     */
    public void confirmMatchMaking(String eventId, ApolloCall.Callback<ConfirmMatchMakingMutation.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(accesToken -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .mutate(new ConfirmMatchMakingMutation(eventId))
                    .enqueue(callback);
        });
    }

    /**
     * Like the other event mutations, it refreshes the token, sends the event id and hands the raw
     * callback to enqueue.
     */
    public void advanceEventToFinalResults(String eventId, ApolloCall.Callback<AdvanceEventToFinalResultsMutation.Data> callback) {
        APIRequestController.getInstance(context).refreshToken(accesToken -> {
            ApolloClient.INSTANCE.getApolloClient(context)
                    .mutate(new AdvanceEventToFinalResultsMutation(eventId))
                    .enqueue(callback);
        });
    }
}
