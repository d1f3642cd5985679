/*
 * A FrameLayout that inflates the leader-board layout into itself and shows the signed-in Firebase
 * user's name and avatar, the user's rank and score, the scoring metrics and a ranking list.
 * Tapping either the top navigation container or the outer container calls listener.onClose. The
 * ranking adapter is created on the first showRankingList call and then reused with fresh data.
 * showMetricList replaces the metric adapter on every call.
 */
package com.zalrora.android.views.lobby

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.zalrora.android.R
import com.zalrora.android.dev.databinding.ComponentLeaderBoardBinding
import com.zalrora.android.models.lobby.Ranking
import com.zalrora.android.models.lobby.ScoringMetricModel
import com.zalrora.android.views.lobby.adapter.LeaderBoardAdapter
import com.zalrora.android.views.lobby.adapter.ScoreMetricAdapter

class LeaderBoardView(context: Activity, lifecycleOwner: LifecycleOwner, listener: ViewInterface) :
    FrameLayout(context) {

    val binding: ComponentLeaderBoardBinding
    private val TAG = "LeaderBoardView"
    private val listener: ViewInterface
    /**
     * Read once in init, so a later sign-in or sign-out does not change what is shown.
     */
    private val currentUser: FirebaseUser?
    private var adapter: LeaderBoardAdapter? = null

    init {
        this.listener = listener
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.component_leader_board,
            this,
            true
        )
        val auth = FirebaseAuth.getInstance()
        currentUser = auth.currentUser
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.listMetric.layoutManager = LinearLayoutManager(context)

        binding.containerNavTop.setOnClickListener {
            listener.onClose()
        }
        binding.container.setOnClickListener {
            listener.onClose()
        }
        // Runs last in init, after binding and currentUser have been assigned.
        showProfile()
    }

    private fun showProfile() {
        try {
            // With no signed-in user, both the name and the image model are null. fake_user_icon
            // serves as both the placeholder and the error image.
            binding.txtName.text = currentUser?.displayName

            Glide.with(context).load(currentUser?.photoUrl).apply(
                RequestOptions()
                    .placeholder(R.mipmap.fake_user_icon)
                    .error(R.mipmap.fake_user_icon)
                    .fitCenter()
            ).into(binding.imgAvatar)

        } catch (e: Exception) {
            // Any failure while binding the profile is printed and ignored, leaving the view in
            // place.
            e.printStackTrace()
        }
    }

    fun showMetricList(scoringMetrics: List<ScoringMetricModel>) {
        binding.listMetric.adapter = ScoreMetricAdapter(context, scoringMetrics)
    }

    interface ViewInterface {
        fun onClose()
    }

    fun showUserPoints(point: Int, rank: Int) {
        // Both values are shown as bare numbers, with no rank suffix and no check for zero.
        binding.txtRank.text = "$rank"
        binding.txtScore.text = "$point"
    }

    fun showRankingList(rankings: List<Ranking>) {
        // Adapter creation happens only once, so later calls keep the existing adapter and only
        // swap its data.
        if (adapter == null) {
            adapter = LeaderBoardAdapter(context)
            binding.list.adapter = adapter
        }
        adapter!!.setNewData(rankings)
    }
}
