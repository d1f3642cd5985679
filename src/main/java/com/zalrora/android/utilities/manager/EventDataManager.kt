/*
 * Holds one event's lobby data, live updates and matchmaking state, all fetched through Apollo
 * GraphQL, and hands them to UI listeners. setEventId either loads a new event with queryEvent or,
 * for the id it already holds, replays the cached responses; a successful query is parsed into
 * public fields and then starts the event subscription, the open-gatherings polling timer and the
 * leaderboard subscription. Each response is stored, parsed into fields and forwarded to
 * eventDataListener, while failures retry after a delay on the main looper and report
 * onFailureConnection. Matchmaking runs beside this: startMatchmaking obtains a session id,
 * startMatchmakingSubscription follows that session's state, and confirmMatchMaking and
 * stopMatchmaking act on the session or queue. clean resets fields and cancels subscriptions and
 * the timer task, and getInstance hands out one lazily made instance.
 */
package com.zalrora.android.utilities.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloSubscriptionCall
import com.apollographql.apollo.exception.ApolloException
import com.google.firebase.auth.FirebaseAuth
import com.zalrora.android.ConfirmMatchMakingMutation
import com.zalrora.android.EventGatheringSubscription
import com.zalrora.android.EventLeaderBoardSubscription
import com.zalrora.android.EventSubscription
import com.zalrora.android.MatchmakingSessionSubscription
import com.zalrora.android.QueryEventQuery
import com.zalrora.android.QueryOpenGatheringsActiveUsersQuery
import com.zalrora.android.StartMatchmakingMutation
import com.zalrora.android.StopMatchmakingMutation
import com.zalrora.android.models.ProfileUser
import com.zalrora.android.models.UserModel
import com.zalrora.android.models.lobby.Ranking
import com.zalrora.android.models.lobby.ScoringMetricModel
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.utilities.LoggerManager
import com.zalrora.android.utilities.Utils
import com.zalrora.android.utilities.apollo.ApolloClient
import com.zalrora.android.utilities.apollo.ApolloController
import com.zalrora.android.views.lobby.EnteringDialog
import com.zalrora.android.views.lobby.carousel.matchmaking.FindMatchMarkingDialog
import java.util.Timer
import java.util.TimerTask

/**
 * Keeps state for one event at a time in public fields, which UI code reads after the listener
 * callbacks fire. The polling task runs on the Timer's own thread, and some updates are posted to
 * the main looper.
 */
class EventDataManager(private val context: Context) {
    private val TAG = "EventDataManager"
    /**
     * Receives the event query, event subscription, open sub-gathering and leaderboard updates,
     * plus connection failures; while null, updates are only stored in fields.
     */
    var eventDataListener: EventDataListener? = null
    /**
     * Receives matchmaking stop, failure, state and reconnect notices from the matchmaking calls
     * and their subscription.
     */
    var matchMarkingDataListener: MatchMarkingDataListener? = null
    /**
     * Last responses, kept so setEventId with the same id can replay them without a new network
     * query.
     */
    private var queryEventData: QueryEventQuery.Data? = null
    private var eventSubscriptionData: EventSubscription.EventSubscription? = null
    private var eventGatheringSubscriptionData: EventGatheringSubscription.EventGatheringSubscription? = null
    private var eventLeaderboardSubscriptionData: EventLeaderBoardSubscription.EventLeaderboardSubscription? = null
    /**
     * Live subscription handles, kept so they can be cancelled by removeEventListener or
     * cancelMatchmakingSubscription, or replaced when a subscription restarts.
     */
    private var eventSubscription: ApolloSubscriptionCall<EventSubscription.Data>? = null
    private var eventGatheringSubscription: ApolloSubscriptionCall<EventGatheringSubscription.Data>? = null
    private var eventLeaderBoardSubscription: ApolloSubscriptionCall<EventLeaderBoardSubscription.Data>? = null
    private var matchMakingSubscription: ApolloSubscriptionCall<MatchmakingSessionSubscription.Data>? = null

    /**
     * Last open-gatherings poll result, replayed by setEventId when the same event is restored.
     */
    private var eventGatheringData: QueryOpenGatheringsActiveUsersQuery.Data? = null

