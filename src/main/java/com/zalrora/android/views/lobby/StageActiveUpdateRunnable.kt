/*
 * Sets one stage user's active state in the lobby video view, and does nothing when that view is
 * null.
 */
package com.zalrora.android.views.lobby

class StageActiveUpdateRunnable(private val activity: LobbyActivity, private val uid: String, private val isActive: Boolean) : Runnable {

    override fun run() {
        activity.lobbyVideoView?.updateActiveMode(uid, isActive)
    }
}
