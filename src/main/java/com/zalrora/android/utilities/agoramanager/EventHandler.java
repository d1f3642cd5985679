/*
 * Contract for listeners registered through AgoraManager. AgoraEventHandler calls each of these
 * twelve methods with the arguments of the engine callback of the same name, so implementers must
 * supply all of them.
 */
package com.zalrora.android.utilities.agoramanager;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.models.UserInfo;

public interface EventHandler {
    /**
     * The dispatcher does not log errors, so reporting them is left to the implementer.
     */
    void onError(int err);
    void onJoinChannelSuccess(String channel, int uid, int elapsed);
    void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);
    void onLocalUserRegistered(int i, String s);
    void onUserInfoUpdated(int i, UserInfo userInfo);
    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);
    void onUserJoined(int uid, int elapsed);
    void onUserOffline(int uid, int reason);
    void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed);
    void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed);
    void onTokenPrivilegeWillExpire(String token);
    void onNetworkQuality(int uid, int txQuality, int rxQuality);
}
