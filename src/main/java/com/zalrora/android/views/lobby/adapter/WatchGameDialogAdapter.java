/*
 * Feeds a RecyclerView with table rows, each showing a shared game icon, up to six player avatars,
 * the comma-joined names of all active users and a "Watch" button that hands the row's table to
 * the listener. New lists arrive through setNewData, which replaces the contents of one reused
 * list and lets DiffUtil work out which rows to insert, remove, move or rebind. Every ViewHolder
 * reads iconUrl and gatheringId at bind time, but their setters do not notify the adapter. They
 * therefore reach only rows bound after the call, so they belong before setNewData.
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
import com.zalrora.android.dev.databinding.ViewItemTableListBinding;
import com.zalrora.android.models.UserModel;
import com.zalrora.android.models.lobby.TableModel;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class WatchGameDialogAdapter extends RecyclerView.Adapter<WatchGameDialogAdapter.ViewHolder> {
    /**
     * Log tag for the LogManager calls in bindStageUsers.
     */
    private final String TAG = "WatchGameDialogAdapter";

    /**
     * The same list instance is cleared and refilled by setNewData, so any reference to it sees
     * the contents change.
     */
    private List<TableModel> mData = new ArrayList<>();
    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater mInflater;
    private ItemInteractListener itemInteractListener;
    private Context context;
    private boolean isInBackground = false;
    private boolean isCheckGameAttribute = false;

    private String iconUrl;
    private String state;
    private String gatheringId;

    public WatchGameDialogAdapter(Context context, ItemInteractListener listener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.itemInteractListener = listener;
    }

    public void setCheckGameAttribute(boolean checkGameAttribute) {
        this.isCheckGameAttribute = checkGameAttribute;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setGatheringId(String id) {
        this.gatheringId = id;
    }

    /**
     * Redraws every row only when the value really changes, comparing without case: "live"
     * followed by "LIVE" does nothing. While the stored value is null or empty, any call, even one
     * with an empty value, stores it and redraws.
     */
    public void setState(String state) {
        if (TextUtils.isEmpty(this.state)) {
            this.state = state;
            notifyDataSetChanged();
        } else {
            if (!this.state.equalsIgnoreCase(state)) {
                this.state = state;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * A list with no elements returns at once, so the rows already shown stay on screen.
     */
    public void setNewData(final List<TableModel> mData) {
        if (mData.size() > 0) {
            // The copy must be taken before clear(), because the callback below compares this
            // snapshot against the refilled mData.
            final List<TableModel> oldList = new ArrayList<>(this.mData);
            this.mData.clear();
            this.mData.addAll(mData);
            // The diff is calculated synchronously on the calling thread, and dispatchUpdatesTo
            // then sends the resulting insert, remove, move and change events to this adapter.
            DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldList.size();
                }

                @Override
                public int getNewListSize() {
                    return WatchGameDialogAdapter.this.mData.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Rows count as the same table when their ids match ignoring case, so "T1" and
                    // "t1" keep one row in place.
                    return oldList.get(oldItemPosition).id.equalsIgnoreCase(WatchGameDialogAdapter.this.mData.get(newItemPosition).id);
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    TableModel oldTable = oldList.get(oldItemPosition);
                    TableModel newTable = WatchGameDialogAdapter.this.mData.get(newItemPosition);
                    // Contents match only when the id, the ordered uids of activeUsers and
                    // totalActive all agree. A change to any other field, such as the title, does
                    // not rebind the row.
                    boolean isIdSame = oldTable.id.equalsIgnoreCase(newTable.id);
                    isIdSame = checkForEqualityInorder(oldTable.activeUsers, newTable.activeUsers) ? isIdSame : false;
                    isIdSame = oldTable.totalActive == newTable.totalActive ? isIdSame : false;
                    return isIdSame;
                }

                @Nullable
                @Override
                public Object getChangePayload(int oldItemPosition, int newItemPosition) {

                    // The default payload is null, so a changed row is bound again in full through
                    // onBindViewHolder.
                    return super.getChangePayload(oldItemPosition, newItemPosition);
                }
            }).dispatchUpdatesTo(this);
        }
    }

    /**
     * Compares uids position by position, ignoring case, so order matters: [A, B] against [B, A]
     * is false. A null list counts as equal only to another null list.
     */
    private boolean checkForEqualityInorder(List<UserModel> arrayListOne, List<UserModel> arrayListTwo) {
        if (arrayListOne == null || arrayListTwo == null) {
            return arrayListOne == arrayListTwo;
        }
        // Return false if the number of elements is not same in two array lists
        if (arrayListOne.size() != arrayListTwo.size()) {
            return false;
        }
        // The sizes are equal at this point, so either loop walks every index once.
        if (arrayListOne.size() < arrayListTwo.size()) {
            for (int i = 0; i < arrayListOne.size(); i++) {
                if (!arrayListOne.get(i).uid.equalsIgnoreCase(arrayListTwo.get(i).uid)) {
                    return false;
                }
            }
        } else {
            for (int i = 0; i < arrayListTwo.size(); i++) {
                if (!arrayListTwo.get(i).uid.equalsIgnoreCase(arrayListOne.get(i).uid)) {
                    return false;
                }
            }
        }
        return true;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the layout params are resolved.
        View view = mInflater.inflate(R.layout.view_item_table_list, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Passes the table at this position to the holder, which does all the view work.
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

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * View binding built once per holder in the constructor and reused on every rebind.
         */
        private ViewItemTableListBinding binding;
        /**
         * Table currently shown by this holder; bindStageUsers compares its id against the id it
         * is given.
         */
        private TableModel gatheringModel;

        ViewHolder(View itemView) {
            super(itemView);
            binding = ViewItemTableListBinding.bind(itemView);
            // Clips the children to the root's outline, so content does not spill past a rounded
            // background.
            binding.getRoot().setClipToOutline(true);
        }

        public void bindData(TableModel gatheringModel) {
            this.gatheringModel = gatheringModel;
            // The row whose id equals gatheringId, ignoring case, hides and disables its button.
            // When gatheringId is empty every row offers "Watch".
            if (!TextUtils.isEmpty(gatheringId) && gatheringId.equalsIgnoreCase(gatheringModel.id)) {
                binding.txtAction.setVisibility(View.GONE);
                binding.txtAction.setEnabled(false);
            } else {
                binding.txtAction.setVisibility(View.VISIBLE);
                binding.txtAction.setText("Watch");
                binding.txtAction.setEnabled(true);
                binding.txtAction.setBackgroundResource(R.drawable.bg_corner_24_tertiary_01);
                // The lambda captures the table passed to this bind, and the next bind replaces
                // the listener, so a recycled row never reports its previous table.
                binding.txtAction.setOnClickListener(view -> itemInteractListener.onClickItem(gatheringModel));
            }
            try {
                // Each row loads the same iconUrl through a CustomTarget that is not tied to the
                // ImageView. The drawable is set by hand when it is ready, and Glide's per-view
                // request handling does not apply.
                Glide.with(context).load(iconUrl).apply(new RequestOptions()).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        binding.icGame.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // Passes the row's own id, so the guard in bindStageUsers always lets this call
            // through.
            bindStageUsers(gatheringModel.activeUsers, gatheringModel.id);

        }

        /**
         * Public so that later callers can refresh the avatars. The id guard drops a call whose id
         * no longer matches the table this holder shows, for instance after the holder has been
         * recycled to another row.
         */
        public void bindStageUsers(ArrayList<UserModel> users, String id) {

            if (!gatheringModel.id.equalsIgnoreCase(id)) return;

            if (users != null && users.size() > 0) {
                LogManager.log(TAG, "bindStageUsers " + users.size() + " -> " + gatheringModel.title);

                // Index i fills avatar slot i + 1 for the first six users. A seventh user or later
                // gets no avatar but still appears in the names text.
                for (int i = 0; i < users.size(); i++) {
                    // profileUser is dereferenced without a null check.
                    String photo = users.get(i).profileUser.photoURL;
                    switch (i) {
                        case 0:
                            try {
                                binding.imgAvatar1.setVisibility(View.VISIBLE);
                                // Each slot is made visible before loading, and the placeholder
                                // and error image keep the slot filled while the photo loads or if
                                // it fails.
                                Glide.with(context)
                                        .load(Utils.cdnImageURL(photo, Contains.IMAGE_SIZE_SMALL, Contains.IMAGE_SIZE_SMALL, "fill", "auto"))
                                        .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon))
                                        .into(binding.imgAvatar1);

                            } catch (Exception ignore) {

                            }

                            break;
                        case 1:
                            try {
                                binding.imgAvatar2.setVisibility(View.VISIBLE);
                                Glide.with(context)
                                        .load(Utils.cdnImageURL(photo, Contains.IMAGE_SIZE_SMALL, Contains.IMAGE_SIZE_SMALL, "fill", "auto"))
                                        .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon))
                                        .into(binding.imgAvatar2);
                            } catch (Exception ignore) {

                            }
                            break;
                        case 2:
                            try {
                                binding.imgAvatar3.setVisibility(View.VISIBLE);
                                Glide.with(context)
                                        .load(Utils.cdnImageURL(photo, Contains.IMAGE_SIZE_SMALL, Contains.IMAGE_SIZE_SMALL, "fill", "auto"))
                                        .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon))
                                        .into(binding.imgAvatar3);
                            } catch (Exception ignore) {

                            }
                            break;
                        case 3:
                            try {
                                binding.imgAvatar4.setVisibility(View.VISIBLE);
                                Glide.with(context)
                                        .load(Utils.cdnImageURL(photo, Contains.IMAGE_SIZE_SMALL, Contains.IMAGE_SIZE_SMALL, "fill", "auto"))
                                        .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon))
                                        .into(binding.imgAvatar4);
                            } catch (Exception ignore) {

                            }
                            break;
                        case 4:
                            try {
                                binding.imgAvatar5.setVisibility(View.VISIBLE);
                                Glide.with(context)
                                        .load(Utils.cdnImageURL(photo, Contains.IMAGE_SIZE_SMALL, Contains.IMAGE_SIZE_SMALL, "fill", "auto"))
                                        .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon))
                                        .into(binding.imgAvatar5);
                            } catch (Exception ignore) {

                            }
                            break;
                        case 5:
                            try {
                                binding.imgAvatar6.setVisibility(View.VISIBLE);
                                Glide.with(context)
                                        .load(Utils.cdnImageURL(photo, Contains.IMAGE_SIZE_SMALL, Contains.IMAGE_SIZE_SMALL, "fill", "auto"))
                                        .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon))
                                        .into(binding.imgAvatar6);
                            } catch (Exception ignore) {

                            }
                            break;
                        default:
                            break;
                    }
                    // Runs on every pass of the loop, rebuilding the whole string each time, so n
                    // users produce n identical rebuilds and the last one stands.
                    showNames(users);
                }
                // Slots left visible by a previous binding of this recycled holder must be hidden.
                // With 2 users, j runs 6, 5, 4, 3 and hides slots 6 to 3, while slots 1 and 2 were
                // just shown.
                if (users.size() < 6) {
                    // hide the avatar slots beyond the number of users
                    for (int j = 6; j > users.size(); j--) {
                        switch (j) {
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
                // A null or empty list hides all six slots and clears the names, so a recycled row
                // shows nothing from its last table.
                LogManager.log(TAG, "bindStageUsers EMPTY -> " + gatheringModel.title);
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
         * Joins every displayName with ", " and adds no separator after the last, so users A, B
         * and C give "A, B, C". An empty list gives "".
         */
        private void showNames(ArrayList<UserModel> users) {
            StringBuilder builderNamesAsStr = new StringBuilder();
            int index = 0;
            for (UserModel userForShowNames : users) {
                builderNamesAsStr.append(userForShowNames.profileUser.displayName);
                // The separator is added only while index points before the last element, which is
                // why index is counted by hand next to the for-each loop.
                if (index < users.size() - 1) {
                    builderNamesAsStr.append(", ");
                }
                index++;
            }
            binding.txtUsers.setText(builderNamesAsStr.toString());
        }

    }

    // allows clicks events to be caught
    public interface ItemInteractListener {
        /**
         * Called from the "Watch" button with the table that was bound when the listener was set.
         */
        void onClickItem(TableModel model);

        void create();
    }

}