    /**
     * Private so it is set only through setEventId, which picks restore or reload. While null,
     * getEventData sends nothing and returns null.
     */
    private var eventId: String? = null
    var lobbyId: String? = null
    var lobbyTitle: String? = null
    var stateUIHint: String? = null
    /**
     * Taken from the event query and refreshed by event subscription updates that carry a queue;
     * startMatchmaking and stopMatchmaking skip the server call when it is empty.
     */
    var matchmakingQueueId: String? = null
    /**
     * Session id returned by startMatchmaking. Cleared by a successful stop, or when the session
     * reports ABANDONED or JOINING_GAME. confirmMatchMaking and startMatchmakingSubscription do
     * nothing without it.
     */
    var matchmakingSession: String? = null

    /**
     * Both are written only when the event query carries a matchmaking queue.
     */
    var minPlayers: Int = 0
    var activeMatchmakingSessionsCount: Int = 0

    var smallIconUrl: String? = null
    var activitySlug: String? = null
    var activityName: String? = null
    var subGatheringViewMode: String? = null

    var matchmakingEnable: Boolean = false
    var gatheringSettingTag: String? = null

    /**
     * Each leaderboard update replaces these lists when it carries them, and score and rank change
     * only when the update includes the user's own ranking.
     */
    var scoreMetricData: ArrayList<ScoringMetricModel> = arrayListOf()
    var leaderBoardTitle: String = ""
    var rankings: ArrayList<Ranking> = arrayListOf()
    var score: Int = 0
    var rank: Int = 0
    /**
     * Replaced by each poll response. The polling task queries whenever this list is empty, even
     * if mustQuery is false.
     */
    var subGatherings: ArrayList<QueryOpenGatheringsActiveUsersQuery.OpenSubgathering> = arrayListOf()

    /**
     * Counts consecutive queryEvent failures; reaching 4 resets it and reports EVENT_DATA_READY to
     * the listener.
     */
    private var retryQueryEvent: Int = 0
    private var retryEventSubscription: Int = 0
    /**
     * Counts consecutive gathering-subscription failures; reaching 4 resets it and reports
     * EVENT_SUBGATHERING_READY instead of retrying.
     */
    private var retryStageGatheringSubscription: Int = 0
    private var retryEventLeaderBoardSubscription: Int = 0
    private var retryMatchMarking: Int = 0

    /**
     * Read at each use, so a user who signs in after the manager was made, or another account
     * signed in later, is the one subscribed and matched; null when no user is signed in. The
     * leaderboard subscription needs it.
     */
    private val currentUserId: String?
        get() = FirebaseAuth.getInstance().currentUser?.uid
    /**
     * Set by callers. When subGatherings is non-empty, the polling task queries only while this is
     * true.
     */
    var mustQuery = true
    /**
     * While true, the polling task skips its run entirely, whatever mustQuery and subGatherings
     * hold.
     */
    var isInBackground = false
    /**
     * Current polling task. A TimerTask can be scheduled only once, so startEventGatheringTimer
     * builds a new one each time.
     */
    private var timerTask: TimerTask? = null
    /**
     * One Timer serves the manager's whole life. Cancelling a task leaves the Timer usable for
     * later tasks.
     */
    private val timer = Timer()
    /**
     * Poll period in milliseconds. It keeps its last value when the view mode is empty.
     */
    private var periodQuery: Long = 5000

    /**
     * Rebuilt on each WAITING_FOR_PLAYERS update and sorted by uid.
     */
    var matchUsers: ArrayList<UserModel> = arrayListOf()
    /**
     * Session acceptBy value from the last WAITING_FOR_PLAYERS update; 0.0 when the server sends
     * none.
     */
    var acceptedBy: Double = 0.0
    /**
     * Current user's confirmed flag from the latest WAITING_FOR_PLAYERS update. It is left
     * unchanged when that user is not among the players.
     */
    var confirmed: Boolean = false
    /**
     * Set, on the main looper, from a JOINING_GAME update.
     */
    var joinGathering: MatchmakingSessionSubscription.Gathering? = null

    /**
     * Ids are compared ignoring case; a null stored id never matches, so the first call or a call
     * after clearEventId always reloads.
     */
    fun setEventId(id: String) {

        if (this.eventId?.equals(id, true) == true) {
            LogManager.log(TAG, "RESTORE EVENT DATA $id")
            // Restore path: reuses the cached query instead of querying, restarts the live feeds,
            // then replays the cached updates. The replay runs after the query parse, so the
            // cached subscription's stateUIHint overwrites the query's. For example, if the query
            // gave one hint and a later subscription update gave another, the field ends with the
            // subscription's hint.
            parseEventQueryData()
            startEventSubscription()
            startEventGatheringTimer()
            startEventLeaderBoardSubscription()

            parseEventSubscriptionData()
            parseEventGatheringData()
            parseEventLeaderBoardSubscriptionData()

        } else {
            // Only the id changes here. Cached responses from the previous event stay until the
            // new query and feeds overwrite them.
            LogManager.log(TAG, "START IMPORT NEW EVENT DATA $id")
            this.eventId = id
            getEventData()
        }
    }

