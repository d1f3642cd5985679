package com.zalrora.android.views.lobby

import android.animation.ObjectAnimator
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zalrora.android.R
import com.zalrora.android.beta.dev.component.audience.AudienceInteractInterface
import com.zalrora.android.beta.dev.component.chat.MessageInterface
import com.zalrora.android.beta.dev.component.chat.SendChatView
import com.zalrora.android.core.BaseActivity
import com.zalrora.android.dev.databinding.ActivityLobbyBinding
import com.zalrora.android.models.PresenceUserModel
import com.zalrora.android.models.UserModel
import com.zalrora.android.models.chat.Message
import com.zalrora.android.models.livedata.StateData
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.utilities.Utils
import com.zalrora.android.utilities.ViewPagerAdapter
import com.zalrora.android.viewmodels.lobby.LobbyViewModel
import com.zalrora.android.views.audience.AudienceFragment
import com.zalrora.android.views.cammicsettings.InviteDialog
import com.zalrora.android.views.chat.ChatFragment
import com.zalrora.android.views.videolayer.BroadcastDataInterface
import com.zalrora.android.views.videolayer.StageDataInterface

class LobbyActivity : BaseActivity() {
    //region Private variables
    internal lateinit var binding: ActivityLobbyBinding

    internal lateinit var viewModel: LobbyViewModel
    private lateinit var chatFragment: ChatFragment
    private lateinit var audienceFragment: AudienceFragment
    private lateinit var sendChatView: SendChatView
    private var inviteDialog: InviteDialog? = null
    private var enteringDialog: EnteringDialog? = null
    internal lateinit var lobbyVideoView: LobbyVideoView
    private var isCollapsed = false

    /**
     * Page positions in viewPager. They must match the order in which the fragments are added.
     */
    private var peopleIndex = 0
    private var messageIndex = 1

    internal var channelName: String? = null
    /**
     * Invite received while the entering dialog was showing, held for later display.
     */
    private var needToShowInvitedUser: UserModel? = null
    //endregion

