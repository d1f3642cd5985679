// Stand-in for the Agora RTC 3.x SDK's io.agora.rtc.RtcChannel: a further channel an engine joins beside its main
// one. Joining raises onJoinChannelSuccess; the users seen there come as onUserJoined (and onUserInfoUpdated on the
// engine's handler) and go as onUserOffline, as in RtcEngine. No media.
package io.agora.rtc;

import io.agora.rtc.models.ChannelMediaOptions;

public class RtcChannel {
    private final RtcEngine engine;
    private final String channelId;
    private IRtcChannelEventHandler handler;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private Channels.Member member;

    RtcChannel(RtcEngine engine, String channelId) {
        this.engine = engine;
        this.channelId = channelId;
    }

    public String channelId() {
        return channelId;
    }

    public synchronized void setRtcChannelEventHandler(IRtcChannelEventHandler handler) {
        this.handler = handler;
    }

    private synchronized IRtcChannelEventHandler handler() {
        return handler;
    }

    public synchronized int setClientRole(int role) {
        clientRole = role;
        if (member != null) {
            Channels.setSeen(member, engine.isSeen(role));
        }
        return Constants.ERR_OK;
    }

    /**
     * The token and options are not read here, so a bad or expired token never fails the join as
     * it can with the SDK.
     */
    public synchronized int joinChannelWithUserAccount(String token, String userAccount, ChannelMediaOptions options) {
        if (userAccount == null || userAccount.isEmpty()) {
            return -2;
        }
        if (member != null) {
            return -17;
        }
        member = new Channels.Member(channelId, userAccount, engine.isSeen(clientRole)) {
            @Override
            void userJoined(int uid, String account) {
                Channels.post(() -> {
                    IRtcChannelEventHandler current = handler();
                    if (current != null) {
                        current.onUserJoined(RtcChannel.this, uid, elapsed());
                    }
                    engine.learn(uid, account);
                });
            }

            @Override
            void userOffline(int uid, int reason) {
                Channels.post(() -> {
                    IRtcChannelEventHandler current = handler();
                    if (current != null) {
                        current.onUserOffline(RtcChannel.this, uid, reason);
                    }
                });
            }
        };
        int uid = member.uid;
        Channels.post(() -> {
            IRtcChannelEventHandler current = handler();
            if (current != null) {
                // Elapsed is always 0 here, where the SDK reports the time since the join call.
                current.onJoinChannelSuccess(this, uid, 0);
            }
        });
        Channels.join(member);
        return Constants.ERR_OK;
    }

    public synchronized int leaveChannel() {
        if (member != null) {
            Channels.leave(member);
            member = null;
            Channels.post(() -> {
                IRtcChannelEventHandler current = handler();
                if (current != null) {
                    current.onLeaveChannel(this, new IRtcEngineEventHandler.RtcStats());
                }
            });
        }
        return Constants.ERR_OK;
    }

    public int destroy() {
        leaveChannel();
        synchronized (engine) {
            engine.subChannels.remove(this);
        }
        return Constants.ERR_OK;
    }
}