    fun getEventId(): String? {
        return eventId
    }

    /**
     * Forgets only the id; subscriptions, the timer task and cached responses are untouched, and
     * the next setEventId takes the reload path.
     */
    fun clearEventId() {
        LogManager.log(TAG, "clearEventId")
        this.eventId = null
    }

    /**
     * Resets the parsed fields and cancels every feed, the polling task and the matchmaking
     * subscription. eventId and the cached responses survive, so a later setEventId with the same
     * id restores from cache.
     */
    fun clean() {
        clearData()
        removeEventListener()
        removeMatchMarkingListener()
    }

    /**
     * Resets the fields the UI reads without notifying any listener.
     */
    private fun clearData() {
        LogManager.log(TAG, "clearData")
        lobbyId = null
        lobbyTitle = null
        stateUIHint = null
        smallIconUrl = null
        activitySlug = null
        activityName = null
        subGatheringViewMode = null
        matchmakingEnable = false

        gatheringSettingTag = null
        scoreMetricData.clear()
        rankings.clear()
        score = 0
        rank = 0
        subGatherings.clear()
    }

    /**
     * The handles are cancelled but kept; the null-safe calls skip feeds that were never started.
     */
    private fun removeEventListener() {
        LogManager.log(TAG, "removeEventListener")
        eventSubscription?.cancel()
        eventGatheringSubscription?.cancel()
        eventLeaderBoardSubscription?.cancel()
        // Stops further scheduled runs. A poll request already sent can still deliver its
        // response.
        if (timerTask != null) {
            timerTask!!.cancel()
        }
    }

    private fun removeMatchMarkingListener() {
        LogManager.log(TAG, "removeMatchMarkingListener")
        matchMakingSubscription?.cancel()
    }

    /**
     * Returns null when no eventId is set, because nothing is sent; otherwise returns Unit once
     * the request is queued. Failures retry every 2 s, so at most 4 attempts are made. The failure
     * counter counts 1, 2 and 3 with a retry after each, and the 4th failure resets it and reports
     * EVENT_DATA_READY.
     */
    fun getEventData(): Unit? {
        LogManager.log(TAG, "APOLLO - queryEvent")
        return eventId?.let {
            ApolloController.getInstance(context)
                .queryEvent(it, object : ApolloCall.Callback<QueryEventQuery.Data>() {
                    override fun onResponse(response: com.apollographql.apollo.api.Response<QueryEventQuery.Data>) {
                        LogManager.log(TAG, "APOLLO - queryEvent onResponse " + Utils.gson.toJson(response.data ))
                        // The counter resets on any response, even one without an event; in that
                        // case nothing starts and no listener is called.
                        retryQueryEvent = 0
                        // The feeds start only once the query has been parsed, because
                        // startEventGatheringTimer reads the subGatheringViewMode set by that
                        // parse.
                        if (response.data?.event != null) {
                            queryEventData = response.data
                            parseEventQueryData()
                            startEventSubscription()
                            startEventGatheringTimer()
                            startEventLeaderBoardSubscription()
                        }
                    }
                    override fun onFailure(e: ApolloException) {
                        LogManager.log(TAG, "APOLLO - queryEvent onFailure " + e.message)
                        retryQueryEvent++
                        if (retryQueryEvent > 3) {
                            retryQueryEvent = 0
                            eventDataListener?.onFailureConnection(EnteringDialog.EVENT_DATA_READY)
                        } else {
                            // The retry re-reads eventId, so if clearEventId ran in the meantime
                            // no request is sent.
                            Handler(Looper.getMainLooper()).postDelayed({
                                getEventData()
                            }, 2000)
                        }
                    }
                })
        }
    }

    /**
     * Event fields missing from the response become null, and a missing matchmakingEnabled becomes
     * false. The queue fields change only when a queue is present. The listener is called after
     * the fields are set, so it can read them.
     */
    private fun parseEventQueryData() {
        queryEventData?.let {
            lobbyId = it.event?.lobbyGathering?.id
            lobbyTitle = it.event?.title
            stateUIHint = it.event?.stateUIHint?.name
            smallIconUrl = it.event?.gatheringActivity?.smallIconUrl
            activityName = it.event?.gatheringActivity?.name
            activitySlug = it.event?.gatheringActivity?.slug
            subGatheringViewMode = it.event?.subgatheringViewMode?.name
            matchmakingEnable = it.event?.matchmakingEnabled ?: false
            gatheringSettingTag = it.event?.gatheringSettings?.slug
            it.event?.matchmakingQueue?.let { queue ->
                matchmakingQueueId = queue.id
                minPlayers = queue.minPlayers
                activeMatchmakingSessionsCount = queue.activeMatchmakingSessionsCount
            }

            eventDataListener?.queryEventData(it)
        }
    }

