/*
 * Shows a leaderboard card with the signed-in user's name and avatar, a ranking list, and the
 * user's own rank and score. Data pushed in through showRankingList and bindUserScore is stored in
 * fields before any view is touched, so calls made before the view exists are replayed by
 * onViewCreated. The host registers a PageListener through setListener; onStart notifies it and
 * tapping the touch view calls onExpand.
 */
package com.zalrora.android.views.lobby.carousel.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.auth.FirebaseAuth
import com.zalrora.android.R
import com.zalrora.android.core.BaseFragment
import com.zalrora.android.dev.databinding.FragmentLeaderboardBinding
import com.zalrora.android.models.lobby.Ranking
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.views.customviews.listeners.RecyclerItemClickListener
import com.zalrora.android.views.lobby.adapter.LeaderBoardCardAdapter

class LeaderBoardFragment : BaseFragment() {
    private lateinit var binding: FragmentLeaderboardBinding

    private var adapter: LeaderBoardCardAdapter? = null
    private var listener: PageListener? = null

    var hideBackground: Boolean = false

    var rank: Int = 0
    var score: Int = 0

    /**
     * Read once when the fragment is constructed, so a later change of signed-in user is not
     * reflected here.
     */
    private val currentUser = FirebaseAuth.getInstance().currentUser

    /**
     * Kept so onViewCreated can replay a list that arrived before the adapter existed.
     */
    var rankings: ArrayList<Ranking> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_leaderboard, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.list.layoutManager = LinearLayoutManager(context)
        adapter = LeaderBoardCardAdapter(context)
        binding.list.adapter = adapter

        // setListener must have been called before the touch view can be tapped, since the
        // listener is dereferenced with !!.
        binding.touchView.setOnClickListener {
            listener!!.onExpand()
        }

        binding.list.addOnItemTouchListener(
            RecyclerItemClickListener(activity, binding.list, object : RecyclerItemClickListener.OnItemClickListener{
                override fun onItemClick(view: View, position: Int) {
                }

                override fun onItemLongClick(view: View, position: Int) {
                }
            })
        )

        // Replays the stored rankings, score and rank into the freshly built views.
        showProfile()
        showRankingList(rankings)

        bindUserScore(score, rank)

    }

    override fun onStart() {
        super.onStart()
        binding.background.clipToOutline = true

        // Read on every onStart, so a change to hideBackground only shows after the next start.
        binding.background.visibility = if (hideBackground) View.INVISIBLE else View.VISIBLE
        binding.gradient.visibility =
            if (hideBackground) View.INVISIBLE else View.VISIBLE

        listener?.onStart()
    }

    fun setListener(listener: PageListener) {
        this.listener = listener
    }

    private fun showProfile() {
        try {
            binding.txtName.text = currentUser?.displayName

            Glide.with(mContext!!)
                .load(currentUser?.photoUrl)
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
        try {
            LogManager.log(TAG, "showRankingList ${rankings.size}")
            // The list must really be an ArrayList; otherwise the cast throws and the catch skips
            // every later step. Before onCreateView, the binding access below throws instead, but
            // the list is already stored for replay.
            this.rankings = rankings as ArrayList<Ranking>
            if (null != adapter) {
                adapter!!.setNewData(rankings)
            }
            (binding.list.layoutManager!!).scrollToPosition(0)

            // An empty list shows the not-found text and hides the user row with INVISIBLE, which
            // keeps its layout space.
            binding.txtNotFound.visibility = if (rankings.isEmpty()) View.VISIBLE else View.GONE
            binding.layUser.visibility = if (rankings.isEmpty()) View.INVISIBLE else View.VISIBLE
        } catch (e: Exception) {
        }
    }

    fun bindUserScore(score: Int, rank: Int) {
        // Stored before the try, so a call made before the binding exists still survives and is
        // replayed in onViewCreated.
        this@LeaderBoardFragment.score = score
        this@LeaderBoardFragment.rank = rank
        try {
            binding.txtRank.text = "" + rank
            binding.txtPoint.text = "" + score
        } catch (e: Exception) {
        }
    }

    interface PageListener {
        fun onStart()
        fun onExpand()
    }

    /**
     * Only valid after onViewCreated, because the adapter is dereferenced with !!.
     */
    fun getData(): List<Ranking> {
        return adapter!!.getData()
    }

}
