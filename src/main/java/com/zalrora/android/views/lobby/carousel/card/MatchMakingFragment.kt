/*
 * Drives one matchmaking card in the lobby carousel through the shared EventDataManager. The host
 * sets name, iconUrl, phase and a PageListener before the view is built. onViewCreated binds those
 * values, wires the match and cancel buttons, schedules a 5-second poll and registers a
 * MatchMarkingDataListener that turns matchmaking states into UI changes and host callbacks. The
 * status field is written by showDefaultUI (0) and showStartUI (1) and read by the timer thread,
 * which polls only while status is 1 and the fragment is resumed. onDestroyView detaches the poll
 * task and listener, while removeTimer stops the timer for good.
 */
package com.zalrora.android.views.lobby.carousel.card

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalrora.android.MatchmakingSessionSubscription
import com.zalrora.android.QueryEventMatchMarkingSessionQuery
import com.zalrora.android.R
import com.zalrora.android.core.BaseFragment
import com.zalrora.android.dev.databinding.FragmentMatchMakingBinding
import com.zalrora.android.models.UserModel
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.utilities.Utils
import com.zalrora.android.utilities.apollo.ApolloController
import com.zalrora.android.utilities.manager.EventDataManager
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

class MatchMakingFragment : BaseFragment() {

    var name: String = ""
    var iconUrl: String = ""
    var phase: String = ""
    /**
     * 0 while the default layout shows, 1 while the searching layout shows; the poll task reads it
     * on the Timer thread.
     */
    private var status = 0
    /**
     * Set by onPause and cleared by onResume, so polling skips network calls while the fragment is
     * not resumed.
     */
    private var isInBackground = false
    /**
     * Read in onStart, so the host must set it before the fragment starts for it to take effect.
     */
    var hideBackground = false

    private var binding: FragmentMatchMakingBinding ?= null
    private var listener: PageListener ?= null

    // matchmaking
    private var eventDataManager: EventDataManager ?= null
    /**
     * One Timer per fragment instance. A cancelled java.util.Timer cannot take new tasks, so after
     * removeTimer no polling task is scheduled on this instance again.
     */
    private val timer = Timer()
    /**
     * The task for the current view; it is replaced on each onViewCreated and cancelled in
     * onDestroyView, so a recreated view never leaves two tasks running.
     */
    private var pollTask: TimerTask? = null
    /**
     * Checked before scheduling, because Timer.schedule throws IllegalStateException once the
     * timer is cancelled.
     */
    private var timerRemoved = false
    /**
     * Kept so onDestroyView can unregister it only when the manager still holds this same
     * instance.
     */
    private var markingListener: EventDataManager.MatchMarkingDataListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogManager.log(TAG, "onCreate")

        eventDataManager = EventDataManager.getInstance(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_match_making, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogManager.log(TAG, "onViewCreated")

        bindGameData()
        bindStatusData()

        binding!!.background.clipToOutline = true

        // Requires setListener to have been called before the first tap.
        binding!!.btnMatch.setOnClickListener {
            listener!!.onStartMatching()
        }

        binding!!.btnCancel.setOnClickListener {
            // Disabled at once so repeated taps send no further stop requests; showDefaultUI
            // re-enables it and restores the label.
            binding!!.btnCancel.isEnabled = false
            binding!!.btnCancel.text = "Canceling ..."
            stopMatchmaking()
        }

        // get player in pool
        pollTask?.cancel()
        val task = object :TimerTask(){
            override fun run() {
                // Runs on the Timer's own thread, not the main thread.
                if (!isInBackground && status == 1) {
                    getPlayerInfo()
                }
            }
        }
        pollTask = task
        if (!timerRemoved) {
            // First run is immediate (delay 0), then every 5000 ms until cancelled.
            timer.schedule(task,0,5000)
        }

        if (eventDataManager != null) {
            markingListener = object :EventDataManager.MatchMarkingDataListener{
                override fun onResult(state: String, reason: String) {
                    // UI work in each branch is posted to the main looper, so views are touched on
                    // the main thread whichever thread delivers onResult. WAITING_FOR_PLAYERS
                    // hands the manager's matched users to the host, or does nothing when they are
                    // null.
                    if (state.equals("WAITING_FOR_PLAYERS", true)) {
                        Handler(Looper.getMainLooper()).post {
                            eventDataManager?.matchUsers?.let { matchUsers ->
                                listener?.onMatchFound(matchUsers)
                            }
                        }
                    } else if (state.equals("SEARCHING", true)) {
                        // SEARCHING sets status to 1 through showStartUI, which lets the poll task
                        // start querying.
                        Handler(Looper.getMainLooper()).post {
                            showStartUI()
                            listener!!.hideMatchDialog()
                        }
                    } else if (state.equals("ABANDONED", true)) {
                        // ABANDONED resets the UI and drops the subscription. USER_DISCONNECTED
                        // hides the dialog and warns, USER_STOPPED_MATCHMAKING stays silent, and
                        // any other reason reports onMatchFailed(false).
                        Handler(Looper.getMainLooper()).post {
                            showDefaultUI()
                            cancelSubscription()

                            if (reason.equals("USER_DISCONNECTED", true)) {
                                listener!!.hideMatchDialog()
                                listener!!.showWarning()
                            } else if (!reason.equals("USER_STOPPED_MATCHMAKING", true)) {
                                listener!!.onMatchFailed(false)
                            }
                        }
                    } else if (state.equals("JOINING_GAME", true)) {
                        Handler(Looper.getMainLooper()).post {
                            // JOINING_GAME acts only once the manager holds a gathering; the
                            // dialog is hidden before onJoinGame is called.
                            if (eventDataManager?.joinGathering != null) {
                                listener?.let {
                                    it.hideMatchDialog()
                                }

                                eventDataManager?.joinGathering?.let {
                                    listener?.onJoinGame(it)
                                }
                            }
                        }
                    }
                }

                override fun onFailure() {
                    Handler(Looper.getMainLooper()).post {
                        showAlertDialog("Cannot perform this action right now. Please try again later")
                    }
                }

                override fun onConnecting(start: Boolean) {
                    // Unlike the other callbacks, this one is not posted to the main looper and
                    // reaches the host on the caller's thread.
                    listener?.onConnecting(start)
                }

                override fun onStop() {
                    Handler(Looper.getMainLooper()).post {
                        showDefaultUI()
                    }
                }
            }
            eventDataManager!!.matchMarkingDataListener = markingListener
        }
    }