    /**
     * Does nothing without an eventId. Each failure reports EVENT_DATA_READY and resubscribes
     * after 3 s with no cap on attempts, and onConnected resets the counter.
     */
    private fun startEventSubscription() {
        eventId?.let {
            eventSubscription = ApolloClient.getApolloClient(context).subscribe(EventSubscription(it))
            eventSubscription?.execute(object : ApolloSubscriptionCall.Callback<EventSubscription.Data> {
                override fun onResponse(response: com.apollographql.apollo.api.Response<EventSubscription.Data>) {
                    LogManager.log(TAG, "APOLLO - eventSubscription onResponse " + Utils.gson.toJson(response.data))
                    // Updates without payload are ignored, so the last stored update stays.
                    if (response.data?.eventSubscription != null) {
                        eventSubscriptionData = response.data?.eventSubscription
                        parseEventSubscriptionData()
                    }
                }
                override fun onFailure(e: ApolloException) {
                    LogManager.log(TAG, "APOLLO - eventSubscription onFailure " + e.message)
                    retryEventSubscription++
                    eventDataListener?.onFailureConnection(EnteringDialog.EVENT_DATA_READY)
                    Handler(Looper.getMainLooper()).postDelayed({
                        startEventSubscription()
                    }, 3000)
                }
                override fun onCompleted() {
                    LogManager.log(TAG, "APOLLO - eventSubscription onCompleted")
                }
                override fun onTerminated() {
                    LogManager.log(TAG, "APOLLO - eventSubscription onTerminated")
                }
                override fun onConnected() {
                    LogManager.log(TAG, "APOLLO - eventSubscription onConnected")
                    retryEventSubscription = 0
                }
            })
        }
    }

    /**
     * Only stateUIHint and, when a queue is present, matchmakingQueueId are taken from the update.
     * The listener receives the whole update.
     */
    private fun parseEventSubscriptionData() {
        eventSubscriptionData?.let {
            stateUIHint = it.stateUIHint.name
            it.matchmakingQueue?.let { queue ->
                matchmakingQueueId = queue.id
            }
            eventDataListener?.onEventDataReceived(eventSubscriptionData!!)
        }
    }

    /**
     * Sets the period from the view mode: "LIST", in any case, gives 5000 ms and any other
     * non-empty mode gives 20000 ms. An empty or null mode keeps the previous period, which is
     * 5000 ms at first.
     */
    private fun startEventGatheringTimer() {
        if (!TextUtils.isEmpty(subGatheringViewMode)) {
            periodQuery = if (subGatheringViewMode.equals("LIST", true)) {
                5000
            } else {
                20000
            }
        }
        // An immediate fetch, so the list is not empty for a whole period before the first
        // scheduled run.
        getEventOpenGathering()

        // Polls open sub-gatherings while in the foreground and a refresh is needed
         timerTask = object : TimerTask() {
             override fun run() {
                 if (!isInBackground) {
                     if (mustQuery || subGatherings.size == 0) {
                         getEventOpenGathering()
                     }
                 }
             }
         }
        // Fixed-delay schedule: the first run comes one period after this call and then repeats
        // every period, for example every 20 s for a non-LIST mode.
        timer.schedule(timerTask!!, periodQuery, periodQuery)
    }

    /**
     * Needs eventId to be set. Failures are only logged, and the next timer run tries again.
     */
    private fun getEventOpenGathering() {
        val apolloController = ApolloController.getInstance(context)
        apolloController.getOpeningGatheringsActiveUsers(eventId!!, 6,
            object : ApolloCall.Callback<QueryOpenGatheringsActiveUsersQuery.Data>() {
                    override fun onResponse(response: com.apollographql.apollo.api.Response<QueryOpenGatheringsActiveUsersQuery.Data>) {
                        LogManager.log(TAG, "APOLLO - getOpeningGatheringsActiveUsers onResponse " + Utils.gson.toJson(response.data))
                        // Responses without an event are ignored, which also keeps the event
                        // non-null when parseEventGatheringData reads it.
                        if (response.data?.event != null) {
                            eventGatheringData = response.data
                            parseEventGatheringData()
                        }
                    }
                    override fun onFailure(e: ApolloException) {
                        LogManager.log(TAG, "APOLLO - getOpeningGatheringsActiveUsers onFailure " + e.message)
                    }
                }
            )
    }

