/*
 * Shows a leaderboard dialog with the signed-in user's name and avatar, a ranking list and the
 * user's own rank and score. The binding is lazy, but init forces it, so setters called after
 * construction write straight to the views. Each onStart rewires the list, the swipe-to-dismiss
 * and the profile. Rankings arrive through showRankingList and the score through bindUserScore,
 * and avatar taps go out through the InteractionListener.
 */
package com.zalrora.android.views.lobby.carousel

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.zalrora.android.R
import com.zalrora.android.dev.databinding.DialogLeaderBoardBinding
import com.zalrora.android.models.lobby.Ranking
import com.zalrora.android.views.customviews.VerticalSwipeDismissBehavior
import com.zalrora.android.views.lobby.adapter.LeaderBoardCardAdapter

class LeaderBoardDialog(mContext: Context) : Dialog(mContext, R.style.Theme_Dialog_Translucent) {
    private val TAG = LeaderBoardDialog::class.java.simpleName

    /**
     * Read once at construction, so the profile shows whoever was signed in then.
     */
    private val currentUser: FirebaseUser? = FirebaseAuth.getInstance().currentUser

    private val binding by lazy {
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_leader_board,
            null, false
        ) as DialogLeaderBoardBinding
    }

    private var listener: InteractionListener? = null
    private var adapter: LeaderBoardCardAdapter? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The back key and outside taps cannot close it; only dismiss, such as from the swipe
        // below, does.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setContentView(binding.root)
    }

    /**
     * Runs on every show, so the layout manager and the swipe behavior are rebuilt each time.
     */
    override fun onStart() {
        super.onStart()
        binding.background.clipToOutline = true
        binding.list.layoutManager = LinearLayoutManager(context)
        val behavior = VerticalSwipeDismissBehavior<View>().apply {
            setListener(object : SwipeDismissBehavior.OnDismissListener {
                override fun onDragStateChanged(state: Int) {
                }

                override fun onDismiss(view: View) {
                    dismiss()
                }
            })
        }
        (binding.container.layoutParams as CoordinatorLayout.LayoutParams).behavior = behavior
        // Suspend swipe-to-dismiss while the list itself is being touched
        binding.list.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN ->
                    behavior.enableTouch = false
                // CANCEL is included so swiping is re-enabled even when a parent takes over the
                // gesture.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                    behavior.enableTouch = true
            }
            // Returning false leaves the event to the RecyclerView so it still scrolls.
            false
        }
        showProfile()
    }

    fun setActionListener(ltn: InteractionListener) {
        listener = ltn
    }

    /**
     * Glide shows fake_user_icon while loading and on failure; exceptions are printed instead of
     * escaping onStart.
     */
    private fun showProfile() {
        try {

            binding.txtName.text = currentUser?.displayName
            Glide.with(context).load(currentUser?.photoUrl)
                .apply(
                    RequestOptions()
                        .placeholder(R.mipmap.fake_user_icon)
                        .error(R.mipmap.fake_user_icon)
                        .fitCenter()
                )
                .into(binding.imgAvatar)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showRankingList(rankings: List<Ranking>) {
        // The adapter and its click forwarding are built on the first call only; later calls just
        // replace its data.
        if (adapter == null) {
            adapter = LeaderBoardCardAdapter(context)
            adapter?.setOnItemClickListener(object : LeaderBoardCardAdapter.OnItemClickListener {
                override fun onAvatarClick(ranking: Ranking) {
                    listener?.onItemClick(ranking)
                }
            })
            binding.list.adapter = adapter
        }
        adapter?.setNewData(rankings)
        // Empty rankings show txtNotFound and hide the user row; any non-empty list does the
        // reverse.
        binding.txtNotFound.visibility = if (rankings.isNotEmpty()) View.GONE else View.VISIBLE
        binding.layUser.visibility = if (rankings.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun bindUserScore(score: Int, rank: Int) {
        try {
            // Numbers are shown as plain text with no formatting, e.g. rank 3 displays "3".
            binding.txtRank.text = "$rank"
            binding.txtPoint.text = "$score"

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface InteractionListener {
        fun back()
        fun onItemClick(rank: Ranking)
    }
}
