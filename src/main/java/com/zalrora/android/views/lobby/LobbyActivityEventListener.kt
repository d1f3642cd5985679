/*
 * Receives the lobby view model's event callbacks and writes their data into LobbyActivity's
 * fields, view model and views. The first event query seeds the view model, builds the carousel,
 * subscribes to the lobby gathering channel and picks a timer or result phase from the state hint.
 * Later pushes of event and leaderboard data are reposted to the main looper before they touch
 * views. Gathering and connection-status callbacks update views directly on whatever thread calls
 * them. All state lives on the activity and its view model; this listener holds only the activity
 * reference.
 */
package com.zalrora.android.views.lobby

import android.os.Handler
import android.os.Looper
import android.view.View
import com.zalrora.android.EventLeaderBoardSubscription
import com.zalrora.android.EventSubscription
import com.zalrora.android.QueryEventQuery
import com.zalrora.android.QueryOpenGatheringsActiveUsersQuery
import com.zalrora.android.models.lobby.Ranking
import com.zalrora.android.models.lobby.ScoringMetricModel
import com.zalrora.android.utilities.TrackingManager
import com.zalrora.android.viewmodels.lobby.LobbyViewModel
import org.json.JSONObject

internal class LobbyActivityEventListener(internal val activity: LobbyActivity) : LobbyViewModel.EventDataListener {