    /**
     * Replaces subGatherings with the response's list. That replacement is what lets the timer's
     * empty-list check stop forcing polls. The listener receives the full response.
     */
    private fun parseEventGatheringData() {
        eventGatheringData?.let {
            subGatherings = it.event!!.openSubgatherings as ArrayList<QueryOpenGatheringsActiveUsersQuery.OpenSubgathering>
            eventDataListener?.onSubGatheringDataReceived(eventGatheringData!!)
        }
    }

    /**
     * Subscribes to gathering updates for eventId. The first 3 consecutive failures each retry
     * after 3 s; the 4th resets the counter and reports EVENT_SUBGATHERING_READY instead of
     * retrying.
     */
    private fun startEventGatheringSubscription() {
        eventGatheringSubscription = ApolloClient.getApolloClient(context).subscribe(EventGatheringSubscription(eventId!!))
        eventGatheringSubscription?.execute(object :
            ApolloSubscriptionCall.Callback<EventGatheringSubscription.Data> {
            override fun onResponse(response: com.apollographql.apollo.api.Response<EventGatheringSubscription.Data>) {
                LogManager.log(TAG, "APOLLO - eventGatheringSubscription onResponse " + Utils.gson.toJson(response.data))
                if (response.data?.eventGatheringSubscription != null) {
                    eventGatheringSubscriptionData = response.data?.eventGatheringSubscription
                    parseEventGatheringSubscriptionData()
                }
            }
            override fun onFailure(e: ApolloException) {
                LogManager.log(TAG, "APOLLO - eventGatheringSubscription onFailure " + e.message)
                retryStageGatheringSubscription++
                if (retryStageGatheringSubscription  > 3) {
                    retryStageGatheringSubscription = 0
                    eventDataListener?.onFailureConnection(EnteringDialog.EVENT_SUBGATHERING_READY)
                }  else {
                    Handler(Looper.getMainLooper()).postDelayed({
                        startEventGatheringSubscription()
                    }, 3000)
                }
            }
            override fun onCompleted() {
                LogManager.log(TAG, "APOLLO - eventGatheringSubscription onCompleted")
            }
            override fun onTerminated() {
                LogManager.log(TAG, "APOLLO - eventGatheringSubscription onTerminated")
            }
            override fun onConnected() {
                LogManager.log(TAG, "APOLLO - eventGatheringSubscription onConnected")
                retryStageGatheringSubscription = 0
            }
        })
    }

    private fun parseEventGatheringSubscriptionData() {
    }

    /**
     * Does nothing unless an eventId is set and a user is signed in. Any existing subscription is
     * cancelled first, so retries and restores leave one subscription running. Each failure posts
     * a failure report and onLeaderBoardReconnecting(true), then retries after 3 s with no cap;
     * onConnected posts onLeaderBoardReconnecting(false).
     */
    fun startEventLeaderBoardSubscription() {
        if (context != null && !TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(currentUserId)) {
            eventLeaderBoardSubscription?.let {
                it.cancel()
                eventLeaderBoardSubscription = null
            }

            eventLeaderBoardSubscription = ApolloClient.getApolloClient(context).subscribe(
                EventLeaderBoardSubscription(eventId!!, currentUserId!!)
            )
            eventLeaderBoardSubscription?.execute(object : ApolloSubscriptionCall.Callback<EventLeaderBoardSubscription.Data> {
                override fun onResponse(response: com.apollographql.apollo.api.Response<EventLeaderBoardSubscription.Data>) {
                    LogManager.log(TAG, "APOLLO - eventLeaderBoardSubscription onResponse " + Utils.gson.toJson(response.data))
                    // Updates without payload are ignored, so the last stored update stays.
                    if (response.data?.eventLeaderboardSubscription != null) {
                        eventLeaderboardSubscriptionData = response.data?.eventLeaderboardSubscription
                        parseEventLeaderBoardSubscriptionData()
                    }
                }
                override fun onFailure(e: ApolloException) {
                    LogManager.log(TAG, "APOLLO - eventLeaderBoardSubscription onFailure " + e.message)
                    retryEventLeaderBoardSubscription++
                        Handler(Looper.getMainLooper()).post { eventDataListener?.onFailureConnection(EnteringDialog.EVENT_LEADERBOARD_READY) }

                    Handler(Looper.getMainLooper()).post { eventDataListener?.onLeaderBoardReconnecting(true) }
                    Handler(Looper.getMainLooper()).postDelayed({
                        startEventLeaderBoardSubscription()
                    },3000)
                }
                override fun onCompleted() {
                    LogManager.log(TAG, "APOLLO - eventLeaderBoardSubscription onCompleted")
                }
                override fun onTerminated() {
                    LogManager.log(TAG, "APOLLO - eventLeaderBoardSubscription onTerminated")
                }
                override fun onConnected() {
                    LogManager.log(TAG, "APOLLO - eventLeaderBoardSubscription onConnected")
                    retryEventLeaderBoardSubscription = 0
                    Handler(Looper.getMainLooper()).post { eventDataListener?.onLeaderBoardReconnecting(false) }
                }
            })
        }
    }

