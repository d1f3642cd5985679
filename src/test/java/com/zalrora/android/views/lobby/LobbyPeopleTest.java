/*
 * Robolectric tests of the lobby's people card and the profile dialogs it opens. Each test enters
 * the trivia lobby as user-ava, opens the card with the bottom bar's audience button, and finds
 * rows by name with FriendsScreen.row. In the first test, another user's presence is driven from
 * outside: an OkHttp WebSocket to the backend's stream, with a token issued for ben, sends join
 * and leave messages for gathering-lobby. Checks go to StubStore documents (the activity feed and
 * the broadcast room status) and to the Intent that TestHost reports as started next, for example
 * when a preview's Join or a profile's Join leaves for another gathering.
 */
package com.zalrora.android.views.lobby;

import static com.zalrora.android.views.lobby.LobbyActivityTest.enterTrivia;
import static com.zalrora.android.views.lobby.LobbyCallTest.bar;
import static com.zalrora.android.views.main.friends.FriendsScreen.row;
import static com.zalrora.android.views.main.friends.FriendsScreen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.zalrora.android.R;
import com.zalrora.android.TestHost;
import com.zalrora.android.dev.databinding.ViewPreviewBinding;
import com.zalrora.android.utilities.kin.KinManager;
import com.zalrora.android.utilities.launchdarklymanager.LaunchDarklyManager;
import com.zalrora.android.views.gatheringpreview.GatheringPreviewDialog;
import com.zalrora.android.views.ingame.InGameActivity;
import com.zalrora.android.views.kin.KinTipDialog;
import com.zalrora.android.views.userprofile.UserProfileDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubStore;

// The lobby's people card (who is here, live; friends not here with Wave and Join), a
// host's invitation from a profile card, a Kin tip from one, and another gathering's preview joined from the lobby.
@RunWith(RobolectricTestRunner.class)
public class LobbyPeopleTest {
    /**
     * Presence message template; the %s is swapped with String.replace, not format, for
     * join_gathering or leave_gathering, and the data always names gathering-lobby.
     */
    private static final String GATHERING = "{\"name\":\"%s\",\"data\":{\"gatheringId\":\"gathering-lobby\"}}";

    @Before
    public void setUp() {
        LobbyActivityTest.backend = TestHost.start();
        // The flag and Kin managers live for the process.
        LaunchDarklyManager.instance = null;
        KinManager.Companion.setInstance(null);
    }

    @After
    public void leave() {
        LobbyActivityTest.leaveAll();
    }

