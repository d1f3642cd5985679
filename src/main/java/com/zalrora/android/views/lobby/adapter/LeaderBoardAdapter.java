/*
 * Shows leaderboard rankings in a RecyclerView, one row per Ranking with name, score, rank and
 * avatar. setNewData replaces the adapter's list and runs DiffUtil against a copy of the old rows,
 * so only moved, added, removed or changed rows are animated and rebound. Each row binds through
 * view binding and loads the avatar with Glide from a resized CDN image URL.
 */
package com.zalrora.android.views.lobby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalrora.android.R;
import com.zalrora.android.constains.Contains;
import com.zalrora.android.dev.databinding.ViewItemLeaderboardBinding;
import com.zalrora.android.models.lobby.Ranking;
import com.zalrora.android.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class LeaderBoardAdapter  extends RecyclerView.Adapter<LeaderBoardAdapter.ViewHolder> {

    private final String TAG = "LeaderBoardAdapter";

    private Context context;
    private LayoutInflater mInflater;

    /**
     * Owned by the adapter and changed only in setNewData; onBindViewHolder and getItemCount read
     * it directly, so it must match what has been dispatched to the RecyclerView.
     */
    private List<Ranking> mData = new ArrayList<>();

    public LeaderBoardAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }



    public void setNewData(List<Ranking> dataArray) {
        // An empty list is ignored and the rows already shown stay, so this method cannot clear
        // the leaderboard.
        if (dataArray.size() > 0) {
            // The old rows are copied before mData is cleared because the diff callback compares
            // this copy with the new contents.
            final List<Ranking> oldData = new ArrayList<>(mData);
            mData.clear();
            mData.addAll(dataArray);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldData.size();
                }

                @Override
                public int getNewListSize() {
                    return mData.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Two rows are the same player when their userIds match ignoring case, so a
                    // player going from rank 3 to rank 1 shows as a move, not as a removal and an
                    // insert.
                    return oldData.get(oldItemPosition).userId.equalsIgnoreCase(mData.get(newItemPosition).userId);
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    Ranking oldItem = oldData.get(oldItemPosition);
                    Ranking newItem = mData.get(newItemPosition);
                    // Only userId, score and rank are compared, so a new displayName or photoURL
                    // alone does not rebind the row; for example, the same user going from score
                    // 10 to 12 at the same rank ends with iSame false and is rebound.
                    boolean iSame = oldItem.userId.equalsIgnoreCase(newItem.userId);
                    if (oldItem.score != newItem.score) {
                        iSame = false;
                    }
                    if (oldItem.rank != newItem.rank) {
                        iSame = false;
                    }
                    return iSame;
                }

                @Nullable
                @Override
                public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                    // The default payload is null, so a changed row is rebound in full.
                    return super.getChangePayload(oldItemPosition, newItemPosition);
                }
            });
            // This is dispatched after mData already holds the new list, so the rebinds it
            // triggers read the new rows.
            diffResult.dispatchUpdatesTo(this);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_item_leaderboard, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type.
        return super.getItemViewType(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {
        private ViewItemLeaderboardBinding binding;

        ViewHolder(View itemView) {
            super(itemView);
            binding = ViewItemLeaderboardBinding.bind(itemView);
        }

        public void bindData(Ranking ranking) {
            // Any name containing "banned" (case-sensitive) is shown as "Unknown".
            if (!ranking.displayName.contains("banned")) {
                binding.txtName.setText(ranking.displayName);
            } else {
                binding.txtName.setText("Unknown");
            }
            // Adding to "" turns the numbers into text; an int passed to setText would be read as
            // a string resource id.
            binding.txtPoint.setText("" + ranking.score);
            binding.txtRank.setText("" + ranking.rank);
            try {
                // Requests the small square CDN image, showing the default user icon while it
                // loads and if it fails; any exception while building the request is caught, so
                // the rest of the row stays bound.
                Glide.with(context)
                        .load(Utils.cdnImageURL(ranking.photoURL, Contains.IMAGE_SIZE_SMALL,Contains.IMAGE_SIZE_SMALL, "fill", "auto"))
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.fake_user_icon)
                                .error(R.mipmap.fake_user_icon))
                        .into(binding.imgAvatar);
            } catch (Exception e) {
            }
        }
    }
}