    /**
     * Metrics and rankings are replaced only when present. Score and rank change only with a
     * userRanking, so an update listing rankings but no userRanking keeps the earlier score and
     * rank. The listener is called after all fields are set.
     */
    private fun parseEventLeaderBoardSubscriptionData() {
        eventLeaderboardSubscriptionData?.let {
            leaderBoardTitle = it.leaderboard!!.title!!
            it.leaderboard!!.scoringMetrics?.let {
                m -> scoreMetricData = ScoringMetricModel.toArray(m) as ArrayList<ScoringMetricModel>
            }
            it.leaderboard!!.rankings?.let {
                r -> rankings = Ranking.toArray(r) as ArrayList<Ranking>
            }

            if (it.leaderboard!!.userRanking != null) {
                score = it.leaderboard!!.userRanking!!.score
                rank = it.leaderboard!!.userRanking!!.rank
            }
            eventDataListener?.onLeaderBoardDataReceived(eventLeaderboardSubscriptionData!!)
        }
    }

    /**
     * With an empty queue id, nothing is sent and no listener is called. A response with a session
     * stores its id and subscribes to it; one without a session does nothing more. A failure calls
     * onStop and then onFailure, in that order.
     */
    fun startMatchmaking() {
        LogManager.log(TAG, "APOLLO - startMatchmaking matchmakingQueueId: $matchmakingQueueId")
        LoggerManager.getInstance().log("APOLLO - startMatchmaking matchmakingQueueId: $matchmakingQueueId")
        if (!TextUtils.isEmpty(matchmakingQueueId)) {
            ApolloController.getInstance(context).startMatchmaking(
                matchmakingQueueId, object : ApolloCall.Callback<StartMatchmakingMutation.Data?>() {
                        override fun onResponse(response: com.apollographql.apollo.api.Response<StartMatchmakingMutation.Data?>) {
                            LogManager.log(TAG, "APOLLO - startMatchmaking onCompleted " + Utils.gson.toJson(response.data))
                            LoggerManager.getInstance().log("APOLLO - startMatchmaking onCompleted " + Utils.gson.toJson(response.data))
                            if (response.data != null && response.data?.startMatchmaking?.matchmakingSession != null) {
                                matchmakingSession = response.data?.startMatchmaking?.matchmakingSession?.id
                                startMatchmakingSubscription()
                            }
                        }
                        override fun onFailure(e: ApolloException) {
                            LogManager.log(TAG, "APOLLO - startMatchmaking onFailure " + e.message)
                            LoggerManager.getInstance().log("APOLLO - startMatchmaking onFailure " + e.message)
                            matchMarkingDataListener?.onStop()
                            matchMarkingDataListener?.onFailure()
                        }
                    })
        }
    }

    /**
     * The subscription is cancelled before the queue check, so session updates stop even when no
     * stop request is sent. Success clears the session id and calls onStop. Failure calls
     * onFailure and keeps the session id.
     */
    fun stopMatchmaking() {
        LogManager.log(TAG, "APOLLO - stopMatchmaking matchmakingQueueId: $matchmakingQueueId")
        LoggerManager.getInstance().log("APOLLO - stopMatchmaking matchmakingQueueId: $matchmakingQueueId")
        cancelMatchmakingSubscription()
        if (!TextUtils.isEmpty(matchmakingQueueId)) {
            ApolloController.getInstance(context).stopMatchmaking(
                matchmakingQueueId,
                object : ApolloCall.Callback<StopMatchmakingMutation.Data?>() {
                    override fun onResponse(response: com.apollographql.apollo.api.Response<StopMatchmakingMutation.Data?>) {
                        LogManager.log(TAG, "APOLLO - stopMatchmaking onCompleted " + Utils.gson.toJson(response.data)
                        )
                        LoggerManager.getInstance().log("APOLLO - stopMatchmaking onCompleted " + Utils.gson.toJson(response.data))
                        matchmakingSession = null
                        matchMarkingDataListener?.onStop()
                    }

                    override fun onFailure(e: ApolloException) {
                        LogManager.log(TAG, "APOLLO - stopMatchmaking onFailure " + e.message)
                        LoggerManager.getInstance().log("APOLLO - stopMatchmaking onFailure " + e.message)
                        matchMarkingDataListener?.onFailure()
                    }
                })
        }
    }

