/*
 * Shows the time left until countdownEndAt in the lobby subtitle, recomputed from the wall clock
 * on each tick rather than from millisUntilFinished. When the timer finishes, it clears the
 * activity's countDownTimer reference and shows "Ready to Start".
 */
package com.zalrora.android.views.lobby

import android.os.CountDownTimer
import java.util.Date

class PhaseCountDownTimer(
    private val activity: LobbyActivity,
    private val countdownEndAt: Double,
    private val begin: String,
    private val roundTimeOut: Double,
    millisInFuture: Long,
    countDownInterval: Long
): CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        try {
            // Example: 3,725,500 ms left gives 3725 s, which is 1 h, 2 min and 5 s, shown as
            // "01:02:05". Whole days are dropped by the % 86400.
            val timeRemaining = ((countdownEndAt - Date().time) / 1000).toInt()
            val calDay = timeRemaining % 86400
            val calHour = calDay / 3600
            val calMinute = calDay % 3600 / 60
            val calSecond = calDay % 3600 % 60
            if (calHour > 0)
                activity.binding!!.txtSubtitleTime.text =
                    begin + String.format("%02d:%02d:%02d", calHour, calMinute, calSecond) + " •"
            else activity.binding!!.txtSubtitleTime.text = begin + String.format("%02d:%02d", calMinute, calSecond) + " •"
        } catch ( _: Exception) {

        }
    }

    override fun onFinish() {
        activity.countDownTimer = null
        activity.binding!!.txtSubtitleTime.text = "Ready to Start •"
    }

}