    //region View Binding etc.
    private fun bindingData() {
        LogManager.log(TAG, "bindingData")
        viewModel.loadingEvent.observe(this, Observer { s: StateData<Int> ->
            try {
                when (s.status) {
                    StateData.DataStatus.FORCEOUT -> {
                        LogManager.log(TAG, "FORCEOUT")
                        // A FORCEOUT warning is shown only while the entering dialog is on screen.
                        // Otherwise the event is dropped.
                        if (enteringDialog != null && enteringDialog!!.isShowing) {
                            enteringDialog!!.showWarning(s.data!!)
                        }
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        viewModel.setUpdateVideoViewListener { publishers, subscribers ->
            // PUBLISHER
            if (publishers.isNotEmpty()) {
                val rtcStageItems = ArrayList<RtcStageItem>()
                for (i in publishers.indices) {
                    val publisher = publishers[i]
                    // The stats broadcast is stopped and started again whenever the local stream
                    // is among the publishers. This happens on every video update.
                    val isLocal = publisher!!.streamId == viewModel.localPublishStreamId
                    if (isLocal) {
                        viewModel.stopStatsBroadcast()
                        viewModel.startStatsBroadcast()
                    }

                    var account: Account? = null
                    // broadcastParticipants is keyed by the lowercased streamId, so the lookup
                    // lowercases too.
                    if (viewModel.broadcastParticipants.containsKey(
                            publisher.streamId!!.lowercase()
                        )
                    ) {
                        account = viewModel.broadcastParticipants[publisher.streamId!!.lowercase()]
                            ?.account
                    }
                    // To permit name fallback on stream name
                    val streamName: JsonObject
                    // When no participant account is known, the stream name is read as JSON. Its
                    // "name" and "img" are used only if it has a "uid". A parse failure or a
                    // missing field leaves account null.
                    if (account == null) {
                        try {
                            streamName = JsonParser().parse(publisher.streamName).asJsonObject
                            if (streamName.has("uid")) {
                                val name = streamName.getAsJsonPrimitive("name").asString
                                val avatar = streamName.getAsJsonPrimitive("img").asString
                                account = Account().prepareAccountFromName(name, avatar)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Publishers without a videoSrc are skipped, so positions in rtcStageItems
                    // need not match positions in publishers.
                    if (publisher.videoSrc != null) {
                        rtcStageItems.add(
                            RtcStageItem(
                                isLocal, publisher.streamName, null, publisher.videoSrc,
                                account
                            )
                        )
                    }
                }

                // see if prev renderer was removed, but could now be inserted
                var rendererInserted = false
                // Reorder pass: names are compared with ===, so two items match only when they
                // hold the same String reference. A match at distance gap moves the later item and
                // restarts the scan from the start. A full pass that moves nothing ends the loop.
                if (rtcStageItems.size > 1) {
                    var gap = 1
                    var curr = 0
                    // The loop keeps running while curr is inside the list, or while a gap wider
                    // than one is still being tried from the current position.
                    while (curr < rtcStageItems.size || gap > 1) {
                        if (curr + gap < rtcStageItems.size) {
                            // check if item1 could be shifted left
                            if (rtcStageItems[curr + gap].name === rtcStageItems[curr].name) {
                                var shift = -1
                                while (curr + gap + shift >= 0) {
                                    if (rtcStageItems[curr + gap + shift].name === rtcStageItems[curr + gap + shift - 1].name) {
                                        break
                                    }
                                    shift--
                                }
                                // if gap is > 1, then we have to shift as above,
                                // else we have to figure out the correct position to now insert item
                                if (gap > 1) {
                                    val item1 = rtcStageItems[curr + gap]
                                    rtcStageItems.removeAt(curr + gap)
                                    rtcStageItems.add(curr + gap + shift, item1)
                                } else {
                                    // When the two items are adjacent, the later one is copied to
                                    // the front and then the original is removed. The insert at
                                    // index 0 pushes the original one place right, so it is
                                    // removed at curr + gap + 1. For [A, B, B2] with B2 matching B
                                    // at curr 1: [B2, A, B, B2] becomes [B2, A, B].
                                    val item1 = rtcStageItems[curr + gap]
                                    rtcStageItems.add(0, item1)
                                    rtcStageItems.removeAt(curr + gap + 1)
                                }
                                // reset to beginning
                                curr = -1
                                gap = 1
                                rendererInserted = true
                            } else {
                                gap++
                            }
                        } else {
                            // reached the end, reset
                            curr = -1
                            gap = 1
                            // Reaching the end after a pass with no move is the only exit from the
                            // loop.
                            if (!rendererInserted) {
                                break
                            }
                            rendererInserted = false
                            continue
                        }
                        curr++
                    }
                }

                binding.layGroupVideo.setPublishers(
                    rtcStageItems, 1, null,
                    object : IStageViewsGroupInterface {
                        override fun onSelected(position: Int) {
                            // position indexes rtcStageItems after the reorder above, not the
                            // publishers list.
                            val stageItem = rtcStageItems[position]
                            showDefaultDialogUserInfo(
                                UserModel(
                                    stageItem.account!!.uid, stageItem.account
                                )
                            )
                        }

                        override fun onInvite(position: Int) {
                            val stageItem = rtcStageItems[position]
                            // The local publisher's own tile never opens an invite.
                            if (!stageItem.isLocal) {
                                showDialogInvite(
                                    UserModel(
                                        stageItem.account!!.uid,
                                        stageItem.account
                                    ), false
                                )
                            }
                        }
                    })
            } else {
                LogManager.log(TAG, "NO PUBLISHERS FOUND")
                binding.layGroupVideo.setPublishers(null, 1, null, null)
            }

            // UPDATE ALL RENDERER
            updateBottomControlUI()
            // Renderers are initialised before reUpdateAllRenderer, and currentLocalFrame is read
            // only after that update.
            lobbyVideoView.initPreviewRenderer()
            lobbyVideoView.initRendererBroadcaster()
            lobbyVideoView.reUpdateAllRenderer(false)

            onVideoChanged(lobbyVideoView.currentLocalFrame)
        }

        viewModel.setStageDataListener(object : StageDataInterface {
            override fun onStageLimit(max: Int) {
            }

            override fun onHandRaise(isRaised: Boolean) {
                updateBottomControlUI()
            }
        })
        viewModel.setBroadcastDataListener(object : BroadcastDataInterface {
            override fun onInvite(invitedUser: UserModel) {
                if (invitedUser.uid.equals(viewModel.currentUser.uid, ignoreCase = true)) {
                    // An invite for the current user that arrives during entering is kept in
                    // needToShowInvitedUser instead of opening a second dialog.
                    if (enteringDialog != null && enteringDialog!!.isShowing) {
                        needToShowInvitedUser = invitedUser
                    } else {
                        showDialogInvite(invitedUser, true)
                    }
                }
            }

            override fun onAcceptInvite(acceptedUser: UserModel) {
            }

            override fun onRemove(rejectUser: UserModel) {
                if (rejectUser.uid.equals(viewModel.currentUser.uid, ignoreCase = true)) {
                    // Remove invite dialog if needed
                    if (inviteDialog != null && inviteDialog!!.isShowing) {
                        inviteDialog!!.dismiss()
                        needToShowInvitedUser = null
                    }
                }
            }

            override fun onTotalBroadcaster(broadcasters: HashMap<String, UserModel>) {
                // This callback may arrive before lobbyVideoView is assigned, so the broadcaster
                // map is applied only once it exists.
                if (this@LobbyActivity::lobbyVideoView.isInitialized) {
                    lobbyVideoView.broadcaster = broadcasters
                }
                // The subscriber list is dimmed to 0.4 alpha whenever at least one broadcaster is
                // present.
                binding.listSubscriber.alpha = (if (broadcasters.size > 0) 0.4f else 1f)
            }

            override fun onReconnecting(started: Boolean) {
                binding.progressConnecting.visibility =
                    (if (started) View.VISIBLE else View.GONE)
            }

            override fun onMaxCapacity(maximum: Int) {
            }
        })

        viewModel.audienceUserData.observe(this, Observer { listPresence: ArrayList<PresenceUserModel> ->
        })

        viewModel.toastEvent.observe(this, Observer { message: String -> Utils.showToast(context, message) })

        viewModel.setDataPrepareListener { currentGathering ->
            if (currentGathering != null) {
                // Ghost mode takes precedence over force-out mode. When neither applies, -1 is
                // passed as the icon.
                enteringDialog = if (Utils.isGhost(currentGathering)) {
                    EnteringDialog(context, R.mipmap.button_ghost_mode)
                } else if (Utils.isForceoutMode(currentGathering)) {
                    EnteringDialog(context, R.mipmap.button_forceout_mode)
                } else {
                    EnteringDialog(context, -1)
                }
                enteringDialog!!.show()

                // Refresh lay group video
                lobbyVideoView.initPreviewRenderer()
                lobbyVideoView.initVideoConfig()
                lobbyVideoView.initDefaultGroup()

                // Create a timer to stop entering if server or network not connected
                val finalGathering = currentGathering
                // The timer fires once after 20 s, and its 1 s ticks do nothing. It is never
                // cancelled. The enteringDialog null check is what keeps it from acting after
                // onDataPrepared has dismissed and cleared the dialog.
                object : CountDownTimer(20000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // no-op
                    }

                    override fun onFinish() {
                        if (enteringDialog != null) {
                            enteringDialog!!.setProgressVisibility(false)
                            enteringDialog!!.showWarning(R.string.msg_server_busy_please_try_again_later)
                            if (currentGathering != null) {
                                enteringDialog!!.title = finalGathering!!.label
                            }
                        }
                    }
                }.start()
            }
        }
        viewModel.setEventDataListener(object : LobbyViewModel.EventDataListener {
            override fun onDataPrepared() {
                // Clearing enteringDialog makes this block run at most once per dialog. It also
                // marks entering as finished for the timer and for the other callbacks.
                if (enteringDialog != null) {
                    enteringDialog!!.dismiss()
                    enteringDialog = null

                    // hide start stage when there are gathering broadcasters
                    if (viewModel.broadcastParticipants.size > 0 || viewModel.isAudioHost) {
                        binding.layStartStage.visibility = View.GONE
                        binding.icUsers.visibility = View.GONE
                    } else {
                        binding.layStartStage.visibility = View.VISIBLE
                        binding.icUsers.visibility = View.VISIBLE
                    }

                    // Alert system popup
                    if (Utils.isOnline(context) && Utils.shouldRequestRating()) {
                        RateDialog(context, this@LobbyActivity).show()
                    }
                }
            }

            override fun onFailedToConnect() {
                if (enteringDialog != null) {
                    enteringDialog!!.showWarning(R.string.network_is_disconnected)
                }
            }

            override fun onFailedToPrepareGathering() {
                if (enteringDialog != null) {
                    enteringDialog!!.showWarning(R.string.msg_server_busy_please_try_again_later)
                }
            }
        })
        // Every listener above is registered before the connection starts, so callbacks raised
        // while connecting find them set.
        startConnectionData()
    }

    private fun startConnectionData() {
        LogManager.log(TAG, "startConnectionData")
        // Connect
        viewModel.connectSocketRoom()
        viewModel.startPreparingData()
        viewModel.monitorAudioHostChanged()
    }

    private fun initBottomView() {
        LogManager.log(TAG, "initBottomView")
        // Init chat fragment
        chatFragment = ChatFragment.newInstance(channelName!!, object : MessageInterface {
            override fun onItemClick(message: Message) {
                // Messages with no account, bot messages and the signed-in user's own messages
                // open no user info.
                if (message.account != null && !message.account!!.isBot) {
                    val userId = message.userId
                    val firebaseCurrentUser = FirebaseAuth.getInstance().currentUser
                    if (!userId.equals(firebaseCurrentUser?.uid, ignoreCase = true)) {
                        showDialogUserInfo(UserModel(message.userId, message.account))
                    }
                }
            }

            override fun onLastMessage(message: Message) {
                showNewIncomingMessage(message)
            }
        })
        // Init audience fragment
        audienceFragment = AudienceFragment.newInstance(channelName!!, object : AudienceInteractInterface {
            override fun onItemClick(user: PresenceUserModel) {
                val uid = user.uid
                val firebaseCurrentUser = FirebaseAuth.getInstance().currentUser
                // Tapping yourself opens the preview instead of the user-info dialog.
                if (uid.equals(firebaseCurrentUser?.uid, ignoreCase = true)) {
                    showDialogPreview()
                } else {
                    showDialogUserInfo(user)
                }
            }

            override fun onAvatarClick(user: UserModel) {
                val uid = user.uid
                val firebaseCurrentUser = FirebaseAuth.getInstance().currentUser
                if (uid.equals(firebaseCurrentUser?.uid, ignoreCase = true)) {
                    showDialogPreview()
                } else {
                    showDefaultDialogUserInfo(user)
                }
            }

            override fun joinPopin(gatheringId: String) {
                getGatheringById(gatheringId)
            }
        })

        // Init send chat view
        sendChatView = SendChatView(context!!, this, channelName!!)
        binding.containerInputMessage.addView(sendChatView)

        // The insertion order must match peopleIndex (0) and messageIndex (1).
        val fragments: MutableList<Fragment> = ArrayList()
        fragments.add(audienceFragment)
        fragments.add(chatFragment)
        binding.viewPager.adapter =
            ViewPagerAdapter(
                supportFragmentManager,
                fragments
            )
        // A limit of 2 keeps both pages alive, so audienceFragment can be called from
        // onPageSelected after switching away.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { /* no-op */
            }

            override fun onPageSelected(position: Int) {
                if (position == peopleIndex) {
                    binding.iconChat.visibility = View.GONE
                    binding.componentBottomBar.btnAudience.setImageResource(R.mipmap.button_round_friends_active)
                    binding.componentBottomBar.btnChat.setImageResource(R.mipmap.button_round_chat)

                    // Reload not here audience in this case
                    audienceFragment.refreshNotHereList()
                    audienceFragment.hideSearchBar()
                } else if (position == messageIndex) {
                    binding.iconChat.visibility = View.VISIBLE
                    binding.componentBottomBar.btnAudience.setImageResource(R.mipmap.button_round_friends)
                    binding.componentBottomBar.btnChat.setImageResource(R.mipmap.button_round_chat_active)

                    // Clear search key when switch to other tab
                    audienceFragment.clearSearch()
                }
            }

            override fun onPageScrollStateChanged(state: Int) { /* no-op */
            }
        })
        // Opening the input hides the chat icon and focuses the edit text.
        binding.iconChat.setOnClickListener(View.OnClickListener {
            binding.iconChat.visibility = View.GONE
            binding.containerInputMessage.visibility = View.VISIBLE
            sendChatView.requestEditTextFocus()
        })
        binding.containerInputMessage.setOnClickListener(View.OnClickListener { Utils.hideSoftKeyboard(this@LobbyActivity) })
        // Tapping outside hides the keyboard, animates the bottom view and hides the audience
        // search bar if the people page is current.
        binding.layTransparentBottom.setOnClickListener(View.OnClickListener {
            Utils.hideSoftKeyboard(this@LobbyActivity)
            animationBottomView()
            if (binding.viewPager.currentItem == peopleIndex) {
                if (this@LobbyActivity::audienceFragment.isInitialized) {
                    audienceFragment.setSearchUIVisible(false)
                }
            }
            showActiveTab(peopleIndex, false)
        })
        binding.viewPager.currentItem = messageIndex
        showActiveTab(peopleIndex, false)
        val viewPagerParams = binding.viewPager.layoutParams as RelativeLayout.LayoutParams
        // The pager takes half the screen height minus 52 dp. On a 1920 px screen at density 3,
        // that is 960 − 156 = 804 px.
        viewPagerParams.height = Utils.getScreenHeight(this@LobbyActivity) / 2 - Utils.convertDpIntoPx(
            context,
            52f
        )
        binding.viewPager.layoutParams = viewPagerParams
        // After the 150 ms delay, binding.viewPager.height is read, and the bottom container is
        // moved down by that height with zero duration. This collapses it at once without a
        // visible animation. initSubscriber and the bottom controls then run with isCollapsed
        // already true.
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            val animationCollapse =
                ObjectAnimator.ofFloat(binding.containerBottom, "translationY", binding.viewPager.height.toFloat())
            animationCollapse.setDuration(0)
            animationCollapse.start()
            isCollapsed = true
            initSubscriber()
            updateBottomControlUI()
        }, 150)
    }
    //endregion

}