    /**
     * Needs a session id; without one nothing is sent. A response is only logged, and only a
     * failure reaches the caller, through listener.onWarning.
     */
    fun confirmMatchMaking(listener: FindMatchMarkingDialog.WarningListener) {
        LogManager.log(TAG, "APOLLO - confirmMatchMaking " + matchmakingSession)
        LoggerManager.getInstance().log("APOLLO - confirmMatchMaking " + matchmakingSession)
        if (!TextUtils.isEmpty(matchmakingSession)) {
            ApolloController.getInstance(context).confirmMatchMaking(matchmakingSession!!,
                object : ApolloCall.Callback<ConfirmMatchMakingMutation.Data>(){
                    override fun onResponse(response: com.apollographql.apollo.api.Response<ConfirmMatchMakingMutation.Data>) {
                        LogManager.log(TAG, "APOLLO - confirmMatchMaking onCompleted " + Utils.gson.toJson(response.data))
                        LoggerManager.getInstance().log("APOLLO - confirmMatchMaking onCompleted " + Utils.gson.toJson(response.data))
                    }
                    override fun onFailure(e: ApolloException) {
                        LogManager.log(TAG, "APOLLO - confirmMatchMaking onFailure " + e.message)
                        LoggerManager.getInstance().log("APOLLO - confirmMatchMaking onFailure " + e.message)
                        listener.onWarning()
                    }
                })
        }

    }

    /**
     * Cancels the handle and drops it, so a repeated call does nothing and
     * startMatchmakingSubscription creates a fresh subscription.
     */
    fun cancelMatchmakingSubscription() {
        if (matchMakingSubscription != null) {
            matchMakingSubscription!!.cancel()
            LogManager.log(TAG, "APOLLO - matchMakingSubscription cancel")
            matchMakingSubscription = null
        }
    }

