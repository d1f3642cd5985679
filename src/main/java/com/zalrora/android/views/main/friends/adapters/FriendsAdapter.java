/*
 * Shows the user's friends, each row with name, avatar, activity status, a wave button and an
 * optional Join button. Each bind resets the row and draws whatever profile the model already has.
 * It then starts two GraphQL lookups: one that fills in a missing profile and one that reveals
 * Join when the friend is inside a gathering. Both callbacks check that the holder still shows the
 * same model before touching views. Waving is gated by waveList, an adapter-wide list of uids
 * already waved at, which only clearWaveList empties. setNewData and addNewFriend change the list
 * with item-level notifications.
 */
package com.zalrora.android.views.main.friends.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalrora.android.QueryUserQuery;
import com.zalrora.android.R;
import com.zalrora.android.UserInsideGatheringQuery;
import com.zalrora.android.dev.databinding.ViewItemFriendBinding;
import com.zalrora.android.models.ProfileUser;
import com.zalrora.android.models.UserModel;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.utilities.apollo.ApolloController;
import com.zalrora.android.utilities.manager.FriendManager;
import com.zalrora.android.utilities.manager.UserManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.ViewHolder> {

    private final String TAG = "FriendsAdapter";

    private ArrayList<UserModel> mData;
    private LayoutInflater mInflater;
    private Context context;
    private ItemInteractListener itemInteractListener;

    /**
     * Uids already waved at; their wave button stays disabled and grey on every bind until
     * clearWaveList runs.
     */
    private ArrayList<String> waveList = new ArrayList<>();

    public FriendsAdapter(Context context, ItemInteractListener itemInteractListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = new ArrayList<>();
        this.itemInteractListener = itemInteractListener;
    }

    /**
     * The given list is kept by reference, and setNewData and addNewFriend later change it in
     * place.
     */
    public FriendsAdapter(Context context, ArrayList<UserModel> data, ItemInteractListener itemInteractListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.itemInteractListener = itemInteractListener;
    }

    /**
     * Empty input is ignored, so this method cannot clear the list. Items are matched by uid
     * ignoring case, and areContentsTheSame uses the same test, so a friend whose profile changed
     * is not rebound by the diff. For example, old [a, b] and new [b, c] gives a removed and c
     * inserted, with no change event for b.
     */
    public void setNewData(ArrayList<UserModel> data) {
        if (data.size() > 0) {
            // Copied because mData is cleared next and the diff callback must still see the old
            // items.
            List<UserModel> oldData = new ArrayList<>(mData);
            mData.clear();
            mData.addAll(data);
            DiffUtil.calculateDiff(new DiffUtil.Callback() {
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
                    return oldData.get(oldItemPosition).uid.equalsIgnoreCase(mData.get(newItemPosition).uid);
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    return oldData.get(oldItemPosition).uid.equalsIgnoreCase(mData.get(newItemPosition).uid);
                }

                @Override
                public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                    return super.getChangePayload(oldItemPosition, newItemPosition);
                }
            }).dispatchUpdatesTo(this);
        }
    }

    public void addNewFriend(UserModel user) {
        // Covers a null list given to the second constructor.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // The new friend goes on top; notifyItemInserted(0) adds one row instead of redrawing them
        // all.
        mData.add(0, user);
        notifyItemInserted(0);
    }

    /**
     * A full refresh so every visible row redraws its wave button as enabled.
     */
    public void clearWaveList() {
        waveList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_item_friend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(mData.get(position));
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

        private UserModel model;
        private ViewItemFriendBinding binding;

        ViewHolder(View itemView) {
            super(itemView);
            binding = ViewItemFriendBinding.bind(itemView);

            binding.avatar.setOnClickListener(v -> {
                itemInteractListener.onAvatarClick(model);
            });

            binding.btnWave.setOnClickListener(v -> {
                // The uid is added to waveList and the button disabled right away, so a second tap
                // while the request runs is ignored.
                if (!waveList.contains(model.uid)) {
                    waveToFriend(model);
                    waveList.add(model.uid);
                    binding.btnWave.setBackgroundResource(R.drawable.bg_circle_neutral_07);
                    binding.btnWave.setEnabled(false);
                }
            });
        }

        public void bindData(UserModel model){
            this.model = model;
            // Clearing the name and cancelling any pending Glide load on the avatar keeps a
            // recycled row from showing the previous friend's name or photo.
            binding.txtName.setText("");
            Glide.with(context).clear(binding.avatar);
            binding.avatar.setImageResource(R.mipmap.fake_user_icon);

            // With no profile yet, the status reads "Recently Added". The name and photo come
            // later from the fetch below, which does not change this status text.
            if (this.model.profileUser == null) {
                binding.txtStatus.setText("Recently Added");
                binding.txtStatus.setTextColor(ContextCompat.getColor(context, R.color.info_03));
                binding.txtStatus.setCustomFont(context,"ProximaNova-Black.otf");
            }

            else if (!TextUtils.isEmpty(this.model.profileUser.displayName)){
                if (this.model.profileUser.displayName.contains("banned")){
                    binding.txtName.setText("Unknown");
                    binding.avatar.setImageResource(R.mipmap.fake_user_icon);
                    binding.txtStatus.setText("");
                }else {
                    binding.txtName.setText(this.model.profileUser.displayName);
                    loadPhoto(this.model.profileUser.photoURL);
                    showStatus();
                }

            }

            // Wave state is redrawn on every bind because holders are recycled between friends.
            binding.btnWave.setEnabled(!waveList.contains(model.uid));
            binding.btnWave.setBackgroundResource( !waveList.contains(model.uid) ? R.drawable.bg_circle_tertiary_01: R.drawable.bg_circle_neutral_07);

            if(context != null) {
                try {
                    // Runs on every bind, but its result is used only when the model still has no
                    // profile, so an existing profile is never replaced here.
                    UserManager.getUserPublicDataNoCache(context, model.uid, new ApolloCall.Callback<QueryUserQuery.Data>() {
                        @Override
                        public void onResponse(Response<QueryUserQuery.Data> response) {
                            try {
                                if (response.getData() != null && response.getData().getUser() != null) {
                                    if (model.profileUser == null && response.getData().getUser().getPublic_() != null) {
                                        // The profile is stored on the model before the row check,
                                        // so it is kept for later binds even when this row has
                                        // moved on.
                                        model.profileUser = ProfileUser.fromApollo(response.getData().getUser());
                                        if (ViewHolder.this.model != model) return;
                                        if (model.profileUser.displayName.contains("banned")) {
                                            binding.txtName.setText("Unknown");
                                            binding.avatar.setImageResource(R.mipmap.fake_user_icon);
                                        } else {
                                            binding.txtName.setText(model.profileUser.displayName);
                                            loadPhoto(model.profileUser.photoURL);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(ApolloException e) {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Runs on every bind. Only the first gathering in the response is used; no gathering,
            // or one with an empty id, hides Join.
            ApolloController.getInstance(context).getUserInGathering(model.uid, new ApolloCall.Callback<UserInsideGatheringQuery.Data>() {
                @Override
                public void onResponse(Response<UserInsideGatheringQuery.Data> response) {
                    // A reply for a friend this holder no longer shows is dropped.
                    if (ViewHolder.this.model != model) return;
                    if (response.getData() != null && response.getData().getUser() != null && response.getData().getUser().getInsideGatherings() != null && response.getData().getUser().getInsideGatherings().size() > 0) {
                        UserInsideGatheringQuery.InsideGathering data = response.getData().getUser().getInsideGatherings().get(0);
                        if (TextUtils.isEmpty(data.getId())) {
                            binding.btnJoin.setVisibility(View.GONE);
                        } else {
                            String gatheringId = data.getId();

                            binding.btnJoin.setVisibility(View.VISIBLE);
                            // The listener captures this reply's gatheringId, so a later reply for
                            // the same row replaces it.
                            binding.btnJoin.setOnClickListener(v -> {
                                itemInteractListener.onJoinClick(model.uid, gatheringId);
                            });
                        }
                    } else {
                        binding.btnJoin.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(ApolloException e) {
                    if (ViewHolder.this.model == model) binding.btnJoin.setVisibility(View.GONE);
                }
            });
        }

        /**
         * lastActivityAt is compared with Date.getTime(), so it is read as epoch milliseconds, and
         * zero or below leaves the status unchanged. Cut-offs are 300,000 ms, 3,600,000 ms and
         * 86,400,000 ms. For example, 3 minutes ago (180,000) shows online, 30 minutes shows
         * recently online, 5 hours (18,000,000) shows over an hour, and two days shows over a day.
         * A time in the future gives a negative gap and counts as online.
         */
        private void showStatus() {
            if (model.profileUser != null && model.profileUser.lastActivityAt > 0) {
                double lastMilisecond = model.profileUser.lastActivityAt;
                Date now = new Date();
                double subtract = now.getTime() - lastMilisecond;

                if (subtract <= 5 * 60 * 1000) {
                    binding.txtStatus.setTextColor(ContextCompat.getColor(context, R.color.info_03));
                    binding.txtStatus.setCustomFont(context, "ProximaNova-Black.otf");
                    binding.txtStatus.setText(R.string.online);
                }
                else if (subtract <= 60 * 60 * 1000) {
                    binding.txtStatus.setTextColor(ContextCompat.getColor(context, R.color.neutral_03));
                    binding.txtStatus.setCustomFont(context,"ProximaNova-Regular.otf");
                    binding.txtStatus.setText(R.string.recently_online);
                }
                else if (subtract <= (60 * 60 * 1000 * 24)) {
                    binding.txtStatus.setTextColor(ContextCompat.getColor(context, R.color.neutral_03));
                    binding.txtStatus.setCustomFont(context,"ProximaNova-Regular.otf");
                    binding.txtStatus.setText(R.string.online_over_hour);
                }
                else {
                    binding.txtStatus.setTextColor(ContextCompat.getColor(context, R.color.neutral_03));
                    binding.txtStatus.setCustomFont(context,"ProximaNova-Regular.otf");
                    binding.txtStatus.setText(R.string.online_over_day);
                }
            }
        }

        /**
         * A null link becomes an empty string before the 160 by 160 CDN URL is built; the
         * placeholder shows while loading and on error.
         */
        private void loadPhoto(String link) {
            Glide.with(context).load(Utils.cdnImageURL(
                    link == null ? "" : link,
                    160,
                    160, "fill", "auto"))
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.fake_user_icon)
                            .error(R.mipmap.fake_user_icon))
                    .into(binding.avatar);
        }

        /**
         * The progress view shows until the reply or failure arrives, and only a successful reply
         * notifies onWaveClick.
         */
        public void waveToFriend(UserModel userModel) {
            binding.progress.setVisibility(View.VISIBLE);
            FriendManager.waveToFriend(context, userModel.uid, new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
                    binding.progress.setVisibility(View.GONE);
                    // Only a reply with a successful HTTP status notifies the listener.
                    if (response.isSuccessful())
                        itemInteractListener.onWaveClick(userModel);
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    binding.progress.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Row callbacks; onJoinClick gets the friend's uid and the gathering id from the lookup.
     */
    public interface ItemInteractListener{
        void onAvatarClick(UserModel model);
        void onWaveClick(UserModel model);
        void onJoinClick(String userId, String gatheringId);
    }
}