    /**
     * The lobby gathering's id becomes both the realtime channel name and the view model's
     * lobbyId, so both name the same gathering.
     */
    override fun onFirstInitEventData(data: QueryEventQuery.Data) {
        // init data
        activity.channelName = data.event!!.lobbyGathering!!.id
        activity.viewModel.lobbyId = data.event.lobbyGathering!!.id
        activity.viewModel.title = data.event.title
        activity.viewModel.activitySlug = data.event.gatheringActivity.slug
        activity.viewModel.activityName = data.event.gatheringActivity.name
        activity.viewModel.smallIconUrl = data.event.gatheringActivity.smallIconUrl!!
        activity.viewModel.matchmakingEnable = data.event.matchmakingEnabled

        // A missing countdownEndAt is stored as 0.0 rather than leaving the earlier value in
        // place.
        activity.viewModel.countdownEndAt = data.event.countdownEndAt?.toDouble() ?: 0.0
        // Queue fields are written only when the event has a matchmaking queue; without one they
        // keep whatever the view model already held.
        if (data.event.matchmakingQueue != null){
            activity.viewModel.matchmakingQueueId = data.event.matchmakingQueue!!.id
            activity.viewModel.minPlayers = data.event.matchmakingQueue!!.minPlayers
            activity.viewModel.activeMatchmakingSessionsCount = data.event.matchmakingQueue!!.activeMatchmakingSessionsCount
        }

        activity.viewModel.stateUIHint = data.event.stateUIHint.name
        activity.viewModel.gatheringSettingTag = data.event.gatheringSettings.slug
        activity.viewModel.subGatheringViewMode = data.event.subgatheringViewMode.name

        //set title event
        activity.binding!!.txtTitle.text = data.event.title
        // init carousel
        activity.initCarousel()
        // subscribe gathering subscription
        activity.viewModel.subscribeGathering(activity.context, activity.channelName, false)
        // Follows subscribeGathering, which reads the channelName assigned at the start of this
        // method, so that assignment has to stay before it.
        activity.viewModel.followEvent()

        // Pregame activities skip every timer and phase change below; the comparison ignores case,
        // so "PreGame" also matches.
        if (!data.event.gatheringActivity.slug.equals("pregame", true)) {
            // if event countdowning
            if (data.event.stateUIHint.name.equals("countdown", true)) {
                // The countdown hint needs a countdownEndAt; the raw value goes to the timer,
                // while the view model keeps the Double copy made above.
                activity.showTimerPhaseCountDown(data.event.countdownEndAt!!)
            } else if (data.event.stateUIHint.name.equals("started", true)) {
                activity.showTimerPhaseStart(data.event.beginWindDownAt)
            } else {
                // Any hint other than countdown or started ends up here: waiting_to_finish also
                // opens the result phase, and every other hint is labelled as winding down.
                if (data.event.stateUIHint.name.equals("waiting_to_finish", true)) {
                    activity.binding!!.txtSubtitleTime.text = "Final Results \u2022"
                    activity.showResultPhase()
                } else {
                    activity.binding!!.txtSubtitleTime.text = "Winding Down \u2022"
                }

                // Both timers are cancelled and cleared, so neither keeps ticking once the event
                // is past its countdown and running phases.
                if (activity.countDownTimer != null) {
                    activity.countDownTimer!!.cancel()
                    activity.countDownTimer = null
                }
                if (activity.startTimer != null) {
                    activity.startTimer!!.cancel()
                    activity.startTimer = null
                }
            }
        }
        // The second argument is false only for pregame, compared without regard to case like the
        // check above.
        activity.liveGameFragment.setIconUrl(activity.viewModel.smallIconUrl, !activity.viewModel.activitySlug.equals("pregame", true))

        // log track
        try {
            // Exceptions from building or sending the tracking event are only printed, and the
            // lobby setup above stays as it is.
            val properties = JSONObject()
            properties.put("EventID", activity.viewModel.eventId)
            properties.put("GatheringID", activity.viewModel.gatheringId)
            // When settings or the lobby gathering is null, org.json's put with a null value
            // removes the key, so the event is sent without that property.
            properties.put("Settings Slug", if(data.event.lobbyGathering?.settings == null) null else data.event.lobbyGathering!!.settings!!.slug)
            properties.put("ActivityType", if(data.event.lobbyGathering == null) null else data.event.lobbyGathering!!.activitySlug)
            properties.put("Event Start Time", data.event.startAt)
            TrackingManager.getInstance(activity.context).track("Enter Event Lobby", properties)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onEventData(eventSubscription: EventSubscription.EventSubscription) {
        // Posting to the main looper lets LobbyEventDataRunnable handle the pushed data on the UI
        // thread, in the order the pushes arrived.
        Handler(Looper.getMainLooper()).post(LobbyEventDataRunnable(this, eventSubscription))
    }

    /**
     * Runs on the calling thread without posting; the open subgatherings are stored in the view
     * model before showTableUI renders the same list.
     */
    override fun onEventGatheringData(eventGatheringSubscription: QueryOpenGatheringsActiveUsersQuery.Data?) {
        // update store subgatherings change
        activity.viewModel.subGatherings = eventGatheringSubscription!!.event!!.openSubgatherings
        //checking game type
        activity.showTableUI(
            eventGatheringSubscription.event!!.gatheringActivity.smallIconUrl!!,
            eventGatheringSubscription.event.gatheringActivity.slug,
            eventGatheringSubscription.event.openSubgatherings
        )
    }

    override fun onEventLeaderboardData(eventLeaderboardSubscription: EventLeaderBoardSubscription.EventLeaderboardSubscription?) {
        // Everything below runs later on the main thread; each section stands alone and applies
        // only when its leaderboard field is non-null.
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                if (eventLeaderboardSubscription!!.leaderboard!!.title != null) {
                    // The result view and the leaderboard preview may not exist yet, so each is
                    // null-checked, while leaderBoardFragment is always updated.
                    if (null != activity.resultView) {
                        activity.resultView!!.setTitle(eventLeaderboardSubscription.leaderboard!!.title!!)
                    }
                }

                // update scoring leaderboard board
                if (eventLeaderboardSubscription.leaderboard!!.scoringMetrics != null) {
                    if (null != activity.leaderBoardView) {
                        activity.leaderBoardView?.showMetricList(ScoringMetricModel.toArray(eventLeaderboardSubscription.leaderboard!!.scoringMetrics))
                    }

                    // The score fragment receives the same scoring metrics as the preview,
                    // converted again with ScoringMetricModel.toArray.
                    if(null != activity.scoreFragment){
                        activity.scoreFragment?.bindContent(ScoringMetricModel.toArray(eventLeaderboardSubscription.leaderboard!!.scoringMetrics))
                    }
                }

                // update leaderboard board
                if (eventLeaderboardSubscription.leaderboard!!.rankings != null) {
                    // show leaderboard preview screen
                    if (null != activity.leaderBoardView) {
                        activity.leaderBoardView?.showRankingList(Ranking.toArray(eventLeaderboardSubscription.leaderboard!!.rankings))
                    }

                    // show leaderboard result screen
                    if (null != activity.resultView) {
                        activity.resultView!!.showRankingList(Ranking.toArray(eventLeaderboardSubscription.leaderboard!!.rankings))
                    }

                    // show leaderboard full screen
                    activity.leaderBoardFragment.showRankingList(Ranking.toArray(eventLeaderboardSubscription.leaderboard!!.rankings))

                    // show leaderboard dialog
                    if (null != activity.leaderBoardDialog && activity.leaderBoardDialog!!.isShowing) {
                        // The dialog receives rankings only while it is showing; a hidden dialog
                        // misses this update and waits for the next push.
                        activity.leaderBoardDialog!!.showRankingList(Ranking.toArray(eventLeaderboardSubscription.leaderboard!!.rankings))
                    }
                }

                // update user score
                if (eventLeaderboardSubscription.leaderboard!!.userRanking != null) {
                    // show preview
                    if (null != activity.leaderBoardView) {
                        // The same score and rank go to the preview, the full-screen fragment and
                        // the open dialog, which keeps all three in step.
                        activity.leaderBoardView!!.showUserPoints(
                            eventLeaderboardSubscription.leaderboard!!.userRanking!!.score,
                            eventLeaderboardSubscription.leaderboard!!.userRanking!!.rank
                        )
                    }
                    // show screen
                    activity.leaderBoardFragment.bindUserScore(
                        eventLeaderboardSubscription.leaderboard!!.userRanking!!.score,
                        eventLeaderboardSubscription.leaderboard!!.userRanking!!.rank
                    )

                    // show dialog
                    if (null != activity.leaderBoardDialog && activity.leaderBoardDialog!!.isShowing) {
                        activity.leaderBoardDialog!!.bindUserScore(
                            eventLeaderboardSubscription.leaderboard!!.userRanking!!.score,
                            eventLeaderboardSubscription.leaderboard!!.userRanking!!.rank
                        )
                    }
                }
            }
        })
    }

    override fun onEventLeaderboardDataConnecting(start: Boolean) {
        // True shows the connecting indicator; false hides it with GONE, so it takes no layout
        // space.
        activity.binding!!.progressConnecting.visibility = if (start) View.VISIBLE else View.GONE
    }
}
