/*
 * Shows lobby stage participants as tiles whose width comes from setItemWidth and whose height is
 * four thirds of it. A map from uid to bound holder lets outside code find a tile with getViewById
 * and change its video, mic, audio, network and active state directly. setNewData replaces the
 * list and applies a DiffUtil result that matches items by uid and reports them as changed when
 * their stage item type differs. Binding fills a tile from its model, fetches the public profile
 * when it is missing, and attaches the model's surface view when one exists. Each holder keeps
 * audio, video and active flags that together decide which icons show.
 */
package com.zalrora.android.views.pregame;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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
import com.zalrora.android.dev.databinding.ViewItemJustChattingBinding;
import com.zalrora.android.models.ProfileUser;
import com.zalrora.android.models.ingame.StageItemModel;
import com.zalrora.android.models.lobby.LobbyStageModel;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.utilities.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JustChattingAdapter extends RecyclerView.Adapter<JustChattingAdapter.ViewHolder> {
    /**
     * Log tag used by the holder's LogManager calls.
     */
    private final String TAG = "JustChattingAdapter";
    private ArrayList<LobbyStageModel> mData = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Maps uid to the most recently bound holder. Entries are overwritten on each bind and removed
     * by removeStageLayout or when their holder is rebound to another uid.
     */
    private HashMap<String, ViewHolder> views = new HashMap<>();
    /**
     * Read only in the holder constructor, so it must be set before holders are created; later
     * changes leave existing tiles at their old size.
     */
    private int itemWidth;
    private ItemInteractListener itemInteractListener;

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public interface ItemInteractListener {
        void onClickItem(LobbyStageModel uid);
    }

    public JustChattingAdapter(Context context, ItemInteractListener listener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        itemInteractListener = listener;
    }

    /**
     * The new items are copied into mData rather than kept by reference. The old snapshot is taken
     * first so DiffUtil can compare the old contents with the new.
     */
    public void setNewData(ArrayList<LobbyStageModel> newData) {
        // An empty list skips diffing and clears the adapter with a full refresh.
        if (newData.size() > 0) {
            List<LobbyStageModel> oldData = new ArrayList<>(mData);
            mData.clear();
            mData.addAll(newData);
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
                    // The uid comparison ignores case, so "AbC" and "abc" count as the same
                    // participant.
                    return oldData.get(oldItemPosition).uid.equalsIgnoreCase(mData.get(newItemPosition).uid);
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    LobbyStageModel lobbyStageModelNew = mData.get(newItemPosition);
                    LobbyStageModel lobbyStageModelOld = oldData.get(oldItemPosition);

                    // Contents count as equal only when both uid and stage item type match. A type
                    // change, such as from "INVITED" to another type, makes the row rebind so its
                    // waiting mode is updated.
                    boolean isSameUserID = lobbyStageModelOld.uid.equalsIgnoreCase(lobbyStageModelNew.uid);
                    if (!lobbyStageModelOld.stageItemModel.type.equalsIgnoreCase(lobbyStageModelNew.stageItemModel.type))
                        return false;
                    return isSameUserID;
                }

                @Nullable
                @Override
                public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                    // No payload is supplied, so a changed item is rebound in full through
                    // onBindViewHolder.
                    return super.getChangePayload(oldItemPosition, newItemPosition);
                }
            }).dispatchUpdatesTo(this);
        } else {
            mData.clear();
            notifyDataSetChanged();
        }
    }
    // inflates the row layout from xml when needed

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_item_just_chatting, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the Stage in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The row is looked up by the holder's current adapter position, not by the position
        // argument.
        LobbyStageModel item = mData.get(holder.getAdapterPosition());

        // The old uid is removed only if the map still points at this holder, so a newer holder
        // already registered for that uid stays in the map.
        if (holder.lobbyStageModel != null && views.get(holder.lobbyStageModel.uid) == holder) {
            views.remove(holder.lobbyStageModel.uid);
        }
        holder.bindData(item);
        // Registered after binding, so lookups return a holder that already shows this item.
        views.put(item.uid, holder);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    // returns the holder bound to the given uid, or null if that uid is no longer in the list
    public ViewHolder getViewById(String viewId) {
        // The uid must still be in the current list, compared without regard to case. This makes
        // map entries left for removed participants return null. The map lookup itself uses the
        // exact string.
        boolean haveView = false;
        for (LobbyStageModel item : mData) {
            if (item.uid.equalsIgnoreCase(viewId)) {
                haveView = true;
                break;
            }
        }
        if (haveView) {
            return views.get(viewId);
        } else {
            return null;
        }
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void removeStageLayout(StageItemModel dataJson) {
        // Drops the map entry for the stage item's user uid; the holder and its views are left
        // unchanged.
        views.remove(dataJson.user.uid);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewItemJustChattingBinding binding;
        /**
         * Defaults to false. When true, showActiveMode only hides the inactive overlay and leaves
         * isActive unchanged.
         */
        private boolean isBot;
        /**
         * Starts true so a new tile shows its mic and audio icons until showActiveMode(false) is
         * called.
         */
        private boolean isActive = true;
        private boolean audioEnabled;
        private boolean videoEnabled;
        /**
         * The surface currently placed in the video container. bindVideoStream replaces it only
         * when it is null or isMe is true, and clearVideoStream resets it so the next call
         * attaches.
         */
        private SurfaceView mSurfaceView;
        private LobbyStageModel lobbyStageModel;

        ViewHolder(View itemView) {
            super(itemView);
            binding = ViewItemJustChattingBinding.bind(itemView);

            binding.container.getLayoutParams().width = itemWidth;
            // Fixes the tile size once per holder. For example, a width of 300 gives a height of
            // 300 * 4 / 3 = 400.
            binding.container.getLayoutParams().height = itemWidth * 4 / 3;

            binding.getRoot().setClipToOutline(true);
            binding.getRoot().setOnClickListener(v -> {
                // Passes the model from the most recent bindData call.
                itemInteractListener.onClickItem(lobbyStageModel);
            });
        }

        public void bindData(LobbyStageModel lobbyStageModel) {
            this.lobbyStageModel = lobbyStageModel;
            // The profile is fetched only when missing. The result is stored on the model, so
            // later binds skip the request. Until then, and on failure or empty data, the tile
            // shows no name and the default avatar.
            if (lobbyStageModel.stageItemModel.user.profileUser != null) {
                showUserInfo();
            } else {
                binding.txtName.setText("");
                binding.txtNameProgress.setText("");
                binding.imgAvatar.setImageResource(R.mipmap.fake_user_icon);
                binding.imgAvatarInactive.setImageResource(R.mipmap.fake_user_icon);
                binding.imgAvatarProgress.setImageResource(R.mipmap.fake_user_icon);
                UserManager.getUserPublicData(context, lobbyStageModel.uid, new ApolloCall.Callback<QueryUserQuery.Data>() {
                    @Override
                    public void onResponse(@NonNull Response<QueryUserQuery.Data> response) {
                        if (response.getData() != null) {
                            lobbyStageModel.stageItemModel.user.profileUser = ProfileUser.fromApollo(response.getData().getUser());
                            showUserInfo();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull ApolloException e) {

                    }
                });
            }

            // An "INVITED" type, matched without regard to case, shows the progress indicator and
            // hides the name.
            showWaitingMode(lobbyStageModel.stageItemModel.type.equalsIgnoreCase("INVITED"));

            if (lobbyStageModel.agoraAudioVideoModal != null) {
                // isMe is true here, so the container is always refilled with this model's surface
                // even when another surface was attached before.
                bindVideoStream(lobbyStageModel.agoraAudioVideoModal.surfaceView, true);

                // The argument means audio is enabled, so true hides the mic-off icon.
                showMicOff(lobbyStageModel.agoraAudioVideoModal.audioEnable);
                showVideo(lobbyStageModel.agoraAudioVideoModal.videoEnable);
            } else {
                // With no stream the video is hidden and the mic icon and audio flag are cleared.
                audioEnabled = false;
                binding.icMicrophone.setVisibility(View.GONE);
                showVideo(false);
            }
        }

        private void showUserInfo() {
            if (lobbyStageModel.stageItemModel.user.profileUser != null) {
                binding.txtName.setText(lobbyStageModel.stageItemModel.user.profileUser.displayName);
                binding.txtNameProgress.setText(lobbyStageModel.stageItemModel.user.profileUser.displayName);
                if (!TextUtils.isEmpty(lobbyStageModel.stageItemModel.user.profileUser.photoURL)) {
                    try {
                        Glide.with(context)
                                .load(Utils.cdnImageURL(lobbyStageModel.stageItemModel.user.profileUser.photoURL, Contains.IMAGE_SIZE_MEDIUM, Contains.IMAGE_SIZE_MEDIUM, "fill", "auto"))
                                .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon).fitCenter())
                                .into(binding.imgAvatar);
                        Glide.with(context)
                                .load(Utils.cdnImageURL(lobbyStageModel.stageItemModel.user.profileUser.photoURL, Contains.IMAGE_SIZE_MEDIUM, Contains.IMAGE_SIZE_MEDIUM, "fill", "auto"))
                                .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon).fitCenter())
                                .into(binding.imgAvatarInactive);
                        Glide.with(context)
                                .load(Utils.cdnImageURL(lobbyStageModel.stageItemModel.user.profileUser.photoURL, Contains.IMAGE_SIZE_MEDIUM, Contains.IMAGE_SIZE_MEDIUM, "fill", "auto"))
                                .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon).fitCenter())
                                .into(binding.imgAvatarProgress);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    binding.imgAvatar.setImageResource(R.mipmap.fake_user_icon);
                    binding.imgAvatarInactive.setImageResource(R.mipmap.fake_user_icon);
                    binding.imgAvatarProgress.setImageResource(R.mipmap.fake_user_icon);
                }
            }
        }

        public void bindVideoStream(SurfaceView surfaceView, boolean isMe) {
            LogManager.log(TAG, "bindVideoStream " + lobbyStageModel.uid);
            // When a surface is already attached and isMe is false, the call leaves the container
            // unchanged.
            if (mSurfaceView == null || isMe) {
                binding.videoContainer.setClipToOutline(true);
                // The container is emptied before the new surface is added. A null surface
                // therefore leaves it empty and clears mSurfaceView.
                binding.videoContainer.removeAllViews();
                mSurfaceView = surfaceView;
                if (surfaceView != null) {
                    // Android throws IllegalStateException when a view that already has a parent
                    // is added to another, so the surface is first detached from its previous
                    // container.
                    if (surfaceView.getParent() != null) {
                        ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
                    }
                    binding.videoContainer.addView(surfaceView);
                }
            }
        }

        public void clearVideoStream() {
            mSurfaceView = null;
        }

        public void showMicOff(boolean enable) {
            LogManager.log(TAG, "showMicOff " + enable + " OF " + lobbyStageModel.uid);
            this.audioEnabled = enable;
            // An inactive tile never shows the mic icon, whatever the audio state.
            if (!isActive) {
                binding.icMicrophone.setVisibility(View.GONE);
            } else {
                binding.icMicrophone.setVisibility(enable ? View.GONE : View.VISIBLE);
            }
            // The icon variant depends on the video flag at the time of the call. showVideo sets
            // it again, so the two calls can come in either order.
            binding.icMicrophone.setImageResource(videoEnabled ? R.mipmap.ic_audio_off_with_a : R.mipmap.ic_audio_off_no_a);
            showAudioMode();
        }

        public void showVideo(boolean enable) {
            LogManager.log(TAG, "showVideo " + enable + " OF " + lobbyStageModel.uid);
            // Stored before the icon and audio mode are refreshed, because both read videoEnabled.
            this.videoEnabled = enable;
            binding.videoContainer.setVisibility(enable ? View.VISIBLE : View.GONE);
            binding.icMicrophone.setImageResource(videoEnabled ? R.mipmap.ic_audio_off_with_a : R.mipmap.ic_audio_off_no_a);
            showAudioMode();
        }

        public void showWaitingMode(boolean isShow) {
            // Waiting mode swaps the name for the progress indicator. txtNameProgress is not
            // affected.
            binding.progress.setVisibility(isShow ? View.VISIBLE : View.GONE);
            binding.txtName.setVisibility(isShow ? View.GONE : View.VISIBLE);
        }

        public void showAudioMode() {
            if (isActive) {
                // The audio icon shows only while audio is on and video is off. For example, audio
                // true and video false shows it, and audio true and video true hides it. When
                // inactive, the icon keeps its current visibility, and showActiveMode(false) hides
                // it.
                binding.icAudio.setVisibility((audioEnabled && !videoEnabled) ? View.VISIBLE : View.GONE);
            }
        }

        public void showNetWorkMode(boolean isNetWorkGood) {
            // The icon is visible when the network is reported good and hidden otherwise.
            binding.icNetwork.setVisibility(isNetWorkGood ? View.VISIBLE : View.GONE);
        }

        public void showActiveMode(boolean enable) {
            LogManager.log(TAG, "showActiveMode " + enable);
            // Bot tiles ignore active changes and always hide the inactive overlay.
            if (!isBot) {
                this.isActive = enable;
                binding.layInactive.setVisibility(enable ? View.GONE : View.VISIBLE);
                if (!enable) {
                    // Hidden directly, because showMicOff and showAudioMode leave their icons
                    // alone or hidden while inactive.
                    binding.icMicrophone.setVisibility(View.GONE);
                    binding.icAudio.setVisibility(View.GONE);
                } else {
                    // Reapplies the stored audio state now that isActive is true, which restores
                    // the mic and audio icons.
                    showMicOff(audioEnabled);
                    showAudioMode();
                }
            } else {
                binding.layInactive.setVisibility(View.GONE);
            }
        }
    }
}