    override fun onStart() {
        super.onStart()
        LogManager.log(TAG, "onStart")

        // Skipped before setListener is called or before the view exists.
        if (listener != null && binding != null) {
            listener!!.onStart()

            // Background and gradient always take opposite visibilities.
            binding!!.background.visibility = if (hideBackground) View.INVISIBLE else View.VISIBLE
            binding!!.gradient.visibility = if (!hideBackground) View.VISIBLE else View.INVISIBLE
        }
    }

    fun setListener(listener: PageListener) {
        this.listener = listener
    }

    private fun bindGameData() {
        try {
            binding!!.txtGame.text = name
            // Both image views load the same icon and fall back to the placeholder on error; any
            // exception here is swallowed.
            Glide.with(mContext!!).load(iconUrl).apply(RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon)).into(binding!!.icGame)
            Glide.with(mContext!!).load(iconUrl).apply(RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon)).into(binding!!.icGame2)
        } catch (e: Exception) {
        }
    }

    fun bindStatusData() {
        try {
            // Phase comparisons ignore case. "started" hides only the status text, "winding_down"
            // resets to default and then hides the match button, and any other phase hides both
            // the button and the status text.
            if (phase.equals("started", true)) {
                binding!!.txtStatus.visibility = View.GONE
            } else if (phase.equals("winding_down", true)) {
                showDefaultUI()

                binding!!.btnMatch.visibility = View.GONE
                binding!!.txtStatus.visibility = View.VISIBLE
                binding!!.background.visibility = View.INVISIBLE
            } else {
                binding!!.btnMatch.visibility = View.GONE
                binding!!.txtStatus.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    fun showDefaultUI() {
        LogManager.log(TAG, "showDefaultUI")
        if (binding == null) {
            return
        }

        status = 0

        binding!!.layDefault.visibility = View.VISIBLE
        binding!!.layFinding.visibility = View.GONE

        binding!!.btnMatch.visibility = View.VISIBLE
        binding!!.btnMatch.isEnabled = true

        binding!!.btnCancel.visibility = View.GONE
        // Restores the cancel button that the cancel tap disabled.
        binding!!.btnCancel.isEnabled = true

        binding!!.btnMatch.text = "Match Me Up!"
        binding!!.btnCancel.text = "Cancel Matching"
    }

    internal fun showStartUI() {
        LogManager.log(TAG, "showStartUI")
        if (binding == null) {
            return
        }

        status = 1

        binding!!.layDefault.visibility = View.GONE
        binding!!.layFinding.visibility = View.VISIBLE

        binding!!.btnMatch.visibility = View.GONE
        binding!!.btnMatch.isEnabled = true

        binding!!.btnMatch.text = "Match Me Up!"
        binding!!.btnCancel.text = "Cancel Matching"

        binding!!.btnCancel.visibility = View.VISIBLE
        binding!!.btnCancel.isEnabled = true
    }

    fun setPlayersInfo(minPlayers: Int, sessionPlayers: Int) {
        try {
            // For example, 3 shows "3 searching", and 0 or a negative count shows "- searching".
            binding!!.txtSearch.text = if (sessionPlayers > 0) {
                "$sessionPlayers searching"
            } else {
                "- searching"
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The session is stored before the searching UI is shown and the subscription starts, so
     * polling begins as soon as status becomes 1.
     */
    fun setSession(session: String) {
        if (eventDataManager != null) {
            eventDataManager!!.matchmakingSession = session
        }

        showStartUI()

        if (eventDataManager != null) {
            eventDataManager!!.startMatchmakingSubscription()
        }
    }

    fun getPlayerInfo() {
        // No request is sent without an event id.
        if (eventDataManager != null && eventDataManager!!.getEventId() != null) {
            ApolloController.getInstance(context).queryEventMatchMarkingSession(eventDataManager!!.getEventId(), object : ApolloCall.Callback<QueryEventMatchMarkingSessionQuery.Data>() {
                override fun onFailure(e: ApolloException) {
                    LogManager.log(TAG, "APOLLO - queryEventMatchMarkingSession onFailure " + e.message)
                }

                override fun onResponse(response: Response<QueryEventMatchMarkingSessionQuery.Data>) {
                    LogManager.log(TAG, "APOLLO - queryEventMatchMarkingSession onResponse: " + Utils.gson.toJson(response.data) + " - VIEW: " + status)

                    // Every level of the response is null-checked; the label changes only when the
                    // queue is present, and a failure is merely logged.
                    if (response.data != null && response.data!!.event != null && response.data!!.event!!.matchmakingQueue != null) {
                        setPlayersInfo(response.data!!.event!!.matchmakingQueue!!.minPlayers, response.data!!.event!!.matchmakingQueue!!.activeMatchmakingSessionsCount)
                    }
                }
            })
        }
    }

    fun startMatchmaking() {
        if (binding != null && eventDataManager != null) {
            LogManager.log(TAG, "startMatchmaking " + eventDataManager?.matchmakingQueueId)

            // The button stays disabled with "Starting ..." until showStartUI or showDefaultUI
            // restores it, and the counter resets to "- searching".
            binding!!.btnMatch.isEnabled = false
            binding!!.btnMatch.text = "Starting ..."

            setPlayersInfo(0, 0)

            if (eventDataManager != null) {
                eventDataManager!!.startMatchmaking()
            }
        }
    }

    private fun stopMatchmaking() {
        LogManager.log(TAG, "stopMatchmaking")

        if (eventDataManager != null) {
            eventDataManager!!.stopMatchmaking()
        }
    }

    fun cancelSubscription() {
        LogManager.log(TAG, "cancelSubscription")

        if (eventDataManager != null) {
            eventDataManager!!.cancelMatchmakingSubscription()
        }
    }

    override fun onResume() {
        super.onResume()
        isInBackground = false
    }

    override fun onPause() {
        super.onPause()
        isInBackground = true
    }

    override fun onDestroyView() {
        // Only the task is cancelled; the Timer stays alive so the next onViewCreated can schedule
        // on it.
        pollTask?.cancel()
        pollTask = null
        if (markingListener != null && eventDataManager?.matchMarkingDataListener === markingListener) {
            eventDataManager?.matchMarkingDataListener = null
        }
        markingListener = null
        super.onDestroyView()
    }

    fun removeTimer() {
        // Cannot be undone: later onViewCreated calls skip scheduling on this instance.
        timerRemoved = true
        if (timer != null) {
            timer.cancel()
        }
    }

    fun getAcceptedBy(): Double {
        // Falls back to 0.0 when no manager is available, and the two getters below fall back to
        // false and null.
        return if (eventDataManager != null) {
            eventDataManager!!.acceptedBy
        } else 0.0
    }

    fun getConfirmed(): Boolean {
        return if (eventDataManager != null) {
            eventDataManager!!.confirmed
        } else false
    }

    fun getMatchmakingSession(): String? {
        return if (eventDataManager != null) {
            eventDataManager!!.matchmakingSession
        } else null
    }

    interface PageListener {
        fun onMatchFound(matchUsers: ArrayList<UserModel>)
        fun onJoinGame(joinGathering: MatchmakingSessionSubscription.Gathering)
        fun onMatchFailed(isDisconnected: Boolean)
        fun showWarning()
        fun onConnecting(start: Boolean)
        fun onStart()
        fun hideMatchDialog()
        fun onStartMatching()
    }
}
