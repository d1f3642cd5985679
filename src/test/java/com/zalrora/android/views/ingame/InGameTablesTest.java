/*
 * Runs gathering screens through the shared InGameActivityTest host and checks the ways into and
 * out of a gathering: the event carousel in a table, joining a friend through their profile card
 * either straight to the lobby or through a preview of their room, reporting that room, the people
 * card, the drag and drop of the card experiment, the web game's gallery and page messages, and a
 * new intent that reloads the screen. setUp runs the host's full setup and clears the flag
 * manager, and leave closes the open dialogs before the host leaves. table bundles the extras that
 * a table screen needs, joinFriend wraps the two-step join from a profile card, and drag builds
 * bare DragEvents by reflection.
 */
package com.zalrora.android.views.ingame;

import static com.zalrora.android.views.ingame.InGameActivityTest.TABLE;
import static com.zalrora.android.views.ingame.InGameActivityTest.post;
import static com.zalrora.android.views.ingame.InGameActivityTest.settle;
import static com.zalrora.android.views.ingame.InGameActivityTest.showing;
import static com.zalrora.android.views.ingame.InGameCallTest.CHAT;
import static com.zalrora.android.views.ingame.InGameCallTest.card;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.zalrora.android.R;
import com.zalrora.android.TestHost;
import com.zalrora.android.utilities.launchdarklymanager.LaunchDarklyManager;
import com.zalrora.android.views.gatheringpreview.GatheringPreviewDialog;
import com.zalrora.android.views.lobby.adapter.ScreenSlidePagerAdapter;
import com.zalrora.android.views.lobby.carousel.card.TableFragment;
import com.zalrora.android.views.userprofile.UserProfileDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import stubs.StubStore;

// In a gathering: the event's carousel in a table and its other tables, back to the lobby, the card
// experiment, the video gallery of the web game, the people card, preview or join another gathering,
// and a new intent that moves the screen to another gathering.
@RunWith(RobolectricTestRunner.class)
public class InGameTablesTest {
    /**
     * ben's room serves both as the friend's current room and as the target of the new intent, and
     * its title is expected to read ben's Trivia room.
     */
    static final String BEN_ROOM = "gathering-ben-trivia";
    /**
     * Unlike the chat tests, these tests run the host's whole setUp rather than only starting its
     * backend.
     */
    final InGameActivityTest host = new InGameActivityTest();

    @Before
    public void setUp() {
        host.setUp();
        LaunchDarklyManager.instance = null; // made anew, with this test's flags
    }

    @After
    public void leave() {
        TestHost.closeAll(); // the dialogs: a friend's profile card keeps polling
        host.leave();
    }

    InGameActivity table(String uid) {
        // Enters gathering-quiz as a table of event-trivia, with gathering-lobby as its lobby and
        // TABLE as its subgathering data; the extras are passed as alternating key and value, and
        // with them the bottom bar shows the event button.
        return host.enter(uid, "GATHERING_ID", "gathering-quiz", "EVENT_ID", "event-trivia", "LOBBY_ID", "gathering-lobby",
                "SUBGATHERING_DATA", TABLE, "EVENT_TITLE", "Friday Trivia");
    }

    /** Opens a friend's profile card and presses Join once it shows where they are. */
    static void joinFriend(InGameActivity game, String uid) {
        Dialog card = card(game, uid);
        settle(() -> card.findViewById(R.id.btn_join).getVisibility() == View.VISIBLE);
        card.findViewById(R.id.btn_join).performClick();
    }

