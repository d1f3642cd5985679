/*
 * Refreshes the audience view when the presence list changes. On the UI thread it logs the count
 * and writes the subtitle from the view model's total user count. It then passes the video data
 * and the new users to the audience fragment.
 */
package com.zalrora.android.views.lobby

import androidx.lifecycle.Observer
import com.zalrora.android.models.PresenceUserModel
import com.zalrora.android.utilities.LogManager

internal class LobbyPresenceObserver(private val activity: LobbyActivity) : Observer<ArrayList<PresenceUserModel>>{
    override fun onChanged(presenceUsers: ArrayList<PresenceUserModel>) {
        activity.runOnUiThread {
            LogManager.log(activity.TAG, "showAudiences " + presenceUsers.size)
            activity.binding!!.txtSubtitle.text = "Lobby • " + activity.viewModel.totalUser + " here"
            activity.audienceFragment!!.updateAgoraUserData(activity.viewModel.videosData)
            activity.audienceFragment!!.setAudiences(presenceUsers)
        }
    }
}
