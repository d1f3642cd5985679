// Stand-in for the Agora RTC 3.x SDK's io.agora.rtc.RtcEngine (video calls). The engine takes the app's settings and
// joins channels under a user account: the join raises onLocalUserRegistered and onJoinChannelSuccess, the users who
// are seen in the channel (see Channels) come as onUserJoined followed by onUserInfoUpdated with their account, and
// they go as onUserOffline. No media is sent or received. Each create() makes an engine, so a test may make a second
// one to stand for another user; destroy() takes them all out of their channels.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.agora.rtc.models.UserInfo;
import io.agora.rtc.video.CameraCapturerConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcEngine {
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;
    private static final List<RtcEngine> engines = new ArrayList<>();

    private final IRtcEngineEventHandler handler;
    private final Map<Integer, String> accounts = Collections.synchronizedMap(new HashMap<>());
    final List<RtcChannel> subChannels = new ArrayList<>();
    private int channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private Channels.Member member;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("An app id is needed to create the engine");
        }
        // Each call makes a new engine and keeps it in the list that destroy() works through,
        // while the SDK holds one engine per app.
        RtcEngine engine = new RtcEngine(handler);
        engines.add(engine);
        return engine;
    }

    public static synchronized void destroy() {
        for (RtcEngine engine : engines) {
            for (RtcChannel channel : new ArrayList<>(engine.subChannels)) {
                channel.destroy();
            }
            engine.leaveChannel();
        }
        engines.clear();
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public static String getErrorDescription(int error) {
        // Only these five codes have a description here; the SDK describes many more.
        switch (Math.abs(error)) {
            case 0: return "no error";
            case 2: return "invalid argument";
            case 17: return "the request to join the channel is rejected";
            case 109: return "the token expired";
            case 110: return "the token is invalid";
            default: return "error " + error;
        }
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return Constants.ERR_OK;
    }

    public int setParameters(String parameters) {
        try {
            // The string is only parsed as JSON; no parameter takes effect, unlike the SDK.
            new JSONObject(parameters);
            return Constants.ERR_OK;
        } catch (JSONException | NullPointerException e) {
            return ERR_INVALID_ARGUMENT;
        }
    }

    /**
     * This and the media settings below return success without acting, since no audio or video is
     * captured, encoded or sent.
     */
    public int setAudioProfile(int profile, int scenario) {
        return Constants.ERR_OK;
    }

    public int enableVideo() {
        return Constants.ERR_OK;
    }

    public int enableDualStreamMode(boolean enabled) {
        return Constants.ERR_OK;
    }

    public int setCameraCapturerConfiguration(CameraCapturerConfiguration config) {
        return config == null ? ERR_INVALID_ARGUMENT : Constants.ERR_OK;
    }

    public int setLogFile(String filePath) {
        return Constants.ERR_OK;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return config == null ? ERR_INVALID_ARGUMENT : Constants.ERR_OK;
    }

    public int setupLocalVideo(VideoCanvas local) {
        return Constants.ERR_OK;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return remote == null ? ERR_INVALID_ARGUMENT : Constants.ERR_OK;
    }

    public int setRemoteVideoStreamType(int uid, int streamType) {
        return Constants.ERR_OK;
    }

    public void setExternalVideoSource(boolean enable, boolean useTexture, boolean pushMode) {
    }

    /** Takes a frame of the external video source; no media leaves the process. */
    public boolean pushExternalVideoFrame(io.agora.rtc.video.AgoraVideoFrame frame) {
        return frame != null;
    }

    public int enableLocalVideo(boolean enabled) {
        return Constants.ERR_OK;
    }

    public int muteLocalAudioStream(boolean muted) {
        return Constants.ERR_OK;
    }

    public int switchCamera() {
        return Constants.ERR_OK;
    }

    public int renewToken(String token) {
        return token == null || token.isEmpty() ? ERR_INVALID_ARGUMENT : Constants.ERR_OK;
    }

    public synchronized int setClientRole(int role) {
        clientRole = role;
        if (member != null) {
            Channels.setSeen(member, isSeen(role));
        }
        return Constants.ERR_OK;
    }

    /**
     * The token is not read, so no join fails for a bad or expired token as one can with the SDK.
     */
    public synchronized int joinChannelWithUserAccount(String token, String channelName, String userAccount) {
        if (channelName == null || channelName.isEmpty() || userAccount == null || userAccount.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        if (member != null) {
            return ERR_JOIN_CHANNEL_REJECTED;
        }
        member = new Channels.Member(channelName, userAccount, isSeen(clientRole)) {
            @Override
            void userJoined(int uid, String account) {
                Channels.post(() -> {
                    handler.onUserJoined(uid, elapsed());
                    learn(uid, account);
                });
            }

            @Override
            void userOffline(int uid, int reason) {
                Channels.post(() -> handler.onUserOffline(uid, reason));
            }
        };
        int uid = member.uid;
        accounts.put(uid, userAccount);
        Channels.post(() -> {
            handler.onLocalUserRegistered(uid, userAccount);
            // Elapsed is always 0 here; the SDK reports the milliseconds since the join call.
            handler.onJoinChannelSuccess(channelName, uid, 0);
        });
        Channels.join(member);
        return Constants.ERR_OK;
    }

    public synchronized int leaveChannel() {
        if (member != null) {
            Channels.leave(member);
            member = null;
            Channels.post(() -> handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
        }
        return Constants.ERR_OK;
    }

    public int getUserInfoByUid(int uid, UserInfo userInfo) {
        String account = accounts.get(uid);
        if (account == null) {
            return ERR_INVALID_ARGUMENT;
        }
        userInfo.uid = uid;
        userInfo.userAccount = account;
        return Constants.ERR_OK;
    }

    public synchronized RtcChannel createRtcChannel(String channelId) {
        if (channelId == null || channelId.isEmpty()) {
            return null;
        }
        RtcChannel channel = new RtcChannel(this, channelId);
        subChannels.add(channel);
        return channel;
    }

    /** Whether a user of this engine in the given role is heard and seen by the others in a channel. */
    boolean isSeen(int role) {
        return channelProfile == Constants.CHANNEL_PROFILE_COMMUNICATION || role == Constants.CLIENT_ROLE_BROADCASTER;
    }

    /** The engine learns a user's account (on the main looper) and tells the app with onUserInfoUpdated. */
    void learn(int uid, String account) {
        accounts.put(uid, account);
        UserInfo info = new UserInfo();
        info.uid = uid;
        info.userAccount = account;
        handler.onUserInfoUpdated(uid, info);
    }
}
