/*
 * Shows gathering cards, each sized from a fixed width at a 3:4 portrait ratio, with a game name,
 * a host line, a live background tile and a count of active users. A holder that binds a gathering
 * id with no scheduled task starts one repeating task on the shared Timer, which polls a users
 * summary every five seconds and caches accepted results by id in usersSummaryMap. Later binds of
 * that id show the cached summary instead of scheduling again. setNewData replaces the list
 * contents under a lock on mData, cancels tasks for ids that left the list and dispatches a
 * DiffUtil result. Ticks skip requests between onPause and onResume, and detaching cancels the
 * Timer, which the next attach recreates.
 */
package com.zalrora.android.views.main.landings.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.exception.ApolloException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.firestore.ListenerRegistration;
import com.zalrora.android.QueryUserQuery;
import com.zalrora.android.R;
import com.zalrora.android.constains.Contains;
import com.zalrora.android.dev.databinding.ViewItemMeetPlayBinding;
import com.zalrora.android.models.GatheringModel;
import com.zalrora.android.models.ProfileUser;
import com.zalrora.android.models.UserModel;
import com.zalrora.android.models.response.AllUsersResponse;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.utilities.apimanager.APIRequestController;
import com.zalrora.android.utilities.manager.GameTypeManager;
import com.zalrora.android.utilities.manager.GatheringManager;
import com.zalrora.android.utilities.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeetPlayAdapter extends RecyclerView.Adapter<MeetPlayAdapter.ViewHolder> {

    private final String TAG = "MeetPlayAdapter";

    private ArrayList<GatheringModel> mData;
    private LayoutInflater mInflater;
    private ItemInteractListener itemInteractListener;
    private int width;
    private Context context;

    /**
     * Volatile because onPause and onResume write it on the caller's thread while TimerTask.run
     * reads it on the Timer thread.
     */
    private volatile boolean isInBackground = false;

    public void onResume() {
        this.isInBackground = false;
    }

    public void onPause() {
        this.isInBackground = true;
    }

    // data is passed into the constructor
    public MeetPlayAdapter(Context context, int width, ArrayList<GatheringModel> data, ItemInteractListener itemInteractListener) {
        this.context = context;
        this.width = width;
        this.mInflater = LayoutInflater.from(context);
        // Keeps a reference to the caller's list, so setNewData clears and refills that same list
        // object.
        this.mData = data;
        this.itemInteractListener = itemInteractListener;
    }

    /**
     * An empty newData is ignored, so this method cannot clear the list. The old contents are
     * copied before clearing so DiffUtil can compare old positions against the refilled mData.
     */
    public void setNewData(ArrayList<GatheringModel> newData) {
        if (newData.size() > 0) {
            final List<GatheringModel> oldData = new ArrayList<>(mData);
            // Locks on the same list object as isContainId, so a timer tick never scans mData
            // while it is half cleared.
            synchronized (mData) {
                mData.clear();
                mData.addAll(newData);
            }
            // Removing while iterating is allowed because ConcurrentHashMap key views are weakly
            // consistent. Ids are matched ignoring case through isContainId. Summaries cached for
            // removed ids stay in usersSummaryMap.
            for (String id : timerTaskList.keySet()) {
                if (!isContainId(id)) {
                    timerTaskList.remove(id).cancel();
                }
            }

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
                    // Items are the same gathering when their ids match ignoring case;
                    // compareOthers then decides whether the matched item needs rebinding.
                    return oldData.get(oldItemPosition).id.equalsIgnoreCase(mData.get(newItemPosition).id);
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    return oldData.get(oldItemPosition).compareOthers(mData.get(newItemPosition));
                }

                @Nullable
                @Override
                public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                    // No payload is produced, so each changed item gets a full onBindViewHolder.
                    return super.getChangePayload(oldItemPosition, newItemPosition);
                }
            };
            // dispatchUpdatesTo issues the notifyItem calls, so this must run on the main thread
            // like any other adapter notification.
            DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(this);
        }
    }

    /**
     * A single Timer thread runs every polling task of this adapter.
     */
    private Timer timer = new Timer();
    /**
     * Last accepted summary per gathering id. It is written only for gatherings whose status is
     * started.
     */
    private HashMap<String, AllUsersResponse> usersSummaryMap = new HashMap<>();
    /**
     * A key here means a task for that id is scheduled, which stops another holder from scheduling
     * a duplicate.
     */
    private ConcurrentHashMap<String, TimerTask> timerTaskList = new ConcurrentHashMap<>();

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A cancelled Timer cannot accept new tasks, so a fresh one is needed after a detach.
        if (timer == null) {
            timer = new Timer();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Without clearing, setActiveUsers would still see the old ids and never schedule them on
        // the new Timer after a reattach.
        timerTaskList.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_item_meet_play, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reads the holder's current adapter position rather than the position argument.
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

    public ArrayList<GatheringModel> getData() {
        // Returns the displayed list itself, not a copy.
        return mData;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewItemMeetPlayBinding binding;

        ViewHolder(View itemView) {
            super(itemView);
            binding = ViewItemMeetPlayBinding.bind(itemView);
            final ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
            params.width = width;
            // Height is width divided by 0.75. For example, a width of 300 px gives a height of
            // 400 px.
            params.height = (int) (params.width / 0.75d);
            binding.getRoot().setLayoutParams(params);
            binding.getRoot().setClipToOutline(true);
            binding.getRoot().setOnClickListener((v) -> {
                // gatheringModel is read when the click happens, so the listener gets the
                // gathering bound at that time.
                itemInteractListener.onClickItem(gatheringModel);
            });
        }

        private GatheringModel gatheringModel;
        private TimerTask timerTask;
        /**
         * Single listener slot used by both setCategory and setBackgroundImage. Each method
         * removes what the slot holds before assigning its own registration.
         */
        private ListenerRegistration registration;

        public void bindData(GatheringModel data) {
            this.gatheringModel = data;
            setCategory();
            setHostProfile();
            setBackgroundImage();
            setActiveUsers();
        }

        private void setActiveUsers() {
            // Only the first holder to bind an id schedules a task. The task belongs to that
            // holder, so its callbacks write into that holder's views only.
            if (!timerTaskList.containsKey(gatheringModel.id)) {
                final GatheringModel model = gatheringModel;
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // This check runs on every tick. While the screen is paused no request is
                        // sent, but the task stays scheduled; setNewData cancels the tasks of
                        // dropped gatherings.
                        if (!isInBackground && isContainId(model.id)) {
                            APIRequestController.getInstance(context).getUsersSummary(model.id, 2, new Callback<AllUsersResponse>() {
                                @Override
                                public void onResponse(Call<AllUsersResponse> call, Response<AllUsersResponse> response) {
                                    // Prefers the holder's current object when it still shows this
                                    // id, since it may be a newer copy from setNewData. Otherwise
                                    // it falls back to the model captured at scheduling time.
                                    GatheringModel current = gatheringModel != null && gatheringModel.id.equalsIgnoreCase(model.id) ? gatheringModel : model;
                                    // Only gatherings whose status equals started (ignoring case)
                                    // and that have a non-null users list are cached and shown.
                                    // Other responses leave the views and the cache as they were.
                                    if (current.statusData != null && !TextUtils.isEmpty(current.statusData.status) && current.statusData.status.equalsIgnoreCase("started") && response.body() != null && response.body().users != null) {
                                        usersSummaryMap.put(model.id, response.body());
                                        // current equals gatheringModel exactly when this holder
                                        // still shows the same id, so a holder recycled to another
                                        // gathering keeps its own counts.
                                        if (current == gatheringModel) {
                                            bindUserSummary(response.body().totalActiveUserCount, response.body().users);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<AllUsersResponse> call, Throwable t) {

                                }
                            });
                        }
                    }
                };
                // The first poll runs at once, and each later one starts 5000 ms after the
                // previous run started (fixed-delay).
                timer.schedule(timerTask, 0, 5 * 1000);
                timerTaskList.put(gatheringModel.id, timerTask);
            } else if (usersSummaryMap.containsKey(gatheringModel.id)) {
                // The id already has a task, so the cached summary is shown instead. Nothing is
                // bound here if nothing has been cached yet.
                bindUserSummary(usersSummaryMap.get(gatheringModel.id).totalActiveUserCount, usersSummaryMap.get(gatheringModel.id).users);
            }
        }

        /**
         * A totalCount above zero shows the avatars and the extra label. A count of 1 loads one
         * avatar and blanks the second, and higher counts load the first two users, so users must
         * hold that many entries. For example, a count of 5 shows "+3" and a count of 2 shows an
         * empty label.
         */
        private void bindUserSummary(int totalCount, ArrayList<UserModel> users) {
            if (totalCount > 0) {
                binding.txtMore.setVisibility(View.VISIBLE);
                binding.avatar1.setVisibility(View.VISIBLE);
                binding.avatar2.setVisibility(View.VISIBLE);
                if (totalCount != 1) {
                    UserManager.getUserPublicData(context, users.get(0).uid, new ApolloCall.Callback<QueryUserQuery.Data>() {
                        @Override
                        public void onResponse(@NonNull com.apollographql.apollo.api.Response<QueryUserQuery.Data> response) {
                            if (response.getData() != null && response.getData().getUser() != null && response.getData().getUser().getPublic_() != null)
                                try {
                                    // Any exception from starting the Glide load is swallowed,
                                    // leaving the placeholder or the previous image in place.
                                    Glide.with(context).load(Utils.cdnImageURL(response.getData().getUser().getPublic_().getPhotoURL(), Contains.IMAGE_SIZE_SMALL, Contains.IMAGE_SIZE_SMALL, "fill", "auto")).apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon)).into(binding.avatar1);
                                } catch (Exception e) {
                                }
                        }

                        @Override
                        public void onFailure(@NonNull ApolloException e) {

                        }
                    });
                    UserManager.getUserPublicData(context, users.get(1).uid, new ApolloCall.Callback<QueryUserQuery.Data>() {
                        @Override
                        public void onResponse(@NonNull com.apollographql.apollo.api.Response<QueryUserQuery.Data> response) {
                            if (response.getData() != null && response.getData().getUser() != null && response.getData().getUser().getPublic_() != null)
                                try {
                                    Glide.with(context).load(Utils.cdnImageURL(response.getData().getUser().getPublic_().getPhotoURL(), Contains.IMAGE_SIZE_SMALL, Contains.IMAGE_SIZE_SMALL, "fill", "auto")).apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon)).into(binding.avatar2);
                                } catch (Exception e) {
                                }
                        }

                        @Override
                        public void onFailure(@NonNull ApolloException e) {

                        }
                    });
                } else {
                    UserManager.getUserPublicData(context, users.get(0).uid, new ApolloCall.Callback<QueryUserQuery.Data>() {
                        @Override
                        public void onResponse(@NonNull com.apollographql.apollo.api.Response<QueryUserQuery.Data> response) {
                            if (response.getData() != null && response.getData().getUser() != null && response.getData().getUser().getPublic_() != null)
                                try {
                                    Glide.with(context).load(Utils.cdnImageURL(response.getData().getUser().getPublic_().getPhotoURL(), Contains.IMAGE_SIZE_SMALL, Contains.IMAGE_SIZE_SMALL, "fill", "auto")).apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon)).into(binding.avatar1);
                                } catch (Exception e) {
                                }
                        }

                        @Override
                        public void onFailure(@NonNull ApolloException e) {

                        }
                    });
                    // Resets the second slot to a neutral circle, because a recycled holder may
                    // still show an image there.
                    binding.avatar2.setBackgroundResource(R.drawable.bg_circle_neutral_07);
                    binding.avatar2.setImageDrawable(null);
                }
                if (totalCount > 2) {
                    binding.txtMore.setText("+" + (totalCount - 2));
                } else {
                    binding.txtMore.setText("");
                }
            } else {
                binding.txtMore.setVisibility(View.GONE);
                binding.avatar1.setVisibility(View.GONE);
                binding.avatar2.setVisibility(View.GONE);
            }
        }

        private void setBackgroundImage() {
            // Each snapshot update re-applies the tile. An empty wideTileUrl hides the background,
            // while an error or a null snapshot leaves it unchanged. The previous gathering's
            // listener is removed first, so a rebound holder only follows its current gathering.
            if (registration != null) registration.remove();
            registration = GatheringManager.monitorGatheringTiles(gatheringModel.id, (value, error) -> {
                if (error == null && value != null) {
                    String wideTileUrl = value.getString("wideTileUrl");
                    if (!TextUtils.isEmpty(wideTileUrl)) {
                        binding.imgBackground.setVisibility(View.VISIBLE);
                        try {
                            Glide.with(context).load(wideTileUrl).apply(new RequestOptions()).into(binding.imgBackground);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        binding.imgBackground.setVisibility(View.GONE);
                    }
                }
            });
        }

        private void setHostProfile() {
            // The fetched profile is stored on the model object itself, so later binds of that
            // same object take the else branch without a request.
            if (gatheringModel.hostUserData == null) {
                final GatheringModel model = gatheringModel;
                UserManager.getUserPublicData(context, model.hostId, new ApolloCall.Callback<QueryUserQuery.Data>() {
                    @Override
                    public void onResponse(@NonNull com.apollographql.apollo.api.Response<QueryUserQuery.Data> response) {
                        if (response.getData() != null) {
                            // If fromApollo returns null, hostUserData stays null and the next
                            // bind fetches again.
                            model.hostUserData = ProfileUser.fromApollo(response.getData().getUser());
                            // The text is set only if the holder is still bound to this exact
                            // object. The profile is cached on the model either way.
                            if (model.hostUserData != null && model == gatheringModel) {
                                binding.txtHost.setText("Hosted by " + model.hostUserData.displayName);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull ApolloException e) {

                    }
                });
            } else {
                binding.txtHost.setText("Hosted by " + gatheringModel.hostUserData.displayName);
            }
        }

        private void setCategory() {
            if (registration != null) {
                registration.remove();
            }
            // An empty or null slug clears the game name, because a recycled holder would
            // otherwise keep the previous text.
            if (!TextUtils.isEmpty(gatheringModel.activitySlug)) {
                registration = GameTypeManager.getGameName(gatheringModel.activitySlug, (value, error) -> {
                    if (error == null && value != null) {
                        binding.txtGame.setText(value.get("name", String.class));
                        registration.remove();
                    }
                });
            } else {
                binding.txtGame.setText("");
            }
        }
    }

    /**
     * A case-insensitive linear scan that returns false for an empty list. It runs on the Timer
     * thread on every tick, so it locks the same monitor that setNewData uses while refilling
     * mData.
     */
    public boolean isContainId(String slug) {
        boolean isContain = false;
        synchronized (mData) {
            for (GatheringModel game : mData) {
                if (game.id.equalsIgnoreCase(slug)) {
                    isContain = true;
                    break;
                }
            }
        }
        return isContain;
    }

    // allows clicks events to be caught
    public interface ItemInteractListener {
        /**
         * Receives the holder's currently bound gathering.
         */
        void onClickItem(GatheringModel gatheringModel);
    }
}
