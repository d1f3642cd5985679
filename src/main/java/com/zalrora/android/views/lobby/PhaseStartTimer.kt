/*
 * Mirrors PhaseCountDownTimer, but counts toward beginWindDownAt. When it finishes, it clears the
 * activity's startTimer and shows "Winding Down".
 */
package com.zalrora.android.views.lobby

import android.os.CountDownTimer
import java.util.Date

class PhaseStartTimer(
    private val activity: LobbyActivity,
    private val beginWindDownAt: Double,
    private val begin: String,
    private val roundTimeOut: Double,
    millisInFuture: Long,
    countDownInterval: Long
): CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        try {
            // Example: 125,000 ms left gives 125 s. The hour count is 0, so the short form "02:05"
            // is used.
            val timeRemaining = ((beginWindDownAt - Date().time) / 1000).toInt()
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
        activity.startTimer = null
        activity.binding!!.txtSubtitleTime.text = "Winding Down •"
    }

}
