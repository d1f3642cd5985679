package com.zalrora.android.views.lobby

import android.content.DialogInterface
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import com.zalrora.android.QueryOpenGatheringsActiveUsersQuery
import com.zalrora.android.core.BaseActivity
import com.zalrora.android.dev.databinding.ActivityLobbyBinding
import com.zalrora.android.models.UserModel
import com.zalrora.android.models.lobby.Ranking
import com.zalrora.android.models.lobby.TableModel
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.viewmodels.lobby.LobbyViewModel
import com.zalrora.android.views.lobby.carousel.LeaderBoardDialog
import com.zalrora.android.views.lobby.carousel.LiveGamesDialog
import com.zalrora.android.views.lobby.carousel.card.LeaderBoardFragment
import com.zalrora.android.views.lobby.carousel.card.LiveGameFragment
import com.zalrora.android.views.lobby.carousel.card.MatchMakingFragment
import com.zalrora.android.views.lobby.carousel.matchmaking.FindMatchMarkingDialog
import java.util.Date
import java.util.Timer
import kotlin.math.roundToLong

class LobbyActivity : BaseActivity() {

    private var binding: ActivityLobbyBinding? = null
    private lateinit var viewModel: LobbyViewModel

    private var enteringDialog: EnteringDialog? = null
    private var liveGameDialog: LiveGamesDialog? = null
    private var leaderBoardDialog: LeaderBoardDialog? = null

    private var findMatchMarkingDialog: FindMatchMarkingDialog? = null
    var matchMakingFragment: MatchMakingFragment? = null
    var leaderBoardFragment= LeaderBoardFragment()
    var liveGameFragment = LiveGameFragment()

    var startTimer: CountDownTimer? = null
    var countDownTimer: CountDownTimer? = null


    private var timer: Timer = Timer()

    //For enter
    private var needToShowInvitedUser: UserModel? = null

    var resultView: ResultView? = null


   fun initMatchMarkingCard() {
        if (viewModel.matchmakingEnable) {
            matchMakingFragment?.setListener(object : MatchMakingFragment.PageListener {
                override fun onResume() {
                    // When the card resumes, it refreshes the last random session unless that slug
                    // is the host's own.
                    if (viewModel.randomSmallGatherSlug.isNotEmpty()) {
                        val lastRandomSlug = viewModel.randomSmallGatherSlug
                        if (lastRandomSlug != viewModel.hostSlug) {
                            viewModel.getMatchmakingSessionInfo(lastRandomSlug)
                        }
                    }
                }

                override fun startMatchMaking() {
                    // Opens the find-match dialog only if it is not already on screen.
                    if(findMatchMarkingDialog==null || !findMatchMarkingDialog!!.isShowing ) {
                        showDialogFindMatchMarking()
                    }
                }
            })
        }
    }

