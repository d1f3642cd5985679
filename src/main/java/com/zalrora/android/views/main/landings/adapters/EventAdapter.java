/*
 * Shows a scrollable list of events, each row with its title, tag, activity icon, background
 * image, a join or register button and a start-time display. A row's data goes through
 * ViewHolder.bindData, which fills the static parts and then picks a layout from the event's
 * state; events that have not started get a per-second CountDownTimer for the time text.
 * Separately, each attached row polls a followers sample every five seconds on one shared
 * java.util.Timer and redraws its avatars only when the follower list changes. Timers are started
 * and cancelled in step with the RecyclerView attach, detach and recycle callbacks, and
 * setInBackground pauses polling without cancelling it.
 */
package com.zalrora.android.views.main.landings.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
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
import com.zalrora.android.QueryEventFollowersSampleQuery;
import com.zalrora.android.QueryOpenEventQuery.OpenEvent;
import com.zalrora.android.QueryUserQuery;
import com.zalrora.android.R;
import com.zalrora.android.constains.Contains;
import com.zalrora.android.dev.databinding.ViewItemRoomEventBinding;
import com.zalrora.android.models.ProfileUser;
import com.zalrora.android.models.UserModel;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.TrackingManager;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.utilities.apollo.ApolloController;
import com.zalrora.android.utilities.manager.UserManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.ViewHolder> {
    /**
     * Keyed by event id and shared by all holders, so a new countdown for an event first cancels
     * any countdown already running for that same id.
     */
    private HashMap<String, CountDownTimer> countDownTimerHashMap;
    private final  String TAG = "EventAdapter";
    /**
     * One background thread shared by every holder's polling task; it is cancelled when the
     * adapter leaves its RecyclerView.
     */
    private Timer timer;
    /**
     * Volatile because it is written by the caller's thread and read inside TimerTask.run on the
     * Timer thread.
     */
    private volatile boolean isInBackground;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * The caller's own list is kept, not a copy, so setNewData clears and refills the same list
     * the caller passed in.
     */
    private ArrayList<OpenEvent> mData;
    private ItemInteractListener itemInteractListener;

    /**
     * The Timer is created here, so each adapter instance owns one polling thread from
     * construction on.
     */
    public EventAdapter(Context context, ArrayList<OpenEvent> data, ItemInteractListener itemInteractListener) {
        this.timer = new Timer();
        this.countDownTimerHashMap = new HashMap<>();
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.itemInteractListener = itemInteractListener;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Stops every holder's scheduled polling task at once; tasks are not cancelled one by one
        // here.
        timer.cancel();
    }

    /**
     * Replaces the list contents and lets DiffUtil send fine-grained insert, remove, move and
     * change notifications instead of a full refresh. An empty newData is ignored, so the current
     * rows stay.
     */
    public void setNewData(List<OpenEvent> newData) {
        if (newData.size() > 0) {
            // The old contents must be copied before mData is cleared, because the callback below
            // compares the old snapshot against the refilled mData.
            List<OpenEvent> oldDataCloned = new ArrayList<>(mData);
            mData.clear();
            mData.addAll(newData);

            DiffUtil.Callback diffCallback = new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldDataCloned.size();
                }

                @Override
                public int getNewListSize() {
                    return mData.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Identity is the event id, compared ignoring case, so two entries whose ids
                    // differ only in letter case count as the same item.
                    return oldDataCloned.get(oldItemPosition).getId().equalsIgnoreCase(mData.get(newItemPosition).getId());
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    OpenEvent oldItem = oldDataCloned.get(oldItemPosition);
                    OpenEvent newItem = mData.get(newItemPosition);

                    // Only id, state, title and the followed flag are compared; a change in any
                    // other field, such as the start time or background image, does not mark the
                    // row as changed.
                    boolean result = true;
                    if (!oldItem.getId().equalsIgnoreCase(newItem.getId())) {
                        result = false;
                    }

                    // compare important fields
                    if (!oldItem.getState().equalsIgnoreCase(newItem.getState())) {
                        result = false;
                    }

                    if (!oldItem.getTitle().equalsIgnoreCase(newItem.getTitle())) {
                        result = false;
                    }

                    if (java.lang.Boolean.compare(oldItem.isFollowedByCurrentUser(), newItem.isFollowedByCurrentUser()) != 0) {
                        result = false;
                    }

                    return result;
                }

                @Override
                public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                    // The default returns null, so every changed row is rebound in full through
                    // onBindViewHolder.
                    return super.getChangePayload(oldItemPosition, newItemPosition);
                }
            };

            // The diff runs on the calling thread, and dispatchUpdatesTo then sends the resulting
            // notifications to this adapter.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
            diffResult.dispatchUpdatesTo(this);
        }
    }

    /**
     * While true, polling tasks keep firing every five seconds but skip the network query.
     */
    public void setInBackground(boolean isInBackground) {
        this.isInBackground = isInBackground;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_item_room_event, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EventAdapter.ViewHolder holder, int position) {
        // Bind first so eventModel is set before the polling task's first immediate run reads its
        // id.
        holder.bindData(mData.get(position));
        // startUserTimer does nothing when this holder already has a task, so binding and
        // attaching together still leave a single task.
        holder.startUserTimer();
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops polling for a holder that is about to be reused for another event.
        holder.cancelUserTimer();
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Restarts polling when the row comes back on screen, since detaching cancelled its task.
        holder.startUserTimer();
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.cancelUserTimer();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so the default single view type is kept.
        return super.getItemViewType(position);
    }

    /**
     * One row; it holds the event currently bound, the row's countdown, its polling task and the
     * last follower list drawn.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private CountDownTimer countDownTimer;
        private ViewItemRoomEventBinding binding;
        private OpenEvent eventModel;
        private TimerTask timerTask;
        /**
         * The follower list last drawn; it starts empty, so the first poll that returns any
         * followers always draws the avatars.
         */
        private ArrayList<UserModel> originalUserModels = new ArrayList<>();

        ViewHolder(View view) {
            super(view);
            binding = ViewItemRoomEventBinding.bind(view);

            binding.getRoot().setClipToOutline(true);
            // The listeners read eventModel when clicked, not when created, so they always act on
            // the event last bound to this holder.
            binding.getRoot().setOnClickListener(view1 -> {
                itemInteractListener.onClickItem(eventModel);
            });
            binding.btnReport.setOnClickListener(v -> {
                itemInteractListener.report(eventModel);
            });
        }

        /**
         * Order matters: the static fields are set before updateStatusUI, which depends on state
         * and may start a countdown.
         */
        public void bindData(OpenEvent event) {
            this.eventModel = event;
            if (countDownTimer != null) {
                // Cancels a countdown left over from the event this holder showed before, so it
                // stops writing into this row's time text.
                countDownTimer.cancel();
            }
            updateBaseUI();
            getCategory();
            getBackgroundImage();
            updateStatusUI();
        }

        private void updateBaseUI() {
            binding.txtTitle.setText(eventModel.getTitle());

            binding.txtTags.setVisibility(View.VISIBLE);
            // The tag text is the gathering settings name, while the icon below is chosen by the
            // settings slug.
            binding.txtTags.setText(eventModel.getGatheringSettings().getName());
            // Slugs are matched ignoring case; a slug not listed leaves icTags showing whatever
            // image the holder last had.
            if (eventModel.getGatheringSettings().getSlug().equalsIgnoreCase("event-multi-room")) {
                binding.icTags.setImageResource(R.drawable.ic_tag_fire);
            } else if (eventModel.getGatheringSettings().getSlug().equalsIgnoreCase("social")) {
                binding.icTags.setImageResource(R.drawable.ic_tag_social);
            } else if (eventModel.getGatheringSettings().getSlug().equalsIgnoreCase("secret")) {
                binding.icTags.setImageResource(R.drawable.ic_tag_secret);
            } else if (eventModel.getGatheringSettings().getSlug().equalsIgnoreCase("biggame")) {
                binding.icTags.setImageResource(R.drawable.ic_tag_biggame);
            } else if (eventModel.getGatheringSettings().getSlug().equalsIgnoreCase("event-lobby")) {
                binding.icTags.setImageResource(R.drawable.ic_tag_lobby);
            }

            // Status
            binding.btnStatus.setText(eventModel.getLobbyGathering() != null ? "Join the Lobby" : "Join the Audience");
            // The button reads "Join the Lobby" when the event has a lobby gathering and "Join the
            // Audience" otherwise; it is only shown for open states.
            binding.txtGame.setText(eventModel.getGatheringActivity().getName());
        }

        /**
         * Splits states into two groups: not yet started (unstarted, waiting_to_start, scheduled)
         * and open (started, countdown, winding_down, waiting_to_finish). A state in neither group
         * changes nothing, so the visibilities from the holder's previous binding remain.
         */
        private void updateStatusUI() {
            // event which is named started, countdown, winding down, waiting to finish is OPEN
            Log.d(TAG, "updateStatusUI "+eventModel.getState());

            if (eventModel.getState().equalsIgnoreCase("unstarted") || eventModel.getState().equalsIgnoreCase("waiting_to_start")
            || eventModel.getState().equalsIgnoreCase("scheduled")) {
                binding.btnStatus.setVisibility(View.GONE);
                binding.btnRemind.setVisibility(View.VISIBLE);
                binding.txtTitleTime.setVisibility(View.VISIBLE);
                binding.txtTime.setVisibility(View.VISIBLE);

                // The remind button's look and action are set before setTime starts the countdown
                // that fills txtTime.
                isSubscribeEvent();
                setTime();
            } else if (eventModel.getState().equalsIgnoreCase("started") ||
                    eventModel.getState().equalsIgnoreCase("countdown") ||
                    eventModel.getState().equalsIgnoreCase("winding_down") ||
                    eventModel.getState().equalsIgnoreCase("waiting_to_finish")) {
                binding.btnStatus.setVisibility(View.VISIBLE);
                binding.btnRemind.setVisibility(View.GONE);

                binding.txtTitleTime.setVisibility(View.GONE);
                binding.txtTime.setVisibility(View.GONE);
                clearTimer();
            }
        }

        /**
         * Styles the remind button by whether the current user already follows the event and wires
         * it to the opposite action: a followed event offers unfollow, an unfollowed one offers
         * follow.
         */
        private void isSubscribeEvent() {
            if (eventModel.isFollowedByCurrentUser()) {
                binding.txtTitleTime.setText("Starts In");
                binding.txtRemind.setText(R.string.you_are_in);
                binding.txtRemind.setTextColor(ContextCompat.getColor(context, R.color.neutral_00));
                binding.txtRemind.setBackgroundResource(R.drawable.bg_corner_16_waikawa_02);
                binding.icRemind.setVisibility(View.VISIBLE);
                binding.icRemind.setImageResource(R.mipmap.icon_notification_feed);
                binding.icRemind.setColorFilter(ContextCompat.getColor(context, R.color.neutral_00),
                        PorterDuff.Mode.SRC_IN);
                binding.btnRemind.setOnClickListener(v -> {
                    itemInteractListener.onUnfollow(eventModel.getId());
                });
            } else {
                binding.txtTitleTime.setText("Tables Open In");
                binding.txtRemind.setText(R.string.register);
                binding.txtRemind.setTextColor(ContextCompat.getColor(context, R.color.tertiary_01));
                binding.txtRemind.setBackgroundResource(R.drawable.bg_corner_16_neutral_00);
                binding.icRemind.setVisibility(View.GONE);
                binding.btnRemind.setOnClickListener(v -> {
                    // The follow request goes out first; the analytics call after it is wrapped in
                    // try, so a failure building or sending the properties cannot stop the follow.
                    itemInteractListener.onFollow(eventModel.getId());
                    // register upcoming event
                    try {
                        JSONObject props = new JSONObject();
                        props.put("EventID", eventModel.getId());
                        props.put("Settings Slug", eventModel.getGatheringSettings().getSlug());
                        props.put("ActivityType", eventModel.getGatheringActivity().getSlug());
                        props.put("Event Start Time", eventModel.getStartAt());
                        TrackingManager.getInstance(context).track("Register for Unstarted Event", props);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }

        /**
         * Does nothing when the start time is zero or negative. A start time already in the past
         * shows "Loading..." at once instead of a countdown.
         */
        private void setTime() {
            if(eventModel.getStartAt() > 0) {
                // Milliseconds left until start, e.g. a start 2 hours ahead gives 7,200,000.
                long start = (long) eventModel.getStartAt() - new Date().getTime();
                if (start >= 0) {
                    // Another holder may have started a countdown for the same event id; it is
                    // cancelled so only the newest one runs for that event.
                    if (countDownTimerHashMap.get(eventModel.getId()) != null) {
                        countDownTimerHashMap.get(eventModel.getId()).cancel();
                    }
                    // Ticks once per second for the time left, and onTick rereads the clock each
                    // time instead of using millisUntilFinished.
                    countDownTimer = new CountDownTimer(start, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            try {
                                // Whole seconds left, truncated toward zero, which picks the
                                // display format below.
                                int seconds = (int) (((long) eventModel.getStartAt() - new Date().getTime()) / 1000);
                                if (seconds >= 0) {
                                    // The limits are 604800 seconds (7 days), 86400 (1 day) and
                                    // 10800 (3 hours); more than a week shows weekday and date,
                                    // more than a day shows weekday and time.
                                    if (seconds > 604800) {
                                        // more than one week: use "EEE MM/DD '@' h:mm A" format
                                        binding.txtTime.setText(new SimpleDateFormat("EEE MM/dd").format(eventModel.getStartAt()) + " " + new SimpleDateFormat("'@' h:mm a").format(eventModel.getStartAt()));
                                    } else if (seconds > 86400) {
                                        // more than one day: use "EEE '@' h:mm A" format
                                        binding.txtTime.setText(new SimpleDateFormat("EEE '@' h:mm a").format(eventModel.getStartAt()));
                                    } else if (seconds > 10800) {
                                        // more than 3 hours (but less than 1 day): "Today @ h:mm A" or "EEE '@' h:mm A"
                                        if (DateUtils.isToday((long) eventModel.getStartAt())) {
                                            // More than three hours ahead on the current calendar
                                            // day shows "Today @" and the time; otherwise the
                                            // weekday form is used.
                                            binding.txtTime.setText("Today @ " + new SimpleDateFormat("h:mm a").format(eventModel.getStartAt()));
                                        } else {
                                            binding.txtTime.setText(new SimpleDateFormat("EEE '@' h:mm a").format(eventModel.getStartAt()));
                                        }
                                    } else {
                                        // less than 3 hours (but more than zero): use a countdown
                                        int hour = seconds % (24 * 3600) / 3600;
                                        // Trace for 3725 seconds: hour = 3725 % 86400 / 3600 = 1,
                                        // minute = 3725 % 3600 / 60 = 2, second = 3725 % 60 = 5,
                                        // shown as "01:02:05". Hours stay below 3 here, since
                                        // larger values took an earlier branch.
                                        int minute = seconds % (24 * 3600) % 3600 / 60;
                                        int second = seconds % (24 * 3600) % 3600 % 60;
                                        binding.txtTime.setText(String.format("%02d:%02d:%02d", hour, minute, second));
                                    }
                                } else {
                                    // A negative count means start time has passed before the
                                    // timer finished, so the row switches to the same loading
                                    // state as onFinish.
                                    binding.txtTitleTime.setText("");
                                    binding.txtTime.setText("Loading...");
                                    binding.btnRemind.setVisibility(View.GONE);
                                    binding.txtUsers.setText("");
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onFinish() {
                            // The field is cleared so a later bindData does not cancel a timer
                            // that has already ended.
                            countDownTimer = null;
                            binding.txtTitleTime.setText("");
                            binding.txtTime.setText("Loading...");
                            binding.btnRemind.setVisibility(View.GONE);
                            binding.txtUsers.setText("");
                        }
                    }.start();
                    // Registered under the event id so clearTimer or a later countdown for the
                    // same event can cancel it.
                    countDownTimerHashMap.put(eventModel.getId(), countDownTimer);
                } else {
                    // Start time already passed when binding: the row shows the loading state at
                    // once, the remind button is hidden and no timer is started.
                    binding.txtTitleTime.setText("");
                    binding.txtTime.setText("Loading...");
                    binding.btnRemind.setVisibility(View.GONE);
                    binding.txtUsers.setText("");
                }
            }
        }

        /**
         * Empties the time text and cancels and removes the countdown registered for this event
         * id, if there is one; the holder's own countDownTimer field is left as it is.
         */
        private void clearTimer() {
            binding.txtTime.setText("");
            if(countDownTimerHashMap.containsKey(eventModel.getId())) {
                countDownTimerHashMap.get(eventModel.getId()).cancel();
                countDownTimerHashMap.remove(eventModel.getId());
            }
        }

        /**
         * This method get the background image from URL
         * and set it in itemView
         */
        private void getBackgroundImage() {
            // The image is shown only when a tile background and its wide image URL are both
            // present; otherwise the view is hidden so no stale image from a reused row remains.
            if(eventModel.getTileBackground() != null && eventModel.getTileBackground().getWideImageUrl() != null) {
                try {
                    Glide.with(context)
                            .load(eventModel.getTileBackground().getWideImageUrl())
                            .apply(new RequestOptions())
                            .into(binding.imgBackground);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                binding.imgBackground.setVisibility(View.VISIBLE);
            } else {
                binding.imgBackground.setVisibility(View.GONE);
            }
        }

        /**
         * This method help to get category item for it
         * and then set it in itemView
         */
        private void getCategory() {
            // An empty or null icon URL skips loading, so icGame keeps whatever the holder showed
            // before.
            if(!TextUtils.isEmpty(eventModel.getGatheringActivity().getSmallIconUrl())) {
                try {
                    Glide.with(context).load(eventModel.getGatheringActivity().getSmallIconUrl())
                            .apply(new RequestOptions())
                            .into(binding.icGame);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Runs getUsers at once and then every 5000 ms on the shared Timer thread. The null check
         * keeps a holder to one task however often bind and attach both call this.
         */
        private void startUserTimer() {
            if (timerTask == null) {
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        if (!isInBackground) {
                            getUsers();
                        }
                    }
                };
                timer.schedule(timerTask, 0, 5000);
            }
        }

        /**
         * Cancelling only stops future runs; setting the field to null lets the next
         * startUserTimer schedule a new task.
         */
        private void cancelUserTimer() {
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
        }

        /**
         * Queries a sample of the event's followers, updates the label above the avatars and
         * redraws the avatars only when the sampled uid list differs from the last one drawn. A
         * failed query changes nothing.
         */
        private void getUsers() {
            ApolloController.getInstance(context).queryEventFollowersSample(eventModel.getId(), new ApolloCall.Callback<QueryEventFollowersSampleQuery.Data>() {
                @Override
                public void onResponse(Response<QueryEventFollowersSampleQuery.Data> response) {
                    if (response.getData() != null) {
                        if (response.getData().getEvent() != null) {
                            // event which is named started, countdown, winding down, waiting to finish is OPEN
                            if (eventModel.getState().equalsIgnoreCase("started") || eventModel.getState().equalsIgnoreCase("countdown") || eventModel.getState().equalsIgnoreCase("winding_down") || eventModel.getState().equalsIgnoreCase("waiting_to_finish")) {
                                // Open events show "Playing Now" when the sample has anyone; other
                                // states show "Who’s Coming" when the total follower count is
                                // above zero. Both fall back to an empty label.
                                binding.txtUsers.setText(response.getData().getEvent().getFollowersSample().size() > 0 ? "Playing Now" : "");
                            } else {
                                binding.txtUsers.setText(response.getData().getEvent().getFollowerCount() > 0 ? "Who\u2019s Coming" : "");
                            }

                            // Only uid and photo URL are copied from each sample entry; the uid is
                            // what the comparison and the avatar lookups use.
                            ArrayList userModelsNew = new ArrayList();

                            for (QueryEventFollowersSampleQuery.FollowersSample followersSample : response.getData().getEvent().getFollowersSample()) {
                                UserModel item = new UserModel();
                                item.uid = followersSample.getUid();
                                item.profileUser =  new ProfileUser();
                                item.profileUser.photoURL = followersSample.getPublic_().getPhotoURL();
                                userModelsNew.add(item);
                            }

                            // Comparing with the previous list stops the same avatars from being
                            // requested again on every 5-second poll, e.g. two polls returning
                            // uids [a, b] both times redraw only once.
                            if(!checkForEqualityInorder(originalUserModels, userModelsNew)) {
                                originalUserModels.clear();
                                originalUserModels.addAll(userModelsNew);
                                bindUserSummary(response.getData().getEvent().getFollowerCount(), userModelsNew);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(ApolloException e) {

                }
            });
        }

        /**
         * Lists of different length are unequal; otherwise uids are compared position by position
         * ignoring case, so the same users in a different order count as a change. Two empty lists
         * are equal.
         */
        private boolean checkForEqualityInorder(List<UserModel> items1, List<UserModel> items2) {
            if (items1.size() != items2.size()) {
                return false;
            }

            if (items1.size() < items2.size()) {
                for (int index = 0; index < items1.size(); index++) {
                    if (!items1.get(index).uid.equalsIgnoreCase(items2.get(index).uid)) {
                        return false;
                    }
                }
            } else {
                for (int index = 0; index < items2.size(); index++) {
                    if (!items2.get(index).uid.equalsIgnoreCase(items1.get(index).uid)) {
                        return false;
                    }
                }
            }

            return true;
        }

        /**
         * Resets all four avatar slots and the overflow label, then fills one slot per follower
         * for the first four entries in list order; entries past the fourth are not drawn.
         */
        private void bindUserSummary(int followerCount, ArrayList<UserModel> followers) {
            LogManager.log(TAG, "bindUserSummary " + followerCount + " -> " + eventModel.getTitle());
            binding.avatar1.setVisibility(View.GONE);
            binding.avatar2.setVisibility(View.GONE);
            binding.avatar3.setVisibility(View.GONE);
            binding.avatar4.setVisibility(View.GONE);
            binding.txtMore.setVisibility(View.GONE);
            // The avatars depend on followerCount being positive, not on the list size, so a zero
            // count leaves every slot hidden even if the list has entries.
            if (followerCount > 0) {
                for (int i = 0; i < followers.size(); i++) {
                    if (i == 0) {
                        binding.avatar1.setVisibility(View.VISIBLE);
                        // Each slot is made visible before its picture arrives; the picture comes
                        // from a separate user query by uid, and the placeholder icon shows until
                        // it loads or when it fails.
                        UserManager.getUserPublicData(context, followers.get(i).uid, new ApolloCall.Callback<QueryUserQuery.Data>() {
                            @Override
                            public void onResponse(Response<QueryUserQuery.Data> response) {
                                if (response.getData() != null) {
                                    if (response.getData().getUser() != null) {
                                        if (response.getData().getUser().getPublic_() != null) {
                                            try {
                                                // The photo URL is passed through Utils.cdnImageURL
                                                // with the small size for both dimensions before
                                                // Glide loads it.
                                                Glide.with(context)
                                                        .load(Utils.cdnImageURL(response.getData().getUser().getPublic_().getPhotoURL(), Contains.IMAGE_SIZE_SMALL, Contains.IMAGE_SIZE_SMALL, "fill", "auto"))
                                                        .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon)
                                                            .error(R.mipmap.fake_user_icon))
                                                        .into(binding.avatar1);
                                            } catch (Exception e) {

                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(ApolloException e) {

                            }
                        });
                    } else if (i == 1) {
                        binding.avatar2.setVisibility(View.VISIBLE);
                        // Same lookup as the first slot, drawing into the second avatar.
                        UserManager.getUserPublicData(context, followers.get(i).uid, new ApolloCall.Callback<QueryUserQuery.Data>() {
                            @Override
                            public void onResponse(Response<QueryUserQuery.Data> response) {
                                if (response.getData() != null) {
                                    if (response.getData().getUser() != null) {
                                        if (response.getData().getUser().getPublic_() != null) {
                                            try {
                                                Glide.with(context)
                                                        .load(Utils.cdnImageURL(response.getData().getUser().getPublic_().getPhotoURL(), Contains.IMAGE_SIZE_SMALL, Contains.IMAGE_SIZE_SMALL, "fill", "auto"))
                                                        .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon)
                                                            .error(R.mipmap.fake_user_icon))
                                                        .into(binding.avatar2);
                                            } catch (Exception e) {

                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(ApolloException e) {

                            }
                        });
                    } else if (i == 2) {
                        binding.avatar3.setVisibility(View.VISIBLE);
                        // Same lookup as the first slot, drawing into the third avatar.
                        UserManager.getUserPublicData(context, followers.get(i).uid, new ApolloCall.Callback<QueryUserQuery.Data>() {
                            @Override
                            public void onResponse(Response<QueryUserQuery.Data> response) {
                                if (response.getData() != null) {
                                    if (response.getData().getUser() != null) {
                                        if (response.getData().getUser().getPublic_() != null) {
                                            try {
                                                Glide.with(context)
                                                        .load(Utils.cdnImageURL(response.getData().getUser().getPublic_().getPhotoURL(), Contains.IMAGE_SIZE_SMALL, Contains.IMAGE_SIZE_SMALL, "fill", "auto"))
                                                        .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon)
                                                            .error(R.mipmap.fake_user_icon))
                                                        .into(binding.avatar3);
                                            } catch (Exception e) {

                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(ApolloException e) {

                            }
                        });
                    } else if (i == 3) {
                        binding.avatar4.setVisibility(View.VISIBLE);
                        // Same lookup as the first slot, drawing into the fourth avatar.
                        UserManager.getUserPublicData(context, followers.get(i).uid, new ApolloCall.Callback<QueryUserQuery.Data>() {
                            @Override
                            public void onResponse(Response<QueryUserQuery.Data> response) {
                                if (response.getData() != null) {
                                    if (response.getData().getUser() != null) {
                                        if (response.getData().getUser().getPublic_() != null) {
                                            try {
                                                Glide.with(context)
                                                        .load(Utils.cdnImageURL(response.getData().getUser().getPublic_().getPhotoURL(), Contains.IMAGE_SIZE_SMALL, Contains.IMAGE_SIZE_SMALL, "fill", "auto"))
                                                        .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon)
                                                            .error(R.mipmap.fake_user_icon))
                                                        .into(binding.avatar4);
                                            } catch (Exception e) {

                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(ApolloException e) {

                            }
                        });
                    }
                }

                // The overflow uses the total follower count, not the sample size: a count of 7
                // shows "+3" beside the four slots.
                if (followerCount > 4) {
                    binding.txtMore.setVisibility(View.VISIBLE);
                    binding.txtMore.setText("+" + (followerCount - 4));
                }
            }
        }
    }

    /**
     * Callbacks the hosting screen must supply; the follow and unfollow callbacks receive the
     * event's id rather than the whole event.
     */
    public interface ItemInteractListener {
        void onClickItem(OpenEvent item);
        void onFollow(String roomID);
        void onUnfollow(String roomID);
        void report(OpenEvent item);
    }
}
