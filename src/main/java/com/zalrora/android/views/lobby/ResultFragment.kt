/*
 * Fragment that shows a vertical ranking list. onCreateView inflates the layout and gives the list
 * a linear layout manager; bindRankingList creates the leaderboard adapter on its first call and
 * afterwards only passes new data to it.
 */
package com.zalrora.android.views.lobby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalrora.android.R
import com.zalrora.android.core.BaseFragment
import com.zalrora.android.dev.databinding.FragmentResultBinding
import com.zalrora.android.models.lobby.Ranking
import com.zalrora.android.views.lobby.adapter.LeaderBoardAdapter

class ResultFragment : BaseFragment() {
    /**
     * Set only in onCreateView, so calling bindRankingList before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentResultBinding
    private var adapter: LeaderBoardAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_result, container, false)
        binding.list.layoutManager = LinearLayoutManager(
            mContext
        )
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    fun bindRankingList(rankings: List<Ranking>) {
        // Created once and attached to the list, so repeated calls reuse the same adapter instead
        // of reattaching a fresh one.
        if (adapter == null) {
            adapter = LeaderBoardAdapter(mContext)
            binding.list.adapter = adapter
        }
        // Replaces the shown rankings with the given list on every call.
        adapter!!.setNewData(rankings)
    }
}
