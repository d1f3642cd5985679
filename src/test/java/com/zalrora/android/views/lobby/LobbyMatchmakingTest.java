/*
 * Robolectric tests of the lobby's matchmaking card. user-ava starts a search from the card, and a
 * second player is simulated by sending GraphQL mutations to the backend as user-ben; his start,
 * confirm or stop then drives ava's card and her FindMatchMarkingDialog. Sessions are read from
 * StubStore's matchmaking_sessions collection, both to check their states and to get the ids that
 * later mutations need. The tests cover a match confirmed by both players that opens
 * InGameActivity for a new gathering, a search cancelled by ava, a partner who stops after a
 * match, and a search that is followed again after leaving and re-entering the lobby.
 */
package com.zalrora.android.views.lobby;

import static com.zalrora.android.views.lobby.LobbyActivityTest.call;
import static com.zalrora.android.views.lobby.LobbyActivityTest.card;
import static com.zalrora.android.views.lobby.LobbyActivityTest.enterTrivia;
import static com.zalrora.android.views.lobby.LobbyActivityTest.settle;
import static com.zalrora.android.views.lobby.LobbyActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.zalrora.android.R;
import com.zalrora.android.TestHost;
import com.zalrora.android.views.ingame.InGameActivity;
import com.zalrora.android.views.lobby.carousel.card.MatchMakingFragment;
import com.zalrora.android.views.lobby.carousel.matchmaking.FindMatchMarkingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubs.StubStore;

// Matchmaking through the lobby's "Match me up" card: a second player is another seed user calling the backend.
@RunWith(RobolectricTestRunner.class)
public class LobbyMatchmakingTest {

    @Before
    public void setUp() {
        LobbyActivityTest.backend = TestHost.start();
    }

    @After
    public void leave() {
        LobbyActivityTest.leaveAll();
    }

    private static View matchCard(LobbyActivity lobby) {
        // Waits until the card's fragment exists; the returned view is then held by the test
        // across the later steps.
        settle(() -> card(lobby, MatchMakingFragment.class) != null);
        return card(lobby, MatchMakingFragment.class).getView();
    }

    private static FindMatchMarkingDialog dialog(LobbyActivity lobby) {
        // Found by fragment tag, and null while no such dialog is added, so callers check for null
        // before calling getView.
        return (FindMatchMarkingDialog) lobby.getSupportFragmentManager().findFragmentByTag("findMatchMarkingDialogFragment");
    }

    /** The uid's session in the trivia queue, as the store keeps it. */
    private static Map<String, Object> session(String uid) {
        // Scans every session and returns the first whose uid field matches, or null; the cancel
        // test deletes ava's old session before she searches again, so only one session of hers is
        // left.
        for (Map<String, Object> session : StubStore.get().collection("matchmaking_sessions").values()) {
            if (uid.equals(session.get("uid"))) return session;
        }
        return null;
    }

    private static void searchAs(String uid) {
        // Starts a search for the given uid in queue-trivia over GraphQL, as a second player
        // would.
        call(uid, "mutation { startMatchmaking(matchmakingQueueId: \"queue-trivia\") { matchmakingSession { id } } }");
    }

    @Test
    public void matchMeUpFindsAPlayerAndOpensTheNewTable() {
        LobbyActivity lobby = enterTrivia("user-ava");
        View card = matchCard(lobby);
        card.findViewById(R.id.btn_match).performClick();
        // After the tap, the card shows the finding layout, the store records ava's session as
        // searching, and the counter reads "1 searching" for ava alone.
        settle(() -> card.findViewById(R.id.lay_finding).getVisibility() == View.VISIBLE);
        assertEquals("searching", session("user-ava").get("state"));
        settle(() -> text(card, R.id.txt_search).equals("1 searching"));

        searchAs("user-ben");
        // ben joining the queue makes the match, and the dialog's action button shows once the
        // match has been found.
        settle(() -> dialog(lobby) != null && dialog(lobby).getView() != null
                && dialog(lobby).getView().findViewById(R.id.btn_action).getVisibility() == View.VISIBLE);
        View found = dialog(lobby).getView();
        assertEquals("Match Found!", text(found, R.id.txt_result));
        assertEquals("I’m Ready!", text(found, R.id.btn_action));
        found.findViewById(R.id.btn_action).performClick();
        // Tapping ready writes confirmed on ava's session; the match completes only when ben
        // confirms with his own session's id.
        settle(() -> Boolean.TRUE.equals(session("user-ava").get("confirmed")));

        call("user-ben", "mutation { confirmMatchMaking(matchmakingSessionId: \"" + session("user-ben").get("id") + "\") { success } }");
        // The next activity started is the game, carrying the gathering id stored on ava's
        // session, the event id and the entering method, and that gathering's document exists in
        // the store.
        Intent next = TestHost.nextStarted();
        assertEquals(InGameActivity.class.getName(), next.getComponent().getClassName());
        String table = (String) session("user-ava").get("gatheringId");
        assertEquals(table, next.getStringExtra("GATHERING_ID"));
        assertEquals("event-trivia", next.getStringExtra("EVENT_ID"));
        assertEquals("Matchmaking", next.getStringExtra("ENTERING_METHOD"));
        assertNotNull(StubStore.get().document("gatherings/" + table));
    }

    @Test
    public void cancelledAndAbandonedMatchmakingGoBackToMatchMeUp() {
        LobbyActivity lobby = enterTrivia("user-ava");
        View card = matchCard(lobby);
        card.findViewById(R.id.btn_match).performClick();
        settle(() -> card.findViewById(R.id.btn_cancel).getVisibility() == View.VISIBLE);
        card.findViewById(R.id.btn_cancel).performClick();
        settle(() -> card.findViewById(R.id.btn_match).getVisibility() == View.VISIBLE);
        // Cancelling keeps ava's session in the store and records user_stopped_matchmaking as the
        // reason.
        assertEquals("user_stopped_matchmaking", session("user-ava").get("abandonedReasonCode"));

        // Deleting the abandoned session means session("user-ava") can only find the new one.
        StubStore.get().deleteDocument("matchmaking_sessions/" + session("user-ava").get("id"));
        card.findViewById(R.id.btn_match).performClick();
        settle(() -> card.findViewById(R.id.lay_finding).getVisibility() == View.VISIBLE);
        searchAs("user-ben");
        settle(() -> dialog(lobby) != null && dialog(lobby).getView() != null);
        // ben stops after the match is found, so ava's dialog switches to the failed layout
        // offering Search Again, and her card is back to its match button.
        call("user-ben", "mutation { stopMatchmaking(matchmakingQueueId: \"queue-trivia\") { success } }");
        settle(() -> dialog(lobby).getView().findViewById(R.id.lay_failed).getVisibility() == View.VISIBLE);
        assertEquals("Search Again", text(dialog(lobby).getView(), R.id.btn_action));
        assertEquals(View.VISIBLE, card.findViewById(R.id.btn_match).getVisibility());
    }

    @Test
    public void reenteringTheLobbyFollowsThePendingSessionAgain() {
        LobbyActivity lobby = enterTrivia("user-ava");
        View searching = matchCard(lobby);
        searching.findViewById(R.id.btn_match).performClick();
        settle(() -> searching.findViewById(R.id.lay_finding).getVisibility() == View.VISIBLE);
        // The search is not cancelled before leaving, and the re-entered lobby's card shows the
        // finding layout again.
        lobby.leaveLobby();
        LobbyActivity again = enterTrivia("user-ava");
        View card = matchCard(again);
        settle(() -> card.findViewById(R.id.lay_finding).getVisibility() == View.VISIBLE);
    }
}
