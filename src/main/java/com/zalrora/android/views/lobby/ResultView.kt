/*
 * Shows a result screen with a title, a fireworks animation, a ranking list and a view pager
 * holding a single ResultFragment. The init block inflates the layout and fills the pager.
 * showRankingList sets up its adapter on the first non-empty data and routes avatar taps to the
 * ViewInterface listener.
 */
package com.zalrora.android.views.lobby

import android.app.Activity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.zalrora.android.R
import com.zalrora.android.dev.databinding.ComponentResultBinding
import com.zalrora.android.models.lobby.Ranking
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.utilities.ViewPagerAdapter
import com.zalrora.android.views.lobby.adapter.LeaderBoardCardAdapter
import com.zalrora.android.views.lobby.adapter.LeaderBoardResultAdapter

class ResultView(
    context: Activity,
    supportFragmentManager: FragmentManager,
    private val listener: ViewInterface
) :
    LinearLayout(context) {
    private val TAG = "ResultView"
    val binding: ComponentResultBinding
    private val currentUser: FirebaseUser? = FirebaseAuth.getInstance().currentUser
    private var resultFragment: ResultFragment
    /**
     * Null until the first non-empty ranking list arrives.
     */
    private var adapter: LeaderBoardResultAdapter? = null;
    fun showAnimation() {
        LogManager.log(TAG, "showAnimation")
        // Loads and parses the asset on the calling thread; if parsing fails the result carries no
        // value and the !! throws.
        val composition =
            LottieCompositionFactory.fromAssetSync(context, "fireworks.zip", null).value!!
        LogManager.log(
            TAG,
            "showAnimation duration: " + composition.duration
        )
        val draw = LottieDrawable()
        draw.setComposition(composition)
        // The composition is set on the view from the layout, which then plays it.
        binding.containerResult.animationView.setComposition(composition)
        binding.containerResult.animationView.playAnimation()
    }

    fun setTitle(title: String) {
        binding.txtTitle.text = title
    }

    fun showRankingList(rankings: List<Ranking>) {
        LogManager.log(TAG, "showRankingList " + rankings.size)
        // An empty list is ignored, so rows from an earlier call stay on screen.
        if (rankings.isNotEmpty()) {
            if (adapter == null) {
                binding.containerResult.list.layoutManager =
                    LinearLayoutManager(context)
                adapter = LeaderBoardResultAdapter(context)
                // Avatar taps are forwarded to the outer listener with the tapped ranking.
                adapter!!.setOnItemClickListener(object : LeaderBoardCardAdapter.OnItemClickListener {
                    override fun onAvatarClick(ranking: Ranking) {
                        listener.onItemClick(ranking)
                    }

                })
                binding.containerResult.list.adapter = adapter
            }
            if (adapter != null)
                adapter!!.setNewData(rankings)
        }
    }

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.component_result, this, true
        )
        // The pager gets a one-item list, so it shows only resultFragment; that fragment's
        // bindRankingList works only once its view has been created.
        val list = ArrayList<Fragment>()
        resultFragment = ResultFragment()
        list.add(resultFragment)
        binding.viewPager.adapter = ViewPagerAdapter(supportFragmentManager, list)

    }

    /**
     * Callbacks implemented by whoever owns this view.
     */
    interface ViewInterface {
        fun onClose()
        fun onItemClick(ranking: Ranking)
    }

}