    /** The newest dialog of that type once it shows. */
    static <T extends Dialog> T showing(Class<T> type) {
        // Waits until the newest dialog is of that type and showing, then casts it; an older
        // dialog of the same type that is no longer on top does not count.
        TestHost.await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    @Test
    public void thePeopleCardFollowsWhoIsHereAndTheHostInvitesOneToTheCall() {
        LobbyActivity lobby = enterTrivia("user-ava");
        View screen = lobby.getWindow().getDecorView();
        bar(lobby, R.id.btn_audience).performClick();
        // ben comes in on the presence stream
        WebSocket presence = new OkHttpClient().newWebSocket(new Request.Builder().url(LobbyActivityTest.backend.socketUrl()
                + "/stream?token=" + StubStore.get().issueToken("user-ben", false)).build(), new WebSocketListener() { });
        presence.send(GATHERING.replace("%s", "join_gathering"));
        View ben = row(screen, R.id.recyclerView, "ben");
        // cy, a friend not here, is waved at
        row(screen, R.id.list_not_here, "cy").findViewById(R.id.btn_wave).performClick();
        // Waving at cy is checked through the activity feed: an item of type wasWavedAt for cy,
        // with ava as the instigator.
        TestHost.await(() -> StubStore.get().collection("activity_feed").values().stream().anyMatch(item -> "user-cy".equals(item.get("recipientUid"))
                && "wasWavedAt".equals(item.get("type")) && "user-ava".equals(item.get("instigatorUid"))));
        // the friend search looks among those not in the gathering
        View card = screen.findViewById(R.id.swipeContainer);
        EditText search = card.findViewById(R.id.edt_search);
        // cy, who is not in the gathering, turns up in the search results, and cancel closes the
        // search before ben's row, found earlier, is tapped.
        search.requestFocus();
        search.setText("cy");
        row(card, R.id.list_search, "cy");
        card.findViewById(R.id.btn_cancel).performClick();
        ben.performClick();
        // The invite button on ben's profile makes his room status invited, with ava recorded as
        // the one who invited him.
        showing(UserProfileDialog.class).findViewById(R.id.btn_invite_stage).performClick();
        TestHost.await(() -> "invited".equals(LobbyCallTest.status("user-ben")));
        assertEquals("user-ava", StubStore.get().document("broadcast_rooms/gathering-lobby-default/users/user-ben").get("invitedBy"));
        // ben leaves the gathering
        presence.send(GATHERING.replace("%s", "leave_gathering"));
        // ben's leave message takes him off the list of who is here.
        TestHost.awaitTicking(() -> !texts(screen.findViewById(R.id.recyclerView)).contains("ben"));
        presence.close(1000, null);
    }

    @Test
    public void aProfileCardTipsKinAndAFriendsJoinPreviewsTheirRoomAndLeavesTheLobby() {
        // A Kin account is created before the lobby opens; the callback ignores its result.
        KinManager.Companion.getInstance(RuntimeEnvironment.getApplication()).createNewAccount(created -> { });
        LobbyActivity lobby = enterTrivia("user-ava");
        View screen = lobby.getWindow().getDecorView();
        bar(lobby, R.id.btn_audience).performClick();
        // cy's profile card opens the tip dialog
        row(screen, R.id.list_not_here, "cy").findViewById(R.id.avatar).performClick();
        showing(UserProfileDialog.class).findViewById(R.id.btn_kin).performClick();
        showing(KinTipDialog.class).dismiss();
        // cy's Join previews the room cy is in; joining it leaves the lobby for the room
        View join = row(screen, R.id.list_not_here, "cy").findViewById(R.id.btn_join);
        TestHost.await(join::isShown);
        join.performClick();
        ViewPager pager = showing(GatheringPreviewDialog.class).findViewById(R.id.view_pager_preview);
        TestHost.awaitTicking(() -> pager.getChildCount() > 0);
        // The page's binding is fetched from its root view with DataBindingUtil to reach its join
        // button.
        ViewPreviewBinding page = DataBindingUtil.getBinding(pager.getChildAt(0));
        page.btnJoin.performClick();
        Intent next = TestHost.nextStarted();
        assertEquals(InGameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("gathering-ben-trivia", next.getStringExtra("GATHERING_ID"));
        assertTrue(lobby.isFinishing());
    }

    @Test
    public void aProfilesJoinForAFriendAtAnEventTableOpensTheTable() {
        // cy's presence moves from ben's trivia gathering to gathering-quiz, with the current time
        // as the stored value, so the profile's Join takes ava to the quiz table.
        StubStore.get().setValue("presence/gathering-ben-trivia/user-cy", null);
        StubStore.get().setValue("presence/gathering-quiz/user-cy", System.currentTimeMillis());
        LobbyActivity lobby = enterTrivia("user-ava");
        bar(lobby, R.id.btn_audience).performClick();
        row(lobby.getWindow().getDecorView(), R.id.list_not_here, "cy").findViewById(R.id.avatar).performClick();
        View join = showing(UserProfileDialog.class).findViewById(R.id.btn_join);
        TestHost.await(join::isShown);
        join.performClick();
        // The Intent carries the quiz gathering, the lobby it was started from, and "Joined on
        // Friend" as the entering method.
        Intent next = TestHost.nextStarted();
        assertEquals(InGameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("gathering-quiz", next.getStringExtra("GATHERING_ID"));
        assertEquals("gathering-lobby", next.getStringExtra("LOBBY_ID"));
        assertEquals("Joined on Friend", next.getStringExtra("ENTERING_METHOD"));
    }
}
