/*
 * Shows a list of watchable game tables in a translucent dialog that closes on a vertical swipe.
 * onCreate builds the table adapter with the current gatheringId and forwards item taps to the
 * InteractionListener. onStart sets the layout manager and calls the listener's onStart.
 * setActionListener must be called before show, and gatheringId set before the first show, for
 * both to take effect.
 */
package com.zalrora.android.views.lobby.carousel

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.behavior.SwipeDismissBehavior
import com.zalrora.android.R
import com.zalrora.android.dev.databinding.DialogLiveGamesBinding
import com.zalrora.android.models.lobby.TableModel
import com.zalrora.android.views.customviews.VerticalSwipeDismissBehavior
import com.zalrora.android.views.lobby.adapter.WatchGameDialogAdapter

class LiveGamesDialog(
    mContext: Context
) : Dialog(mContext, android.R.style.Theme_Translucent) {
    private val TAG = LiveGamesDialog::class.java.simpleName
    private val binding by lazy {
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_live_games,
            null, false
        ) as DialogLiveGamesBinding
    }
    /**
     * Read only in onCreate, so changes after the first show do not reach the adapter.
     */
    var gatheringId: String? = null
    private var listener: InteractionListener? = null
    /**
     * Null until onCreate, so setIconUrl and setData before the first show leave no data in the
     * adapter.
     */
    private var tableAdapter: WatchGameDialogAdapter? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(false)
        // The back key and outside taps cannot close it; dismiss, e.g. from the swipe, does.
        setCancelable(false)
        setContentView(binding.root)
    }

    /**
     * onCreate runs once per dialog, unlike onStart, so the adapter and the swipe behavior are
     * built a single time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        tableAdapter = WatchGameDialogAdapter(
            context,
            object : WatchGameDialogAdapter.ItemInteractListener {
                override fun onClickItem(gatheringModel: TableModel) {
                    listener?.onItemClick(gatheringModel)
                }

                override fun create() {

                }

            })
        tableAdapter?.setGatheringId(gatheringId)
        binding.list.adapter = tableAdapter
        // Suspend swipe-to-dismiss while the list itself is being touched
        binding.list.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN ->
                    behavior.enableTouch = false
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                    behavior.enableTouch = true
            }
            // Returning false keeps the list scrolling; CANCEL re-enables swiping even when a
            // parent takes over the gesture.
            false
        }
    }

    override fun onStart() {
        super.onStart()

        binding.background.clipToOutline = true
        binding.list.layoutManager = LinearLayoutManager(context)
        // Throws if no listener was set.
        listener!!.onStart()
    }

    fun setActionListener(ltn: InteractionListener) {
        listener = ltn
    }

    fun setIconUrl(iconUrl: String, isCheckAttribute: Boolean) {
        // Applies both settings only once the adapter exists, that is, after onCreate.
        tableAdapter?.let {
            it.setCheckGameAttribute(isCheckAttribute)
            it.setIconUrl(iconUrl)
        }
    }

    fun setData(data: List<TableModel>) {
        tableAdapter?.setNewData(data)

        // An empty list shows txtNotFound and hides the list; otherwise the list shows.
        binding.txtNotFound.visibility = if (data.isNotEmpty()) View.GONE else View.VISIBLE
        binding.list.visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
    }


    override fun dismiss() {
        super.dismiss()
    }

    interface InteractionListener {
        fun onItemClick(gatheringModel: TableModel)
        fun onStart()

    }
}
