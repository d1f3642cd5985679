/*
 * Runs AgoraManager's engine alongside two other RtcEngine instances in the same channel, and
 * records the callbacks that reach a handler registered with the manager. The manager's singleton
 * is cleared before each test so getInstance builds a fresh manager, and the engines are destroyed
 * after each test. The main looper is idled after each join and after the leave so that queued
 * callbacks run before the next step. The expected list fixes both which callbacks arrive and
 * their order, and it holds none for the audience member.
 */
package com.zalrora.android.utilities.agoramanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.UserInfo;

// Joining a call: the app's engine joins a channel through AgoraManager, and its handlers hear of a host
// who joins and leaves it; an audience member who joins is not reported.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AgoraManagerTest {
    /**
     * Callback descriptions in arrival order, written by Recorder.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void freshManager() throws Exception {
        // Resets the private static mInstance through reflection. Without this, getInstance would
        // return the manager built in an earlier test.
        Field instance = AgoraManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void destroyEngines() {
        // Runs after every test, so engines created in one test do not carry over into the next.
        RtcEngine.destroy();
    }

    /**
     * Builds another participant's engine in live-broadcasting mode with the given role. Its
     * handler writes the uid assigned at account registration into uid[0], so the test can match
     * that uid against the manager's callbacks.
     */
    private RtcEngine otherUser(int role, int[] uid) throws Exception {
        RtcEngine engine = RtcEngine.create(RuntimeEnvironment.getApplication(), "app", new IRtcEngineEventHandler() {
            @Override
            public void onLocalUserRegistered(int localUid, String userAccount) {
                uid[0] = localUid;
            }
        });
        engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        engine.setClientRole(role);
        return engine;
    }

    @Test
    public void joiningTheChannelAndAHostComingAndGoingReachTheRegisteredHandler() throws Exception {
        AgoraManager manager = AgoraManager.getInstance(RuntimeEnvironment.getApplication());
        manager.registerEventHandler(new Recorder());
        // ERR_OK only means the join request was accepted. The registered and joined callbacks
        // arrive when the looper is idled next.
        assertEquals(Constants.ERR_OK, manager.rtcEngine().joinChannelWithUserAccount("token", "g1", "u1"));
        shadowOf(Looper.getMainLooper()).idle();

        int[] audienceUid = new int[1];
        int[] hostUid = new int[1];
        // The audience member joins before the host, yet the expected list has no userJoined entry
        // for it.
        otherUser(Constants.CLIENT_ROLE_AUDIENCE, audienceUid).joinChannelWithUserAccount("token", "g1", "u3");
        RtcEngine host = otherUser(Constants.CLIENT_ROLE_BROADCASTER, hostUid);
        host.joinChannelWithUserAccount("token", "g1", "u2");
        shadowOf(Looper.getMainLooper()).idle();
        UserInfo info = new UserInfo();
        // Looks up the host's account through the manager's own engine, using the uid the host's
        // engine reported. The assertion further down expects u2.
        manager.rtcEngine().getUserInfoByUid(hostUid[0], info);
        host.leaveChannel();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("u2", info.userAccount);
        // The expected order is: own registration, own join, host joined, host account info, then
        // host offline after it leaves. No error, leave or video entries appear.
        assertEquals(Arrays.asList("registered u1", "joined g1", "userJoined " + hostUid[0],
                "userInfo " + hostUid[0] + " u2", "offline " + hostUid[0]), events);
    }

    /**
     * Records each EventHandler callback as a short string. The remote state, token-expiry and
     * network-quality callbacks do nothing, so they can fire without changing the list.
     */
    private class Recorder implements EventHandler {
        @Override
        public void onError(int err) {
            events.add("error " + err);
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            events.add("joined " + channel);
        }

        @Override
        public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
            events.add("left");
        }

        @Override
        public void onLocalUserRegistered(int uid, String userAccount) {
            events.add("registered " + userAccount);
        }

        @Override
        public void onUserInfoUpdated(int uid, UserInfo userInfo) {
            events.add("userInfo " + uid + " " + userInfo.userAccount);
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            events.add("video " + uid);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            events.add("userJoined " + uid);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            events.add("offline " + uid);
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        }

        @Override
        public void onTokenPrivilegeWillExpire(String token) {
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        }
    }
}
