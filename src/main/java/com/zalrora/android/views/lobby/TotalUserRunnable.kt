/*
 * Writes the lobby head count into the subtitle, so a total of 5 shows "Lobby • 5 here".
 */
package com.zalrora.android.views.lobby

class TotalUserRunnable(private val activity: LobbyActivity, private val total: Int) : Runnable {

    override fun run() {
        activity.binding!!.txtSubtitle.text = "Lobby \u2022 $total here"
    }
}
