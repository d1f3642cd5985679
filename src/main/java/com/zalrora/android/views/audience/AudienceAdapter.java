/*
 * Fills the audience list, one row per present user, with avatar, name and stage or broadcast
 * icons. setNewData replaces the rows and lets DiffUtil find the changes by uid and five state
 * flags. setOnStageList and setAgoraUserData swap in maps keyed by uid without refreshing
 * anything; notifyAgoraUserDataChange then redraws one user's row. Binding fetches a missing
 * profile through UserManager, stores it on the model and loads the avatar with Glide, and row
 * taps go to the listener given to the constructor.
 */
package com.zalrora.android.views.audience;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalrora.android.QueryUserQuery;
import com.zalrora.android.R;
import com.zalrora.android.constains.Contains;
import com.zalrora.android.dev.databinding.ViewItemAudienceBinding;
import com.zalrora.android.models.PresenceUserModel;
import com.zalrora.android.models.ProfileUser;
import com.zalrora.android.models.ingame.StageItemModel;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.utilities.agoramanager.AgoraAudioVideoModal;
import com.zalrora.android.utilities.manager.UserManager;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AudienceAdapter extends RecyclerView.Adapter<AudienceAdapter.ViewHolder> {
    private final String TAG = "AudienceAdapter";

    private Context context;

    private LayoutInflater mInflater;
    /**
     * The adapter's own list; setNewData copies the caller's elements into it rather than keeping
     * the caller's list.
     */
    private ArrayList<PresenceUserModel> mData;
    /**
     * Replaced wholesale by the setters below and held by reference, so later changes the caller
     * makes to the map show on the next bind.
     */
    private HashMap<String, StageItemModel> stageItems = new HashMap<>();
    /**
     * Per-user audio and video state that bindData reads to choose the broadcast icon.
     */
    private HashMap<String, AgoraAudioVideoModal> videosData = new HashMap<>();

    private AudienceInteractListener audienceInteractListener;

    public AudienceAdapter(Context context, AudienceInteractListener audienceInteractListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = new ArrayList<>();
        this.audienceInteractListener = audienceInteractListener;
    }

    public void setNewData(ArrayList<PresenceUserModel> data) {
        // An empty list is ignored, so the rows shown before stay in place.
        if (data.size() > 0) {
            // The old rows are copied before clearing, so DiffUtil can compare old positions
            // against the new contents of mData.
            final List<PresenceUserModel> oldPosts = new ArrayList<>(mData);
            mData.clear();
            mData.addAll(data);
            final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldPosts.size();
                }

                @Override
                public int getNewListSize() {
                    return mData.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Rows match by uid, ignoring case, so a user who changes position is moved
                    // rather than removed and inserted.
                    return oldPosts.get(oldItemPosition).uid.equalsIgnoreCase(mData.get(newItemPosition).uid);
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    boolean check = areItemsTheSame(oldItemPosition, newItemPosition);

                    PresenceUserModel oldItem = oldPosts.get(oldItemPosition);
                    PresenceUserModel newItem = mData.get(newItemPosition);

                    // Only these five flags count as content, so a matched row whose name or
                    // profile changed alone is not redrawn.
                    check = check && Boolean.compare(oldItem.isInvitingOnStage, newItem.isInvitingOnStage) == 0;
                    check = check && Boolean.compare(oldItem.isOnStage, newItem.isOnStage) == 0;
                    check = check && Boolean.compare(oldItem.isBroadcast, newItem.isBroadcast) == 0;
                    check = check && Boolean.compare(oldItem.isVideo, newItem.isVideo) == 0;
                    check = check && Boolean.compare(oldItem.isOnMic, newItem.isOnMic) == 0;

                    return check;
                }

                @Nullable
                @Override
                public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                    // The default returns null, so each changed row is rebound in full rather than
                    // partially.
                    return super.getChangePayload(oldItemPosition, newItemPosition);
                }
            });
            // Dispatched after mData already holds the new list, because rebinding and inserting
            // rows read from mData.
            diffResult.dispatchUpdatesTo(this);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.view_item_audience, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reads the holder's current adapter position instead of the position argument.
        holder.bindData(mData.get(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void setOnStageList(HashMap<String, StageItemModel> newStageItems) {
        // No notify call follows; rows pick up the new map only when they are next bound.
        stageItems = newStageItems;
    }

    public void setAgoraUserData(HashMap<String, AgoraAudioVideoModal> newVideosData) {
        // As with the stage map, nothing is redrawn here; call notifyAgoraUserDataChange for each
        // user whose row must update.
        videosData = newVideosData;
    }

    /**
     * Linear scan by uid, ignoring case; only the first match is refreshed, and a uid not in the
     * list changes nothing.
     */
    public void notifyAgoraUserDataChange(String userId) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).uid.equalsIgnoreCase(userId)) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewItemAudienceBinding binding;
        /**
         * The model last bound to this row; showUserInfo reads it, including when the profile
         * query answers.
         */
        private PresenceUserModel user;

        ViewHolder(View itemView) {
            super(itemView);
            this.binding = ViewItemAudienceBinding.bind(itemView);

        }

        public void bindData(PresenceUserModel u) {
            user = u;
            // An empty uid hides the avatar and removes the click listener, but the stage block
            // below still runs and sets the avatar visible again when no invite is pending.
            if (!TextUtils.isEmpty(u.uid)) {
                binding.imgAvatar.setVisibility(View.VISIBLE);
                if (u.profileUser != null) {
                    showUserInfo();
                } else {
                    // The profile is fetched on demand and stored on the model object, so later
                    // binds of the same user skip the query. On failure the name stays blank and
                    // the default avatar stays shown.
                    binding.txtName.setText("");
                    // Cancels any Glide load still pending for this recycled view, so an earlier
                    // user's photo cannot replace the placeholder.
                    Glide.with(context).clear(binding.imgAvatar);
                    binding.imgAvatar.setImageResource(R.mipmap.fake_user_icon);
                    UserManager.getUserPublicData(context, u.uid, new ApolloCall.Callback<QueryUserQuery.Data>() {
                        @Override
                        public void onResponse(@NotNull Response<QueryUserQuery.Data> response) {
                            if (response.getData() != null) {
                                // The profile is cached on the model; showUserInfo then draws from
                                // the holder's current user field.
                                u.profileUser = ProfileUser.fromApollo(response.getData().getUser());
                                showUserInfo();
                            }
                        }

                        @Override
                        public void onFailure(@NotNull ApolloException e) {

                        }
                    });
                }

                binding.getRoot().setOnClickListener(v -> {
                    audienceInteractListener.onClickItem(u);
                });

            } else {
                binding.imgAvatar.setVisibility(View.INVISIBLE);
                // Cleared so a recycled row does not keep the previous user's tap handler.
                binding.getRoot().setOnClickListener(null);
            }

            // While a stage invite is pending, a progress indicator replaces the avatar and both
            // icons are hidden.
            if (u.isInvitingOnStage) {
                binding.progress.setVisibility(View.VISIBLE);
                binding.imgAvatar.setVisibility(View.INVISIBLE);
                binding.icVideo.setVisibility(View.GONE);
                binding.icAudio.setVisibility(View.GONE);
            } else {
                binding.progress.setVisibility(View.GONE);
                binding.imgAvatar.setVisibility(View.VISIBLE);
                binding.icVideo.setVisibility(u.isOnStage?View.VISIBLE:View.GONE);
                // The icon shows only for a broadcasting user who has an entry in videosData.
                // Audio on with video off shows the audio icon; audio off shows the grey muted mic
                // whatever the video state; audio and video both on show the video icon.
                if (u.isBroadcast && videosData.containsKey(u.uid)) {
                    if (videosData.get(u.uid).audioEnable && !videosData.get(u.uid).videoEnable) {
                        binding.icAudio.setVisibility(View.VISIBLE);
                        binding.icAudio.setImageResource(R.mipmap.ic_audio);
                    } else if (!videosData.get(u.uid).audioEnable) {
                        binding.icAudio.setVisibility(View.VISIBLE);
                        binding.icAudio.setImageResource(R.mipmap.ic_mic_off_gray);
                    } else {
                        binding.icAudio.setVisibility(View.VISIBLE);
                        binding.icAudio.setImageResource(R.mipmap.ic_video_on);
                    }
                } else {
                    binding.icAudio.setVisibility(View.GONE);
                }
            }
        }

        private void showUserInfo() {
            if (user.profileUser != null) {
                binding.txtName.setText(user.profileUser.displayName);
                if (!TextUtils.isEmpty(user.profileUser.photoURL)) {
                    try {
                        // The photo URL goes through Utils.cdnImageURL at the medium size in both
                        // dimensions, and the placeholder and error images are both the default
                        // avatar.
                        Glide.with(context)
                                .load(Utils.cdnImageURL(user.profileUser.photoURL, Contains.IMAGE_SIZE_MEDIUM, Contains.IMAGE_SIZE_MEDIUM, "fill", "auto"))
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.fake_user_icon)
                                        .error(R.mipmap.fake_user_icon)
                                        .fitCenter()
                                )
                                .into(binding.imgAvatar);
                    } catch (Exception e) {
                        // Any exception while setting up the load is printed, and the row keeps
                        // whatever image it already shows.
                        e.printStackTrace();
                    }

                } else {
                    binding.imgAvatar.setImageResource(R.mipmap.fake_user_icon);
                }
            }
        }
    }

    /**
     * Called with the model of the tapped row, and only for rows with a non-empty uid.
     */
    public interface AudienceInteractListener {
        void onClickItem(PresenceUserModel user);
    }
}
