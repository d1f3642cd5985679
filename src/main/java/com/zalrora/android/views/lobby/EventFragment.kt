/*
 * Shows an event's header title, a list of scoring metrics, the user's points and rank, and a
 * title and time text that depend on the event phase. The host gives it a ViewInterface that
 * receives header taps. It must call the bind, phase and timer methods only after onCreateView has
 * set binding, because each one dereferences binding with !!. While the phase is "started",
 * startTimer runs a one-second CountDownTimer that rebuilds the time text from the gap to
 * beginWindDownAt; removeTimer cancels it. The "winding_down" and "waiting_to_finish" branches of
 * startTimer set the same texts as setPhase.
 */
package com.zalrora.android.views.lobby

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalrora.android.R
import com.zalrora.android.core.BaseFragment
import com.zalrora.android.dev.databinding.FragmentChallengeBinding
import com.zalrora.android.models.lobby.ScoringMetricModel
import com.zalrora.android.views.lobby.adapter.ScoreMetricAdapter

import java.text.SimpleDateFormat
import java.util.Date

import kotlin.math.roundToLong

class EventFragment() : BaseFragment() {
    var binding: FragmentChallengeBinding? = null
    private var listener: ViewInterface? = null
    private var countDownTimer: CountDownTimer? = null

    constructor(context: Context, viewInterface: EventFragment.ViewInterface) : this() {
        this.listener = viewInterface

    }

    constructor(listener: EventFragment.ViewInterface) : this() {
        this.listener = listener

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_challenge, container, false)
        binding!!.list.layoutManager = LinearLayoutManager(mContext)
        // A header tap dereferences listener with !!, and only the secondary constructors set
        // listener.
        binding!!.header.setOnClickListener {
            listener!!.onOpen()
        }
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    fun bindTitle(title: String) {
        binding!!.txtHeader.text = title
    }

    fun bindContent(scoringMetrics: List<ScoringMetricModel>) {
        binding!!.list.adapter = ScoreMetricAdapter(mContext, scoringMetrics)
    }

    fun bindUserScore(point: Int, rank: Int) {
        // If either value is zero or negative, the text is left as it was. For example, point 150
        // and rank 112 gives 112 % 100 = 12, which falls in 11–20, so the text is "150 pts  |
        // 112th".
        if (point > 0 && rank > 0) {
            var suffix = "th"
            // Ranks whose last two digits are 11 to 20 always take "th" (11th, 12th, 113th). Other
            // ranks take their suffix from the last digit, so 22 gives "22nd" and 31 gives "31st".
            if (!(11 <= rank % 100 && 20 >= rank % 100))
                suffix = when (rank % 10) {
                    1 -> "st"
                    2 -> "nd"
                    3 -> "rd"
                    else -> "th"
                }

            binding!!.txtPoint.text = "$point pts  |  $rank$suffix"
        }
    }

    fun setPhase(phase: String) {
        if (phase.equals("winding_down", true)) {
            binding!!.txtTitle.text = "Event Challenges"
            binding!!.txtTime.text = "00:00:00"
        } else if (phase.equals("waiting_to_finish", true)) {
            binding!!.txtTitle.text = "Event Completed"
            binding!!.txtTime.text = ""
        }
    }

    /**
     * beginWindDownAt is compared with Date().time, so it is epoch milliseconds. An unrecognised
     * phase changes nothing.
     */
    fun startTimer(phase: String, beginWindDownAt: Double) {
        if (phase.equals("started", true)) {
            // Challenge Statement
            binding!!.txtTitle.text = "Event Challenges"

            // Time Remaining
            val roundTimeOut = beginWindDownAt - Date().time
            // If the deadline has already passed, no timer is created and the text shows zero at
            // once.
            if (roundTimeOut > 0) {
                // The timer lasts the whole remaining span and ticks every 1000 ms. onTick ignores
                // remainingTime and recomputes the gap from the clock each time.
                countDownTimer = object : CountDownTimer(roundTimeOut.roundToLong(), 1000) {
                    override fun onTick(remainingTime: Long) {
                        try {
                            // Integer division truncates, so 1999 ms left counts as 1 second.
                            val remainingSecond = ((beginWindDownAt - Date().time) / 1000).toInt()
                            // More than 604800 seconds left shows the weekday and date followed by
                            // the time.
                            if (remainingSecond > 86400 * 7) {// 1 week
                                binding!!.txtTime.text =
                                    SimpleDateFormat("EEE MM/dd").format(beginWindDownAt) + " " + SimpleDateFormat(
                                        "'@' h:mm a"
                                    ).format(beginWindDownAt)
                            } else if (remainingSecond > 86400) {
                                binding!!.txtTime.text =
                                    (SimpleDateFormat("EEE '@' h:mm a").format(beginWindDownAt))
                            } else if (remainingSecond > 86400 / 24 * 3) {
                                if (DateUtils.isToday(beginWindDownAt.roundToLong()))
                                    binding!!.txtTime.text =
                                        ("Today @ " + SimpleDateFormat("h:mm a").format(
                                            beginWindDownAt
                                        ))
                                else
                                    binding!!.txtTime.text =
                                        (SimpleDateFormat("EEE '@' h:mm a").format(beginWindDownAt))
                            } else {
                                // Three hours or less shows a clock. For example, 3725 seconds
                                // gives 1 hour, 2 minutes and 5 seconds, shown as "01:02:05".
                                val hour = remainingSecond % 86400 / 3600
                                val minute = remainingSecond % 86400 % 3600 / 60
                                val second = remainingSecond % 86400 % 3600 % 60
                                binding!!.txtTime.text =
                                    String.format("%02d:%02d:%02d", hour, minute, second)
                            }
                        } catch (e: Exception) {
                            // A failure inside a tick is only printed, so that tick leaves the
                            // text unchanged.
                            e.printStackTrace()
                        }
                    }

                    // onFinish runs once the full span has elapsed, so the display ends at zero.
                    override fun onFinish() {
                        binding!!.txtTime.text = "00:00:00"
                    }
                }.start()
            } else
                binding!!.txtTime.text = "00:00:00"

        } else if (phase.equals("winding_down", true)) {
            binding!!.txtTitle.text = "Event Challenges"
            binding!!.txtTime.text = "00:00:00"
        } else if (phase.equals("waiting_to_finish", true)) {
            binding!!.txtTitle.text = "Event Completed"
            binding!!.txtTime.text = ""
        }
    }

    /**
     * Cancelling stops further ticks but keeps the last text shown and keeps the field set.
     */
    fun removeTimer() {
        if (countDownTimer != null)
            countDownTimer!!.cancel()

    }

    interface ViewInterface {
        fun onOpen()
    }
}
