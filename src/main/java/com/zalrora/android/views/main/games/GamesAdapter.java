/*
 * Shows game types as square tiles, each with its name and a background image loaded by Glide, and
 * reports taps through a listener. The tile side comes from the width given to the constructor.
 * The adapter always reads from the list it was built with, so a caller refreshes it by changing
 * that same list and then notifying.
 */
package com.zalrora.android.views.main.games;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalrora.android.R;
import com.zalrora.android.dev.databinding.ViewItemGameBinding;
import com.zalrora.android.models.main.GameTypeModel;

import java.util.ArrayList;

public class GamesAdapter extends RecyclerView.Adapter<GamesAdapter.ViewHolder> {

    private final String TAG = "GamesAdapter";
    /**
     * Side length in pixels for every tile; ViewHolder uses it for both width and height.
     */
    private int width;
    private ArrayList<GameTypeModel> mData;
    private LayoutInflater mInflater;
    private Context context;

    // data is passed into the constructor
    public GamesAdapter(Context context, int width, ArrayList<GameTypeModel> data, ItemInteractListener itemInteractListener) {
        this.context = context;
        this.width = width;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.itemInteractListener = itemInteractListener;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_item_game, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the view and textview in each row
    @Override
    public void onBindViewHolder(GamesAdapter.ViewHolder holder, int position) {
        holder.bindData(mData.get(holder.getAdapterPosition()));
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewItemGameBinding binding;
        private GameTypeModel model;

        ViewHolder(View itemView) {
            super(itemView);

            binding = ViewItemGameBinding.bind(itemView);

            // Each holder overwrites the inflated root's layout size with width on both sides, so
            // every tile is square. Clipping to the outline keeps the background image inside the
            // root's shape.
            ViewGroup.LayoutParams lp = binding.getRoot().getLayoutParams();
            lp.width = width;
            lp.height = width;
            binding.getRoot().setLayoutParams(lp);
            binding.getRoot().setClipToOutline(true);
            // The tap reads model at the moment it happens, so it reports whichever item was last
            // bound to this recycled holder.
            binding.getRoot().setOnClickListener(view -> itemInteractListener.onClickItem(model));
        }

        public void bindData(GameTypeModel gameTypeModel){
            model = gameTypeModel;
            binding.txtName.setText(model.name);
            // Any exception thrown while starting the image load is printed and skipped, and the
            // name set above stays shown.
            try {
                Glide.with(context)
                        .load(model.wideTileUrl)
                        .apply(new RequestOptions())
                        .into(binding.imgBackground);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    private ItemInteractListener itemInteractListener;

    public interface ItemInteractListener {
        void onClickItem(GameTypeModel gameTypeModel);
    }

}
