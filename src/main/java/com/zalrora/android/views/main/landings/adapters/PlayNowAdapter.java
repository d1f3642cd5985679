/*
 * Shows game-type tiles with an icon, a Start label when count is zero and, for types that have a
 * first gathering, a live active-user summary polled every five seconds. Polling tasks are keyed
 * by slug in timerTaskList on one shared Timer. The first holder to bind a slug schedules the
 * task, and later binds reuse the summary cached under that slug. A type with an empty
 * firstGatheringId has its task cancelled and its avatars hidden. There is no list replacement
 * method here; the list given to the constructor is the one displayed. onPause and onResume toggle
 * a flag that ticks read, and detaching cancels the Timer, which the next attach recreates.
 */
package com.zalrora.android.views.main.landings.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.exception.ApolloException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalrora.android.QueryUserQuery;
import com.zalrora.android.R;
import com.zalrora.android.constains.Contains;
import com.zalrora.android.dev.databinding.ViewItemPlayNowBinding;
import com.zalrora.android.models.UserModel;
import com.zalrora.android.models.main.GameTypeModel;
import com.zalrora.android.models.response.AllUsersResponse;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.utilities.apimanager.APIRequestController;
import com.zalrora.android.utilities.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayNowAdapter extends RecyclerView.Adapter<PlayNowAdapter.ViewHolder> {

    private final String TAG = "PlayNowAdapter";

    private ArrayList<GameTypeModel> mData;
    private LayoutInflater mInflater;
    private ItemInteractListener itemInteractListener;
    private int width;
    private Context context;

    /**
     * Volatile because the Timer thread reads it in each tick while the screen's lifecycle calls
     * write it.
     */
    private volatile boolean isInBackground = false;

    public void onResume() {
        this.isInBackground = false;
    }

    public void onPause() {
        this.isInBackground = true;
    }

    // data is passed into the constructor
    public PlayNowAdapter(Context context, int width, ArrayList<GameTypeModel> data, ItemInteractListener itemInteractListener) {
        this.context = context;
        this.width = width;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.itemInteractListener = itemInteractListener;
    }

    private Timer timer = new Timer();
    /**
     * Keyed by slug, not gathering id, so a type keeps its last summary even if its
     * firstGatheringId changes.
     */
    private HashMap<String, AllUsersResponse> usersSummaryMap = new HashMap<>();
    /**
     * A slug's presence means a polling task is scheduled for it. bindData removes the entry when
     * the type has no first gathering.
     */
    private ConcurrentHashMap<String, TimerTask> timerTaskList = new ConcurrentHashMap<>();

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Needed because a cancelled Timer rejects new tasks after onDetachedFromRecyclerView.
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
        // Clearing lets binds after a reattach schedule fresh tasks on the new Timer instead of
        // finding stale keys.
        timerTaskList.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_item_play_now, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Uses the position argument directly.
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
        private ViewItemPlayNowBinding binding;

        ViewHolder(View itemView) {
            super(itemView);
            binding = ViewItemPlayNowBinding.bind(itemView);
            binding.getRoot().setOnClickListener((v) -> {
                // model is read at click time, so the listener gets the type currently bound to
                // this holder.
                itemInteractListener.onClickItem(model);
            });
        }

        private GameTypeModel model;
        private TimerTask timerTask;

        public void bindData(GameTypeModel data) {
            this.model = data;
            try {
                Glide.with(context).load(data.smallIconUrl).apply(new RequestOptions()).into(binding.imgBackground);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Both branches set both views, since a recycled holder may carry the other state.
            if (data.count > 0) {
                binding.layBottom.setVisibility(View.VISIBLE);
                binding.txtJoin.setVisibility(View.GONE);
            } else {
                binding.layBottom.setVisibility(View.GONE);
                binding.txtJoin.setVisibility(View.VISIBLE);
                binding.txtJoin.setText("Start");
            }

            // TextUtils.isEmpty is also true for null. Removing the entry lets a later bind with a
            // gathering schedule a new task. The cached summary for the slug is kept.
            if (TextUtils.isEmpty(data.firstGatheringId)) {
                if (timerTaskList.containsKey(data.slug)) {
                    timerTaskList.get(data.slug).cancel();
                    timerTaskList.remove(data.slug);
                }
                binding.txtMore.setVisibility(View.GONE);
                binding.avatar1.setVisibility(View.GONE);
                binding.avatar2.setVisibility(View.GONE);
            } else {
                LogManager.log(TAG, data.slug + " --> firstGatheringModel " + data.firstGatheringId);
                setActiveUsers();
            }
        }

        private void setActiveUsers() {
            if (!timerTaskList.containsKey(model.slug)) {
                final GameTypeModel item = model;
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Fields are read on each tick, so the request uses the holder's current
                        // model while it still shows this slug, else the model bound when the task
                        // was scheduled. It is skipped while paused or once the slug leaves mData.
                        GameTypeModel current = item.slug.equals(model.slug) ? model : item;
                        // A null firstGatheringId on the chosen model also skips the tick while
                        // the task stays scheduled.
                        if (!isInBackground && isContainId(item.slug) && current.firstGatheringId != null) {
                            APIRequestController.getInstance(context).getUsersSummary(current.firstGatheringId, 2, new Callback<AllUsersResponse>() {
                                @Override
                                public void onResponse(Call<AllUsersResponse> call, Response<AllUsersResponse> response) {
                                    if (response.body() != null && response.body().users != null) {
                                        // The summary is fetched by gathering id but cached by
                                        // slug.
                                        usersSummaryMap.put(item.slug, response.body());
                                        // Uses a case-sensitive slug match, while isContainId
                                        // matches ignoring case. Views change only if this holder
                                        // still shows the same slug.
                                        if (item.slug.equals(model.slug))
                                            bindUserSummary(response.body().totalActiveUserCount, response.body().users);
                                    }
                                }

                                @Override
                                public void onFailure(Call<AllUsersResponse> call, Throwable t) {

                                }
                            });
                        }
                    }
                };
                // Polls immediately, then every 5000 ms measured from the previous run's start.
                timer.schedule(timerTask, 0, 5 * 1000);
                timerTaskList.put(model.slug, timerTask);
            } else if (usersSummaryMap.containsKey(model.slug)) {
                // The slug already has a task, so the cached summary is shown and nothing is bound
                // if none exists yet.
                bindUserSummary(usersSummaryMap.get(model.slug).totalActiveUserCount, usersSummaryMap.get(model.slug).users);
            }
        }

        /**
         * Same display rules as the gathering cards. users needs two entries when totalCount is 2
         * or more, and a count of 4 shows "+2".
         */
        private void bindUserSummary(int totalCount, ArrayList<UserModel> users) {
            LogManager.log(TAG, "bindUserSummary " + totalCount + " -> " + model.slug);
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
                    // Blanks the second avatar, because only one user is active and the holder may
                    // have been recycled with an image there.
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
    }
    /**
     * A case-insensitive scan over mData with no lock, called from the Timer thread on every tick.
     * It returns false for an empty list.
     */
    public boolean isContainId(String slug) {
        boolean isContain = false;
        for (GameTypeModel game : mData) {
            if (game.slug.equalsIgnoreCase(slug)) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }

    // allows clicks events to be caught
    public interface ItemInteractListener {
        /**
         * Receives the type currently bound to the clicked holder.
         */
        void onClickItem(GameTypeModel gameTypeModel);
    }
}