    /**
     * Does nothing while matchmakingSession is empty, which also stops pending retries once the
     * session id has been cleared. Each update is handled by its state name: WAITING_FOR_PLAYERS
     * rebuilds the player list, ABANDONED and JOINING_GAME clear the session, and SEARCHING or any
     * other state is only forwarded.
     */
    fun startMatchmakingSubscription() {
        if (context != null && !TextUtils.isEmpty(matchmakingSession)) {
            if (matchmakingSession != null) {
                matchMakingSubscription = ApolloClient.getApolloClient(context).subscribe(MatchmakingSessionSubscription(matchmakingSession!!))
            }
            matchMakingSubscription?.let {
                it.execute(object : ApolloSubscriptionCall.Callback<MatchmakingSessionSubscription.Data> {

                        override fun onResponse(response: com.apollographql.apollo.api.Response<MatchmakingSessionSubscription.Data>) {
                            LogManager.log(TAG, "APOLLO - matchMakingSubscription onResponse " + Utils.gson.toJson(response.data))
                            LoggerManager.getInstance().log("APOLLO - matchMakingSubscription onResponse " + Utils.gson.toJson(response.data))
                            if (response.data?.matchmakingSessionSubscription != null) {
                                // State is the enum name as a string, compared case-insensitively
                                // below.
                                val state = response.data?.matchmakingSessionSubscription?.state?.name
                                // Stays empty unless the state is ABANDONED with a reason code.
                                var reason = ""
                                if (state.equals("WAITING_FOR_PLAYERS", true)) {
                                    // The list is rebuilt from the players in each update, so
                                    // players who left drop out.
                                    matchUsers.clear()
                                    acceptedBy = response.data?.matchmakingSessionSubscription!!.acceptBy ?: 0.0
                                    response.data?.matchmakingSessionSubscription?.players?.forEach { player ->
                                        val userModel = UserModel()
                                        userModel.uid = player!!.user.uid
                                        userModel.confirmed = player.confirmed
                                        userModel.profileUser = ProfileUser(
                                            player.user.public_.displayName,
                                            player.user.public_.photoURL
                                        )
                                        matchUsers.add(userModel)
                                        // Only the current user's entry updates the confirmed
                                        // field.
                                        if (userModel.uid.equals(currentUserId, true)) {
                                            confirmed = player.confirmed
                                        }
                                    }
                                    // Sorting by uid keeps the order stable across updates
                                    // whatever order the server sends; for example, uids "b","a"
                                    // become "a","b".
                                    synchronized(matchUsers) {
                                        if (matchUsers.size > 1) {
                                            matchUsers.sortBy { user -> user.uid }
                                        }
                                    }
                                } else if (!state.equals("SEARCHING", true)) {
                                    if (state.equals("ABANDONED", true)) {
                                        // The reason is the abandoned reason code's enum name, or
                                        // empty when the code is missing.
                                        reason = response.data?.matchmakingSessionSubscription?.abandonedReasonCode?.name ?: ""
                                        // The clear is posted to the main looper rather than done
                                        // here, so it is not guaranteed to be in place when
                                        // onResult below runs.
                                        Handler(Looper.getMainLooper()).post {
                                            matchmakingSession = null
                                        }
                                    }
                                    else if (state.equals("JOINING_GAME", true)) {
                                        Handler(Looper.getMainLooper()).post {
                                            matchmakingSession = null
                                            // joinGathering is set in the same posted block as the
                                            // session clear, so both change together.
                                            joinGathering = response.data?.matchmakingSessionSubscription?.gathering
                                        }
                                    }
                                }
                                // Every update with a state reaches the listener, including
                                // SEARCHING and states not handled above.
                                if (state != null) {
                                    matchMarkingDataListener?.onResult(state, reason)
                                }
                            }

                        }
                        // Each failure posts onConnecting(true) and resubscribes after 3 s with no
                        // cap. Once matchmakingSession is cleared, the retried call does nothing.
                        override fun onFailure(e: ApolloException) {
                            LogManager.log(TAG, "APOLLO - matchMakingSubscription onFailure " + e.message)
                            LoggerManager.getInstance().log("APOLLO - matchMakingSubscription onFailure " + e.message)
                            retryMatchMarking++
                            Handler(Looper.getMainLooper()).post { matchMarkingDataListener?.onConnecting(true) }

                            Handler(Looper.getMainLooper()).postDelayed({
                                startMatchmakingSubscription()
                            }, 3000)
                        }
                        override fun onCompleted() {
                            LogManager.log(TAG, "APOLLO - matchMakingSubscription onCompleted")
                            LoggerManager.getInstance().log("APOLLO - matchMakingSubscription onCompleted")
                        }
                        override fun onTerminated() {
                            LogManager.log(TAG, "APOLLO - matchMakingSubscription onTerminated")
                            LoggerManager.getInstance().log("APOLLO - matchMakingSubscription onTerminated")
                        }
                        override fun onConnected() {
                            LogManager.log(TAG, "APOLLO - matchMakingSubscription onConnected")
                            LoggerManager.getInstance().log("APOLLO - matchMakingSubscription onConnected")
                            retryMatchMarking = 0
                            Handler(Looper.getMainLooper()).post { matchMarkingDataListener?.onConnecting(false) }
                        }
                    })
            }
        }

    }

    /**
     * onResult receives the raw state name and, for ABANDONED, the reason code name, otherwise an
     * empty string. onConnecting is true after a subscription failure and false once it
     * reconnects.
     */
    interface MatchMarkingDataListener {
        fun onStop()
        fun onFailure()
        fun onResult(state: String, reason: String)
        fun onConnecting(start: Boolean)
    }

    /**
     * onFailureConnection receives one of the EnteringDialog constants, which tells which feed
     * failed.
     */
    interface EventDataListener {
        fun queryEventData(eventQueryData: QueryEventQuery.Data)
        fun onEventDataReceived(eventSubscription: EventSubscription.EventSubscription)
        fun onSubGatheringDataReceived(eventGatheringSubscription: QueryOpenGatheringsActiveUsersQuery.Data)
        fun onLeaderBoardDataReceived(eventLeaderboardSubscription: EventLeaderBoardSubscription.EventLeaderboardSubscription)
        fun onLeaderBoardReconnecting(start: Boolean)
        fun onFailureConnection(index: Int)
    }

    companion object {
        private var instance: EventDataManager? = null
        /**
         * The first call creates the instance with its context. Later calls return that same
         * instance and ignore their argument.
         */
        fun getInstance(mContext: Context): EventDataManager {
            if (instance == null) {
                instance = EventDataManager(mContext)
            }
            return instance!!
        }
    }

}
