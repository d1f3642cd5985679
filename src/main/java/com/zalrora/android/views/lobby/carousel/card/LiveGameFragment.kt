/*
 * Shows a card listing live game tables through a WatchGameCardAdapter. Unlike the leaderboard
 * card, it keeps no copy of the table list, so data set before onViewCreated creates the adapter
 * is dropped. Item clicks and the create callback are no-ops. The host registers an ItemListener
 * through setItemListener; onStart notifies it and tapping the touch view calls onExpand.
 */
package com.zalrora.android.views.lobby.carousel.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalrora.android.R
import com.zalrora.android.core.BaseFragment
import com.zalrora.android.dev.databinding.FragmentLiveGameBinding
import com.zalrora.android.models.lobby.TableModel
import com.zalrora.android.views.lobby.adapter.WatchGameCardAdapter

class LiveGameFragment : BaseFragment() {
    private lateinit var binding: FragmentLiveGameBinding

    var hideBackground: Boolean = false
    private var itemListener: ItemListener? = null

    private var tableAdapter: WatchGameCardAdapter? = null

    var iconUrl: String = ""
        private set

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_game, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.layoutManager = LinearLayoutManager(context)

        // Both callbacks are empty, so clicking a table or the create action does nothing here.
        tableAdapter = WatchGameCardAdapter(context, object : WatchGameCardAdapter.ItemInteractListener{
            override fun onClickItem(gatheringModel: TableModel?) {
            }

            override fun create() {

            }
        })

        binding.touchView.setOnClickListener {
            // A safe call, so a tap before any listener is set is ignored.
            itemListener?.onExpand()
        }

        binding.list.adapter = tableAdapter

    }

    override fun onStart() {
        super.onStart()
        binding.background.clipToOutline = true

        binding.background.visibility = if (hideBackground) View.INVISIBLE else View.VISIBLE
        binding.gradient.visibility =
            if (hideBackground) View.INVISIBLE else View.VISIBLE

        itemListener?.onStart()
    }

    fun setIconUrl(iconUrl: String, isCheckAttribute: Boolean) {
        this.iconUrl = iconUrl
        // Before the adapter exists, only the url is kept in the property; neither value reaches
        // the adapter later.
        if (tableAdapter != null) {
            tableAdapter!!.setCheckGameAttribute(isCheckAttribute)
            tableAdapter!!.setIconUrl(iconUrl)
        }
    }

    fun setData(data: ArrayList<TableModel>) {
        // Without an adapter the data is not stored anywhere.
        if (null != tableAdapter) {
            tableAdapter!!.setNewData(data)
            (binding.list.layoutManager!!).scrollToPosition(0)
        }

        // Guards against calls made before onCreateView, when touching the binding would throw.
        if (!this::binding.isInitialized) {
            return
        }

        // An empty list swaps the list for the not-found text.
        binding.txtNotFound.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
        binding.list.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
    }

    fun getData(): List<TableModel> {
        // Returns an empty list while no adapter exists.
        return tableAdapter?.getData() ?: emptyList()
    }

    fun isCheckAttribute(): Boolean {
        // Reports false until the adapter is created.
        return tableAdapter != null && tableAdapter!!.isCheckGameAttribute
    }

    fun setItemListener(listener: ItemListener) {
        itemListener = listener
    }

    interface ItemListener {
        fun onStart()
        fun onExpand()
    }
}
