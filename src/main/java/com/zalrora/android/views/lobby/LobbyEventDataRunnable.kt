/*
 * Applies one gathering-state event to the lobby screen. It first copies the event's state hint
 * and its optional matchmaking queue id into the activity's view model. Then it switches on the
 * state name: winding-down and waiting-to-finish set the subtitle and cancel both timers, and
 * finished leaves the lobby. A started state swaps the countdown card in the carousel for a
 * matchmaking card and rebuilds the pager adapter. The whole run reads and writes the activity's
 * binding and views, so it must run on the main thread.
 */
package com.zalrora.android.views.lobby

import android.os.Handler
import android.os.Looper
import com.zalrora.android.EventSubscription
import com.zalrora.android.constains.GatheringActionEnum
import com.zalrora.android.views.lobby.adapter.ScreenSlidePagerAdapter
import com.zalrora.android.views.lobby.carousel.card.MatchMakingFragment

/**
 * Holds the listener, whose activity gives access to all lobby state, and the event to apply.
 */
internal class LobbyEventDataRunnable(
    private val listener: LobbyActivityEventListener,
    private val eventSubscription: EventSubscription.EventSubscription
) : Runnable {
    override fun run() {
        val gatheringState: String = eventSubscription.stateUIHint.name
        val activityName: String = eventSubscription.gatheringActivity.slug
        // The hint is stored first because a matchmaking card built or refreshed later in this run
        // reads its phase from the view model.
        listener.activity.viewModel.stateUIHint = gatheringState
        // The queue is optional; when it is absent, the previously stored queue id is kept.
        if (eventSubscription.matchmakingQueue != null) {
            listener.activity.viewModel.matchmakingQueueId = eventSubscription.matchmakingQueue.id
        }
        // Names are compared ignoring case, so WINDING_DOWN and winding_down take the same branch.
        if (gatheringState.equals("winding_down", ignoreCase = true)) {
            listener.activity.binding!!.txtSubtitleTime.text = "Winding Down •"
            // Each timer is cancelled and then set to null, because later checks such as the
            // started branch use null to mean no timer is held.
            if (listener.activity.countDownTimer != null) {
                listener.activity.countDownTimer!!.cancel()
                listener.activity.countDownTimer = null
            }
            if (listener.activity.startTimer != null) {
                listener.activity.startTimer!!.cancel()
                listener.activity.startTimer = null
            }
        } else if (gatheringState.equals("waiting_to_finish", ignoreCase = true)) {
            listener.activity.binding!!.txtSubtitleTime.text = "Final Results •"
            // The result phase is skipped for the pregame activity, but the subtitle and timer
            // cleanup still run.
            if (!activityName.equals("pregame", ignoreCase = true)) {
                listener.activity.showResultPhase()
            }
            if (listener.activity.countDownTimer != null) {
                listener.activity.countDownTimer!!.cancel()
                listener.activity.countDownTimer = null
            }
            if (listener.activity.startTimer != null) {
                listener.activity.startTimer!!.cancel()
                listener.activity.startTimer = null
            }
        } else if (gatheringState.equals("finished", ignoreCase = true)) {
            // Leaving does not end this run: the code below still executes, and because finished
            // is not started it takes the else branch.
            listener.activity.leaveLobby()
        }
        // This is a separate if, not part of the chain above, so every state other than started
        // reaches the else branch.
        if (gatheringState.equals("started", ignoreCase = true)) {
            // showTimerPhaseStart is called only while startTimer is null, so a repeated started
            // event does not call it again while a start timer is held.
            if (listener.activity.countDownTimer != null) {
                listener.activity.countDownTimer!!.cancel()
                listener.activity.countDownTimer = null
            }
            if (listener.activity.startTimer == null) {
                listener.activity.showTimerPhaseStart(eventSubscription.beginWindDownAt)
            }
            // The carousel swap happens once, because countDownFragment is set to null here and
            // later started events skip this block.
            if (listener.activity.countDownFragment != null) {
                listener.activity.carouselFragments.remove(listener.activity.countDownFragment!!)
                listener.activity.countDownFragment = null
                if (listener.activity.viewModel.matchmakingEnable) {
                    listener.activity.matchMakingFragment = MatchMakingFragment()
                    listener.activity.matchMakingFragment!!.name = listener.activity.viewModel.activityName
                    listener.activity.matchMakingFragment!!.iconUrl = listener.activity.viewModel.smallIconUrl
                    listener.activity.matchMakingFragment!!.phase = listener.activity.viewModel.stateUIHint
                    // Users who may create subgatherings get the card at index 1, others at index
                    // 0; with a carousel of [A, B] it lands between A and B, or before A. Index 1
                    // needs at least one fragment already in the list.
                    if (listener.activity.viewModel.checkUserPermission(GatheringActionEnum.createSubgathering)) {
                        listener.activity.carouselFragments.add(1, listener.activity.matchMakingFragment!!)
                    } else {
                        listener.activity.carouselFragments.add(0, listener.activity.matchMakingFragment!!)
                    }
                    listener.activity.initMatchMarkingCard()
                }
                // A new adapter is built from the edited list so the pager shows the changed
                // fragments.
                listener.activity.adapter = ScreenSlidePagerAdapter(listener.activity)
                listener.activity.adapter!!.setData(listener.activity.carouselFragments!!)
                listener.activity.binding!!.list.adapter = listener.activity.adapter
                // Runs 500 ms later on the main looper, and smallIconUrl must be non-null by then
                // or the !! throws.
                Handler(Looper.getMainLooper()).postDelayed(
                    { listener.activity.showTableUI(listener.activity.viewModel.smallIconUrl!!, listener.activity.viewModel.activitySlug, listener.activity.viewModel.subGatherings) },
                    500
                )
            }
        } else {
            activityName.equals("pregame", ignoreCase = true)
            // Each null check guards the next one, so the dialog is dismissed only when it exists,
            // has a dialog and is showing.
            if (listener.activity.findMatchMarkingDialog != null && listener.activity.findMatchMarkingDialog!!.dialog != null && listener.activity.findMatchMarkingDialog!!.dialog!!.isShowing) {
                listener.activity.findMatchMarkingDialog!!.dismiss()
            }
        }
        // This runs for every state, so an existing matchmaking card always gets the latest phase
        // and redraws its status.
        if (listener.activity.viewModel.matchmakingEnable) {
            if (listener.activity.matchMakingFragment != null) {
                listener.activity.matchMakingFragment!!.phase = listener.activity.viewModel.stateUIHint
                listener.activity.matchMakingFragment!!.bindStatusData()
            }
        }
    }
}
