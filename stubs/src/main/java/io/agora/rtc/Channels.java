// Part of the stand-in for the Agora RTC 3.x SDK: what its servers do for the app, within this process. Each channel
// knows who is in it; a user who is heard and seen there (a broadcaster, or anyone in a communication channel) is
// reported to the others when they join, change role or leave. Accounts get numeric ids here, one per account.
// Callbacks run on the main looper. No media is carried.
package io.agora.rtc;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Channels {
    static final int USER_OFFLINE_QUIT = 0;
    static final int USER_OFFLINE_BECOME_AUDIENCE = 2;

    /** One user in one channel: an engine's main channel or a sub-channel. */
    abstract static class Member {
        final String channelId;
        final String account;
        final int uid;
        final long joinedAt = SystemClock.elapsedRealtime();
        boolean seen;

        Member(String channelId, String account, boolean seen) {
            this.channelId = channelId;
            this.account = account;
            this.uid = uidOf(account);
            this.seen = seen;
        }

        int elapsed() {
            return (int) (SystemClock.elapsedRealtime() - joinedAt);
        }

        abstract void userJoined(int uid, String account);

        abstract void userOffline(int uid, int reason);
    }

    private static final Map<String, List<Member>> channels = new HashMap<>();
    private static final Map<String, Integer> uids = new HashMap<>();

    private Channels() {
    }

    static synchronized int uidOf(String account) {
        Integer uid = uids.get(account);
        if (uid == null) {
            uid = 1001 + uids.size();
            uids.put(account, uid);
        }
        return uid;
    }

    static synchronized void join(Member member) {
        List<Member> members = channels.get(member.channelId);
        if (members == null) {
            members = new ArrayList<>();
            channels.put(member.channelId, members);
        }
        for (Member other : members) {
            if (member.seen) {
                other.userJoined(member.uid, member.account);
            }
            if (other.seen) {
                member.userJoined(other.uid, other.account);
            }
        }
        members.add(member);
    }

    static synchronized void leave(Member member) {
        List<Member> members = channels.get(member.channelId);
        if (members == null || !members.remove(member)) {
            return;
        }
        if (members.isEmpty()) {
            channels.remove(member.channelId);
        }
        if (member.seen) {
            for (Member other : members) {
                other.userOffline(member.uid, USER_OFFLINE_QUIT);
            }
        }
    }

    static synchronized void setSeen(Member member, boolean seen) {
        if (member.seen == seen) {
            return;
        }
        member.seen = seen;
        List<Member> members = channels.get(member.channelId);
        if (members == null || !members.contains(member)) {
            return;
        }
        for (Member other : members) {
            if (other == member) {
                continue;
            }
            if (seen) {
                other.userJoined(member.uid, member.account);
            } else {
                other.userOffline(member.uid, USER_OFFLINE_BECOME_AUDIENCE);
            }
        }
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
