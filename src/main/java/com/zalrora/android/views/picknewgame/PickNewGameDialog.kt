/*
 * Shows game types as a two-column grid in a translucent, full-screen, untitled dialog. When one
 * is picked, it passes the choice to InteractionListener and closes. The adapter is built on the
 * first setData call. Tapping the outer view closes the dialog without a pick.
 */
package com.zalrora.android.views.picknewgame

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.zalrora.android.R
import com.zalrora.android.dev.databinding.DialogPickGameBinding
import com.zalrora.android.models.main.GameTypeModel
import com.zalrora.android.utilities.Utils

class PickNewGameDialog(
    private val activity: Activity,
    private val listener: InteractionListener
) :
    Dialog(activity, android.R.style.Theme_Translucent) {

    interface InteractionListener {
        fun onPickGame(selection: GameTypeModel)
    }

    private var gamesAdapter: PickGamesAdapter? = null
    private val binding: DialogPickGameBinding

    init {

        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.dialog_pick_game, null, false
        )
        setContentView(binding.root)

        // Two columns, which matches the tile width worked out in setData.
        val layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false)
        binding.list.layoutManager = layoutManager

        binding.parrentView.clipToOutline = true

        binding.parrentView.setOnClickListener {
            dismiss()
        }
    }

    fun setData(data: ArrayList<GameTypeModel>) {
        if (gamesAdapter == null) {
            // Screen width minus five 16 dp gaps, halved. With a 1080 px screen and 48 px for 16
            // dp: 1080 − 240 = 840, so each tile is 420 px.
            val width: Int = (Utils.getScreenWidth(activity)
                    - Utils.convertDpIntoPx(activity, 16f) * 5) / 2
            gamesAdapter = PickGamesAdapter(
                activity,
                width,
                data,
                object : PickGamesAdapter.ItemInteractListener {
                    override fun onClickItem(gameTypeModel: GameTypeModel) {
                        // The listener is called before dismiss, so it gets the pick while the
                        // dialog is still showing.
                        listener.onPickGame(gameTypeModel)
                        dismiss()
                    }
                }
            )
            binding.list.adapter = gamesAdapter
        } else {
            // Later calls only refresh the existing adapter, which still holds the list passed on
            // the first call.
            gamesAdapter!!.notifyDataSetChanged()
        }
    }
}
