/*
 * Starts the lobby's people indicator animation and holds only the activity.
 */
package com.zalrora.android.views.lobby

class NewUserJoinRunnable(private val activity: LobbyActivity) : Runnable {

    override fun run() {
        activity.startPeopleIndicationAnimation()
    }
}
