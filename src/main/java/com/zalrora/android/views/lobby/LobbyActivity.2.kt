package com.zalrora.android.views.lobby

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.google.firebase.auth.FirebaseAuth
import com.zalrora.android.core.BaseActivity
import com.zalrora.android.dev.databinding.ActivityLobbyBinding
import com.zalrora.android.models.UserModel
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.utilities.TrackingManager
import com.zalrora.android.utilities.Utils
import com.zalrora.android.utilities.agoramanager.AgoraAudioVideoModal
import com.zalrora.android.viewmodels.lobby.LobbyViewModel
import com.zalrora.android.views.audience.AudienceFragment
import com.zalrora.android.views.chat.ChatFragment
import com.zalrora.android.views.videolayer.VideoStreamingItemInterface
import org.json.JSONObject

class LobbyActivity : BaseActivity() {
    private lateinit var viewModel: LobbyViewModel

    lateinit var binding: ActivityLobbyBinding

    private var isCollapsed = false
    private var isKeyBoardShown = false
    /**
     * peopleIndex and messageIndex are page positions in viewPager and are compared with
     * currentItem.
     */
    private var peopleIndex = 0
    private var messageIndex = 1

    private var chatFragment: ChatFragment? = null
    private var audienceFragment: AudienceFragment? = null

    var lobbyVideoView: LobbyVideoView? = null
    lateinit var leaderBoardView: LeaderBoardView

