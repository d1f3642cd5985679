/*
 * Receives callbacks from the Agora RTC engine and fans most of them out, unchanged, to every
 * registered EventHandler in registration order. Local audio and video state changes and warnings
 * are only logged. Remote video stats are only passed to the superclass. The token-expiry callback
 * is both logged and forwarded. The listener list is the only state, and it is changed through
 * addHandler and removeHandler.
 */
package com.zalrora.android.utilities.agoramanager;

import com.zalrora.android.utilities.LogManager;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.models.UserInfo;

import java.util.ArrayList;

public class AgoraEventHandler extends IRtcEngineEventHandler {

    /**
     * Duplicates are allowed: a handler added twice receives every event twice. Because the loops
     * use iterators, adding or removing a handler from inside a callback while a loop runs throws
     * ConcurrentModificationException.
     */
    private ArrayList<EventHandler> mHandler = new ArrayList<EventHandler>();

    public void addHandler(EventHandler handler) {
        this.mHandler.add(handler);
    }

    public void removeHandler(EventHandler handler) {
        // Removes only the first element equal to the handler; if the handler is absent, nothing
        // changes.
        this.mHandler.remove(handler);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        for (EventHandler handler: mHandler) {
            handler.onJoinChannelSuccess(channel,uid,elapsed);
        }
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        for (EventHandler handler: mHandler) {
            handler.onLeaveChannel(stats);
        }
    }

    @Override
    public void onLocalUserRegistered(int i, String s) {
        for (EventHandler handler: mHandler) {
            handler.onLocalUserRegistered(i,s);
        }
    }

    @Override
    public void onUserInfoUpdated(int i, UserInfo userInfo) {
        for (EventHandler handler: mHandler) {
            handler.onUserInfoUpdated(i,userInfo);
        }
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        for (EventHandler handler: mHandler) {
            handler.onFirstRemoteVideoDecoded(uid,width,height,elapsed);
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        for (EventHandler handler: mHandler) {
            handler.onUserJoined(uid,elapsed);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        for (EventHandler handler: mHandler) {
            handler.onUserOffline(uid,reason);
        }
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        for (EventHandler handler: mHandler) {
            handler.onRemoteVideoStateChanged(uid,state,reason,elapsed);
        }
    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        for (EventHandler handler: mHandler) {
            handler.onRemoteAudioStateChanged(uid,state,reason,elapsed);
        }
    }

    /**
     * Not passed to listeners. The second value is labelled "reason" in the message, although the
     * parameter is named error.
     */
    @Override
    public void onLocalAudioStateChanged(int state, int error) {
        super.onLocalAudioStateChanged(state, error);
        LogManager.log("AGORA", "AGORA - onLocalAudioStateChanged state: "+state + " - reason: "+error);
    }

    @Override
    public void onLocalVideoStateChanged(int state, int error) {
        super.onLocalVideoStateChanged(state, error);
        LogManager.log("AGORA", "AGORA - onLocalVideoStateChanged state: "+state + " - reason: "+error);
    }

    /**
     * Listeners never see remote video stats; only the superclass is called.
     */
    @Override
    public void onRemoteVideoStats(RemoteVideoStats stats) {
        super.onRemoteVideoStats(stats);
    }

    /**
     * Unlike most callbacks, this one logs the token value before forwarding it to each listener.
     */
    @Override
    public void onTokenPrivilegeWillExpire(String token) {
        super.onTokenPrivilegeWillExpire(token);
        LogManager.log("AGORA", "AGORA - onTokenPrivilegeWillExpire "+ token);
        for (EventHandler handler: mHandler) {
            handler.onTokenPrivilegeWillExpire(token);
        }
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        for (EventHandler handler: mHandler) {
            handler.onNetworkQuality(uid,txQuality,rxQuality);
        }
    }

    /**
     * Warnings stay in the log, while errors below go only to listeners and are not logged.
     */
    @Override
    public void onWarning(int warn) {
        super.onWarning(warn);
        LogManager.log("AGORA", "AGORA - onWarning "+warn);
    }

    @Override
    public void onError(int err) {
        for (EventHandler handler: mHandler) {
            handler.onError(err);
        }
    }
}
