/*
 * Shows a full-screen translucent dialog that pages through gatherings in a carousel and previews
 * the selected one live. The pager adapter builds one view holder per page. Each holder listens to
 * its gathering's stored data and renders the host, the game, the subscribers or active users, and
 * video slots, depending on whether the gathering is unstarted, started or ended. When a page is
 * selected, the dialog moves its single Agora sub-channel to that gathering as audience. The
 * channel callbacks feed remote surfaces into the dialog-wide videosData map and into that page's
 * holder. The channel is left and holder listeners are detached on dismiss and whenever a join is
 * handed to the InteractionListener.
 */
package com.zalrora.android.views.gatheringpreview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.exception.ApolloException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.ListenerRegistration;
import com.zalrora.android.QueryUserQuery;
import com.zalrora.android.R;
import com.zalrora.android.RequestAgoraTokenMutation;
import com.zalrora.android.constains.Contains;
import com.zalrora.android.dev.databinding.DialogGatheringPreviewBinding;
import com.zalrora.android.dev.databinding.ViewPreviewBinding;
import com.zalrora.android.models.GatheringModel;
import com.zalrora.android.models.ProfileUser;
import com.zalrora.android.models.UserModel;
import com.zalrora.android.models.main.GameTypeModel;
import com.zalrora.android.models.response.AllUsersResponse;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.utilities.agoramanager.AgoraAudioVideoModal;
import com.zalrora.android.utilities.agoramanager.AgoraManager;
import com.zalrora.android.utilities.agoramanager.EventHandler;
import com.zalrora.android.utilities.apimanager.APIRequestController;
import com.zalrora.android.utilities.apollo.ApolloController;
import com.zalrora.android.utilities.manager.GameTypeManager;
import com.zalrora.android.utilities.manager.GatheringManager;
import com.zalrora.android.utilities.manager.UserManager;
import com.zalrora.android.utilities.manager.VideoDataManager;

import io.agora.rtc.IRtcChannelEventHandler;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcChannel;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.ChannelMediaOptions;
import io.agora.rtc.models.UserInfo;
import io.agora.rtc.video.VideoCanvas;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callers pass the hosting Activity and an InteractionListener, then call setData with the
 * gatherings; setGameType and setSettingTag only fill header labels. The Agora engine is shared
 * through AgoraManager, so this dialog adds and removes its own engine handler rather than
 * creating or releasing the engine.
 */
public class GatheringPreviewDialog extends Dialog implements View.OnClickListener {
    private final String TAG = "GatheringPreviewDialog";
    private GatheringPreviewAdapter gatheringPreviewAdapter;
    private Activity mActivity;
    /**
     * The same list reference the adapter is built with; onPageSelected maps pager indices onto it
     * with a modulo, so it must not be empty once paging starts.
     */
    private ArrayList<GatheringModel> data;
    /**
     * Last index delivered by onPageSelected, in pager coordinates, which can be very large;
     * onPageScrollStateChanged uses it to find the page whose video slots to hide or restore.
     */
    private int pageIndexScrolled;
    private DialogGatheringPreviewBinding binding;
    private GameTypeModel gameTypeModel;
    /**
     * The one live sub-channel; joinSubChannel replaces it, and it is destroyed there or in
     * leaveSubChannelAndFinish.
     */
    private RtcChannel subChannel;
    /**
     * Id of the channel in use, or empty after a leave. It also serves as the freshness check for
     * the asynchronous token reply in joinSubChannel.
     */
    private String oldChannel;
    /**
     * Engine-level handler for the current channel, kept so it can be unregistered from
     * AgoraManager before the next one is added or when the dialog closes.
     */
    private EventHandler eventHandler;
    /**
     * Maps Agora uids to AgoraAudioVideoModal entries for the current channel; created lazily on
     * the first join and cleared on every later switch.
     */
    private VideoDataManager videoDataManager;
    /**
     * Last selected data position, or -1 when none. Selecting a pager index that maps to the same
     * data position skips the join. leaveSubChannelAndFinish resets it so the next selection joins
     * again.
     */
    private int oldSelect = -1;
    /**
     * Dialog-wide map from user account to media state and surface, written by the channel
     * callbacks and read by every holder's updateVideoType to bind surfaces. Entries are keyed by
     * account and outlive a channel switch.
     */
    private HashMap<String, AgoraAudioVideoModal> videosData = new HashMap<>();
    /**
     * Receives the join, subscribe, unsubscribe, report and create actions raised by the page
     * buttons.
     */
    private InteractionListener listener;

    public GatheringPreviewDialog(Activity activity, InteractionListener listener) {
        // Theme_Translucent lets the activity show around the carousel. The no-title feature is
        // requested before setContentView, which Dialog requires.
        super(activity, android.R.style.Theme_Translucent);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mActivity = activity;
        this.listener = listener;
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflated with a null parent because setContentView makes the dialog window the parent.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_gathering_preview, null, false);
        setContentView(binding.getRoot());

        // Taps on parrentView reach onClick, which dismisses the dialog and so also leaves the
        // channel.
        binding.parrentView.setOnClickListener(this);

        // Sets a 26 dp gap between pages, converted to pixels for the current display.
        // CarouselEffectTransformer is then applied to each page as it scrolls.
        binding.viewPagerPreview.setPageMargin(Utils.convertDpIntoPx(mActivity, 26));
        binding.viewPagerPreview.setPageTransformer(false, new CarouselEffectTransformer(mActivity));
        // Keeps one page on each side of the current one instantiated. Each instantiated page
        // binds and starts monitoring at once, which is why onPageSelected later detaches the
        // neighbours' listeners.
        binding.viewPagerPreview.setOffscreenPageLimit(1);

        binding.viewPagerPreview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                LogManager.log(TAG, "ViewPager - onPageSelected " + index);
                pageIndexScrolled = index;
                // Pages repeat the data without end, so the data position is the pager index
                // modulo the list size. With 4 gatherings the pager starts at 200, 200 % 4 = 0
                // selects the first gathering, and 203 maps to the fourth.
                int realPosition = index % data.size();
                // A repeated selection of the same data position does nothing, so swiping back and
                // forth within one gathering does not leave and rejoin its channel.
                if (oldSelect != realPosition) {
                    oldSelect = realPosition;

                    // The 300 ms delay gives the newly selected page time to be instantiated and
                    // stored in holderList before it is looked up. The isShowing check skips the
                    // whole join when the dialog was dismissed in the meantime.
                    new android.os.Handler().postDelayed(() -> {
                        // Only entries before the last element of data are monitored and joined
                        // here. Each also needs a holder at this pager index whose gathering has a
                        // non-empty id.
                        if (realPosition < data.size() - 1
                                && isShowing()
                                && gatheringPreviewAdapter.getItem(index) != null
                                && gatheringPreviewAdapter.getItem(index).gatheringModel != null
                                && !TextUtils.isEmpty(gatheringPreviewAdapter.getItem(index).gatheringModel.id)) {
                            // startMonitor registers again only if an earlier removeListener
                            // cleared the gathering registration; otherwise it does nothing.
                            gatheringPreviewAdapter.getItem(index).startMonitor();
                            // Moves the single sub-channel to this gathering. The holder passed in
                            // is the only one that receives this channel's remote video.
                            joinSubChannel(data.get(realPosition).id, gatheringPreviewAdapter.getItem(index));
                            // Refreshes the header tag from the server for the gathering now
                            // selected.
                            getSettingTag(data.get(realPosition).id);
                        }
                        // Neighbours stay instantiated because of the offscreen limit, so their
                        // listeners are detached here and only the selected page keeps listening.
                        // getItem returns null for pager indices never instantiated, such as index
                        // - 2 when index is 1.
                        if (index > 0) {
                            if (gatheringPreviewAdapter.getItem(index - 1) != null) {
                                gatheringPreviewAdapter.getItem(index - 1).removeListener();
                            }
                            if (gatheringPreviewAdapter.getItem(index - 2) != null) {
                                gatheringPreviewAdapter.getItem(index - 2).removeListener();
                            }
                            // The following page is detached only when the current data position
                            // is not the last one.
                            if (realPosition < data.size() - 1) {
                                if (gatheringPreviewAdapter.getItem(index + 1) != null) {
                                    gatheringPreviewAdapter.getItem(index + 1).removeListener();
                                }
                            }
                        }
                    }, 300);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogManager.log(TAG, "ViewPager - onPageScrollStateChanged " + state + " - pageIndexScrolled: " + pageIndexScrolled);
                switch (state) {
                    // When scrolling stops, the selected page's slots show their video again, each
                    // according to its own videoEnable flag.
                    case ViewPager.SCROLL_STATE_IDLE:
                        if (gatheringPreviewAdapter.getItem(pageIndexScrolled) != null) {
                            gatheringPreviewAdapter.getItem(pageIndexScrolled).removeHideVideoTemporary();
                        }
                        break;
                    // Video surfaces of the current page are hidden while the user drags and are
                    // shown again on SCROLL_STATE_IDLE.
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        if (gatheringPreviewAdapter.getItem(pageIndexScrolled) != null) {
                            gatheringPreviewAdapter.getItem(pageIndexScrolled).hideVideoTemporary();
                        }
                        break;
                    // Settling needs no action because onPageSelected handles the page that
                    // settles.
                    case ViewPager.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });

