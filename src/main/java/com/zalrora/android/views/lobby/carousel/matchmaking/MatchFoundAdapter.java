/*
 * Shows one card per user of a found match and keeps the cards in step as the match list changes.
 * setNewData diffs the old and new lists with DiffUtil and lets RecyclerView animate the result.
 * replace instead refills mData in place, rebinds the holders already on screen itself and reports
 * only a change in size. Each ViewHolder draws the name, avatar and confirmed tick, and flips from
 * the placeholder to the avatar when a profile first reaches an empty card.
 */
package com.zalrora.android.views.lobby.carousel.matchmaking;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.text.TextUtils;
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
import com.zalrora.android.dev.databinding.ViewItemMatchFoundBinding;
import com.zalrora.android.models.UserModel;
import com.zalrora.android.utilities.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Cards for the users in a found match. Holders are kept by position so replace() can rebind
 * visible cards directly, without adapter notifications for the cards that stay.
 */
public class MatchFoundAdapter extends RecyclerView.Adapter<MatchFoundAdapter.ViewHolder> {
    private final String TAG = MatchFoundAdapter.class.getSimpleName();
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Filled by onBindViewHolder and read only by replace; a holder appears under at most one
     * position at a time.
     */
    private HashMap<Integer, ViewHolder> views = new HashMap<>();
    /**
     * Both update methods clear and refill this same list rather than assigning a new one.
     */
    private List<UserModel> mData = new ArrayList<>();

    public MatchFoundAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * An empty newData is ignored, so the list can't be emptied this way. The old list is copied
     * before mData is refilled because the callback needs both lists. For example, old [A, B] and
     * new [B, C] by uid reports A removed and C inserted.
     */
    public void setNewData(List<UserModel> newData) {
        if (newData.size() > 0) {
            List<UserModel> oldData = new ArrayList<>(mData);
            mData.clear();
            mData.addAll(newData);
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
                    final UserModel oldUser = oldData.get(oldItemPosition);
                    final UserModel newUser = mData.get(newItemPosition);
                    // Rows match by uid ignoring case, so a user who changes position keeps its
                    // identity in the diff.
                    return oldUser.uid.equalsIgnoreCase(newUser.uid);
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    final UserModel oldUser = oldData.get(oldItemPosition);
                    final UserModel newUser = mData.get(newItemPosition);
                    boolean sameId = oldUser.uid.equalsIgnoreCase(newUser.uid);
                    // A change in confirmed alone marks the row as changed, so its tick is redrawn
                    // through onBindViewHolder.
                    if (oldUser.confirmed != newUser.confirmed) {
                        sameId = false;
                    }
                    return sameId;
                }

                @Nullable
                @Override
                public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                    // The base callback returns null, so a changed row gets a full rebind rather
                    // than a partial one.
                    return super.getChangePayload(oldItemPosition, newItemPosition);
                }
            });
            // This runs only after mData holds the new list, so getItemCount already agrees with
            // the new size DiffUtil reports.
            diffResult.dispatchUpdatesTo(this);
        }
    }

    /**
     * An empty list is ignored. Positions whose holder was recorded in onBindViewHolder get the
     * new data directly; RecyclerView is told only of rows added or removed at the end.
     */
    public void replace(List<UserModel> listTemp) {
        if (listTemp.size() > 0) {
            int oldSize = mData.size();
            mData.clear();
            mData.addAll(listTemp);
            // Only positions with a recorded holder are rebound here; rows beyond the old size are
            // bound by RecyclerView after the insert notice below.
            for (int i = 0; i < mData.size(); i++) {
                if (views.get(i) != null)
                    views.get(i).bindData(mData.get(i));
            }
            // Example: going from 3 users to 5 reports 2 inserted at position 3, and going from 5
            // to 3 reports 2 removed from position 3. Equal sizes send no notification.
            if (mData.size() > oldSize) {
                notifyItemRangeInserted(oldSize, mData.size() - oldSize);
            } else if (mData.size() < oldSize) {
                notifyItemRangeRemoved(mData.size(), oldSize - mData.size());
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_item_match_found, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        UserModel user = mData.get(position);
        holder.bindData(user);
        // Lets replace() rebind this holder later by position; a recycled holder leaves its old one.
        views.values().remove(holder);
        views.put(position, holder);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewItemMatchFoundBinding binding;
        /**
         * The uid of the user last bound with a profile, or empty while the card shows the
         * placeholder.
         */
        private String userId = "";

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ViewItemMatchFoundBinding.bind(itemView);
        }

        public void bindData(UserModel item) {
            if (item.profileUser != null) {
                userId = item.uid;
                // The name is empty only on a fresh card or after the placeholder reset below, so
                // the flip runs once each time a profile arrives, not on every rebind.
                if (TextUtils.isEmpty(binding.txtName.getText().toString()))
                    flipCard();
                // Any display name containing "banned" is shown as "Unknown".
                if (!item.profileUser.displayName.contains("banned")) {
                    binding.txtName.setText(item.profileUser.displayName);
                } else {
                    binding.txtName.setText("Unknown");
                }
                try {
                    // The avatar is requested at medium size; ic_bot shows while it loads and if
                    // the load fails.
                    Glide.with(context)
                            .load(Utils.cdnImageURL(item.profileUser.photoURL, Contains.IMAGE_SIZE_MEDIUM, Contains.IMAGE_SIZE_MEDIUM, "fill", "auto"))
                            .apply(new RequestOptions().placeholder(R.mipmap.ic_bot).error(R.mipmap.ic_bot))
                            .into(binding.imgAvatarReal);
                } catch (Exception exception) {

                }
            } else {
                // No profile yet: reset to the placeholder
                userId = "";
                binding.txtName.setText("");
                binding.imgAvatarReal.setImageResource(R.mipmap.ic_bot);
            }
            // A null confirmed counts as unconfirmed. INVISIBLE keeps the tick's space, so the
            // layout doesn't shift.
            binding.icCheck.setVisibility(item.confirmed != null && item.confirmed ? View.VISIBLE : View.INVISIBLE);
        }

        public void flipCard() {
            // Both animators are loaded fresh on each call and started together: flip_out on the
            // placeholder imgAvatar and flip_in on imgAvatarReal.
            AnimatorSet mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.anim.flip_out);
            mRightOutSet.setTarget(binding.imgAvatar);
            mRightOutSet.start();

            AnimatorSet mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.anim.flip_in);
            mLeftInSet.setTarget(binding.imgAvatarReal);
            mLeftInSet.start();
        }
        public String getUserId() {
            return userId;
        }
    }
}
