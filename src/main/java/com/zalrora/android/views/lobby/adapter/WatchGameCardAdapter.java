/*
 * RecyclerView adapter that shows one card per TableModel, each with a game icon, up to six
 * avatars of the table's active users and a comma-separated line of their names. Callers push
 * whole lists through setNewData, which keeps the adapter's own list and uses DiffUtil to send
 * only the changed rows. Cards compare by id, the in-order uids of active users and totalActive.
 * Each ViewHolder remembers the table it last bound, and bindStageUsers only redraws when the
 * given id matches it. A tap on a card hands that card's TableModel to the ItemInteractListener
 * from the constructor.
 */
package com.zalrora.android.views.lobby.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalrora.android.R;
import com.zalrora.android.constains.Contains;
import com.zalrora.android.dev.databinding.ViewItemWatchGameCardBinding;
import com.zalrora.android.models.UserModel;
import com.zalrora.android.models.lobby.TableModel;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class WatchGameCardAdapter extends RecyclerView.Adapter<WatchGameCardAdapter.ViewHolder> {

    private final String TAG = WatchGameCardAdapter.class.getSimpleName();

    private LayoutInflater mInflater;
    /**
     * The adapter's own list: setNewData refills this same instance in place, so the reference
     * handed out by getData follows every later update.
     */
    private List<TableModel> mData = new ArrayList<>();
    private Context context;
    /**
     * A single icon URL shared by all cards; it is read at bind time, so a new value reaches only
     * rows bound after the change.
     */
    private String iconUrl;
    /**
     * Kept only for callers through its setter and getter; nothing in the binding code reads it.
     */
    private boolean isCheckGameAttribute = false;
    private String state;

    public void setCheckGameAttribute(boolean checkGameAttribute) {
        isCheckGameAttribute = checkGameAttribute;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isCheckGameAttribute() {
        return isCheckGameAttribute;
    }

    private ItemInteractListener itemInteractListener;

    /**
     * Rebinds every row when the stored state is null or empty, or differs from the new value
     * ignoring case. A repeated value such as "open" then "OPEN" changes nothing and triggers no
     * refresh.
     */
    public void setState(String state) {
        if (TextUtils.isEmpty(this.state) || !this.state.equalsIgnoreCase(state)) {
            this.state = state;
            notifyDataSetChanged();
        }
    }

    /**
     * Callbacks for the screen that hosts the list; onClickItem is fired from each card's click
     * listener, and create is not called anywhere in this adapter.
     */
    public interface ItemInteractListener {
        void onClickItem(TableModel dataModel);
        void create();
    }

    // data is passed into the constructor
    public WatchGameCardAdapter(Context context, ItemInteractListener itemInteractListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.itemInteractListener = itemInteractListener;
    }

    /**
     * A non-empty list is diffed against the current contents so only changed rows animate. An
     * empty list clears everything with a full refresh. The argument must be non-null, since its
     * size is read first.
     */
    public void setNewData(List<TableModel> data) {
        if (data.size() > 0) {
            // The snapshot has to be taken before mData is cleared, because the diff callback
            // compares this old copy against the refilled mData.
            List<TableModel> oldData = new ArrayList<>(mData);
            mData.clear();
            mData.addAll(data);

            DiffUtil.Callback diffCallback = new DiffUtil.Callback() {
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
                    // Two rows are the same card when their ids match ignoring case, so a table
                    // whose id keeps its letters but changes case keeps its row.
                    return oldData.get(oldItemPosition).id.equalsIgnoreCase(mData.get(newItemPosition).id);
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    // Contents match only when the ids match, the active users match in the same
                    // order by uid, and totalActive is equal. If any of these fails, DiffUtil
                    // treats the row as changed and rebinds it.
                    TableModel oldItem = oldData.get(oldItemPosition);
                    TableModel newItem = mData.get(newItemPosition);
                    boolean isEqualityForSameIndex = false;
                    if (oldItem.id.equalsIgnoreCase(newItem.id)) {
                        isEqualityForSameIndex = true;
                    }

                    if (!checkForEqualityInorder(oldItem.activeUsers, newItem.activeUsers)) {
                        isEqualityForSameIndex = false;
                    }

                    if (oldItem.totalActive != newItem.totalActive) {
                        isEqualityForSameIndex = false;
                    }
                    return isEqualityForSameIndex;
                }

                @Nullable
                @Override
                public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                    return super.getChangePayload(oldItemPosition, newItemPosition);
                }
            };
            // The diff runs on the calling thread. The resulting insert, remove, move and change
            // notifications are then sent to this adapter.
            DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(this);
        } else {
            // With no incoming rows the list is emptied and every row is removed with one full
            // refresh; no diff is needed.
            mData.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns true only when both lists have the same size and the uid at each index matches
     * ignoring case. For example, [a, b] against [A, b] is true, [a, b] against [b, a] is false,
     * sizes 2 and 3 give false, and two empty lists give true. Both lists must be non-null because
     * their sizes are read directly.
     */
    private boolean checkForEqualityInorder(List<UserModel> oldItem, List<UserModel> newItem) {
        boolean isEqualityForSameIndex = false;
        if (oldItem.size() == newItem.size()) {
            isEqualityForSameIndex = true;
            if (oldItem.size() < newItem.size()) {
                for (int i = 0; i < oldItem.size(); i++) {
                    if (oldItem.get(i).uid.equalsIgnoreCase(newItem.get(i).uid)) {
                        isEqualityForSameIndex = true;
                    } else {
                        isEqualityForSameIndex = false;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < newItem.size(); i++) {
                    if (newItem.get(i).uid.equalsIgnoreCase(oldItem.get(i).uid)) {
                        isEqualityForSameIndex = true;
                    } else {
                        isEqualityForSameIndex = false;
                        break;
                    }
                }
            }
        }
        return isEqualityForSameIndex;
    }

    // inflates the row layout from xml when needed
    @Override
    public WatchGameCardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_item_watch_game_card, parent, false);
        return new WatchGameCardAdapter.ViewHolder(view);
    }

    // binds the data to each row
    @Override
    public void onBindViewHolder(WatchGameCardAdapter.ViewHolder holder, int position) {
        // Positions map one-to-one onto mData, so the position must be below getItemCount.
        holder.bindData(mData.get(position));
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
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

    /**
     * Returns the live list rather than a copy, so outside changes to it bypass the diffing in
     * setNewData.
     */
    public List<TableModel> getData() {
        return mData;
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewItemWatchGameCardBinding binding;
        /**
         * The table this holder last bound; bindStageUsers compares ids against it to ignore
         * updates meant for another table.
         */
        private TableModel tableModel;

        ViewHolder(View itemView) {
            super(itemView);
            binding = ViewItemWatchGameCardBinding.bind(itemView);
            // Clips the card's children to the root view's outline, so images stay within the
            // root's background shape.
            binding.getRoot().setClipToOutline(true);
        }

        public void bindData(TableModel dataModel) {
            // Must be set before bindStageUsers runs at the end of this method, since that
            // method's id guard reads it.
            this.tableModel = dataModel;
            // The listener is replaced on every bind so that a recycled card reports the table it
            // shows now, not an earlier one.
            binding.getRoot().setOnClickListener(view -> {
                itemInteractListener.onClickItem(dataModel);
            });
            try {
                // The shared icon is loaded into a custom target that sets the drawable once it is
                // ready; errors thrown while starting the load are only printed.
                Glide.with(context).load(iconUrl).apply(new RequestOptions()).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        binding.icGame.setImageDrawable(resource);
                    }

                    // Nothing is done when the load is cleared, so the ImageView keeps whatever
                    // drawable it last received.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            bindStageUsers(dataModel.activeUsers, dataModel.id);
        }

        public void bindStageUsers(ArrayList<UserModel> stageUsers, String id) {
            // Updates whose id does not match the bound table, compared ignoring case, are
            // dropped. This keeps a recycled holder from showing another table's users.
            if (!tableModel.id.equalsIgnoreCase(id)) {
                return;
            }
            // Users at indexes 0 to 5 fill avatar slots 1 to 6 with a small CDN image, using the
            // placeholder and error icon. A seventh user or later gets no avatar but still appears
            // in the names.
            if (stageUsers != null && stageUsers.size() > 0) { // (6 users)
                LogManager.log(TAG, "bindStageUsers " + stageUsers.size() + " -> " + tableModel.title);
                for (int i = 0; i < stageUsers.size(); i++) {
                    String photoUrl = stageUsers.get(i).profileUser.photoURL;
                    switch (i) {
                        case 0:
                            try {
                                binding.imgAvatar1.setVisibility(View.VISIBLE);
                                Glide.with(context)
                                        .load(Utils.cdnImageURL(photoUrl, Contains.IMAGE_SIZE_SMALL, Contains.IMAGE_SIZE_SMALL, "fill", "auto"))
                                        .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon))
                                        .into(binding.imgAvatar1);
                            } catch (Exception ex) {

                            }
                            break;
                        case 1:
                            try {
                                binding.imgAvatar2.setVisibility(View.VISIBLE);
                                Glide.with(context)
                                        .load(Utils.cdnImageURL(photoUrl, Contains.IMAGE_SIZE_SMALL, Contains.IMAGE_SIZE_SMALL, "fill", "auto"))
                                        .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon))
                                        .into(binding.imgAvatar2);
                            } catch (Exception ex) {

                            }
                            break;
                        case 2:
                            try {
                                binding.imgAvatar3.setVisibility(View.VISIBLE);
                                Glide.with(context)
                                        .load(Utils.cdnImageURL(photoUrl, Contains.IMAGE_SIZE_SMALL, Contains.IMAGE_SIZE_SMALL, "fill", "auto"))
                                        .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon))
                                        .into(binding.imgAvatar3);
                            } catch (Exception ex) {

                            }
                            break;
                        case 3:
                            try {
                                binding.imgAvatar4.setVisibility(View.VISIBLE);
                                Glide.with(context)
                                        .load(Utils.cdnImageURL(photoUrl, Contains.IMAGE_SIZE_SMALL, Contains.IMAGE_SIZE_SMALL, "fill", "auto"))
                                        .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon))
                                        .into(binding.imgAvatar4);
                            } catch (Exception ex) {

                            }
                            break;
                        case 4:
                            try {
                                binding.imgAvatar5.setVisibility(View.VISIBLE);
                                Glide.with(context)
                                        .load(Utils.cdnImageURL(photoUrl, Contains.IMAGE_SIZE_SMALL, Contains.IMAGE_SIZE_SMALL, "fill", "auto"))
                                        .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon))
                                        .into(binding.imgAvatar5);
                            } catch (Exception ex) {

                            }
                            break;
                        case 5:
                            try {
                                binding.imgAvatar6.setVisibility(View.VISIBLE);
                                Glide.with(context)
                                        .load(Utils.cdnImageURL(photoUrl, Contains.IMAGE_SIZE_SMALL, Contains.IMAGE_SIZE_SMALL, "fill", "auto"))
                                        .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon))
                                        .into(binding.imgAvatar6);
                            } catch (Exception ex) {

                            }
                            break;
                        default:
                            break;
                    }
                    // The names line is rebuilt from the whole list on each pass, so after the
                    // loop it holds every user's name.
                    showNames(stageUsers);
                }

                // Counts down from 6 to one above the user count to hide the unused slots, which a
                // recycled card may still show. With 4 users, i takes 6 then 5, hiding avatar6 and
                // avatar5.
                if (stageUsers.size() < 6) {
                    for (int i = 6; i > stageUsers.size(); i--) {
                        switch (i) {
                            case 1:
                                binding.imgAvatar1.setVisibility(View.GONE);
                                break;
                            case 2:
                                binding.imgAvatar2.setVisibility(View.GONE);
                                break;
                            case 3:
                                binding.imgAvatar3.setVisibility(View.GONE);
                                break;
                            case 4:
                                binding.imgAvatar4.setVisibility(View.GONE);
                                break;
                            case 5:
                                binding.imgAvatar5.setVisibility(View.GONE);
                                break;
                            case 6:
                                binding.imgAvatar6.setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }
                    }
                }
            } else {
                // With a null or empty list, all six avatars are hidden and the names line is
                // cleared, so no earlier table's users remain.
                LogManager.log(TAG, "bindStageUsers EMPTY -> " + tableModel.title);
                binding.imgAvatar1.setVisibility(View.GONE);
                binding.imgAvatar2.setVisibility(View.GONE);
                binding.imgAvatar3.setVisibility(View.GONE);
                binding.imgAvatar4.setVisibility(View.GONE);
                binding.imgAvatar5.setVisibility(View.GONE);
                binding.imgAvatar6.setVisibility(View.GONE);
                binding.txtUsers.setText("");
            }
        }

        /**
         * Joins display names with ", " and no trailing separator. Users A, B and C give "A, B,
         * C", and a single user gives just that name.
         */
        private void showNames(ArrayList<UserModel> stageUsers) {
            StringBuilder names = new StringBuilder();
            int i = 0;
            for (UserModel userModel : stageUsers) {
                names.append(userModel.profileUser.displayName);
                if (i < stageUsers.size() - 1) {
                    names.append(", ");
                }
                i++;
            }
            binding.txtUsers.setText(names.toString());
        }
    }

}