        binding.viewPagerPreview.setPageMargin(Utils.convertDpIntoPx(mActivity, 26));
    }

    /**
     * Stores the model for getGameTypeModel and shows its name as the title at once.
     */
    public void setGameType(GameTypeModel gameTypeModel) {
        this.gameTypeModel = gameTypeModel;
        binding.txtTitle.setText(gameTypeModel.name);
    }

    public GameTypeModel getGameTypeModel() {
        return gameTypeModel;
    }

    /**
     * Resolves the title asynchronously from a game type slug. An empty slug, or a task that does
     * not succeed, leaves the title as it was.
     */
    public void setGameType(String gameType) {
        if (!TextUtils.isEmpty(gameType)) {
            GameTypeManager.getGameName(gameType).addOnCompleteListener(gameTypeModelTask -> {
                if (gameTypeModelTask.isSuccessful()) {
                    binding.txtTitle.setText(gameTypeModelTask.getResult().get("name", String.class));
                }
            });
        }
    }

    /**
     * Fixed label. It is overwritten later if getSettingTag receives a settings name from the
     * server.
     */
    public void setSettingTag(boolean isBigGame) {
        binding.txtTags.setText(isBigGame ? "Big Games" : "Social");
    }

    /**
     * The first call creates the adapter and, for more than one gathering, jumps to the middle of
     * the virtual page range. Later calls only ask the existing adapter to refresh.
     */
    public void setData(ArrayList<GatheringModel> data) {
        this.data = data;
        if (gatheringPreviewAdapter == null) {
            gatheringPreviewAdapter = new GatheringPreviewAdapter(mActivity, data, listener);
            binding.viewPagerPreview.setAdapter(gatheringPreviewAdapter);
            if (this.data.size() > 1) {
                // Starting at size * 50 leaves room to swipe backwards. The index is a multiple of
                // size, so it maps to data position 0; this jump fires onPageSelected, which
                // starts the first join.
                binding.viewPagerPreview.setCurrentItem(this.data.size() * 50);
            }

            // With one gathering the pager stays on index 0 and no page change occurs, so the tag,
            // monitoring and channel join that onPageSelected would start are started here.
            if (this.data.size() == 1 && !TextUtils.isEmpty(this.data.get(0).id)) {
                getSettingTag(this.data.get(0).id);
                // Delayed like onPageSelected so the holder for index 0 exists, and skipped if the
                // dialog has already closed.
                new android.os.Handler().postDelayed(() -> {
                    if (!isShowing()) return;
                    if (gatheringPreviewAdapter != null && gatheringPreviewAdapter.getItem(0) != null) {
                        gatheringPreviewAdapter.getItem(0).startMonitor();
                    }
                    // The join runs even when no holder was found. joinSubChannel then records
                    // video data, but no page shows it.
                    joinSubChannel(this.data.get(0).id, gatheringPreviewAdapter.getItem(0));
                }, 300);
            }
        } else {
            // Only asks the pager to refresh; the adapter keeps reading the list it was
            // constructed with.
            gatheringPreviewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches the gathering's settings through GatheringManager and shows settings.name as the
     * tag. The body arrives as an untyped object, so Gson turns it back into JSON before it is
     * read.
     */
    private void getSettingTag(String gatheringId) {
        GatheringManager.getSettingTag(mActivity, gatheringId, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.body() != null) {
                    try {
                        // A missing data, gathering or settings object, or a missing name, throws
                        // JSONException. It is caught and printed, and the tag stays unchanged.
                        JSONObject jsonObject = new JSONObject(Utils.gson.toJson(response.body()));
                        String name = jsonObject.getJSONObject("data")
                                .getJSONObject("gathering")
                                .getJSONObject("settings")
                                .getString("name");
                        // The tag view is made visible only once a name has arrived.
                        binding.txtTags.setText(name);
                        binding.txtTags.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failed request leaves the tag as set by setSettingTag or by an earlier reply.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        });
    }

    /**
     * Looks up the shared engine from the AgoraManager singleton on every call rather than caching
     * it in this dialog.
     */
    protected RtcEngine rtcEngine() {
        return AgoraManager.getInstance(mActivity).rtcEngine();
    }

    /**
     * Switches the preview to one gathering's channel. In order, it leaves and destroys the
     * previous channel and removes its engine-level handler, resets the uid table, registers the
     * new engine-level handler, creates the new channel as an audience member, and then fetches a
     * token and joins asynchronously. The dialog holds at most one sub-channel at a time.
     */
    private void joinSubChannel(String channelId, GatheringPreviewAdapter.ViewHolder viewHolder) {
        LogManager.log(TAG, "joinSubChannel " + channelId);
        // Skipped on the first join, when no channel exists yet. Otherwise the old channel is torn
        // down before anything for the new one is created, so its callbacks stop writing into
        // videoDataManager.
        if (!TextUtils.isEmpty(oldChannel) && subChannel != null) {
            LogManager.log(TAG, "AGORA - leaveChannel " + oldChannel + " result: " + subChannel.leaveChannel());
            subChannel.setRtcChannelEventHandler(null);
            subChannel.destroy();
            AgoraManager.getInstance(mActivity).removeEventHandler(eventHandler);
            oldChannel = "";
        }
        // Recorded before the token request so the asynchronous reply can check whether this
        // channel is still the current one.
        oldChannel = channelId;

        // The uid table is reused across channels and cleared, so uids from the previous channel
        // cannot match users of the new one.
        if (videoDataManager == null) {
            videoDataManager = new VideoDataManager();
        } else {
            videoDataManager.clear();
        }

        // Of the engine-level callbacks, only error logging, token renewal and user info updates
        // do any work; the others are empty.
        eventHandler = new EventHandler() {
            @Override
            public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {

            }

            @Override
            public void onUserJoined(int uid, int elapsed) {

            }

            @Override
            public void onUserOffline(int uid, int reason) {

            }

            @Override
            public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {

            }

            @Override
            public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {

            }

            // Errors are only logged, together with the engine's description of the code.
            @Override
            public void onError(int err) {
                LogManager.log(TAG, "AGORA - onError " + err + " - " + RtcEngine.getErrorDescription(err));
            }

            @Override
            public void onLocalUserRegistered(int uid, String userAccount) {

            }

            // Requests a fresh token for the channel captured by this handler and passes it to the
            // engine's renewToken. A failed request is only logged, so the old token is left to
            // expire.
            @Override
            public void onTokenPrivilegeWillExpire(String token) {
                ApolloController.getInstance(mActivity).requestAgoraToken(channelId, new ApolloCall.Callback<RequestAgoraTokenMutation.Data>() {
                    @Override
                    public void onResponse(@NotNull com.apollographql.apollo.api.Response<RequestAgoraTokenMutation.Data> response) {
                        if (response.getData() != null) {
                            LogManager.log(TAG, "AGORA - getAgoraToken: received");
                            LogManager.log(TAG, "renewToken " + rtcEngine().renewToken(response.getData().getRequestAgoraToken().getToken()));
                        }
                    }

                    @Override
                    public void onFailure(@NotNull ApolloException e) {
                        LogManager.log(TAG, "AGORA - getAgoraToken: onFailure" + e.getMessage());
                    }
                });
            }

            @Override
            public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {

            }

            @Override
            public void onNetworkQuality(int uid, int txQuality, int rxQuality) {

            }

            @Override
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) {

            }

            // Fires when the engine learns which account belongs to a uid. The entry is created
            // first, and a surface is attached only if the entry then holds a string user id.
            @Override
            public void onUserInfoUpdated(int uid, UserInfo userInfo) {
                LogManager.log(TAG, "AGORA - onUserInfoUpdated " + uid + " - " + userInfo.userAccount);
                videoDataManager.createData(uid, userInfo.userAccount);
                if (videoDataManager.findById(uid) != null && videoDataManager.findById(uid).hasUserIdString()) {
                    mActivity.runOnUiThread(() -> {
                        // setZOrderMediaOverlay(true) layers this surface above ordinary
                        // SurfaceViews but still below the window's own views.
                        SurfaceView surface = RtcEngine.CreateRendererView(mActivity);
                        surface.setZOrderMediaOverlay(true);
                        // Binds the uid's remote stream in this channel to the new surface in
                        // hidden render mode, which fills the view and crops the overflow.
                        rtcEngine().setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, channelId, uid));
                        videoDataManager.updateSurfaceView(uid, surface);

                        AgoraAudioVideoModal agoraAudioVideoModal = videoDataManager.findById(uid);
                        // Stored under the account so that each holder's updateVideoType can find
                        // the surface. The holder's addVideo then records the account and
                        // re-renders its slots.
                        videosData.put(agoraAudioVideoModal.userAccount, agoraAudioVideoModal);
                        if (viewHolder != null) {
                            viewHolder.addVideo(agoraAudioVideoModal);
                        }
                        // Requests stream type 1 for this uid, the same request that onUserJoined
                        // makes.
                        rtcEngine().setRemoteVideoStreamType(uid, 1);
                    });
                }
            }
        };
        // Registered through AgoraManager, which is also where joinSubChannel and
        // leaveSubChannelAndFinish remove it again.
        AgoraManager.getInstance(mActivity).registerEventHandler(eventHandler);
        subChannel = rtcEngine().createRtcChannel(channelId);
        // The audience role makes the preview receive streams and publish none.
        subChannel.setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE);
        subChannel.setRtcChannelEventHandler(new IRtcChannelEventHandler() {
            @Override
            public void onJoinChannelSuccess(RtcChannel rtcChannel, int uid, int elapsed) {
                super.onJoinChannelSuccess(rtcChannel, uid, elapsed);
                LogManager.log(TAG, String.format("AGORA - SubChannel - onJoinChannelSuccess channel %s uid %d", rtcChannel.channelId(), uid));
            }

            @Override
            public void onUserJoined(RtcChannel rtcChannel, int uid, int elapsed) {
                // A joining user may not have an account mapped yet. In that case the table entry
                // comes later from onUserInfoUpdated, while a surface is still set up for the uid
                // below.
                LogManager.log(TAG, "AGORA - SubChannel - onUserJoined " + uid + " - channel: " + rtcChannel.channelId());
                UserInfo userInfo = new UserInfo();
                rtcEngine().getUserInfoByUid(uid, userInfo);

                if (!TextUtils.isEmpty(userInfo.userAccount)) {
                    videoDataManager.createData(uid, userInfo.userAccount);

                    LogManager.log(TAG, "AGORA - SubChannel - onUserJoined " + uid + " - " + userInfo.userAccount);
                }

                // The UI work is posted to the activity's main thread. The entry it looks up is
                // the one created just above or earlier by onUserInfoUpdated.
                mActivity.runOnUiThread(() -> {
                    SurfaceView surface = RtcEngine.CreateRendererView(mActivity);
                    rtcEngine().setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, channelId, uid));
                    videoDataManager.updateSurfaceView(uid, surface);

                    AgoraAudioVideoModal agoraAudioVideoModal = videoDataManager.findById(uid);
                    videosData.put(agoraAudioVideoModal.userAccount, agoraAudioVideoModal);
                    if (viewHolder != null) {
                        viewHolder.addVideo(videoDataManager.findById(uid));
                    }

                    rtcEngine().setRemoteVideoStreamType(uid, 1);
                });
            }

            // Removes a departed user's video. The engine's remote view is detached, the holder
            // drops the account's slot, and the uid entry is deleted last so its stored account
            // can be read first.
            @Override
            public void onUserOffline(RtcChannel rtcChannel, int uid, int reason) {
                LogManager.log(TAG, "AGORA - SubChannel - onUserOffline " + uid + " - channel: " + rtcChannel.channelId());
                UserInfo userInfo = new UserInfo();
                rtcEngine().getUserInfoByUid(uid, userInfo);

                if (!TextUtils.isEmpty(userInfo.userAccount)) {
                    LogManager.log(TAG, "AGORA - onUserOffline " + uid + " - " + userInfo.userAccount);
                }

                mActivity.runOnUiThread(() -> {
                    // A null view detaches rendering for this uid.
                    rtcEngine().setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid));
                    AgoraAudioVideoModal agoraAudioVideoModal = videoDataManager.findById(uid);
                    if (agoraAudioVideoModal != null) {
                        // Prefers the account stored in the table and falls back to the account
                        // the engine returned when the stored one is empty.
                        if (TextUtils.isEmpty(agoraAudioVideoModal.userAccount)) {
                            if (!TextUtils.isEmpty(userInfo.userAccount) && viewHolder != null) {
                                viewHolder.doOfflineVideo(userInfo.userAccount);
                            }
                        } else {
                            if (viewHolder != null) {
                                viewHolder.doOfflineVideo(agoraAudioVideoModal.userAccount);
                            }
                        }
                    }
                    videoDataManager.removeById(uid);
                });
            }

            @Override
            public void onRemoteVideoStateChanged(RtcChannel rtcChannel, int uid, int state, int reason, int elapsed) {
                super.onRemoteVideoStateChanged(rtcChannel, uid, state, reason, elapsed);
                UserInfo userInfo = new UserInfo();
                rtcEngine().getUserInfoByUid(uid, userInfo);
                LogManager.log(TAG, "AGORA - SubChannel - onRemoteVideoStateChanged state: " + state + " - uid: " + uid + "|" + userInfo.userAccount + " - reason: " + reason + " - channel: " + rtcChannel.channelId());
                mActivity.runOnUiThread(() -> {
                    // Video counts as on only in the DECODING or FROZEN states. STARTING and
                    // STOPPED both give false, so a stream that is still starting keeps its slot's
                    // video hidden.
                    boolean enable = (state != io.agora.rtc.Constants.REMOTE_VIDEO_STATE_STOPPED
                            && (state == io.agora.rtc.Constants.REMOTE_VIDEO_STATE_DECODING
                            || state == io.agora.rtc.Constants.REMOTE_VIDEO_STATE_FROZEN));
                    // The table is updated even for uids without an account, but the holder only
                    // when the account is known, because holders key slots by account.
                    videoDataManager.updateVideoEnable(uid, enable);
                    if (!TextUtils.isEmpty(userInfo.userAccount) && viewHolder != null) {
                        viewHolder.updateVideoEnabled(userInfo.userAccount, enable);
                    }
                });
            }

            @Override
            public void onRemoteAudioStateChanged(RtcChannel rtcChannel, int uid, int state, int reason, int elapsed) {
                UserInfo userInfo = new UserInfo();
                rtcEngine().getUserInfoByUid(uid, userInfo);
                LogManager.log(TAG, "AGORA - SubChannel - onRemoteAudioStateChanged state: " + state + " - uid: " + uid + "|" + userInfo.userAccount + " - reason: " + reason + " - channel: " + rtcChannel.channelId());
                mActivity.runOnUiThread(() -> {
                    // Audio counts as on in STARTING, DECODING or FROZEN. STOPPED and any other
                    // state give false.
                    boolean enable = (state != io.agora.rtc.Constants.REMOTE_AUDIO_STATE_STOPPED
                            && (state == io.agora.rtc.Constants.REMOTE_AUDIO_STATE_STARTING
                            || state == io.agora.rtc.Constants.REMOTE_AUDIO_STATE_DECODING
                            || state == io.agora.rtc.Constants.REMOTE_AUDIO_STATE_FROZEN));
                    // The holder's mic indicator is updated only when the engine knows the
                    // account, for the same reason as the video flag.
                    videoDataManager.updateAudioEnable(uid, enable);
                    if (!TextUtils.isEmpty(userInfo.userAccount) && viewHolder != null) {
                        viewHolder.updateAudioEnabled(userInfo.userAccount, enable);
                    }
                });
            }

            // Only logs; cleanup is done by joinSubChannel and leaveSubChannelAndFinish.
            @Override
            public void onLeaveChannel(RtcChannel rtcChannel, IRtcEngineEventHandler.RtcStats currentStats) {
                super.onLeaveChannel(rtcChannel, currentStats);
                LogManager.log(TAG, "AGORA - SubChannel - onLeaveChannel " + rtcChannel.channelId());
            }
        });

        // The join waits for this token response. Until the response arrives, the channel exists
        // but has not been joined. A reply that arrives after the dialog has moved to another
        // channel, or closed, joins nothing.
        ApolloController.getInstance(mActivity)
                .requestAgoraToken(channelId, new ApolloCall.Callback<RequestAgoraTokenMutation.Data>() {
                    @Override
                    public void onResponse(@NotNull com.apollographql.apollo.api.Response<RequestAgoraTokenMutation.Data> response) {
                        // The freshness check compares with oldChannel. A later joinSubChannel
                        // overwrites it and leaveSubChannelAndFinish sets it to empty, so a late
                        // reply fails the test.
                        if (response.getData() != null && channelId.equals(oldChannel)) {
                            ChannelMediaOptions option = new ChannelMediaOptions();
                            // Audio streams are not subscribed automatically on join; video
                            // subscription keeps its default.
                            option.autoSubscribeAudio = false;
                            // Joins with the signed-in Firebase user's uid as the user account, so
                            // a signed-in user is required at this point.
                            subChannel.joinChannelWithUserAccount(
                                    response.getData().getRequestAgoraToken().getToken(),
                                    FirebaseAuth.getInstance().getCurrentUser().getUid(),
                                    option);
                        }
                    }

                    @Override
                    public void onFailure(@NotNull ApolloException e) {
                        // On failure the channel stays created but not joined until the next
                        // switch or the dismiss destroys it.
                        LogManager.log(TAG, "AGORA - getAgoraToken: onFailure" + e.getMessage());
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Only parrentView is routed here, and any other id is ignored.
        if (view.getId() == R.id.parrentView) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Every dismiss also leaves the sub-channel and detaches holder listeners, whichever
        // control closed the dialog.
        super.dismiss();
        leaveSubChannelAndFinish();
    }

    /**
     * Public so the join buttons can release the channel before the activity takes over. A second
     * call skips the channel block because oldChannel is already empty, and only detaches
     * listeners again.
     */
    public void leaveSubChannelAndFinish() {
        if (!TextUtils.isEmpty(oldChannel) && subChannel != null) {
            LogManager.log(TAG, "AGORA - leaveChannel " + oldChannel + " result: " + subChannel.leaveChannel());
            subChannel.setRtcChannelEventHandler(null);
            subChannel.destroy();

            if (eventHandler != null) {
                AgoraManager.getInstance(mActivity).removeEventHandler(eventHandler);
            }
            oldChannel = "";
        }

        // Detaches the listeners of every holder created so far, because holderList keeps holders
        // after their views are destroyed.
        if (gatheringPreviewAdapter != null) {
            gatheringPreviewAdapter.removeAllListener();
        }
        // Reset so that the next onPageSelected joins again, even for the same gathering.
        oldSelect = -1;
    }

    /**
     * Pager adapter over the gathering list. It simulates an endless carousel and keeps a holder
     * per pager index that the dialog can address directly.
     */
    class GatheringPreviewAdapter extends PagerAdapter {
        private ArrayList<GatheringModel> listItems;
        private Context context;
        private InteractionListener itemClickListener;
        /**
         * Keyed by pager index, not by data position. Entries are added in instantiateItem and
         * never removed, which lets removeAllListener reach every holder.
         */
        private HashMap<Integer, ViewHolder> holderList = new HashMap<>();

        public GatheringPreviewAdapter(Context activity, ArrayList<GatheringModel> data, InteractionListener interactionListener) {
            context = activity;
            itemClickListener = interactionListener;
            this.listItems = data;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Several pager indices share one gathering, and each gets its own view and holder.
            int dataPosition = position % listItems.size();
            // Inflated without a parent; the root is added to the container below.
            View itemView = LayoutInflater.from(context).inflate(R.layout.view_preview, null);
            ViewHolder viewHolder = new ViewHolder(itemView);
            viewHolder.bindData(listItems.get(dataPosition), position);
            // A new holder for an index already present replaces the earlier one in the map.
            holderList.put(position, viewHolder);
            container.addView(viewHolder.binding.getRoot());
            return viewHolder.binding.getRoot();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is removed. The holder and its listeners remain until removeListener
            // runs.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // More than one gathering gives Integer.MAX_VALUE pages, so swiping never reaches an
            // end. A single gathering gives one page that does not repeat.
            if (listItems.size() > 1) {
                return Integer.MAX_VALUE;
            } else {
                return 1;
            }
        }

        /**
         * Returns null for pager indices never instantiated.
         */
        public ViewHolder getItem(int position) {
            return holderList.get(position);
        }

        public void removeAllListener() {
            LogManager.log(TAG, "removeAllListener");
            for (ViewHolder viewHolder : holderList.values()) {
                viewHolder.removeListener();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are identified by their root view, which is what instantiateItem returns.
            return view == object;
        }

        /**
         * Holds one page's bindings and per-gathering state. It switches between the unstarted,
         * started and ended layouts as status changes arrive, and tracks which accounts occupy its
         * five video slots.
         */
        public class ViewHolder {
            /**
             * Read when the holder is built, so a signed-in Firebase user is expected. It is used
             * so that no remote stream is bound for the user's own account.
             */
            private String currentUserId = FirebaseAuth.getInstance().getCurrentUser().getUid();
            ViewPreviewBinding binding;
            private int position;
            private GatheringModel gatheringModel;
            /**
             * Listener handle for the gathering document. removeListener nulls it, which is the
             * signal startMonitor checks before registering again.
             */
            private ListenerRegistration gatheringRegistration;
            private ListenerRegistration gameTypeRegistration;
            /**
             * Handles for the user's subscription state and for the subscriber list; both are
             * replaced on rebind and removed by removeListener.
             */
            private ListenerRegistration isPresenceRegistration;
            private ListenerRegistration subscribersRegistration;
            /**
             * Last status and game slug seen. Each snapshot is compared with them, so the UI
             * rebinds only when they change.
             */
            private String status = "";
            private String gameType = "";
            private CountDownTimer countDownTimer;
            /**
             * Rebuilt from each subscriber snapshot and cut down to a random seven when more
             * arrive.
             */
            private ArrayList<UserModel> subscriberList = new ArrayList<>();
            private Random randomGenerator = new Random();
            private ArrayList<UserModel> totalActiveUsers = new ArrayList<>();
            /**
             * Maps each account to the slot it occupies. renderVideoUI fills it, and per-account
             * video and mic updates use it.
             */
            private HashMap<String, GatheringPreviewVideoItem> videosByAccountId = new HashMap<>();
            private ArrayList<GatheringPreviewVideoItem> videoViews = new ArrayList<>();
            /**
             * Accounts shown in this page's slots. Its keys also exclude those users from the
             * active-user avatars.
             */
            private HashMap<String, AgoraAudioVideoModal> videoData = new HashMap<>();

            ViewHolder(View view) {
                binding = ViewPreviewBinding.bind(view);
                // The create tile reports to the listener without closing the dialog.
                binding.containerCreate.setOnClickListener(view1 -> {
                    itemClickListener.onCreate();
                });
                binding.containerPopin.setOnClickListener(view1 -> {
                    // Reports the gathering first, then releases the channel and the holder
                    // listeners; this code leaves the dialog itself open.
                    itemClickListener.onJoin(gatheringModel);
                    leaveSubChannelAndFinish();
                });
                binding.parrentView.setOnClickListener(view1 -> {
                    dismiss();
                });
                binding.icGame.setOnClickListener(view1 -> {
                    // Only logs the tapped pager index.
                    Log.d(TAG, "Click on " + position);
                });
            }

            /**
             * Called once for each instantiated page, so monitoring starts even for pages not yet
             * selected.
             */
            public void bindData(GatheringModel model, int position) {
                gatheringModel = model;
                this.position = position;
                startMonitor();
            }

            /**
             * Does nothing while a gathering registration exists. A gathering without an id is
             * treated as the create tile: only containerCreate is shown and nothing is monitored.
             */
            public void startMonitor() {
                if (gatheringRegistration == null) {
                    if (!TextUtils.isEmpty(gatheringModel.id)) {
                        // Renders from the cached status first, so the page has content before the
                        // first snapshot arrives.
                        if (gatheringModel.statusData != null) {
                            status = gatheringModel.statusData.status;
                            updateUIByStatus();
                        }
                        gameType = gatheringModel.activitySlug;
                        monitorGatheringDetail();
                    } else {
                        binding.containerPopin.setVisibility(View.GONE);
                        binding.containerUnstarted.getRoot().setVisibility(View.GONE);
                        binding.containerCreate.setVisibility(View.VISIBLE);
                    }
                }
            }

            private void updateUIByStatus() {
                LogManager.log(TAG, "updateUIByStatus " + gatheringModel.statusData.status);
                // Matching is case-insensitive. Any value other than started or unstarted,
                // including an unknown one, shows the ended layout.
                if (gatheringModel.statusData.status.equalsIgnoreCase("started")) {
                    bindStartedGathering();
                } else if (gatheringModel.statusData.status.equalsIgnoreCase("unstarted")) {
                    bindUnstartGathering();
                } else {
                    bindEndGathering();
                }
            }

            /**
             * Shows the countdown card with the remind button, then starts the subscription,
             * subscriber, host, timer, icon and video-slot work.
             */
            private void bindUnstartGathering() {
                binding.containerPopin.setVisibility(View.GONE);
                binding.containerUnstarted.getRoot().setVisibility(View.VISIBLE);
                binding.txtHint.setVisibility(View.GONE);
                binding.btnJoin.setVisibility(View.GONE);
                binding.btnRemind.setVisibility(View.VISIBLE);
                binding.txtTitle.setText(gatheringModel.title);
                binding.containerUnstarted.txtTitle.setText(gatheringModel.title);
                isSubscribeGathering();
                getSubscriber();
                getHostProfile();
                startTimer();
                getBackgroundImage();
                createVideoContainerViews();
            }

            /**
             * Shows the join hint and button. The subscription and subscriber listeners are
             * removed because the started layout does not use them. Then host, icon, video slots
             * and active users load.
             */
            private void bindStartedGathering() {
                binding.containerPopin.setVisibility(View.VISIBLE);
                binding.containerUnstarted.getRoot().setVisibility(View.GONE);
                binding.txtHint.setVisibility(View.VISIBLE);
                binding.btnJoin.setBackgroundResource(R.drawable.bg_corner_24_info_03);
                binding.btnJoin.setVisibility(View.VISIBLE);
                binding.btnRemind.setVisibility(View.GONE);
                binding.btnJoin.setOnClickListener(view -> {
                    itemClickListener.onJoin(gatheringModel);
                    leaveSubChannelAndFinish();
                });
                binding.btnReport.setOnClickListener(view -> {
                    itemClickListener.onReport(gatheringModel);
                });

                if (isPresenceRegistration != null) {
                    isPresenceRegistration.remove();
                }
                if (subscribersRegistration != null) {
                    subscribersRegistration.remove();
                }

                binding.txtTitle.setText(gatheringModel.title);
                binding.containerEmpty.txtTitle.setText(gatheringModel.title);
                getHostProfile();
                getBackgroundImage();
                createVideoContainerViews();
                getActiveUsers();
            }

            /**
             * Turns the join button into an ended button that closes the dialog. Subscribers, host
             * and icon are still loaded for the empty card.
             */
            private void bindEndGathering() {
                binding.containerEmpty.txtTitle.setText(gatheringModel.title);
                binding.containerEmpty.getRoot().setVisibility(View.VISIBLE);
                binding.btnJoin.setVisibility(View.VISIBLE);
                binding.txtHint.setVisibility(View.GONE);
                binding.btnRemind.setVisibility(View.GONE);
                binding.btnJoin.setBackgroundResource(R.drawable.bg_corner_24_neutral_06);
                binding.btnJoin.setText(R.string.ended);
                binding.btnJoin.setOnClickListener(view -> {
                    dismiss();
                });
                getSubscriber();
                getHostProfile();
                getBackgroundImage();
            }

            /**
             * Keeps the page in step with the gathering document. A changed game slug reloads the
             * icon, a changed status rebinds the layout, and the title labels are refreshed on
             * every snapshot.
             */
            private void monitorGatheringDetail() {
                LogManager.log(TAG, "monitorGathering " + position);
                gatheringRegistration = GatheringManager.monitorGathering(gatheringModel.id, (value, error) -> {
                    // Errors are ignored and the listener stays registered.
                    if (error != null) {
                        return;
                    }
                    if (value != null && value.getData() != null) {
                        GatheringModel model = value.toObject(GatheringModel.class);
                        model.id = value.getId();
                        if (!gameType.equalsIgnoreCase(model.activitySlug)) {
                            gameType = model.activitySlug;
                            gatheringModel.activitySlug = model.activitySlug;
                            getBackgroundImage();
                        }
                        // statusData is copied into gatheringModel before updateUIByStatus because
                        // that method reads the status from gatheringModel.
                        if (model.statusData != null && !status.equalsIgnoreCase(model.statusData.status)) {
                            status = model.statusData.status;
                            gatheringModel.statusData = model.statusData;
                            updateUIByStatus();
                        }
                        gatheringModel.title = model.title;
                        binding.txtTitle.setText(model.title);
                        binding.containerUnstarted.txtTitle.setText(model.title);
                        binding.containerEmpty.txtTitle.setText(model.title);
                    }
                });
            }

            /**
             * A present document means the user is subscribed. The button then shows remind_on
             * filled and unsubscribes on tap; otherwise it shows remind_me outlined and subscribes
             * on tap.
             */
            private void isSubscribeGathering() {
                if (isPresenceRegistration != null) {
                    isPresenceRegistration.remove();
                }

                isPresenceRegistration = GatheringManager.monitorIsSubscriberToGathering(gatheringModel.id, (value, error) -> {
                    if (error != null) {
                        return;
                    }
                    boolean isSet = value != null && value.getData() != null;
                    if (isSet) {
                        binding.txtRemind.setText(R.string.remind_on);
                        binding.txtRemind.setTextColor(ContextCompat.getColor(context, R.color.neutral_00));
                        binding.btnRemind.setOnClickListener(view -> {
                            itemClickListener.onUnsubscribe(gatheringModel);
                        });
                        binding.btnRemind.setBackgroundResource(R.drawable.bg_corner_24_tertiary_01);
                        binding.icRemind.setImageResource(R.mipmap.icon_notification_feed);
                        binding.icRemind.setColorFilter(ContextCompat.getColor(context, R.color.neutral_00), PorterDuff.Mode.SRC_IN);
                    } else {
                        binding.txtRemind.setText(R.string.remind_me);
                        binding.txtRemind.setTextColor(ContextCompat.getColor(context, R.color.tertiary_01));
                        binding.btnRemind.setBackgroundResource(R.drawable.bg_corner_24_stroke_tertiary_01);
                        binding.btnRemind.setOnClickListener(view -> {
                            itemClickListener.onSubscribe(gatheringModel);
                        });
                        binding.icRemind.setImageResource(R.mipmap.icon_notification_feed);
                        binding.icRemind.setColorFilter(ContextCompat.getColor(context, R.color.tertiary_01), PorterDuff.Mode.SRC_IN);
                    }
                });
            }

            /**
             * Replaces any previous subscriber listener, rebuilds the list from each snapshot and
             * fills up to seven avatars in the unstarted card.
             */
            private void getSubscriber() {
                if (subscribersRegistration != null) {
                    subscribersRegistration.remove();
                }

                subscribersRegistration = GatheringManager.monitorSubscribersGathering(
                        gatheringModel.id,
                        100,
                        (value, error) -> {
                            if (error != null) {
                                return;
                            }
                            subscriberList.clear();
                            for (DocumentSnapshot doc : value.getDocuments()) {
                                UserModel userModel = new UserModel();
                                userModel.profileUser = doc.toObject(ProfileUser.class);
                                userModel.uid = doc.getId();
                                subscriberList.add(userModel);
                            }

                            // Random sampling without replacement, because each pick is removed
                            // from the source. With 10 subscribers, 7 distinct users are kept and
                            // 3 are dropped.
                            if (subscriberList.size() > 7) {
                                ArrayList<UserModel> newList = new ArrayList<>();
                                for (int i = 0; i < 7; i++) {
                                    int r = getRandom(subscriberList.size());
                                    newList.add(subscriberList.get(r));
                                    subscriberList.remove(r);
                                }
                                subscriberList = newList;
                            }
                            // Case i shows avatar i + 1 and hides every later avatar, so after the
                            // loop exactly the first n avatars are visible. With 3 users, case 2
                            // shows avatar 3 and hides 4 to 7. With no users the loop does not run
                            // and the avatars keep their earlier state.
                            for (int i = 0; i < subscriberList.size(); i++) {
                                switch (i) {
                                    case 0:
                                        try {
                                            Glide.with(context)
                                                    .load(Utils.cdnImageURL(subscriberList.get(i).profileUser.photoURL,
                                                            Contains.IMAGE_SIZE_MEDIUM,
                                                            Contains.IMAGE_SIZE_MEDIUM,
                                                            "fill",
                                                            "auto"))
                                                    .apply(new RequestOptions().fitCenter())
                                                    .into(binding.containerUnstarted.imgAvatar1);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        binding.containerUnstarted.imgAvatar1.setVisibility(View.VISIBLE);
                                        binding.containerUnstarted.imgAvatar2.setVisibility(View.GONE);
                                        binding.containerUnstarted.imgAvatar3.setVisibility(View.GONE);
                                        binding.containerUnstarted.imgAvatar4.setVisibility(View.GONE);
                                        binding.containerUnstarted.imgAvatar5.setVisibility(View.GONE);
                                        binding.containerUnstarted.imgAvatar6.setVisibility(View.GONE);
                                        binding.containerUnstarted.imgAvatar7.setVisibility(View.GONE);
                                        break;
                                    case 1:
                                        try {
                                            Glide.with(context)
                                                    .load(Utils.cdnImageURL(subscriberList.get(i).profileUser.photoURL,
                                                            Contains.IMAGE_SIZE_MEDIUM,
                                                            Contains.IMAGE_SIZE_MEDIUM,
                                                            "fill",
                                                            "auto"))
                                                    .apply(new RequestOptions().fitCenter())
                                                    .into(binding.containerUnstarted.imgAvatar2);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        binding.containerUnstarted.imgAvatar2.setVisibility(View.VISIBLE);
                                        binding.containerUnstarted.imgAvatar3.setVisibility(View.GONE);
                                        binding.containerUnstarted.imgAvatar4.setVisibility(View.GONE);
                                        binding.containerUnstarted.imgAvatar5.setVisibility(View.GONE);
                                        binding.containerUnstarted.imgAvatar6.setVisibility(View.GONE);
                                        binding.containerUnstarted.imgAvatar7.setVisibility(View.GONE);
                                        break;
                                    case 2:
                                        try {
                                            Glide.with(context)
                                                    .load(Utils.cdnImageURL(subscriberList.get(i).profileUser.photoURL,
                                                            Contains.IMAGE_SIZE_MEDIUM,
                                                            Contains.IMAGE_SIZE_MEDIUM,
                                                            "fill",
                                                            "auto"))
                                                    .apply(new RequestOptions().fitCenter())
                                                    .into(binding.containerUnstarted.imgAvatar3);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        binding.containerUnstarted.imgAvatar3.setVisibility(View.VISIBLE);
                                        binding.containerUnstarted.imgAvatar4.setVisibility(View.GONE);
                                        binding.containerUnstarted.imgAvatar5.setVisibility(View.GONE);
                                        binding.containerUnstarted.imgAvatar6.setVisibility(View.GONE);
                                        binding.containerUnstarted.imgAvatar7.setVisibility(View.GONE);
                                        break;
                                    case 3:
                                        try {
                                            Glide.with(context)
                                                    .load(Utils.cdnImageURL(subscriberList.get(i).profileUser.photoURL,
                                                            Contains.IMAGE_SIZE_MEDIUM,
                                                            Contains.IMAGE_SIZE_MEDIUM,
                                                            "fill",
                                                            "auto"))
                                                    .apply(new RequestOptions().fitCenter())
                                                    .into(binding.containerUnstarted.imgAvatar4);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        binding.containerUnstarted.imgAvatar4.setVisibility(View.VISIBLE);
                                        binding.containerUnstarted.imgAvatar5.setVisibility(View.GONE);
                                        binding.containerUnstarted.imgAvatar6.setVisibility(View.GONE);
                                        binding.containerUnstarted.imgAvatar7.setVisibility(View.GONE);
                                        break;
                                    case 4:
                                        try {
                                            Glide.with(context)
                                                    .load(Utils.cdnImageURL(subscriberList.get(i).profileUser.photoURL,
                                                            Contains.IMAGE_SIZE_MEDIUM,
                                                            Contains.IMAGE_SIZE_MEDIUM,
                                                            "fill",
                                                            "auto"))
                                                    .apply(new RequestOptions().fitCenter())
                                                    .into(binding.containerUnstarted.imgAvatar5);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        binding.containerUnstarted.imgAvatar5.setVisibility(View.VISIBLE);
                                        binding.containerUnstarted.imgAvatar6.setVisibility(View.GONE);
                                        binding.containerUnstarted.imgAvatar7.setVisibility(View.GONE);
                                        break;
                                    case 5:
                                        try {
                                            Glide.with(context)
                                                    .load(Utils.cdnImageURL(subscriberList.get(i).profileUser.photoURL,
                                                            Contains.IMAGE_SIZE_MEDIUM,
                                                            Contains.IMAGE_SIZE_MEDIUM,
                                                            "fill",
                                                            "auto"))
                                                    .apply(new RequestOptions().fitCenter())
                                                    .into(binding.containerUnstarted.imgAvatar6);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        binding.containerUnstarted.imgAvatar6.setVisibility(View.VISIBLE);
                                        binding.containerUnstarted.imgAvatar7.setVisibility(View.GONE);
                                        break;
                                    case 6:
                                        try {
                                            Glide.with(context)
                                                    .load(Utils.cdnImageURL(subscriberList.get(i).profileUser.photoURL,
                                                            Contains.IMAGE_SIZE_MEDIUM,
                                                            Contains.IMAGE_SIZE_MEDIUM,
                                                            "fill",
                                                            "auto"))
                                                    .apply(new RequestOptions().fitCenter())
                                                    .into(binding.containerUnstarted.imgAvatar7);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        binding.containerUnstarted.imgAvatar7.setVisibility(View.VISIBLE);
                                        break;
                                }
                            }
                        });
            }

            /**
             * Fetches active users for the gathering. A zero active count empties the list even if
             * users came back, and a failed request leaves the previous list.
             */
            private void getActiveUsers() {
                APIRequestController.getInstance(context).getUsersSummary(gatheringModel.id, 100, new Callback<AllUsersResponse>() {
                    @Override
                    public void onResponse(Call<AllUsersResponse> call, Response<AllUsersResponse> response) {
                        if (response.body() != null && response.body().users != null) {
                            if (response.body().totalActiveUserCount > 0) {
                                totalActiveUsers = response.body().users;
                            } else {
                                totalActiveUsers.clear();
                            }

                            filterAndRenderActiveUI();
                        }
                    }

                    @Override
                    public void onFailure(Call<AllUsersResponse> call, Throwable t) {
                    }
                });
            }

            /**
             * Draws up to seven active-user avatars for a started or ended gathering, leaving out
             * users already in a video slot. The unstarted layout has its own subscriber avatars,
             * so it returns early.
             */
            private void filterAndRenderActiveUI() {
                if (gatheringModel.statusData.status.equalsIgnoreCase("unstarted")) {
                    return;
                }
                // With no active users and no videos, the empty card is shown and the avatars keep
                // their earlier state.
                if (totalActiveUsers.size() == 0 && videoData.size() == 0) {
                    binding.containerEmpty.getRoot().setVisibility(View.VISIBLE);
                    return;
                }
                binding.containerEmpty.getRoot().setVisibility(View.GONE);
                ArrayList<UserModel> newData = new ArrayList<>(totalActiveUsers);
                // skip users already shown in a video slot
                Iterator<UserModel> iterator = newData.iterator();
                while (iterator.hasNext()) {
                    if (videoData.containsKey(iterator.next().uid)) {
                        iterator.remove();
                    }
                }

                ArrayList<UserModel> filterData = new ArrayList<>();
                // Same sampling as getSubscriber: 12 candidates yield 7 distinct picks.
                if (newData.size() > 7) {
                    for (int i = 0; i < 7; i++) {
                        int r = getRandom(newData.size());
                        filterData.add(newData.get(r));
                        newData.remove(r);
                    }
                } else {
                    filterData = newData;
                }

                // All avatars are hidden first, then one is shown for each picked user.
                binding.imgAvatar1.setVisibility(View.GONE);
                binding.imgAvatar2.setVisibility(View.GONE);
                binding.imgAvatar3.setVisibility(View.GONE);
                binding.imgAvatar4.setVisibility(View.GONE);
                binding.imgAvatar5.setVisibility(View.GONE);
                binding.imgAvatar6.setVisibility(View.GONE);
                binding.imgAvatar7.setVisibility(View.GONE);
                // Each avatar becomes visible at once. Its photo loads only after that user's
                // public data query returns, and a failed image load shows fake_user_icon.
                for (int i = 0; i < filterData.size(); i++) {
                    switch (i) {
                        case 0:
                            UserManager.getUserPublicData(context, filterData.get(i).uid, new ApolloCall.Callback<QueryUserQuery.Data>() {
                                @Override
                                public void onResponse(@NotNull com.apollographql.apollo.api.Response<QueryUserQuery.Data> response) {
                                    if (response.getData() != null
                                            && response.getData().getUser() != null
                                            && response.getData().getUser().getPublic_() != null) {
                                        try {
                                            Glide.with(context)
                                                    .load(Utils.cdnImageURL(response.getData().getUser().getPublic_().getPhotoURL(),
                                                            Contains.IMAGE_SIZE_MEDIUM,
                                                            Contains.IMAGE_SIZE_MEDIUM,
                                                            "fill",
                                                            "auto"))
                                                    .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon))
                                                    .into(binding.imgAvatar1);
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(@NotNull ApolloException e) {

                                }
                            });
                            binding.imgAvatar1.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            UserManager.getUserPublicData(context, filterData.get(i).uid, new ApolloCall.Callback<QueryUserQuery.Data>() {
                                @Override
                                public void onResponse(@NotNull com.apollographql.apollo.api.Response<QueryUserQuery.Data> response) {
                                    if (response.getData() != null
                                            && response.getData().getUser() != null
                                            && response.getData().getUser().getPublic_() != null) {
                                        try {
                                            Glide.with(context)
                                                    .load(Utils.cdnImageURL(response.getData().getUser().getPublic_().getPhotoURL(),
                                                            Contains.IMAGE_SIZE_MEDIUM,
                                                            Contains.IMAGE_SIZE_MEDIUM,
                                                            "fill",
                                                            "auto"))
                                                    .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon))
                                                    .into(binding.imgAvatar2);
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(@NotNull ApolloException e) {

                                }
                            });
                            binding.imgAvatar2.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            UserManager.getUserPublicData(context, filterData.get(i).uid, new ApolloCall.Callback<QueryUserQuery.Data>() {
                                @Override
                                public void onResponse(@NotNull com.apollographql.apollo.api.Response<QueryUserQuery.Data> response) {
                                    if (response.getData() != null
                                            && response.getData().getUser() != null
                                            && response.getData().getUser().getPublic_() != null) {
                                        try {
                                            Glide.with(context)
                                                    .load(Utils.cdnImageURL(response.getData().getUser().getPublic_().getPhotoURL(),
                                                            Contains.IMAGE_SIZE_MEDIUM,
                                                            Contains.IMAGE_SIZE_MEDIUM,
                                                            "fill",
                                                            "auto"))
                                                    .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon))
                                                    .into(binding.imgAvatar3);
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(@NotNull ApolloException e) {

                                }
                            });
                            binding.imgAvatar3.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            UserManager.getUserPublicData(context, filterData.get(i).uid, new ApolloCall.Callback<QueryUserQuery.Data>() {
                                @Override
                                public void onResponse(@NotNull com.apollographql.apollo.api.Response<QueryUserQuery.Data> response) {
                                    if (response.getData() != null
                                            && response.getData().getUser() != null
                                            && response.getData().getUser().getPublic_() != null) {
                                        try {
                                            Glide.with(context)
                                                    .load(Utils.cdnImageURL(response.getData().getUser().getPublic_().getPhotoURL(),
                                                            Contains.IMAGE_SIZE_MEDIUM,
                                                            Contains.IMAGE_SIZE_MEDIUM,
                                                            "fill",
                                                            "auto"))
                                                    .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon))
                                                    .into(binding.imgAvatar4);
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(@NotNull ApolloException e) {

                                }
                            });
                            binding.imgAvatar4.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            UserManager.getUserPublicData(context, filterData.get(i).uid, new ApolloCall.Callback<QueryUserQuery.Data>() {
                                @Override
                                public void onResponse(@NotNull com.apollographql.apollo.api.Response<QueryUserQuery.Data> response) {
                                    if (response.getData() != null
                                            && response.getData().getUser() != null
                                            && response.getData().getUser().getPublic_() != null) {
                                        try {
                                            Glide.with(context)
                                                    .load(Utils.cdnImageURL(response.getData().getUser().getPublic_().getPhotoURL(),
                                                            Contains.IMAGE_SIZE_MEDIUM,
                                                            Contains.IMAGE_SIZE_MEDIUM,
                                                            "fill",
                                                            "auto"))
                                                    .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon))
                                                    .into(binding.imgAvatar5);
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(@NotNull ApolloException e) {

                                }
                            });
                            binding.imgAvatar5.setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            UserManager.getUserPublicData(context, filterData.get(i).uid, new ApolloCall.Callback<QueryUserQuery.Data>() {
                                @Override
                                public void onResponse(@NotNull com.apollographql.apollo.api.Response<QueryUserQuery.Data> response) {
                                    if (response.getData() != null
                                            && response.getData().getUser() != null
                                            && response.getData().getUser().getPublic_() != null) {
                                        try {
                                            Glide.with(context)
                                                    .load(Utils.cdnImageURL(response.getData().getUser().getPublic_().getPhotoURL(),
                                                            Contains.IMAGE_SIZE_MEDIUM,
                                                            Contains.IMAGE_SIZE_MEDIUM,
                                                            "fill",
                                                            "auto"))
                                                    .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon))
                                                    .into(binding.imgAvatar6);
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(@NotNull ApolloException e) {

                                }
                            });
                            binding.imgAvatar6.setVisibility(View.VISIBLE);
                            break;
                        case 6:
                            UserManager.getUserPublicData(context, filterData.get(i).uid, new ApolloCall.Callback<QueryUserQuery.Data>() {
                                @Override
                                public void onResponse(@NotNull com.apollographql.apollo.api.Response<QueryUserQuery.Data> response) {
                                    if (response.getData() != null
                                            && response.getData().getUser() != null
                                            && response.getData().getUser().getPublic_() != null) {
                                        try {
                                            Glide.with(context)
                                                    .load(Utils.cdnImageURL(response.getData().getUser().getPublic_().getPhotoURL(),
                                                            Contains.IMAGE_SIZE_MEDIUM,
                                                            Contains.IMAGE_SIZE_MEDIUM,
                                                            "fill",
                                                            "auto"))
                                                    .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon))
                                                    .into(binding.imgAvatar7);
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(@NotNull ApolloException e) {

                                }
                            });
                            binding.imgAvatar7.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }

            /**
             * Returns a value from 0 to max - 1. Both callers sample only lists longer than seven,
             * so max is positive.
             */
            private int getRandom(int max) {
                return randomGenerator.nextInt(max);
            }

            /**
             * Uses the cached host profile when present; otherwise it fetches the profile and
             * caches it on the gathering model. A displayName containing "banned" is replaced by
             * Unknown in all three host labels.
             */
            private void getHostProfile() {
                if (gatheringModel.hostUserData == null) {
                    UserManager.getUserPublicData(context, gatheringModel.hostId, new ApolloCall.Callback<QueryUserQuery.Data>() {
                        @Override
                        public void onResponse(@NotNull com.apollographql.apollo.api.Response<QueryUserQuery.Data> response) {
                            if (response.getData() != null) {
                                gatheringModel.hostUserData = ProfileUser.fromApollo(response.getData().getUser());
                                if (gatheringModel.hostUserData != null) {
                                    if (!gatheringModel.hostUserData.displayName.contains("banned")) {
                                        binding.txtHost.setText("Hosted by " + gatheringModel.hostUserData.displayName);
                                        binding.containerEmpty.txtHost.setText("Hosted by " + gatheringModel.hostUserData.displayName);
                                        binding.containerUnstarted.txtHost.setText("Hosted by " + gatheringModel.hostUserData.displayName);
                                    } else {
                                        binding.txtHost.setText("Hosted by Unknown");
                                        binding.containerEmpty.txtHost.setText("Hosted by Unknown");
                                        binding.containerUnstarted.txtHost.setText("Hosted by Unknown");
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NotNull ApolloException e) {
                        }
                    });
                } else {
                    if (!gatheringModel.hostUserData.displayName.contains("banned")) {
                        binding.txtHost.setText("Hosted by " + gatheringModel.hostUserData.displayName);
                        binding.containerEmpty.txtHost.setText("Hosted by " + gatheringModel.hostUserData.displayName);
                        binding.containerUnstarted.txtHost.setText("Hosted by " + gatheringModel.hostUserData.displayName);
                    } else {
                        binding.txtHost.setText("Hosted by Unknown");
                        binding.containerEmpty.txtHost.setText("Hosted by Unknown");
                        binding.containerUnstarted.txtHost.setText("Hosted by Unknown");
                    }
                }
            }

            /**
             * Loads the game icon and name once. The listener removes itself after the first
             * result without an error, and an empty slug skips the load.
             */
            private void getBackgroundImage() {
                if (!TextUtils.isEmpty(gatheringModel.activitySlug)) {
                    gameTypeRegistration = GameTypeManager.getGameName(gatheringModel.activitySlug, (value, error) -> {
                        if (error == null && value != null) {
                            String smallIconUrl = value.get("smallIconUrl", String.class);
                            try {
                                Glide.with(context)
                                        .load(smallIconUrl)
                                        .apply(new RequestOptions())
                                        .into(binding.icGame);
                                // Clips the image to the view's outline.
                                binding.icGame.setClipToOutline(true);

                                Glide.with(context)
                                        .load(smallIconUrl)
                                        .apply(new RequestOptions())
                                        .into(binding.containerUnstarted.icGame);
                                Glide.with(context)
                                        .load(smallIconUrl)
                                        .apply(new RequestOptions())
                                        .into(binding.containerEmpty.icGame);
                                binding.containerEmpty.icGame.setClipToOutline(true);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // The name labels are set in all three layouts even if an icon load
                            // threw.
                            binding.txtGame.setText(value.get("name", String.class));
                            binding.containerEmpty.txtGame.setText(value.get("name", String.class));
                            binding.containerUnstarted.txtGame.setText(value.get("name", String.class));
                            // Removing here makes the fetch one-shot; removeListener also removes
                            // it if no result has arrived.
                            gameTypeRegistration.remove();
                        }
                    });
                }
            }

            /**
             * Counts down to startingAt once per second. Only a Long start time starts a timer,
             * and any other type leaves the time label unchanged.
             */
            private void startTimer() {
                if (countDownTimer != null) {
                    // Calls onFinish directly, which clears the field and resets the label to
                    // Loading... before the new timer starts.
                    countDownTimer.onFinish();
                }
                if (gatheringModel.startingAt != null && gatheringModel.startingAt instanceof Long) {
                    // A start time already in the past gives a non-positive duration, so the timer
                    // goes straight to onFinish.
                    long millisInFuture = ((Long) gatheringModel.startingAt) - (new Date().getTime());
                    countDownTimer = new CountDownTimer(millisInFuture, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            try {
                                // Recomputed from the clock on each tick rather than taken from
                                // millisUntilFinished.
                                int totalSecond = (int) ((((Long) gatheringModel.startingAt) - (new Date().getTime())) / 1000);
                                if (totalSecond >= 0) {
                                    // 604800 seconds is seven days. Further away shows weekday and
                                    // date. Beyond one day (86400) shows weekday and time. Beyond
                                    // three hours (10800) shows Today or the weekday with time.
                                    // Otherwise a running hh:mm:ss countdown is shown.
                                    if (totalSecond > 604800) {
                                        binding.containerUnstarted.txtTime.setText(new SimpleDateFormat("EEE MM/dd").format(gatheringModel.startingAt) + " " + new SimpleDateFormat("'@' h:mm a").format(gatheringModel.startingAt));
                                    } else if (totalSecond > 86400) {
                                        binding.containerUnstarted.txtTime.setText(new SimpleDateFormat("EEE '@' h:mm a").format(gatheringModel.startingAt));
                                    } else if (totalSecond > 10800) {
                                        if (DateUtils.isToday((Long) gatheringModel.startingAt)) {
                                            binding.containerUnstarted.txtTime.setText("Today @ " + new SimpleDateFormat("h:mm a").format(gatheringModel.startingAt));
                                        } else {
                                            binding.containerUnstarted.txtTime.setText(new SimpleDateFormat("EEE '@' h:mm a").format(gatheringModel.startingAt));
                                        }
                                    } else {
                                        // Worked example: 3725 seconds left gives hour 1, min 2
                                        // and sec 5, so the label reads 01:02:05. This branch sees
                                        // at most 10800 seconds, so the modulo by 86400 leaves the
                                        // value as it is.
                                        int day = totalSecond % 86400;
                                        int hour = day / 3600;
                                        int min = (day % 86400 % 3600 / 60);
                                        int sec = (day % 86400 % 3600 % 60);
                                        binding.containerUnstarted.txtTime.setText(String.format("%02d:%02d:%02d", hour, min, sec));
                                    }
                                } else {
                                    // A negative remainder means the start time has passed.
                                    binding.containerUnstarted.txtTime.setText("Loading...");
                                }
                            } catch (Exception ex) {

                            }
                        }

                        @Override
                        public void onFinish() {
                            // Clearing the field tells the next startTimer that no timer is
                            // running.
                            countDownTimer = null;
                            binding.containerUnstarted.txtTime.setText("Loading...");
                        }
                    }.start();
                }
            }

            /**
             * Wraps the five video slot views. renderVideoUI addresses indices 0 to 4 only, while
             * each call appends five more wrappers.
             */
            private void createVideoContainerViews() {
                videoViews.add(new GatheringPreviewVideoItem(context, binding.viewVideo1));
                videoViews.add(new GatheringPreviewVideoItem(context, binding.viewVideo2));
                videoViews.add(new GatheringPreviewVideoItem(context, binding.viewVideo3));
                videoViews.add(new GatheringPreviewVideoItem(context, binding.viewVideo4));
                videoViews.add(new GatheringPreviewVideoItem(context, binding.viewVideo5));
            }

            /**
             * Assigns accounts from videoData to the first five slots in HashMap iteration order,
             * then resets the other slots to the empty state. With two accounts, slots 0 and 1
             * show video and slots 2 to 4 show layEmpty.
             */
            private void renderVideoUI() {
                LogManager.log(TAG, "renderVideoUI");
                // Does nothing until createVideoContainerViews has run, which the ended layout
                // never calls.
                if (videoViews.size() > 0) {
                    // HashMap order is not specified, so an account can move to another slot when
                    // the slots are rendered again.
                    ArrayList<AgoraAudioVideoModal> list = new ArrayList<>(videoData.values());
                    for (int i = 0; i < list.size(); i++) {
                        if (i <= 4) {
                            AgoraAudioVideoModal videoModal = list.get(i);
                            videoViews.get(i).getBinding().layVideo.setVisibility(View.VISIBLE);
                            videoViews.get(i).setBackground(R.drawable.bg_corner_4_neutral_07);
                            videosByAccountId.put(videoModal.userAccount, videoViews.get(i));
                            updateVideoType(videoViews.get(i), videoModal.userAccount, "");
                        }
                    }
                    // With five or more accounts no slot is reset, and accounts beyond the fifth
                    // get no slot.
                    if (list.size() < 5) {
                        for (int i = list.size(); i < 5; i++) {
                            videoViews.get(i).clearVideoData();
                            videoViews.get(i).getBinding().layVideo.setVisibility(View.GONE);
                            videoViews.get(i).getBinding().layAdd.setVisibility(View.GONE);
                            videoViews.get(i).getBinding().layEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            /**
             * Entries with a null account are ignored, and a second add for the same account
             * replaces the first.
             */
            private void addVideo(AgoraAudioVideoModal agoraAudioVideoModal) {
                LogManager.log(TAG, "addUserVideo " + agoraAudioVideoModal.printData());
                if (agoraAudioVideoModal.userAccount != null) {
                    videoData.put(agoraAudioVideoModal.userAccount, agoraAudioVideoModal);
                    renderVideoUI();
                }
            }

            /**
             * The type argument is only logged. Media state and surface come from the dialog-wide
             * videosData, not from this holder's videoData.
             */
            private void updateVideoType(GatheringPreviewVideoItem viewItem, String uid, String type) {
                LogManager.log(TAG, "updateVideo " + uid + " - type: " + type);

                viewItem.setUserData(uid);
                if (videosData.containsKey(uid)) {
                    viewItem.setVideoData(videosData.get(uid));
                    // No remote stream is bound for the user's own account.
                    if (!uid.equalsIgnoreCase(currentUserId)) {
                        LogManager.log(TAG, "updateVideo bindVideoStream");
                        // Clears the slot before binding so an earlier surface does not stay
                        // attached.
                        viewItem.clearVideoStream();
                        viewItem.bindVideoStream(videosData.get(uid).surfaceView, true);
                    }
                    viewItem.showVideo(videosData.get(uid).videoEnable);
                    viewItem.showMicOff(videosData.get(uid).audioEnable);
                } else {
                    // Without data for the account, the slot keeps its user but shows no video.
                    viewItem.showVideo(false);
                }
            }

            /**
             * Accounts without a slot are ignored.
             */
            private void updateVideoEnabled(String uid, boolean enable) {
                if (videosByAccountId.containsKey(uid)) {
                    videosByAccountId.get(uid).showVideo(enable);
                }
            }

            /**
             * Accounts without a slot are ignored; otherwise the slot's mic indicator follows the
             * flag.
             */
            private void updateAudioEnabled(String uid, boolean enable) {
                if (videosByAccountId.containsKey(uid)) {
                    videosByAccountId.get(uid).showMicOff(enable);
                }
            }

            /**
             * Dropping the account and rendering again frees its slot, and the remaining accounts
             * may be reassigned.
             */
            private void doOfflineVideo(String uid) {
                videoData.remove(uid);
                renderVideoUI();
            }

            /**
             * Only gatheringRegistration is nulled, which lets startMonitor register again when
             * the page is reselected. The other handles are removed but kept.
             */
            private void removeListener() {
                LogManager.log(TAG, "removeListener " + position);
                if (gatheringRegistration != null) {
                    gatheringRegistration.remove();
                    gatheringRegistration = null;
                }
                for (GatheringPreviewVideoItem viewItem : videoViews) {
                    viewItem.showVideo(false);
                }
                if (gameTypeRegistration != null) {
                    gameTypeRegistration.remove();
                }
                if (isPresenceRegistration != null) {
                    isPresenceRegistration.remove();
                }
                if (subscribersRegistration != null) {
                    subscribersRegistration.remove();
                }
            }

            /**
             * Passes false to every slot while a drag is in progress.
             */
            private void hideVideoTemporary() {
                for (GatheringPreviewVideoItem viewItem : videoViews) {
                    viewItem.hideVideoTemporary(false);
                }
            }

            /**
             * Restores each slot to its own videoEnable flag; slots without video data stay
             * hidden.
             */
            private void removeHideVideoTemporary() {
                for (GatheringPreviewVideoItem viewItem : videoViews) {
                    if (viewItem.getVideoData() != null) {
                        viewItem.hideVideoTemporary(viewItem.getVideoData().videoEnable);
                    }
                }
            }
        }
    }

    /**
     * Implemented by the host to carry out the actions that the dialog only reports.
     */
    public interface InteractionListener {
        /**
         * Both join paths release the sub-channel right after this call.
         */
        void onJoin(GatheringModel gatheringModel);

        /**
         * Raised by the remind button when no subscription document exists.
         */
        void onSubscribe(GatheringModel gatheringModel);

        /**
         * Raised by the remind button when a subscription document exists.
         */
        void onUnsubscribe(GatheringModel gatheringModel);

        /**
         * Raised by the report button of the started layout.
         */
        void onReport(GatheringModel gatheringModel);

        /**
         * Raised by the create tile, which is shown for a gathering without an id.
         */
        void onCreate();
    }
}
