package com.zalrora.android.views.lobby;

import static com.zalrora.android.views.lobby.LobbyActivityTest.enterTrivia;
import static com.zalrora.android.views.lobby.LobbyActivityTest.settle;
import static org.junit.Assert.assertEquals;

import com.zalrora.android.R;
import com.zalrora.android.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubs.StubStore;

// Job F12: joining the lobby's call from its bottom bar.
@RunWith(RobolectricTestRunner.class)
public class LobbyCallTest {
    private static final String ROOM = "broadcast_rooms/gathering-lobby-default/users/";

    @Before
    public void setUp() {
        LobbyActivityTest.backend = TestHost.start();
    }

    @After
    public void leave() {
        LobbyActivityTest.leaveAll();
    }

    private static String status(String uid) {
        Map<String, Object> member = StubStore.get().document(ROOM + uid);
        return member == null ? null : (String) member.get("status");
    }

    @Test
    public void joinTheCallSendsAnInvitationForOneself() {
        LobbyActivity lobby = enterTrivia("user-ben");
        lobby.findViewById(R.id.btn_join_audio).performClick();
        settle(() -> "invited".equals(status("user-ben")));
        assertEquals("user-ben", StubStore.get().document(ROOM + "user-ben").get("invitedBy"));
    }
}
