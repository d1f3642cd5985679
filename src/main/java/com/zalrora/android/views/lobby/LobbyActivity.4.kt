package com.zalrora.android.views.lobby

import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.zalrora.android.R
import com.zalrora.android.constains.GatheringActionEnum
import com.zalrora.android.core.BaseActivity
import com.zalrora.android.dev.databinding.ActivityLobbyBinding
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.utilities.Utils
import com.zalrora.android.viewmodels.lobby.LobbyViewModel
import com.zalrora.android.views.audience.AudienceFragment

class LobbyActivity : BaseActivity() {

    lateinit var viewModel: LobbyViewModel
    /**
     * Page positions in viewPager, compared against currentItem.
     */
    private var PEOPLE_INDEX = 0
    private var MESSAGE_INDEX = 1
    private var isCollapsed: Boolean = false
    var binding: ActivityLobbyBinding? = null
    var audienceFragment: AudienceFragment? = null

    private fun showPeopleCard() {
        Utils.hideSoftKeyboard(this)
        // The tap toggles the card. If the card is collapsed or another tab is showing, it expands
        // and switches to the people page. If the people page is already showing, it collapses.
        if (isCollapsed || binding!!.viewPager.currentItem != PEOPLE_INDEX) {
            if (isCollapsed) {
                animationBottomView()
            }
            binding!!.viewPager.currentItem = PEOPLE_INDEX
            showActiveTab(PEOPLE_INDEX, true)
            audienceFragment?.clearSearch()
        } else {
            // A second tap on the active people tab collapses the card and greys out the tabs.
            animationBottomView()
            showActiveTab(PEOPLE_INDEX, false)
        }
    }

    private fun animationBottomView() {
        // A 0 translation restores the container to its laid-out position, which fully shows the
        // pager.
        if (isCollapsed) {         // Animate container to full at bottom of the screen
            ObjectAnimator.ofFloat(binding!!.containerBottom, "translationY", 0f).apply {
                duration = 300 // 300ms duration for the animation
                start()
            }
            isCollapsed = false
        } else {// Animate container to collapse at bottom of the screen
            // Shifting the container down by the pager's height hides the pager below the screen
            // edge and leaves the bottom bar visible.
            ObjectAnimator.ofFloat(binding!!.containerBottom, "translationY", binding!!.viewPager.height.toFloat()).apply {
                duration = 300 // 300ms duration for the animation
                start()
            }
            // The state flips as soon as the animation starts, not when it ends, so
            // updateBottomControlUI below already sees the new state.
            isCollapsed = true
        }
        updateBottomControlUI()
    }

    /*this method shows the settings icon or the call controls of the bottom bar depending on the collapsed state*/
    internal fun updateBottomControlUI() {
        LogManager.log(TAG, "updateBottomControlUI $isCollapsed - ${viewModel.isBroadcaster()}")
        if (!isCollapsed) {
            binding!!.componentBottomBar.icSettings.visibility = View.VISIBLE
            binding!!.componentBottomBar.layControl.visibility = View.GONE
            if (binding!!.viewPager.currentItem == 1) {
                audienceFragment?.apply {
                    refreshNotHereList()
                    hideSearchBar()
                }
            }
        } else {
            binding!!.componentBottomBar.icSettings.visibility = View.GONE
            binding!!.componentBottomBar.layControl.visibility = View.VISIBLE
            if (viewModel.isBroadcaster()) {
                binding!!.componentBottomBar.btnLeave.visibility = View.VISIBLE
                binding!!.componentBottomBar.btnMic.visibility = View.VISIBLE
                // The !! makes this throw if audioEnable has not been set while a broadcaster's
                // card is collapsed.
                binding!!.componentBottomBar.btnMic.setImageResource(if (viewModel.localVideo.audioEnable!!) R.mipmap.ic_bottom_mic_on else R.mipmap.ic_bottom_mic_off)
                binding!!.componentBottomBar.btnCam.visibility = View.VISIBLE
                binding!!.componentBottomBar.btnJoinAudio.visibility = View.GONE
                // The camera button works either while the user is on the broadcast or when the
                // video gallery is enabled. Otherwise it stays visible but disabled, with the
                // inactive icon.
                if (viewModel.isUserOnBroadcast) {
                    binding!!.componentBottomBar.btnCam.setImageResource(if (viewModel.localVideo.videoEnable!!) R.mipmap.ic_bottom_video_on else R.mipmap.ic_bottom_video_off)
                    binding!!.componentBottomBar.btnCam.isEnabled = true
                } else if (viewModel.userVideoGalleryEnable) {
                    binding!!.componentBottomBar.btnCam.setImageResource(if (viewModel.localVideo.videoEnable!!) R.mipmap.ic_bottom_video_on else R.mipmap.ic_bottom_video_off)
                    binding!!.componentBottomBar.btnCam.isEnabled = true
                } else {
                    binding!!.componentBottomBar.btnCam.setImageResource(R.mipmap.ic_bottom_video_on_inactive)
                    binding!!.componentBottomBar.btnCam.isEnabled = false
                }
            } else {
                binding!!.componentBottomBar.btnLeave.visibility = View.GONE
                binding!!.componentBottomBar.btnMic.visibility = View.GONE
                binding!!.componentBottomBar.btnCam.visibility = View.GONE
                // Non-broadcasters get no call controls, only the join button, and only with the
                // selfJoinCall permission.
                binding!!.componentBottomBar.btnJoinAudio.visibility =
                    if (viewModel.checkUserPermission(
                            GatheringActionEnum.selfJoinCall
                        )
                    ) View.VISIBLE else View.GONE
            }
        }
    }

    private fun showActiveTab(position: Int, isShow: Boolean) {
        if (isShow) {
            binding!!.componentBottomBar.containerNavBottom.setBackgroundResource(R.drawable.bg_corner_16_neutral_08)
            binding!!.layTransparentBottom.visibility = View.VISIBLE
            binding!!.componentBottomBar.bgPeopleCard.setBackgroundResource(R.drawable.bg_corner_24_neutral_09)
            if (position == PEOPLE_INDEX) {
                binding!!.componentBottomBar.btnAudience.setImageResource(R.mipmap.button_round_friends_active)
                binding!!.componentBottomBar.btnChat.setImageResource(R.mipmap.button_round_chat)
            } else if (position == MESSAGE_INDEX) {
                binding!!.iconChat.visibility = View.VISIBLE
                binding!!.componentBottomBar.btnAudience.setImageResource(R.mipmap.button_round_friends)
                binding!!.componentBottomBar.btnChat.setImageResource(R.mipmap.button_round_chat_active)
            }
        } else {
            binding!!.iconChat.visibility = View.GONE
            binding!!.layTransparentBottom.visibility = View.GONE
            binding!!.componentBottomBar.btnAudience.setImageResource(R.mipmap.button_round_friends_inactive)
            binding!!.componentBottomBar.btnChat.setImageResource(R.mipmap.button_round_chat_inactive)
            binding!!.componentBottomBar.bgPeopleCard.setBackgroundColor(Color.TRANSPARENT)
            binding!!.componentBottomBar.containerNavBottom.setBackgroundColor(
                ContextCompat.getColor(
                    context!!, R.color.transparent
                )
            )
        }
    }

}
