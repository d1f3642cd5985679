/*
 * Shows a lobby carousel card that counts down to a start time and then reads "Starting". The
 * owner must set countdownEndAt, hideBackground and the listener before the view is created and
 * started. onViewCreated starts the timer from countdownEndAt, and onStart calls the listener and
 * reads hideBackground. Each tick recomputes the remaining time from the wall clock, and
 * onDestroyView cancels the timer.
 */
package com.zalrora.android.views.lobby.carousel.card

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalrora.android.R
import com.zalrora.android.core.BaseFragment
import com.zalrora.android.dev.databinding.FragmentCountdownBinding

import java.util.Date

import kotlin.math.roundToLong

class CountDownFragment : BaseFragment() {
    private var listener: PageListener? = null
    private var binding: FragmentCountdownBinding? = null
    /**
     * End of the countdown in epoch milliseconds, compared directly against Date().time.
     */
    var countdownEndAt: Double = 0.0
    var roundTimeOut: Double = 0.0
    var hideBackground: Boolean = false
    private var isInBackground: Boolean = false
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_countdown, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.background.clipToOutline = true

        startCountDown()
    }

    override fun onStart() {
        super.onStart()
        listener!!.onStart()

        // Exactly one of background and gradient is visible: when hideBackground is true, only the
        // gradient shows.
        binding!!.background.visibility = if(hideBackground) View.INVISIBLE else View.VISIBLE
        binding!!.gradient.visibility = if(!hideBackground) View.VISIBLE else View.INVISIBLE
    }

    fun setListener(listener: PageListener) {
        this.listener = listener
    }

    interface PageListener {
        fun onStart()
    }

    /**
     * Any failure, such as calling this before the view is inflated so binding is null, is
     * swallowed and leaves the card unchanged. The placeholder icon shows while loading and on
     * error.
     */
    fun setGame(name: String, iconUrl: String) {
        try {
            binding!!.txtGame.text = name
            Glide.with(mContext!!).load(iconUrl).apply(
                RequestOptions()
                    .placeholder(R.mipmap.fake_user_icon)
                    .error(R.mipmap.fake_user_icon)
            )
                .into(binding!!.icGame)
        } catch (e: Exception) {
            // ignore
        }
    }

    private fun startCountDown() {
        // Remaining milliseconds. Zero or negative means the start time has passed, so "Starting"
        // shows at once and no timer is created.
        val timeLeft = countdownEndAt - Date().time
        if(timeLeft <= 0) {
            binding!!.txtTitle.visibility = View.INVISIBLE
            binding!!.txtTime.text = "Starting"
        } else {
            // Ticks once a second for the remaining time, rounded to whole milliseconds.
            countDownTimer = object : CountDownTimer(timeLeft.toDouble().roundToLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    try {
                        // Whole seconds left, read from the clock rather than from
                        // millisUntilFinished. For example, 3725 s gives "01:02:05" and 125 s
                        // gives "02:05". The % 86400 drops whole days, so 90000 s shows as
                        // "01:00:00".
                        val time = ((countdownEndAt - Date().time)/1000).toInt()
                        val hours = (time % 86400) / 3600
                        val minutes = ((time % 86400) % 3600) / 60
                        val seconds = ((time % 86400) % 3600) % 60
                        if(hours > 0) {
                            binding!!.txtTime.text =
                                String.format("%02d:%02d:%02d", hours, minutes, seconds)

                        }
                        else{
                            binding!!.txtTime.text =
                                String.format("%02d:%02d", minutes, seconds)
                        }

                    } catch (e: Exception) {
                        // ignore
                    }
                }

                // Same end state as the branch taken when the start time has already passed.
                override fun onFinish() {
                    binding!!.txtTitle.visibility = View.INVISIBLE
                    binding!!.txtTime.text = "Starting"
                }
            }.start()
        }

    }

    override fun onResume() {
        super.onResume()
        isInBackground = false

    }

    override fun onPause() {
        super.onPause()
        isInBackground = true

    }

    override fun onDestroyView() {
        // Stops ticks from writing into a view that has been destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }
}