    @Test
    public void theCarouselOfATableOpensAnotherTable() {
        InGameActivity game = table("user-gus");
        View event = game.findViewById(R.id.component_bottom_bar).findViewById(R.id.btn_event);
        assertEquals(View.VISIBLE, event.getVisibility());
        // Pressing the event button must show the carousel container at once, before its pages
        // have loaded.
        event.performClick();
        assertEquals(View.VISIBLE, game.findViewById(R.id.container_carousel).getVisibility());
        ViewPager2 carousel = game.findViewById(R.id.list);
        // the other table, matchmaking, the score and the leaderboard
        settle(() -> carousel.getAdapter().getItemCount() == 4);
        // Builds the first page's fragment straight from the adapter instead of finding it in the
        // pager, then waits for its view; the first page is the other table, Speed round.
        Fragment speed = ((ScreenSlidePagerAdapter) carousel.getAdapter()).createFragment(0);
        assertTrue(speed instanceof TableFragment);
        settle(() -> speed.getView() != null);
        assertEquals("Speed round", ((TextView) speed.getView().findViewById(R.id.txt_table)).getText().toString());
        // Its action starts LobbyActivity on gathering-speed inside the same lobby and finishes
        // this screen, so moving to another table goes through the lobby.
        speed.getView().findViewById(R.id.txt_action).performClick();
        Intent next = TestHost.nextStarted();
        assertEquals("com.zalrora.android.views.lobby.LobbyActivity", next.getComponent().getClassName());
        assertEquals("gathering-speed", next.getStringExtra("GATHERING_ID"));
        assertEquals("gathering-lobby", next.getStringExtra("LOBBY_ID"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void joiningAFriendInTheEventsLobbyGoesBackToIt() {
        // Marks ben as present in the event's lobby with the current time, so his card offers to
        // join the lobby rather than a room.
        StubStore.get().setValue("presence/gathering-lobby/user-ben", System.currentTimeMillis());
        InGameActivity game = table("user-ava");
        joinFriend(game, "user-ben");
        Intent lobby = TestHost.nextStarted();
        assertEquals("com.zalrora.android.views.lobby.LobbyActivity", lobby.getComponent().getClassName());
        assertEquals("gathering-lobby", lobby.getStringExtra("LOBBY_ID"));
        // A join into the lobby carries only LOBBY_ID, with no GATHERING_ID extra, unlike the
        // carousel path above.
        assertFalse(lobby.hasExtra("GATHERING_ID"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void joiningAFriendInASocialRoomPreviewsItThenMovesThere() {
        InGameActivity game = host.enter("user-ava", "GATHERING_ID", CHAT);
        // Waits for ava's own presence under the chat gathering, so that its removal can be
        // checked at the end.
        settle(() -> StubStore.get().value("presence/" + CHAT + "/user-ava") != null);
        joinFriend(game, "user-ben");
        // A friend in another room first gets a GatheringPreviewDialog, and only its Join starts
        // InGameActivity on BEN_ROOM.
        settle(() -> showing(GatheringPreviewDialog.class) != null);
        Dialog preview = showing(GatheringPreviewDialog.class);
        // The button may not exist in the dialog until the preview has loaded, so both its
        // presence and its visibility are polled.
        settle(() -> preview.findViewById(R.id.btn_join) != null && preview.findViewById(R.id.btn_join).getVisibility() == View.VISIBLE);
        preview.findViewById(R.id.btn_join).performClick();
        Intent next = TestHost.nextStarted();
        assertEquals(InGameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(BEN_ROOM, next.getStringExtra("GATHERING_ID"));
        assertTrue(game.isFinishing());
        // Leaving for ben's room must clear ava's presence in the chat gathering.
        settle(() -> StubStore.get().value("presence/" + CHAT + "/user-ava") == null);
    }

    @Test
    public void reportingAFriendsRoomFromItsPreviewReportsThatRoom() {
        InGameActivity game = host.enter("user-ava", "GATHERING_ID", CHAT);
        joinFriend(game, "user-ben");
        settle(() -> showing(GatheringPreviewDialog.class) != null);
        Dialog preview = showing(GatheringPreviewDialog.class);
        settle(() -> preview.findViewById(R.id.btn_report) != null && preview.findViewById(R.id.btn_report).getVisibility() == View.VISIBLE);
        preview.findViewById(R.id.btn_report).performClick();
        // Picks the first reason in the list dialog and then confirms it.
        TestHost.clickListItem(0);
        TestHost.clickPositive();
        settle(() -> !StubStore.get().collection("reports").isEmpty());
        // The report's id is the previewed room, not the gathering ava is in.
        assertEquals(BEN_ROOM, StubStore.get().collection("reports").values().iterator().next().get("id"));
    }

    @Test
    public void thePeopleCardShowsWhoIsHereAndWavesToAFriendWhoIsNot() {
        // Marks ben as present in the chat gathering, so the here list counts two people once ava
        // has entered.
        StubStore.get().setValue("presence/" + CHAT + "/user-ben", System.currentTimeMillis());
        // The card page puts the people page first, so the pager opens on it before it has its list.
        InGameActivity game = host.enter("user-ava", "GATHERING_ID", CHAT);
        game.findViewById(R.id.component_bottom_bar).findViewById(R.id.btn_audience).performClick();
        // The people page is pager page 0, and the transparent layer behind the card must be
        // showing.
        assertEquals(0, ((ViewPager) game.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(View.VISIBLE, game.findViewById(R.id.lay_transparent_bottom).getVisibility());
        RecyclerView here = game.findViewById(R.id.view_pager).findViewById(R.id.recyclerView);
        settle(() -> here.getAdapter() != null && here.getAdapter().getItemCount() == 2);
        RecyclerView notHere = game.findViewById(R.id.view_pager).findViewById(R.id.list_not_here);
        settle(() -> notHere.getAdapter() != null && notHere.getChildCount() == 1);
        // The single not-here row belongs to user-cy, as the wave check confirms; waving writes a
        // wasWavedAt activity-feed entry addressed to cy.
        notHere.getChildAt(0).findViewById(R.id.btn_wave).performClick();
        settle(() -> StubStore.get().collection("activity_feed").values().stream()
                .anyMatch(wave -> "user-cy".equals(wave.get("recipientUid")) && "wasWavedAt".equals(wave.get("type"))));
    }

    @Test
    public void theCardExperimentTakesADroppedTicketAndResetsIt() {
        InGameActivity game = host.enter("user-ava", "GATHERING_ID", CHAT);
        game.findViewById(R.id.component_bottom_bar).findViewById(R.id.btn_card).performClick();
        // The card button selects pager page 2 and shows the card experiment.
        assertEquals(2, ((ViewPager) game.findViewById(R.id.view_pager)).getCurrentItem());
        View experiment = game.findViewById(R.id.component_card_experiment);
        assertEquals(View.VISIBLE, experiment.getVisibility());
        View ticket = game.findViewById(R.id.img_ticket);
        long now = SystemClock.uptimeMillis();
        // A down touch on the ticket starts its drag, which hides the ticket as INVISIBLE until
        // the drag ends.
        ticket.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.INVISIBLE, ticket.getVisibility());
        View target = experiment.findViewById(R.id.view_drap);
        // A drop onto view_drap adds one animated view to view_animation; the ended event that
        // follows makes the ticket visible again.
        target.dispatchDragEvent(drag(DragEvent.ACTION_DROP));
        assertEquals(1, ((ViewGroup) experiment.findViewById(R.id.view_animation)).getChildCount());
        target.dispatchDragEvent(drag(DragEvent.ACTION_DRAG_ENDED));
        assertEquals(View.VISIBLE, ticket.getVisibility());
    }

    /**
     * DragEvent has no public constructor, so Robolectric's reflection helpers build one and set
     * only mAction; every other field keeps its default, so only the action is meaningful to the
     * listeners.
     */
    static DragEvent drag(int action) {
        DragEvent event = ReflectionHelpers.callConstructor(DragEvent.class);
        ReflectionHelpers.setField(event, "mAction", action);
        return event;
    }

    @Test
    public void theWebGamesGalleryShowsThoseOnTheCallOffTheSeats() {
        // Puts cy on the call in ben's room before ava enters, so the screen finds a broadcaster
        // from the start.
        InGameCallTest.onCall("user-cy", BEN_ROOM);
        InGameActivity game = host.enter("user-ava", "GATHERING_ID", BEN_ROOM);
        // Waits for the web game view and for the view model to count cy on the broadcast before
        // anything is posted to the page.
        settle(() -> game.webGameView != null && game.viewModel.isUserOnBroadcast("user-cy"));
        // The game's first seat state swaps the just-chatting stage for the stage and the gallery.
        post(game, "{\"messageType\":\"seatState\",\"seats\":{\"players\":[]}}");
        RecyclerView gallery = game.findViewById(R.id.component_gallery).findViewById(R.id.list);
        // The gallery holds a single tile for cy, and the pregame container is empty once the
        // stage has replaced it.
        settle(() -> gallery != null && gallery.getChildCount() == 1);
        assertEquals(0, ((ViewGroup) game.findViewById(R.id.container_pregame)).getChildCount());
        gallery.getChildAt(0).performClick();
        // Tapping the tile opens cy's profile card.
        assertEquals("user-cy", ((UserProfileDialog) showing(UserProfileDialog.class)).getData().uid);
        // The page's showPeopleCard opens the people card.
        post(game, "{\"messageType\":\"showPeopleCard\"}");
        settle(() -> game.findViewById(R.id.lay_transparent_bottom).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aNewIntentForAnotherGatheringRecreatesTheScreenOnIt() {
        host.enter("user-ava", "GATHERING_ID", CHAT);
        // The controller of the first screen that host.enter built; the new intent goes through
        // it, so the activity receives onNewIntent.
        ActivityController<InGameActivity> screen = host.games.get(0);
        screen.newIntent(new Intent(RuntimeEnvironment.getApplication(), InGameActivity.class).putExtra("GATHERING_ID", BEN_ROOM));
        // A device relaunches a recreated screen with the screen's own intent; Robolectric's controller with the one
        // it was built with, so it is handed the screen's before the recreate it has posted runs.
        ReflectionHelpers.setField(screen, "intent", screen.get().getIntent());
        // Polls the title until it shows ben's room, which happens only after the recreate has
        // run.
        settle(() -> InGameActivityTest.title(screen.get(), R.id.txt_title).equals("ben's Trivia room"));
        assertEquals(BEN_ROOM, screen.get().viewModel.gatheringId);
        // ava's presence must then appear under the new gathering.
        settle(() -> StubStore.get().value("presence/" + BEN_ROOM + "/user-ava") != null);
        // The chat page is the new screen's, on the new room's messages.
        RecyclerView chat = screen.get().findViewById(R.id.list_chat);
        settle(() -> chat.getAdapter() != null && chat.getAdapter().getItemCount() == 1);
        // The single message belongs to ben's room, not to the chat gathering the screen started
        // on.
        assertEquals("Ready when you are", InGameChatTest.text(InGameChatTest.firstRow(chat), R.id.txt_message));
    }
}
