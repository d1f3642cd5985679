package com.zalrora.android.views.lobby;

import static com.zalrora.android.views.lobby.LobbyActivityTest.call;
import static com.zalrora.android.views.lobby.LobbyActivityTest.enterTrivia;
import static com.zalrora.android.views.lobby.LobbyActivityTest.settle;
import static com.zalrora.android.views.lobby.LobbyActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrora.android.R;
import com.zalrora.android.TestHost;
import com.zalrora.android.viewmodels.lobby.LobbyViewModel;
import com.zalrora.android.views.cammicsettings.InviteDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubs.StubStore;

// Jobs F12 and F13: joining the lobby's call and answering its invitations.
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

    static String status(String uid) {
        Map<String, Object> member = StubStore.get().document(ROOM + uid);
        return member == null ? null : (String) member.get("status");
    }

    static LobbyViewModel model(LobbyActivity lobby) {
        return new ViewModelProvider(lobby).get(LobbyViewModel.class);
    }

    /** The invitation declines itself when its countdown ends, so it is taken as soon as it shows: the looper runs without its clock. */
    static Dialog invitation() {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) shadowOf(Looper.getMainLooper()).runOneTask();
            else Thread.yield();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog instanceof InviteDialog && dialog.isShowing()) return dialog;
        }
        throw new AssertionError("no invitation");
    }

    static boolean tile(LobbyActivity lobby, String name) {
        RecyclerView tiles = lobby.findViewById(R.id.container_stage).findViewById(R.id.list_video);
        for (int i = 0; i < tiles.getChildCount(); i++)
            if (name.equals(((TextView) tiles.getChildAt(i).findViewById(R.id.txt_name)).getText().toString())) return true;
        return false;
    }

    @Test
    public void joiningTheCallInvitesOneselfAndAcceptingTakesTheStage() {
        LobbyActivity lobby = enterTrivia("user-ben");
        lobby.findViewById(R.id.btn_join_audio).performClick();
        Dialog invite = invitation();
        assertEquals("Join the Call?", text(invite.getWindow().getDecorView(), R.id.txt_title));
        assertEquals("user-ben", StubStore.get().document(ROOM + "user-ben").get("invitedBy"));
        invite.findViewById(R.id.btn_without_video).performClick();
        TestHost.await(() -> "joined".equals(status("user-ben")) && model(lobby).isBroadcaster());
        TestHost.await(() -> tile(lobby, "ben"));
    }

    @Test
    public void aHostsInvitationReachesTheUserWhoDeclinesOrLetsItRunOut() {
        LobbyActivity lobby = enterTrivia("user-ben");
        String invite = "mutation { inviteUserToBroadcastRoom(uid: \"user-ben\", gatheringId: \"gathering-lobby\", roomName: \"default\") }";
        call("user-ava", invite);
        Dialog first = invitation();
        first.findViewById(R.id.btn_cancel).performClick();
        TestHost.await(() -> status("user-ben") == null);
        call("user-ava", invite);
        Dialog second = invitation();
        settle(() -> !second.isShowing() && status("user-ben") == null);
        assertFalse(model(lobby).isBroadcaster());
    }
}
