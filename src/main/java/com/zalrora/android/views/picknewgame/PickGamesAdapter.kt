/*
 * Shows game types in a RecyclerView as square tiles with a name and a background image, and
 * reports the model of a tapped tile to an ItemInteractListener. The adapter keeps a reference to
 * the caller's list rather than a copy, so the owner must call notifyDataSetChanged after changing
 * it. Each ViewHolder sizes its root once when it is created and registers one click listener,
 * which reads whatever model the latest bindData stored.
 */
package com.zalrora.android.views.picknewgame

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalrora.android.R
import com.zalrora.android.dev.databinding.ViewItemPickGameBinding
import com.zalrora.android.models.main.GameTypeModel

class PickGamesAdapter(
    private val context: Context,
    private val width: Int,
    data: ArrayList<GameTypeModel>,
    internal val listener: ItemInteractListener
) :
    RecyclerView.Adapter<PickGamesAdapter.ViewHolder>() {

    private val TAG = "GamesAdapter"
    private val mData: ArrayList<GameTypeModel> = data
    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = mInflater.inflate(R.layout.view_item_pick_game, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = mData[holder.adapterPosition]
        holder.bindData(model)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    interface ItemInteractListener {
        fun onClickItem(gameTypeModel: GameTypeModel)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding: ViewItemPickGameBinding = ViewItemPickGameBinding.bind(view)
        /**
         * This is null until the first bindData, so a tap before binding does nothing.
         */
        var model: GameTypeModel? = null

        init {
            val params = binding.root.layoutParams
            // The same width is used for both dimensions, so a width of 420 gives a 420 × 420
            // tile.
            params.width = width
            params.height = width
            binding.root.layoutParams = params
            // Clips the tile's content to its background outline, so the image follows the tile's
            // shape.
            binding.root.clipToOutline = true
            binding.root.setOnClickListener {
                model?.let { x -> listener.onClickItem(x) }
            }
        }

        fun bindData(model: GameTypeModel) {
            this.model = model;
            binding.txtName.text = model.name
            // Glide loads the image asynchronously. If setting up the load throws, the exception
            // is printed and the tile keeps its name without an image.
            try {
                Glide.with(context)
                    .load(model.wideTileUrl)
                    .apply(RequestOptions())
                    .into(binding.imgBackground)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
