/*
 * Drives a RecyclerView of lobby stage tiles, each showing a user avatar, an invite overlay, a
 * microphone icon and an optional live video surface. setNewData replaces the list and uses
 * DiffUtil, matching items by uid, to send granular change notifications. When an item's stage
 * type changes during that diff, the tile already bound to it plays a scale animation.
 * onBindViewHolder records which holder shows which uid, so getViewById lets outside code reach a
 * live tile and call bindVideoStream, showMicOff or showVideo on it. Missing profile data is
 * fetched asynchronously and stored back into the shared model.
 */
package com.zalrora.android.views.videogallery;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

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
import com.zalrora.android.dev.databinding.ViewItemVideoGalleryBinding;
import com.zalrora.android.models.ProfileUser;
import com.zalrora.android.models.ingame.StageItemModel;
import com.zalrora.android.models.lobby.LobbyStageModel;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.utilities.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoGalleryAdapter extends RecyclerView.Adapter<VideoGalleryAdapter.ViewHolder> {

    private final String TAG = VideoGalleryAdapter.class.getSimpleName();
    private LayoutInflater mInflater;
    private Context context;
    private ItemInteractListener itemInteractListener;
    /**
     * Maps a stage uid to the holder currently bound to it. onBindViewHolder keeps each holder
     * under at most one uid, even when a recycled holder is rebound to another item.
     */
    private HashMap<String, ViewHolder> views = new HashMap<>();
    private ArrayList<LobbyStageModel> mData = new ArrayList<>();

    public VideoGalleryAdapter(Context context, ItemInteractListener itemInteractListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.itemInteractListener = itemInteractListener;
    }

    /**
     * A non-empty list is diffed against the previous contents. An empty list skips DiffUtil and
     * clears everything with notifyDataSetChanged.
     */
    public void setNewData(ArrayList<LobbyStageModel> stageModels) {
        if (stageModels.size() > 0) {
            // The snapshot must be taken before mData is cleared. Otherwise the callback would
            // report an old size of 0, and every item would be treated as an insertion.
            List<LobbyStageModel> target = new ArrayList<>(mData);
            mData.clear();
            mData.addAll(stageModels);
            DiffUtil.Callback callback = new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return target.size();
                }

                @Override
                public int getNewListSize() {
                    return mData.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    LobbyStageModel oldModel = target.get(oldItemPosition);
                    LobbyStageModel newModel = mData.get(newItemPosition);
                    // Identity is the uid compared without case, so "AB" and "ab" count as the
                    // same item and can be moved or changed rather than removed and inserted.
                    return oldModel.uid.equalsIgnoreCase(newModel.uid);
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    LobbyStageModel oldUser = target.get(oldItemPosition);
                    LobbyStageModel newUser = mData.get(newItemPosition);
                    // DiffUtil only asks this for pairs that areItemsTheSame already matched, so
                    // this starts true. Only a different stage type makes the contents differ, and
                    // other field changes cause no rebind here.
                    boolean isSame = oldUser.uid.equalsIgnoreCase(newUser.uid);
                    // a changed stage type animates the item showing the new one
                    if (!oldUser.stageItemModel.type.equalsIgnoreCase(newUser.stageItemModel.type)) {
                        isSame = false;
                        // This runs while the diff is being calculated, before any update is
                        // dispatched, so it animates the holder still bound to that uid. Returning
                        // false then triggers a rebind, which updates the invite overlay.
                        ViewHolder holder = getViewById(newUser.uid);
                        if (holder != null) {
                            holder.startAnimationInvited();
                        }
                    }
                    return isSame;
                }

                @Override
                public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                    // The default payload is null, so every change does a full onBindViewHolder.
                    return super.getChangePayload(oldItemPosition, newItemPosition);
                }
            };

            DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
            result.dispatchUpdatesTo(this);
        } else {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_item_video_gallery, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reads the model at the holder's adapter position, which may differ from the position
        // argument if the list moved.
        LobbyStageModel model = mData.get(holder.getAdapterPosition());
        holder.bindData(model);
        // Map.values().remove drops the entry that pointed at this holder for its previous uid, so
        // a recycled holder is not reachable under two uids.
        views.values().remove(holder);
        views.put(model.uid, holder);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type for every item, so all items use the single layout inflated in
        // onCreateViewHolder.
        return super.getItemViewType(position);
    }

    /**
     * Returns a holder only while the uid is still in mData, so entries left in the map for
     * removed items yield null. The scan ignores case but the map lookup is exact, so "ab" finds a
     * holder only if it was stored under "ab".
     */
    public ViewHolder getViewById(String gatheringId) {
        boolean isContains = false;
        for (LobbyStageModel gatheringModel : mData) {
            if (gatheringModel.uid.equalsIgnoreCase(gatheringId)) {
                isContains = true;
                break;
            }
        }
        if (isContains) {
            return views.get(gatheringId);
        } else {
            return null;
        }
    }

    /**
     * Only forgets the map entry keyed by the stream user's uid. The holder and its views are left
     * as they are, and getViewById returns null for that key afterwards.
     */
    public void removeStageLayout(StageItemModel streamModel) {
        views.remove(streamModel.user.uid);
    }

    public interface ItemInteractListener {
        void onClickItem(LobbyStageModel gatheringModel);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private boolean audioEnabled;
        private boolean videoEnabled;
        /**
         * While this is false, showMicOff keeps the microphone icon hidden whatever the audio
         * state.
         */
        private boolean isActive = true;
        private boolean isBot;
        private LobbyStageModel lobbyStageModel;
        private SurfaceView mSurfaceView;

        private ViewItemVideoGalleryBinding binding;

        ViewHolder(View view) {
            super(view);
            this.binding = ViewItemVideoGalleryBinding.bind(view);
            this.binding.getRoot().setClipToOutline(true);
            // The lambda reads lobbyStageModel when clicked, so it reports the model bound at that
            // moment, not the one present when the holder was created.
            this.binding.getRoot().setOnClickListener(v -> itemInteractListener.onClickItem(lobbyStageModel));
        }

        public ViewItemVideoGalleryBinding getBinding() {
            return binding;
        }

        public void bindData(LobbyStageModel gatheringModel) {
            lobbyStageModel = gatheringModel;
            // The profile is cached on the shared model. When it is missing, placeholders show
            // until the query replies, and the reply writes the profile into the model so later
            // binds skip the fetch. Failures are ignored and leave the placeholders in place.
            if (gatheringModel.stageItemModel.user.profileUser != null) {
                showUserInfo();
            } else {
                showPlaceholderAvatars();
                ApolloCall.Callback<QueryUserQuery.Data> callback = new ApolloCall.Callback<QueryUserQuery.Data>() {
                    @Override
                    public void onResponse(Response<QueryUserQuery.Data> response) {
                        if (response.getData() != null) {
                            gatheringModel.stageItemModel.user.profileUser = ProfileUser.fromApollo(response.getData().getUser());
                            // showUserInfo reads lobbyStageModel, so if the holder was rebound
                            // before the reply arrived, it draws the newer model's user when that
                            // user has a profile.
                            showUserInfo();
                        }
                    }

                    @Override
                    public void onFailure(ApolloException e) {
                    }
                };
                UserManager.getUserPublicData(context, gatheringModel.stageItemModel.user.uid, callback);
            }
            // Only the stage type "invited", in any case, shows the invite overlay.
            showWaitingMode(lobbyStageModel.stageItemModel.type.equalsIgnoreCase("invited"));
            // With an audio/video model, the surface is force-attached and the flags are applied.
            // Without one, audio counts as enabled, which hides the icon, and video as off, which
            // hides the container.
            if (lobbyStageModel.agoraAudioVideoModal != null) {
                bindVideoStream(lobbyStageModel.agoraAudioVideoModal.surfaceView, true);
                showMicOff(lobbyStageModel.agoraAudioVideoModal.audioEnable);
                // showMicOff picks its icon from the old videoEnabled, so showVideo must run after
                // it to redraw the icon for the new video state.
                showVideo(lobbyStageModel.agoraAudioVideoModal.videoEnable);
            } else {
                showMicOff(true);
                showVideo(false);
            }
        }

        private void showUserInfo() {
            if (lobbyStageModel.stageItemModel.user.profileUser != null) {
                if (!TextUtils.isEmpty(lobbyStageModel.stageItemModel.user.profileUser.photoURL)) {
                    try {
                        // The same medium-size CDN image goes into both avatar views. A load
                        // failure shows the fake user icon, and exceptions thrown while starting
                        // the load are caught.
                        Glide.with(context).load(Utils.cdnImageURL(lobbyStageModel.stageItemModel.user.profileUser.photoURL, Contains.IMAGE_SIZE_MEDIUM, Contains.IMAGE_SIZE_MEDIUM, "fill", "auto"))
                                .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon)
                                        .error(R.mipmap.fake_user_icon)
                                        .fitCenter())
                                .into(binding.imgAvatar);
                        Glide.with(context).load(Utils.cdnImageURL(lobbyStageModel.stageItemModel.user.profileUser.photoURL, Contains.IMAGE_SIZE_MEDIUM, Contains.IMAGE_SIZE_MEDIUM, "fill", "auto"))
                                .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon)
                                        .error(R.mipmap.fake_user_icon)
                                        .fitCenter())
                                .into(binding.imgAvatarInvite);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Both avatars get the placeholder.
                    showPlaceholderAvatars();
                }
            }
        }

        private void showPlaceholderAvatars() {
            try {
                // Glide throws when its context is already destroyed, e.g. when a profile reply
                // arrives after the screen closed.
                Glide.with(context).clear(binding.imgAvatar);
                Glide.with(context).clear(binding.imgAvatarInvite);
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.imgAvatar.setImageResource(R.mipmap.fake_user_icon);
            binding.imgAvatarInvite.setImageResource(R.mipmap.fake_user_icon);
        }


        /**
         * Replaces the surface only when none is held or force is true. Passing null with force
         * empties the container and forgets the old surface.
         */
        public void bindVideoStream(SurfaceView mSurfaceView, boolean force) {
            LogManager.log(TAG, "bindVideoStream " + lobbyStageModel.uid);
            if (this.mSurfaceView == null || force) {
                binding.videoContainer.setClipToOutline(true);
                binding.videoContainer.removeAllViews();
                this.mSurfaceView = mSurfaceView;
                if (mSurfaceView != null) {
                    // A View can have only one parent, and addView throws IllegalStateException on
                    // an attached view, so the surface is detached from any other tile or
                    // container first.
                    if (mSurfaceView.getParent() != null)
                        ((ViewGroup) mSurfaceView.getParent()).removeView(mSurfaceView);
                    binding.videoContainer.addView(mSurfaceView);
                }
            }
        }

        /**
         * Only drops the reference. The old surface stays in the container until a later
         * bindVideoStream call removes it, which no longer needs force.
         */
        public void clearVideoStream() {
            this.mSurfaceView = null;
        }

        /**
         * true means audio is on, which hides the icon. false shows the mic-off icon, whose
         * variant depends on whether video is showing.
         */
        public void showMicOff(boolean isShow) {
            LogManager.log(TAG, "showMicOff " + isShow + " OF " + lobbyStageModel.uid);
            audioEnabled = isShow;
            if (!isActive) {
                binding.icMicrophone.setVisibility(View.GONE);
            } else {
                binding.icMicrophone.setVisibility(isShow ? View.GONE : View.VISIBLE);
            }
            binding.icMicrophone.setImageResource(videoEnabled ? R.mipmap.ic_audio_off_with_a : R.mipmap.ic_audio_off_no_a);
        }

        public void showVideo(boolean isShow) {
            LogManager.log(TAG, "showVideo " + isShow + " OF " + lobbyStageModel.uid);
            videoEnabled = isShow;
            binding.videoContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
            // The icon is redrawn here so the mic-off variant matches the new video state even if
            // showMicOff is not called afterwards.
            binding.icMicrophone.setImageResource(videoEnabled ? R.mipmap.ic_audio_off_with_a : R.mipmap.ic_audio_off_no_a);
        }

        public void showWaitingMode(boolean isShow) {
            if (isShow) {
                binding.layInvite.setVisibility(View.VISIBLE);
            } else {
                binding.layInvite.setVisibility(View.GONE);
            }
        }

        public void startAnimationInvited() {
            // Scales from full size to 30% around the tile's centre. With a 300 ms duration,
            // REVERSE mode and 2 repeats, it runs three passes (shrink, grow, shrink), about 900
            // ms in all. Because fillAfter is false, the tile snaps back to full size at the end.
            ScaleAnimation animation = new ScaleAnimation(1, 0.3f, 1, 0.3f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(300);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(2);
            animation.setFillAfter(false);
            binding.getRoot().startAnimation(animation);
        }
    }
}
