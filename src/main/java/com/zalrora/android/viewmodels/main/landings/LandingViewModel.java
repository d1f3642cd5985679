/*
 * Keeps a landing screen's data current while it is resumed: two Firestore listeners fill a list
 * of unofficial gatherings and a list of game types, and a timer polls open events over GraphQL.
 * Results go to the registered DataBindingListener, and the game types also go out through
 * gameTypeEvent. Whichever Firestore stream fires, sortGameType recounts every game type against
 * the current gathering list and re-orders it, so the two lists are shared state. onResume starts
 * the listeners and the poll and onPause stops them, so the two calls must come in pairs. Follow
 * and unfollow show a progress bar and restart the poll when a response arrives.
 */
package com.zalrora.android.viewmodels.main.landings;

import android.content.Context;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.ListenerRegistration;
import com.zalrora.android.ActivityFeedQuery;
import com.zalrora.android.FollowEventMutation;
import com.zalrora.android.QueryFollowEventQuery;
import com.zalrora.android.QueryOpenEventQuery;
import com.zalrora.android.UnFollowEventMutation;
import com.zalrora.android.core.BaseViewModel;
import com.zalrora.android.models.GatheringModel;
import com.zalrora.android.models.livedata.SingleLiveEvent;
import com.zalrora.android.models.main.GameTypeModel;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.PrefManager;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.utilities.apollo.ApolloController;
import com.zalrora.android.utilities.manager.GameTypeManager;
import com.zalrora.android.utilities.manager.GatheringManager;
import com.zalrora.android.utilities.manager.UserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LandingViewModel extends BaseViewModel {
    /**
     * Callbacks to the view. The Firestore and poll callbacks check for null before calling it,
     * but followEvent, unfollowEvent and checkNewNotificationFeed do not, so a listener must be
     * set before those are called.
     */
    public interface DataBindingListener {
        void onFollowEvent(List<QueryFollowEventQuery.FollowedEvent> data);

        void onEventDataReceive(List<QueryOpenEventQuery.OpenEvent> data);

        void isNewNotification(boolean isNew);

        void showProgressBar(boolean show);

        void onUnofficialDataReceive(ArrayList<GatheringModel> data);
    }

    /**
     * Emits the gameTypeData list itself, sorted in place, so every emission is the same list
     * object.
     */
    public SingleLiveEvent<ArrayList<GameTypeModel>> gameTypeEvent = new SingleLiveEvent<>();

    private ArrayList<GameTypeModel> gameTypeData = new ArrayList<>();
    private ArrayList<GatheringModel> unofficialGatheringData = new ArrayList<>();

    private DataBindingListener mListener;
    public Context context;
    /**
     * These counts stay at -1 until the first poll response without errors, which lets -1 mean
     * "not loaded yet" as opposed to zero events.
     */
    public int unstartedEventCount = -1;
    public int startedEventCount = -1;
    private GatheringManager gatheringManager;
    private ListenerRegistration gameTypeRegistration;
    /**
     * Stays at -1 until the first gathering snapshot arrives, then equals that snapshot's document
     * count.
     */
    public int socialCount = -1;
    /**
     * At most one poll timer is live, because startEventData cancels the previous one before it
     * creates a new timer.
     */
    private Timer timer;

    public void setDataBindingListener(DataBindingListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Both listeners end by calling sortGameType, so the per-type counts are rebuilt whichever
     * stream updates. Each call creates a new GatheringManager, which is the one onPause stops
     * along with the game type listener.
     */
    public void startMonitorData() {
        LogManager.log(TAG, "startMonitorData");
        gatheringManager = new GatheringManager();

        // listen to all unofficial gatherings
        gatheringManager.monitorUnofficialGatherings((snapshots, e) -> {
            if (e != null) {
                LogManager.log(TAG, "startMonitorData " + e.getMessage());
                return;
            }
            if (snapshots == null) return;

            socialCount = snapshots.size();

            // Clearing and refilling makes the list mirror the latest snapshot and not add to
            // earlier ones.
            unofficialGatheringData.clear();
            for (DocumentSnapshot snapshot : snapshots.getDocuments()) {
                GatheringModel portal = snapshot.toObject(GatheringModel.class);
                // The document id is copied into the model, and sortGameType later stores it as
                // firstGatheringId.
                portal.id = snapshot.getId();
                unofficialGatheringData.add(portal);
            }

            LogManager.log(TAG, "startMonitorData data size: " + unofficialGatheringData.size());
            // Orders by status string (ascending), then official before unofficial, then earlier
            // startingAt first; for two gatherings with the same status where one is official, the
            // official one comes first. A null field or a startingAt that is not a Long throws,
            // and the pair is then treated as equal.
            Collections.sort(unofficialGatheringData, (g1, g2) -> {
                try {
                    int r = g1.statusData.status.compareTo(g2.statusData.status);
                    if (r != 0) return r;
                    r = Boolean.compare(g2.official, g1.official);
                    if (r != 0) return r;
                    return Long.compare((Long) g1.startingAt, (Long) g2.startingAt);
                } catch (Exception exception) {
                    LogManager.log(TAG, "startMonitorData " + exception.getMessage());
                    return 0;
                }
            });

            if (mListener != null)
                mListener.onUnofficialDataReceive(unofficialGatheringData)
            ;

            // Recounts the game types with the new gathering list.
            sortGameType();
        });

        // retrieve game types
        gameTypeRegistration = new GameTypeManager().monitorGameTypes((snapshot, e) -> {
            // Errors on the game type stream are dropped without logging, and the previous list is
            // kept.
            if (e != null) {
                return;
            }
            if (snapshot == null) return;

            gameTypeData.clear();
            for (DocumentSnapshot documentSnapshot : snapshot.getDocuments()) {
                gameTypeData.add(documentSnapshot.toObject(GameTypeModel.class));
            }
            sortGameType();
        });
    }

    // polls the open events every 5 seconds
    private void startEventData() {
        // Cancelling first stops repeated calls, such as those from follow and unfollow, from
        // stacking several polls.
        if (timer != null) timer.cancel();
        timer = new Timer();
        // The task runs right away (delay 0) and then every 5000 ms on the Timer's own thread, not
        // the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ApolloController.getInstance(context).getEvents(100, 0, new ApolloCall.Callback<QueryOpenEventQuery.Data>() {
                    @Override
                    public void onResponse(Response<QueryOpenEventQuery.Data> response) {
                        LogManager.log(TAG, "getEvents " + Utils.gson.toJson(response.getData()));
                        int unstartedCount = 0;
                        int startedCount = 0;

                        // On GraphQL errors only the first message is logged; the counts and the
                        // listener are left as they were.
                        if (response.getErrors() != null) {
                            LogManager.log(TAG, "getEvents " + (response.getErrors().get(0).getMessage()));
                        } else {
                            for (QueryOpenEventQuery.OpenEvent openEvent : response.getData().getOpenEvents()) {
                                // The three states unstarted, waiting_to_start and scheduled (any
                                // case) count as unstarted, and any other state counts as started;
                                // for example, states [scheduled, live, UNSTARTED] give unstarted
                                // 2 and started 1.
                                if (openEvent.getState().equalsIgnoreCase("unstarted")
                                        || openEvent.getState().equalsIgnoreCase("waiting_to_start")
                                        || openEvent.getState().equalsIgnoreCase("scheduled")
                                ) {
                                    unstartedCount++;
                                } else {
                                    startedCount++;
                                }
                            }

                            // Both fields are assigned only after the full loop, so readers never
                            // see a partly counted value.
                            unstartedEventCount = unstartedCount;
                            startedEventCount = startedCount;

                            if (mListener != null)
                                mListener.onEventDataReceive(response.getData().getOpenEvents());
                        }
                    }

                    @Override
                    public void onFailure(ApolloException e) {
                        LogManager.log(TAG, "getEvents onFailure " + e.getMessage());
                    }
                });
            }
        }, 0, 5000);
    }

    /**
     * For each game type, counts the gatherings whose activitySlug matches its slug (ignoring
     * case), counts those whose status is "started", and records the id of the first started one
     * in the gatherings' sorted order. It then orders the types and emits them.
     */
    private void sortGameType() {
        for (GameTypeModel gameTypeModel : gameTypeData) {
            gameTypeModel.count = 0;
            gameTypeModel.startedCount = 0;

            for (GatheringModel model : unofficialGatheringData) {
                if (model.activitySlug.equalsIgnoreCase(gameTypeModel.slug)) {
                    gameTypeModel.count++;
                    // A gathering without statusData still adds to count but never to
                    // startedCount.
                    if (model.statusData != null && model.statusData.status.equalsIgnoreCase("started")) {
                        gameTypeModel.startedCount++;
                        if (gameTypeModel.startedCount == 1) {
                            gameTypeModel.firstGatheringId = model.id;
                        }
                    }
                }
            }
            // Clears an id left over from an earlier pass when no gathering of this type has
            // started.
            if (gameTypeModel.startedCount == 0) gameTypeModel.firstGatheringId = null;
        }

        // Sorts by startedCount descending, then count descending, then sortScore ascending;
        // A(started 2, count 3), B(2, 5) and C(0, 4) come out as B, A, C.
        Collections.sort(gameTypeData, (g1, g2) -> {
            int r = Integer.compare(g2.startedCount, g1.startedCount);
            if (r != 0) return r;
            r = Integer.compare(g2.count, g1.count);
            if (r != 0) return r;
            return Integer.compare(g1.sortScore, g2.sortScore);
        });
        gameTypeEvent.setValue(gameTypeData);
    }

    /**
     * Only the first feed item returned is checked: its createdAt must be strictly greater than
     * the stored TAG_NOTIFICATION_DATE to signal a new notification. Null data or a failure
     * produces no callback at all.
     */
    public void checkNewNotificationFeed(Context context) {
        UserManager.getActivityFeed(context, 1, 0, new ApolloCall.Callback<ActivityFeedQuery.Data>() {
            @Override
            public void onResponse(Response<ActivityFeedQuery.Data> response) {
                if (response.getData() == null || response.getData().getActivityFeed() == null)
                    return;

                if (response.getData().getActivityFeed().size() > 0) {
                    long latestTime = (long) response.getData().getActivityFeed().get(0).getCreatedAt();
                    mListener.isNewNotification(latestTime > PrefManager.getLongValue(context, PrefManager.TAG_NOTIFICATION_DATE));
                } else {
                    mListener.isNewNotification(false);
                }
            }

            @Override
            public void onFailure(ApolloException e) {
            }
        });
    }

    /**
     * Returns a new list of the current gatherings that match the type's slug, in their sorted
     * order. It is empty before the first snapshot arrives or when nothing matches.
     */
    public ArrayList<GatheringModel> getPreviewData(GameTypeModel gameTypeModel) {
        ArrayList<GatheringModel> previewData = new ArrayList<>();
        for (GatheringModel model : unofficialGatheringData) {
            if (model.activitySlug.equalsIgnoreCase(gameTypeModel.slug)) {
                previewData.add(model);
            }
        }
        return previewData;
    }

    /**
     * Any response, including one that carries GraphQL errors, hides the progress bar and restarts
     * the poll so the listener gets fresh events; a failure only hides the bar.
     */
    public void followEvent(Context context, String eventSlug) {
        LogManager.log(TAG, "followEvent " + eventSlug);
        mListener.showProgressBar(true);
        ApolloController.getInstance(context).followEvent(eventSlug, new ApolloCall.Callback<FollowEventMutation.Data>() {
            @Override
            public void onResponse(Response<FollowEventMutation.Data> response) {
                LogManager.log(TAG, "APPOLO - followEvent onResponse " + Utils.gson.toJson(response.getData()));
                mListener.showProgressBar(false);
                startEventData();
            }

            @Override
            public void onFailure(ApolloException e) {
                LogManager.log(TAG, "APPOLO - followEvent onFailure " + e.getMessage());
                mListener.showProgressBar(false);
            }
        });
    }

    /**
     * Works like followEvent: any response restarts the poll, and a failure only hides the
     * progress bar.
     */
    public void unfollowEvent(Context context, String eventSlug) {
        LogManager.log(TAG, "unfollowEvent " + eventSlug);
        mListener.showProgressBar(true);
        ApolloController.getInstance(context).unfollowEvent(eventSlug, new ApolloCall.Callback<UnFollowEventMutation.Data>() {
            @Override
            public void onResponse(Response<UnFollowEventMutation.Data> response) {
                LogManager.log(TAG, "APPOLO - unfollowEvent onResponse " + Utils.gson.toJson(response.getData()));
                startEventData();
                mListener.showProgressBar(false);
            }

            @Override
            public void onFailure(ApolloException e) {
                LogManager.log(TAG, "APPOLO - unfollowEvent onFailure " + e.getMessage());
                mListener.showProgressBar(false);
            }
        });
    }

    /**
     * Each call registers new Firestore listeners and a new timer; onPause must run before the
     * next onResume so that earlier registrations are stopped.
     */
    public void onResume() {
        startMonitorData();
        startEventData();
    }

    /**
     * Stops the gathering and game type listeners and the event poll.
     */
    public void onPause() {
        LogManager.log(TAG, "removeListener");
        // The null checks let onPause run safely before any onResume has set these fields.
        if (gatheringManager != null) gatheringManager.stopAllListener();
        if (gameTypeRegistration != null) gameTypeRegistration.remove();
        if (timer != null) timer.cancel();
    }
}
