/*
 * Lays out lobby stage participants as RecyclerView cards, each with a user's name and avatar, an
 * optional live video surface, and microphone, audio, network, waiting and inactive indicators.
 * setNewData diffs rows by uid and stage type, and onBindViewHolder records in a map which holder
 * currently shows each uid. getViewById reads that map, so callers can change a visible card's
 * indicators through the holder's show methods without rebinding it. Profiles missing from a model
 * are fetched through UserManager and cached on the model. Card taps go to the
 * ItemInteractListener given at construction.
 */
package com.zalrora.android.views.lobby.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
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
import com.zalrora.android.dev.databinding.ViewItemStageLobbyBinding;
import com.zalrora.android.models.ProfileUser;
import com.zalrora.android.models.ingame.StageItemModel;
import com.zalrora.android.models.lobby.LobbyStageModel;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.utilities.manager.UserManager;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LobbyStageAdapter extends RecyclerView.Adapter<LobbyStageAdapter.ViewHolder> {
    private final String TAG = "LobbyStageAdapter";
    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<LobbyStageModel> mData = new ArrayList<>();
    /**
     * Called on every card tap without a null check, so the constructor must receive a non-null
     * listener.
     */
    private ItemInteractListener itemInteractListener;
    /**
     * Entries are added in onBindViewHolder and removed through removeStageLayout or when a
     * holder is rebound to another uid.
     */
    private HashMap<String, ViewHolder> views = new HashMap<>();

    public LobbyStageAdapter(Context context, ItemInteractListener itemInteractListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.itemInteractListener = itemInteractListener;
    }

    /**
     * A non-empty list is diffed against a snapshot of the old rows, and an empty one clears all
     * rows with a full refresh. newData must not be null.
     */
    public void setNewData(ArrayList<LobbyStageModel> newData) {
        if (newData.size() > 0) {
            // Shallow snapshot of the old list for diffing
            final List<LobbyStageModel> oldList = new ArrayList<>(mData);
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
                    LobbyStageModel oldItem = oldList.get(oldItemPosition);
                    LobbyStageModel newItem = mData.get(newItemPosition);
                    // Rows are matched by uid ignoring case; each model's uid and
                    // stageItemModel.type must be non-null.
                    return oldItem.uid.equalsIgnoreCase(newItem.uid);
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    LobbyStageModel oldItem = oldList.get(oldItemPosition);
                    LobbyStageModel newItem = mData.get(newItemPosition);
                    boolean isSameContent = oldItem.uid.equalsIgnoreCase(newItem.uid);
                    // Only uid and stage type are compared, so a row is rebound when, for example,
                    // its type changes from "invited" to another value. A change to its
                    // audio/video model or profile alone does not rebind it.
                    if (!oldItem.stageItemModel.type.equalsIgnoreCase(newItem.stageItemModel.type)) {
                        isSameContent = false;
                    }
                    return isSameContent;
                }

                @Nullable
                @Override
                public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                    // The default null payload means a changed row gets a full bindData.
                    return super.getChangePayload(oldItemPosition, newItemPosition);
                }
            }).dispatchUpdatesTo(this);
        } else {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_item_stage_lobby, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Reads the row by the holder's adapter position rather than by the position argument.
        LobbyStageModel model = mData.get(holder.getAdapterPosition());
        // The old mapping is dropped only if it still points to this holder, because another
        // holder may already have taken that uid and removing it would lose the live entry.
        // Example: holder H shows "u1" and is rebound to "u2", so views["u1"] == H is removed and
        // then views["u2"] = H is stored.
        if (holder.lobbyStageModel != null && views.get(holder.lobbyStageModel.uid) == holder) {
            views.remove(holder.lobbyStageModel.uid);
        }
        holder.bindData(model);
        views.put(model.uid, holder);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);

        return viewType;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewItemStageLobbyBinding binding;
        /**
         * Current row; it is read by the card click, by showUserInfo in the profile callback, and
         * by the logging in the show methods.
         */
        private LobbyStageModel lobbyStageModel;
        private boolean isBot;
        /**
         * The surface placed in videoContainer by the last bindVideoStream; while it is null, a
         * non-forced bind may replace it.
         */
        private SurfaceView mSurfaceView;
        /**
         * audioEnabled and videoEnabled keep the last values passed to showMicOff and showVideo,
         * so the icons can be recomputed when either one changes or when the card becomes active
         * again.
         */
        private boolean audioEnabled;
        private boolean videoEnabled;
        /**
         * Starts true, so the microphone and audio icons follow the audio state until
         * showActiveMode(false) is called.
         */
        private boolean isActive = true;

        ViewHolder(View view) {
            super(view);
            binding = ViewItemStageLobbyBinding.bind(view);
            // Clips the card's children to the outline of the root view.
            binding.getRoot().setClipToOutline(true);
            binding.container.setOnClickListener(v -> {
                itemInteractListener.onClickItem(lobbyStageModel);
            });
        }

        public ViewItemStageLobbyBinding getBinding() {
            return binding;
        }

        public void bindData(LobbyStageModel gatheringModel) {
            this.lobbyStageModel = gatheringModel;
            // A fetched profile is stored on the model, so later binds of the same model skip the
            // request. A failed request leaves the name empty and the default avatars.
            if (gatheringModel.stageItemModel.user.profileUser != null) {
                showUserInfo();
            } else {
                binding.txtName.setText("");
                binding.txtNameProgress.setText("");
                // Clearing cancels any avatar load still pending for these views from an earlier
                // row, so that load cannot overwrite the placeholder after the holder is recycled.
                Glide.with(context).clear(binding.imgAvatar);
                Glide.with(context).clear(binding.imgAvatarProgress);
                Glide.with(context).clear(binding.imgAvatarInactive);
                binding.imgAvatar.setImageResource(R.mipmap.fake_user_icon);
                binding.imgAvatarProgress.setImageResource(R.mipmap.fake_user_icon);
                binding.imgAvatarInactive.setImageResource(R.mipmap.fake_user_icon);
                UserManager.getUserPublicData(context, gatheringModel.stageItemModel.user.uid, new ApolloCall.Callback<QueryUserQuery.Data>() {
                    @Override
                    public void onResponse(@NotNull Response<QueryUserQuery.Data> response) {
                        if (response.getData() != null) {
                            // The profile is stored on gatheringModel, the model this request was
                            // made for. showUserInfo then reads the holder's current model, so if
                            // the holder was rebound in the meantime it shows that model's
                            // profile, if there is one.
                            gatheringModel.stageItemModel.user.profileUser = ProfileUser.fromApollo(response.getData().getUser());
                            showUserInfo();
                        }
                    }

                    @Override
                    public void onFailure(@NotNull ApolloException e) {
                    }
                });
            }
            // A stage type of "invited", in any letter case, shows the progress view and hides the
            // name.
            showWaitingMode(lobbyStageModel.stageItemModel.type.equalsIgnoreCase("invited"));
            if (lobbyStageModel.agoraAudioVideoModal != null) {
                // forceBind is true so the model's surface replaces whatever this recycled holder
                // showed before.
                bindVideoStream(lobbyStageModel.agoraAudioVideoModal.surfaceView, true);
                showMicOff(lobbyStageModel.agoraAudioVideoModal.audioEnable);
                showVideo(lobbyStageModel.agoraAudioVideoModal.videoEnable);
            } else {
                // Without an audio/video model only the video container is hidden; the stored
                // microphone state keeps its last value.
                showVideo(false);
            }
        }

        private void showUserInfo() {
            if (lobbyStageModel.stageItemModel.user.profileUser != null) {
                binding.txtName.setText(lobbyStageModel.stageItemModel.user.profileUser.displayName);
                binding.txtNameProgress.setText(lobbyStageModel.stageItemModel.user.profileUser.displayName);
                // With an empty photoURL only the main avatar is set to the default icon, and the
                // progress and inactive avatars keep their current images.
                if (!TextUtils.isEmpty(lobbyStageModel.stageItemModel.user.profileUser.photoURL)) {
                    try {
                        // The same medium-size URL is loaded into all three avatar views; an
                        // exception from any load is printed and the loads after it are skipped.
                        Glide.with(context)
                                .load(Utils.cdnImageURL(lobbyStageModel.stageItemModel.user.profileUser.photoURL, Contains.IMAGE_SIZE_MEDIUM, Contains.IMAGE_SIZE_MEDIUM, "fill", "auto"))
                                .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon).fitCenter())
                                .into(binding.imgAvatar);
                        Glide.with(context)
                                .load(Utils.cdnImageURL(lobbyStageModel.stageItemModel.user.profileUser.photoURL, Contains.IMAGE_SIZE_MEDIUM, Contains.IMAGE_SIZE_MEDIUM, "fill", "auto"))
                                .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon).fitCenter())
                                .into(binding.imgAvatarProgress);
                        Glide.with(context)
                                .load(Utils.cdnImageURL(lobbyStageModel.stageItemModel.user.profileUser.photoURL, Contains.IMAGE_SIZE_MEDIUM, Contains.IMAGE_SIZE_MEDIUM, "fill", "auto"))
                                .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon).fitCenter())
                                .into(binding.imgAvatarInactive);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    binding.imgAvatar.setImageResource(R.mipmap.fake_user_icon);
                }
            }
        }

        /**
         * Places surfaceView in videoContainer when no surface is held yet or forceBind is true;
         * otherwise the call does nothing. A null surfaceView with forceBind leaves the container
         * empty.
         */
        public void bindVideoStream(SurfaceView surfaceView, boolean forceBind) {
            LogManager.log(TAG, "bindVideoStream " + lobbyStageModel.uid);
            if (mSurfaceView == null || forceBind) {
                binding.videoContainer.setClipToOutline(true);
                binding.videoContainer.removeAllViews();
                mSurfaceView = surfaceView;
                if (mSurfaceView != null) {
                    // A View can have only one parent and addView throws if it already has one, so
                    // the surface is first detached from its previous container, such as another
                    // card.
                    if (mSurfaceView.getParent() != null) {
                        ((ViewGroup) mSurfaceView.getParent()).removeView(mSurfaceView);
                    }
                    binding.videoContainer.addView(mSurfaceView);
                }
            }
        }

        /**
         * Drops the reference only; the surface stays in videoContainer until a later
         * bindVideoStream removes it, and the next non-forced bind will then go ahead.
         */
        public void clearVideoStream() {
            mSurfaceView = null;
        }

        public void showMicOff(boolean audioEnable) {
            LogManager.log(TAG, "showMicOff " + audioEnable + " OF " + lobbyStageModel.uid);
            audioEnabled = audioEnable;
            // While the card is inactive the microphone icon stays hidden; while active it shows
            // only when audio is off. Example: active with audioEnable false gives a visible icon.
            if (!isActive) {
                binding.icMicrophone.setVisibility(View.GONE);
            } else {
                binding.icMicrophone.setVisibility(audioEnabled ? View.GONE : View.VISIBLE);
            }
            // The icon image depends on videoEnabled, which showVideo may change afterwards.
            // showVideo sets the same image again, so calling showMicOff before showVideo, as
            // bindData does, still ends with a matching icon.
            binding.icMicrophone.setImageResource(videoEnabled ? R.mipmap.ic_audio_off_with_a : R.mipmap.ic_audio_off_no_a);
            showAudioMode();
        }

        public void showVideo(boolean videoEnable) {
            LogManager.log(TAG, "showVideo " + videoEnable + " OF " + lobbyStageModel.uid);
            videoEnabled = videoEnable;
            binding.videoContainer.setVisibility(videoEnable ? View.VISIBLE : View.GONE);
            binding.icMicrophone.setImageResource(videoEnabled ? R.mipmap.ic_audio_off_with_a : R.mipmap.ic_audio_off_no_a);
            showAudioMode();
        }

        public void showWaitingMode(boolean isWaiting) {
            binding.progress.setVisibility(isWaiting ? View.VISIBLE : View.GONE);
            binding.txtName.setVisibility(isWaiting ? View.GONE : View.VISIBLE);
        }

        public void showAudioMode() {
            // While inactive the audio icon stays hidden, as showActiveMode left it. While active
            // it shows only when audio is on and video is off; for example, audio on with video on
            // hides it.
            if (isActive) {
                binding.icAudio.setVisibility(audioEnabled && !videoEnabled ? View.VISIBLE : View.GONE);
            }
        }

        public void showNetWorkMode(boolean poorNetWork) {
            binding.icNetwork.setVisibility(poorNetWork ? View.VISIBLE : View.GONE);
        }

        public void showActiveMode(boolean active) {
            LogManager.log(TAG, "showActiveMode " + active);
            // When isBot is true, isActive is left unchanged and the inactive layer is always
            // hidden.
            if (!isBot) {
                this.isActive = active;
                binding.layInactive.setVisibility(active ? View.GONE : View.VISIBLE);
                if (!active) {
                    binding.icMicrophone.setVisibility(View.GONE);
                    binding.icAudio.setVisibility(View.GONE);
                } else {
                    // Reactivation replays the stored audio state, so the microphone and audio
                    // icons return to what they showed before the card went inactive.
                    showMicOff(audioEnabled);
                    showAudioMode();
                }
            } else {
                binding.layInactive.setVisibility(View.GONE);
            }
        }
    }

    public interface ItemInteractListener {
        void onClickItem(LobbyStageModel lobbyStageModel);
    }

    /**
     * Returns null when no row in mData has this uid, compared ignoring case, so holders still in
     * the map for removed rows are not returned. The map lookup itself uses the exact uid string.
     */
    public ViewHolder getViewById(String uid) {
        boolean shouldHasData = false;
        for (LobbyStageModel model : mData) {
            if (model.uid.equalsIgnoreCase(uid)) {
                shouldHasData = true;
                break;
            }
        }
        if (shouldHasData) return views.get(uid);
        else return null;
    }

    /**
     * Removes the map entry keyed by the user's uid. The row stays in mData, and getViewById
     * returns null for that key until the row is bound again.
     */
    public void removeStageLayout(StageItemModel stageItemModel) {
        views.remove(stageItemModel.user.uid);
    }
}
