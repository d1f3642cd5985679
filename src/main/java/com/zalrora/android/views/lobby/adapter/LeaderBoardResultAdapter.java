/*
 * Shows a leaderboard as a RecyclerView list of ranking rows. setNewData replaces the backing list
 * and lets DiffUtil send insert, move, remove and change notifications computed against a snapshot
 * of the previous rows, so only rows whose user, score or rank changed are rebound. Each
 * ViewHolder binds one Ranking: its name, score and rank, an avatar URL built by Utils.cdnImageURL
 * at the small image size and loaded with Glide, and a coloured frame for ranks one to five. Taps
 * on the avatar go to the registered listener with the ranking bound at that moment.
 */
package com.zalrora.android.views.lobby.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalrora.android.R;
import com.zalrora.android.constains.Contains;
import com.zalrora.android.dev.databinding.ViewItemLeaderboardResultBinding;
import com.zalrora.android.models.lobby.Ranking;
import com.zalrora.android.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class LeaderBoardResultAdapter extends RecyclerView.Adapter<LeaderBoardResultAdapter.ViewHolder> {
    private final String TAG = "LeaderBoardResultAdapter";
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Backing list for the rows; the same instance lasts for the adapter's life, and setNewData
     * clears and refills it while getData hands it out.
     */
    private List<Ranking> mData = new ArrayList<>();
    /**
     * Optional; while it is null, avatar taps do nothing.
     */
    private LeaderBoardCardAdapter.OnItemClickListener onItemClickListener;

    public LeaderBoardResultAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(LeaderBoardCardAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * An empty newData leaves the current rows untouched, so this method cannot clear the list.
     * newData must not be null, and each Ranking needs a non-null userId for the diff.
     */
    public void setNewData(List<Ranking> newData) {
        if (newData.size() > 0) {
            // Shallow snapshot of the old list for diffing
            final List<Ranking> oldList = new ArrayList<>(mData);
            // mData must hold the new rows before dispatchUpdatesTo runs, because the
            // notifications it sends make RecyclerView read getItemCount and bind rows from mData.
            mData.clear();
            mData.addAll(newData);

            DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldList.size();
                }

                @Override
                public int getNewListSize() {
                    return mData.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    Ranking oldItem = oldList.get(oldItemPosition);
                    Ranking newItem = mData.get(newItemPosition);
                    // Identity is the userId compared without regard to case, so a user who climbs
                    // from rank 4 to rank 2 is reported as a move plus a change, not as a remove
                    // and an insert.
                    return oldItem.userId.equalsIgnoreCase(newItem.userId);
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    Ranking oldItem = oldList.get(oldItemPosition);
                    Ranking newItem = mData.get(newItemPosition);
                    // Rows match in content only when the userId, the score and the rank all match.
                    // A change to the name or photo alone does not trigger a rebind.
                    boolean isSameContent = oldItem.userId.equalsIgnoreCase(newItem.userId);
                    // Example: old {userId "A7", score 120, rank 3} and new {userId "a7", score
                    // 150, rank 3} are the same item with different content, so that row is
                    // rebound.
                    if (oldItem.score != newItem.score || oldItem.rank != newItem.rank) {
                        isSameContent = false;
                    }
                    return isSameContent;
                }

                @Nullable
                @Override
                public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                    // Returns the default null payload, so changed rows get a full bindData rather
                    // than a partial update.
                    return super.getChangePayload(oldItemPosition, newItemPosition);
                }
            }).dispatchUpdatesTo(this);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_item_leaderboard_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.bindData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share the single default view type, so any holder can show any row.
        int viewType = super.getItemViewType(position);

        return viewType;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewItemLeaderboardResultBinding binding;
        /**
         * The row last bound to this holder; the avatar click reads it at tap time, so a recycled
         * holder reports the row it currently shows.
         */
        private Ranking ranking;

        ViewHolder(View view) {
            super(view);
            binding = ViewItemLeaderboardResultBinding.bind(view);
            // Registered once per holder rather than on each bind; the adapter's current listener
            // is looked up on every tap.
            binding.imgAvatar.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onAvatarClick(ranking);
                }
            });
        }

        @SuppressLint("SetTextI18n")
        public void bindData(Ranking ranking) {
            this.ranking = ranking;

            // The check is a case-sensitive substring match on displayName, which must be
            // non-null; for example "player_banned_2" is shown as "Unknown" while "Banned" is
            // shown unchanged.
            if (!ranking.displayName.contains("banned")) {
                binding.txtName.setText(ranking.displayName);
            } else {
                binding.txtName.setText("Unknown");
            }
            // Concatenating with an empty string turns the numbers into text, which avoids
            // setText's int overload that expects a string resource id.
            binding.txtPoint.setText(ranking.score + "");
            binding.txtRank.setText(ranking.rank + "");

            // Any exception thrown while building the URL or starting the Glide load is swallowed,
            // so the text fields above stay bound; the placeholder and error icon cover loading
            // and failed requests.
            try {
                Glide.with(context)
                        .load(Utils.cdnImageURL(ranking.photoURL, Contains.IMAGE_SIZE_SMALL, Contains.IMAGE_SIZE_SMALL, "fill", "auto"))
                        .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon))
                        .into(binding.imgAvatar);
            } catch (Exception e) {

            }
            // Every branch sets both the mask and the rank background, because a recycled holder
            // would otherwise keep the frame of the rank it showed before. Ranks 4 and 5 share the
            // iron style, and any other rank, such as 6 or 0, hides the mask and clears the rank
            // background.
            switch (ranking.rank){
                case 1:
                    binding.masked.setVisibility(View.VISIBLE);
                    binding.masked.setBackgroundResource(R.drawable.circle_gold);
                    binding.txtRank.setBackgroundResource(R.drawable.bg_corner_3_gold);
                    break;
                case 2:
                    binding.masked.setVisibility(View.VISIBLE);
                    binding.masked.setBackgroundResource(R.drawable.circle_silver);
                    binding.txtRank.setBackgroundResource(R.drawable.bg_corner_3_silver);
                    break;
                case 3:
                    binding.masked.setVisibility(View.VISIBLE);
                    binding.masked.setBackgroundResource(R.drawable.circle_bronze);
                    binding.txtRank.setBackgroundResource(R.drawable.bg_corner_3_bronze);
                    break;
                case 4:
                case 5:
                    binding.masked.setVisibility(View.VISIBLE);
                    binding.masked.setBackgroundResource(R.drawable.circle_iron);
                    binding.txtRank.setBackgroundResource(R.drawable.bg_corner_3_iron);
                    break;
                default:
                    binding.masked.setVisibility(View.GONE);
                    binding.txtRank.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    break;
            }
        }
    }

    public interface OnItemClickListener {
        void onAvatarClick(Ranking ranking);
    }

    /**
     * Returns the backing list itself, so any change made through it must be followed by a notify
     * call on this adapter.
     */
    public List<Ranking> getData() {
        return mData;
    }
}
