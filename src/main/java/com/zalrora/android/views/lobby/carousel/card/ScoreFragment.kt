/*
 * Shows a list of scoring metrics in a RecyclerView and notifies an optional page listener each
 * time the fragment starts. Metrics passed to bindContent are kept, and show hands them to a new
 * ScoreAdapter. onStart calls show again when no adapter is set yet, so the data may arrive before
 * or after the view exists.
 */
package com.zalrora.android.views.lobby.carousel.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrora.android.R
import com.zalrora.android.core.BaseFragment
import com.zalrora.android.dev.databinding.FragmentScoreBinding
import com.zalrora.android.models.lobby.ScoringMetricModel
import com.zalrora.android.views.lobby.adapter.ScoreAdapter

class ScoreFragment: BaseFragment() {

    interface PageListener {
        fun onStart()
    }

    private lateinit var binding: FragmentScoreBinding
    private var listener: PageListener? = null
    private var scoringMetrics: List<ScoringMetricModel>? = null

    /**
     * Read only in onStart, so it must be set before the fragment starts; true makes both the
     * background and the gradient invisible.
     */
    var hideBackground = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        binding =  DataBindingUtil.inflate(inflater, R.layout.fragment_score, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.layoutManager = LinearLayoutManager(mContext)
    }

    override fun onStart() {
        super.onStart()

        listener?.onStart()

        binding.background.clipToOutline = true
        binding.background.visibility = if (hideBackground) View.INVISIBLE else View.VISIBLE
        binding.gradient.visibility = if (!hideBackground) View.VISIBLE else View.INVISIBLE
        // The adapter is built only when none is set, so a restart keeps the existing list.
        if (binding.list.adapter == null) {
            show()
        }
    }

    fun bindContent(data: List<ScoringMetricModel>) {
        scoringMetrics = data
        show()
    }

    fun show() {
        // If this runs before onCreateView, binding is not yet initialized; the thrown exception
        // is discarded, and onStart later shows the kept metrics.
        try {
            scoringMetrics?.let {
                binding.list.adapter = ScoreAdapter(mContext, it)
            }
        } catch (e: Exception) {
        }
    }

    fun setListener(listener: PageListener) {
        this.listener = listener
    }

}