    private fun showEnteringDialog() {
        enteringDialog = EnteringDialog(context!!)
        enteringDialog!!.setTotalStep(7)
        enteringDialog!!.setActionListener(object : EnteringDialog.InteractionListener {
            override fun onAgoraRepare() {
                viewModel.initStreaming()
            }

            // Steps 0, 1, 11 and any unlisted step leave the lobby; the others re-run only the
            // stage that failed.
            override fun retry(failedStep: Int) {
                when {
                    (0 == failedStep || 1 == failedStep  || 11 == failedStep) -> {
                        back()
                    }
                    (2 == failedStep  ) -> {
                        viewModel.prepareUserPermission()
                    }
                    (5 == failedStep || 6 == failedStep || 7 == failedStep) -> {
                        viewModel.getEventData()
                    }
                    (9 == failedStep) -> {
                        viewModel.getBroadcastEvent()
                    }
                    (10 == failedStep) -> {
                        viewModel.getAgoraToken()
                    }
                    (8 == failedStep) -> {
                        viewModel.disconnectAgoraRoom()
                        viewModel.initStreaming()
                    }
                    else -> {
                        back()
                    }
                }
            }

            override fun back() {
                leaveLobby()
            }

            override fun onComplete() {
            }

        })

        // An invite that arrives while entering is held in needToShowInvitedUser and shown only
        // after this dialog closes, so the two never overlap.
        enteringDialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                if (needToShowInvitedUser != null) {
                    showDialogInvite(needToShowInvitedUser!!, true)
                }
                // Clearing the reference makes later setEnteringProgress calls do nothing.
                enteringDialog = null
            }

        })
        enteringDialog!!.show()

    }

    /**
     * Progress is applied only while the entering dialog is showing; any exception from updating
     * it is ignored.
     */
    internal fun setEnteringProgress(step: Int) {
        try {
            if (enteringDialog != null && enteringDialog!!.isShowing) {
                LogManager.log(TAG, "onData ready step: $step")
                enteringDialog!!.setProgress(step)
            }
        } catch (e: Exception) {

        }

    }

    /**
     * Table models are built on the calling thread; only the UI update is posted to the main
     * looper.
     */
    internal fun showTableUI(iconUrl: String, slug: String, subGatherings: List<QueryOpenGatheringsActiveUsersQuery.OpenSubgathering>) {
        LogManager.log(TAG, "showTableUI " + subGatherings.size)
         if (viewModel.subGatheringViewMode.equals("LIST", ignoreCase = true)) {
            val dataList = ArrayList<TableModel>()
            for (room in subGatherings) {
                val tableModel = TableModel()
                tableModel.id = room.id
                tableModel.title = room.title
                tableModel.activitySlug = room.activitySlug
                tableModel.convertActiveUsers((room).gatheringUsers)
                dataList.add(tableModel)
            }
            Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    // The flag is false only for the "pregame" slug, compared ignoring case.
                    liveGameFragment.setIconUrl(iconUrl, !slug.equals("pregame", ignoreCase = true))
                    liveGameFragment.setData(dataList)
                    // An open live games dialog gets the same list so it matches the card.
                    if (liveGameDialog != null && liveGameDialog!!.isShowing) {
                        liveGameDialog!!.setData(liveGameFragment.getData())
                    }
                }
            })
        } else {
            Handler(Looper.getMainLooper()).post(TableUiRunnable(this, subGatherings))
        }


    }

     internal fun showTimerPhaseCountDown(beginDate: Double) {
        // beginDate is in epoch milliseconds; diffInTimer is whole seconds, truncated. For a start
        // 90 minutes away, diff is 5,400,000 and diffInTimer is 5400.
        val diff = beginDate - Date().time
        val diffInTimer = ((beginDate - Date().time) / 1000).toInt()
        try {
            // Less than one whole second left truncates to 0 and counts as started.
            if (diffInTimer > 0) {
                // 604800 and 86400 are the seconds in a week and a day. Anything over 3 hours
                // (10800 s) clears the subtitle, and only shorter waits get a live countdown.
                if (diffInTimer > 604800) {
                    binding!!.txtSubtitleTime.text = ""
                } else if (diffInTimer > 86400) {
                    binding!!.txtSubtitleTime.text = ""
                } else if (diffInTimer > 3 * 60 * 60) {
                    binding!!.txtSubtitleTime.text = ""
                } else {

                    // Ticks every 1000 ms for the remaining diff, rounded to whole milliseconds.
                    countDownTimer = CountDownPhaseTimer(this, beginDate, "Starts in ", diff, (diff).roundToLong(), 1000)

                    countDownTimer!!.start()
                }
            } else {

                binding!!.txtSubtitleTime.text = "Ready to Start ${(0x2022).toChar()}"
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Same thresholds as showTimerPhaseCountDown, but counts down to the end of the phase.
     */
    internal fun showTimerPhaseStart(beginDate: Double) {
        val diff = beginDate - Date().time
        val diffInTimer = ((beginDate - Date().time) / 1000).toInt()
        try {
            if (diffInTimer > 0) {
                if (diffInTimer > 604800) {
                    binding!!.txtSubtitleTime.text = ""
                } else if (diffInTimer > 86400) {
                    binding!!.txtSubtitleTime.text = ""
                } else if (diffInTimer > 3 * 60 * 60) {
                    binding!!.txtSubtitleTime.text = ""
                } else {

                    startTimer = WindDownPhaseTimer(this, beginDate, "Ends in ", diff, (diff).roundToLong(), 1000)

                    startTimer!!.start()
                }
            } else {

                binding!!.txtSubtitleTime.text = "Winding Down ${(0x2022).toChar()}"
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    internal fun showResultPhase() {
        // The null check means the result view is built and added only once per activity.
        if (resultView == null) {
            LogManager.log(TAG, "showResultPhase")
            resultView = ResultView(this,supportFragmentManager, object : ResultView.ViewInterface {
                override fun onClose() {

                }

                override fun onItemClick(rankDto: Ranking) {
                    // Tapping your own entry does nothing; user ids are compared ignoring case.
                    if(!rankDto.userId.equals(viewModel.currentUser.uid,true)) {
                        val userInfo = UserModel(rankDto.userId)
                        showDialogUserInfo(userInfo)
                    }
                }

            })
            binding!!.containerResult.visibility = View.VISIBLE
            binding!!.containerResult.addView(resultView)
            resultView!!.showAnimation()
            // Title and rankings are filled in 500 ms later, after the entry animation starts; the
            // null check covers the view being cleared in the meantime.
            Handler(Looper.getMainLooper()).postDelayed({
                if (resultView != null) {
                    resultView!!.setTitle(viewModel.getLeaderBoardTitle())
                    resultView!!.showRankingList(viewModel.rankingList)
                }
            }, 500)
        }

    }


    internal fun showDialogFindMatchMarking() {
        // The dialog instance is reused across calls, but its warning listener, session and icon
        // are set again each time.
        if (findMatchMarkingDialog == null) {
            findMatchMarkingDialog = FindMatchMarkingDialog.newInstance(object : FindMatchMarkingDialog.InteractionListener {
                override fun onStartFinding() {
                    matchMakingFragment!!.startMatchmaking()
                }

            })
        }
        findMatchMarkingDialog!!.setWarningListener(object : FindMatchMarkingDialog.WarningListener {
            override fun onWarning() {
                showAlertDialog("Cannot perform this action right now. Please try again later")
            }

        })
        // Requires matchMakingFragment to be set, or this throws before the dialog is shown.
        findMatchMarkingDialog!!.setMatchmakingSession(matchMakingFragment!!.matchmakingSession)
        findMatchMarkingDialog!!.setIconUrl(viewModel.smallIconUrl)
        try {
            val fragmentManager = supportFragmentManager
            val fragment = fragmentManager.findFragmentByTag("findMatchMarkingDialogFragment")
            if (fragment == null) {
                if (!findMatchMarkingDialog!!.isAdded && !findMatchMarkingDialog!!.isVisible) {
                    // Runs pending transactions so a show that is still queued counts; together
                    // with the tag lookup this stops the dialog being added twice.
                    fragmentManager.executePendingTransactions()
                    findMatchMarkingDialog!!.show(fragmentManager, "findMatchMarkingDialogFragment")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    private fun showDialogLeaderBoard() {
        leaderBoardDialog = LeaderBoardDialog(context!!)
        leaderBoardDialog!!.showRankingList(leaderBoardFragment.getData())
        leaderBoardDialog!!.bindUserScore( leaderBoardFragment.getScore(), leaderBoardFragment.getRank())
        leaderBoardDialog!!.setActionListener(object : LeaderBoardDialog.InteractionListener {

            override fun onItemClick(rankModel: Ranking) {
                if(!rankModel.userId.equals(viewModel.currentUser.uid,true)) {
                    val userInfo = UserModel(rankModel.userId)
                    showDialogUserInfo(userInfo)
                }
            }

            override fun back() {

            }

        })
        leaderBoardDialog!!.show()
    }

    private fun showDialogLiveGame() {
        // No dialog is created once the activity is finishing.
        if (isFinishing) {
            return
        }
        liveGameDialog = LiveGamesDialog(context!!)

        liveGameDialog!!.setActionListener(object : LiveGamesDialog.InteractionListener {
            override fun onItemClick(gatheringModel: TableModel) {
                // Records how the user entered the gathering.
                viewModel.methodEntering = "Via Watch Games"
                openGathering(gatheringModel, false)
            }

            // Data is read from liveGameFragment when the dialog starts, so it shows the latest
            // table list.
            override fun onStart() {
                liveGameDialog!!.setIconUrl(liveGameFragment.getIconUrl(), liveGameFragment.isCheckAttribute())
                liveGameDialog!!.setData(liveGameFragment.getData())
            }
        })
        liveGameDialog!!.show()
    }

}