    private fun initBaseView() {
        LogManager.log(TAG, "initBaseView")

        val rootView = binding.parrentView
        rootView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                binding.parrentView.getWindowVisibleDisplayFrame(r)
                val screenHeight = binding.parrentView.rootView.height
                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                val keypadHeight = screenHeight - r.bottom

                // With a 2000px root view, a keypad is counted once the visible frame ends more
                // than 300px above the bottom, so a shorter system bar never counts as a keyboard.
                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    // keyboard is opened
                    if (!isKeyBoardShown) {
                        isKeyBoardShown = true
                        if (binding.viewPager.currentItem == messageIndex) {
                            binding.containerBottom.visibility = View.GONE
                        }
                    }

                } else {
                    // keyboard is closed
                    if (isKeyBoardShown) {
                        isKeyBoardShown = false
                        if (binding.viewPager.currentItem == messageIndex) {
                            binding.containerBottom.visibility = View.VISIBLE
                            binding.iconChat.visibility = View.VISIBLE
                        }
                        // The input row is hidden on every keyboard close whatever the tab, and
                        // the audience fragment loses focus so it does not reopen the keypad.
                        binding.containerInputMessage.visibility = View.GONE
                        if (audienceFragment != null) {
                            audienceFragment!!.clearFocus()
                        }
                    }
                }
            }
        })

        // Tapping the new-message banner hides it, expands the bottom area and jumps to the latest
        // chat message.
        binding.layNewComingMessage.container.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                binding.layNewComingMessage.container.visibility = View.GONE
                animationBottomView()
                binding.viewPager.currentItem = messageIndex
                chatFragment!!.scrollToBottom()
                showActiveTab(messageIndex, true)

            }
        })

        lobbyVideoView =
            LobbyVideoView(this, this, object : VideoStreamingItemInterface {
                override fun onVideoItemClick(user: UserModel?, agoraVideoData: AgoraAudioVideoModal?) {
                    val userId = user!!.uid
                    val currentUserId = FirebaseAuth.getInstance().currentUser?.uid
                    // The uid match ignores case. With no signed-in user the match fails, so the
                    // user info dialog opens instead of the preview.
                    if (userId.equals(currentUserId, true)) {
                        showDialogPreview()
                    } else {
                        showDialogUserInfo(user)
                    }
                }

                override fun onJoin() {}

            })
        // Reads viewModel, so viewModel must be set before initBaseView runs.
        lobbyVideoView!!.setVideoData(viewModel.videosData)
        binding.containerStage.addView(lobbyVideoView)

        leaderBoardView =
            LeaderBoardView(this, this, object : LeaderBoardView.ViewInterface {
                override fun onClose() {
                    binding.containerLeaderboard.visibility = View.GONE
                }

            })

        // Size the list to the scroll view once it has been laid out
        binding.scrollView.post {
            // Runs inside post, after layout, so the scroll view's height is already measured
            // rather than zero.
            var layoutParams: ViewGroup.LayoutParams = binding.list.getLayoutParams()
            layoutParams.height = binding.scrollView.getHeight();
            binding.list.setLayoutParams(layoutParams)
        }

        binding.containerLeaderboard.addView(leaderBoardView)
    }

    private fun initTopBarUI() {
        LogManager.log(TAG, "initTopBarUI")
        binding.btnExit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                showExitDialog()
            }
        })

        binding.layTitle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                showPeopleCard()
            }
        })
    }

    private fun initBottomBarUI() {
        LogManager.log(TAG, "initBottomBarUI")
        binding.componentBottomBar.btnAudience.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                showPeopleCard()
            }
        })

        binding.componentBottomBar.btnChat.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Collapsed or on another tab: expand if needed, switch to chat and scroll to the
                // newest message. Chat already open and expanded: collapse and mark the tab
                // inactive.
                if (isCollapsed || binding.viewPager.currentItem != messageIndex) {
                    if (isCollapsed) {
                        animationBottomView()
                    }
                    binding.viewPager.currentItem = messageIndex
                    chatFragment!!.scrollToBottom()
                    showActiveTab(messageIndex, true)

                } else {
                    animationBottomView()
                    showActiveTab(messageIndex, false)
                }
            }
        })

        binding.componentBottomBar.icSettings.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                Utils.hideSoftKeyboard(this@LobbyActivity)
                animationBottomView()

                // The search UI is hidden only when the people page is showing and its fragment
                // exists.
                if (binding.viewPager.currentItem == peopleIndex && audienceFragment != null) {
                    audienceFragment!!.setSearchUIVisible(false)
                }
                showActiveTab(peopleIndex, false)
            }

        })

        binding.componentBottomBar.btnMic.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                try {
                    val eventData: JSONObject = JSONObject()
                    eventData.put("GatheringID", viewModel.gatheringId)
                    eventData.put("# Users on Call", viewModel.totalBroadcastUser)
                    // The event name comes from the state before the toggle below, so "Mute Mic"
                    // is logged while audio is still enabled. A tracking or JSON failure is caught
                    // so it never blocks the toggle.
                    TrackingManager.getInstance(this@LobbyActivity.context).track(if (viewModel.localVideo.audioEnable!!) "Mute Mic" else "Unmute Mic", eventData)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The toggle runs first, so the stage view, the audience list and the Firebase
                // write all read the new audio state.
                viewModel.enableLocalAudio(!viewModel.localVideo.audioEnable!!)
                if (lobbyVideoView != null) {
                    lobbyVideoView!!.updateAudioMode(FirebaseAuth.getInstance().currentUser?.uid!!, viewModel.localVideo.audioEnable!!)
                }

                if (audienceFragment != null) {
                    audienceFragment!!.notifyAgoraUserDataChange(FirebaseAuth.getInstance().currentUser?.uid!!)
                }

                // Writes the current user's new mic state to Firebase after the local views are
                // updated.
                viewModel.setAudioMuteOnFirebase(FirebaseAuth.getInstance().currentUser?.uid, null)

            }

        })
        binding.componentBottomBar.btnCam.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    val eventData: JSONObject = JSONObject()
                    eventData.put("GatheringID", viewModel.gatheringId)
                    eventData.put("# Users on Call", viewModel.totalBroadcastUser)
                    // As with the mic, the event name reflects the camera state before the toggle.
                    TrackingManager.getInstance(this@LobbyActivity.context)
                        .track(if (viewModel.localVideo.videoEnable!!) "Mute Cam" else "Unmute Cam", eventData)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                viewModel.enableLocalVideo(!viewModel.localVideo.videoEnable!!)
                if (lobbyVideoView != null) {
                    lobbyVideoView!!.updateVideoMode(FirebaseAuth.getInstance().currentUser?.uid!!, viewModel.localVideo.videoEnable!!)
                }

                if (audienceFragment != null) {
                    audienceFragment!!.notifyAgoraUserDataChange(FirebaseAuth.getInstance().currentUser?.uid!!)
                }

            }

        })
        binding.componentBottomBar.btnAr.visibility = View.GONE
        binding.componentBottomBar.btnJoinAudio.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val currentUser = viewModel.currentUser
                // An invite is sent only when the user is not already on the broadcast, so
                // repeated taps send no duplicate invites.
                if (!viewModel.isUserOnBroadcast(currentUser.uid)) {
                    viewModel.inviteUserToBroadcastRoom(currentUser.uid)
                }
            }

        })

        binding.componentBottomBar.btnLeave.setOnClickListener(LeaveClickListener(this))
        binding.componentBottomBar.txtVersion.text = "6.0.9"


    }


}
