/*
 * Recomputes the lobby's bottom control bar and holds no state of its own.
 */
package com.zalrora.android.views.lobby

class MaxStageBroadcastChangeRunnable(private val activity: LobbyActivity) : Runnable {

    override fun run() {
        activity.updateBottomControlUI()
    }

}
