/*
 * Drives InGameActivity under Robolectric against the stub backend started in setUp, launching it
 * from intent extras given as name/value pairs and waiting on conditions through settle. Every
 * controller that start builds is recorded in games, so leave can run each one down after the
 * test. Static helpers read the top bar's texts and the web game's WebView (last loaded URL, last
 * evaluated JavaScript), and post page messages through its bridge. InGameCallTest reuses these
 * helpers, and an instance of this class for its own setup and teardown. enter is start followed
 * by a wait for the entering dialog to close.
 */
package com.zalrora.android.views.ingame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrora.android.R;
import com.zalrora.android.TestHost;
import com.zalrora.android.views.lobby.LobbyActivityTest;
import com.zalrora.android.views.webgame.JSWebGameInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.Backend;
import stubs.StubStore;

// Entering a social room or an event table from the intents MainActivity and LobbyActivity send,
// the just-chatting stage, the web game with its bridge, picking a game, a debug URL and the scoreboard.
@RunWith(RobolectricTestRunner.class)
public class InGameActivityTest {
    /**
     * Passed as SUBGATHERING_DATA for event-table entries. Its title is what the subtitle is
     * expected to start with, as in "Quiz table • ".
     */
    static final String TABLE = "{\"id\":\"gathering-quiz\",\"title\":\"Quiz table\",\"activitySlug\":\"trivia\"}";
    /**
     * Filled by start, so that leave can tear down every activity a test opened, including the
     * ones opened through enter.
     */
    final List<ActivityController<InGameActivity>> games = new ArrayList<>();
    Backend backend;

    @Before
    public void setUp() {
        // The returned Backend supplies the base URL that overlay and the debug-URL test build on.
        backend = TestHost.start();
    }

    @After
    public void leave() {
        for (ActivityController<InGameActivity> game : games) {
            // An activity that already finished itself, for example by leaving for Main, skips
            // removeListener. The others have it called before their lifecycle is run down.
            if (!game.get().isFinishing()) game.get().removeListener();
            // Runs the rest of the lifecycle in Android's order for a resumed activity.
            game.pause().stop().destroy();
        }
    }

    /** Starts InGameActivity with the intent's extras (name, value pairs), signed in as uid; waits out the entering dialog. */
    InGameActivity enter(String uid, String... extras) {
        InGameActivity game = start(uid, extras);
        // Captured right after setup, while the newest dialog is the entering one, so the wait
        // below watches that dialog and not one shown later.
        Dialog entering = ShadowDialog.getLatestDialog();
        // The wait also ends when the activity finishes. A gathering already marked finished sends
        // the user to Main without this dialog ever being dismissed.
        settle(() -> !entering.isShowing() || game.isFinishing());
        return game;
    }

    /** Starts InGameActivity as enter does, with its entering dialog still up. */
    InGameActivity start(String uid, String... extras) {
        // Signing in and granting camera and microphone happen before the activity is built, so
        // its creation already sees both.
        TestHost.signIn(uid);
        TestHost.grantCameraAndMicrophone();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InGameActivity.class);
        // Extras must come in pairs. For example, "GATHERING_ID", "gathering-cy-chat",
        // "ENTERING_METHOD", "Join" gives two string extras.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        // setup() takes the activity from creation to resumed and visible before it is recorded
        // and returned.
        ActivityController<InGameActivity> game = Robolectric.buildActivity(InGameActivity.class, intent).setup();
        games.add(game);
        return game.get();
    }

    static void settle(BooleanSupplier condition) {
        LobbyActivityTest.settle(condition);
    }

    static String title(InGameActivity game, int id) {
        return ((TextView) game.findViewById(R.id.component_top_bar).findViewById(id)).getText().toString();
    }

    static WebView web(InGameActivity game) {
        // webGameView is null until the activity builds it. Returning null lets tests poll for it
        // in settle without a NullPointerException.
        return game.webGameView == null ? null : game.webGameView.findViewById(R.id.webview);
    }

    static String loaded(InGameActivity game) {
        // Null both when there is no web view and when it has loaded nothing yet. The web game
        // test relies on the latter before a game is picked.
        return web(game) == null ? null : shadowOf(web(game)).getLastLoadedUrl();
    }

    static String js(InGameActivity game) {
        // Only the newest evaluated script is kept, so tests compare against the latest call. This
        // needs the web view to exist.
        return shadowOf(web(game)).getLastEvaluatedJavascript();
    }

    /**
     * Calls the object registered under "OverlayBridge" directly, as the page's script would, with
     * a JSON message keyed by messageType.
     */
    static void post(InGameActivity game, String message) {
        ((JSWebGameInterface) shadowOf(web(game)).getJavascriptInterface("OverlayBridge")).postMessage(message);
    }

    static boolean tile(RecyclerView tiles, String name) {
        // Only children currently laid out are checked, not every adapter item, so a tile scrolled
        // out of view is not found.
        for (int i = 0; i < tiles.getChildCount(); i++)
            if (name.equals(((TextView) tiles.getChildAt(i).findViewById(R.id.txt_name)).getText().toString())) return true;
        return false;
    }

    static Dialog showing(Class<? extends Dialog> type) {
        // Scans every dialog shown so far and returns the first of the given type that is still
        // showing, or null if none is.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (type.isInstance(dialog) && dialog.isShowing()) return dialog;
        return null;
    }

    /** Opens the top bar's exit menu (GameExitDialog). */
    static Dialog exitMenu(InGameActivity game) {
        game.findViewById(R.id.component_top_bar).findViewById(R.id.btn_exit).performClick();
        // Idling after the click lets the menu actually show before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    String overlay(String slug) {
        // The token value varies, so only the prefix is fixed. For slug "sketch" this gives the
        // backend URL + "/games/sketch?token=", and the loaded URL then ends in "&uid=<uid>".
        return backend.httpUrl() + "/games/" + slug + "?token=";
    }

    @Test
    public void entersASocialRoomOnItsJustChattingStage() {
        InGameActivity game = enter("user-ava", "GATHERING_ID", "gathering-cy-chat", "ENTERING_METHOD", "Join");
        // The room's title arrives asynchronously after entry, so the test waits for it before
        // reading the subtitle.
        settle(() -> title(game, R.id.txt_title).equals("cy's hangout"));
        assertTrue(title(game, R.id.txt_subtitle).startsWith("Social • "));
        // A single child in the pregame container is the just-chatting stage, while the web game
        // container stays hidden.
        assertEquals(1, ((ViewGroup) game.findViewById(R.id.container_pregame)).getChildCount());
        assertEquals(View.GONE, game.findViewById(R.id.container_webgame).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.component_bottom_bar).getVisibility());
        assertTrue(game.viewModel.permissionData.selfJoinCall);
        assertFalse(game.viewModel.permissionData.changeGame);
    }

    @Test
    public void entersAnEventTableOnItsWebGame() {
        InGameActivity game = enter("user-ava", "GATHERING_ID", "gathering-quiz", "EVENT_ID", "event-trivia",
                "LOBBY_ID", "gathering-lobby", "SUBGATHERING_DATA", TABLE, "EVENT_TITLE", "Friday Trivia");
        settle(() -> game.webGameView != null);
        assertEquals("Friday Trivia", title(game, R.id.txt_title));
        assertTrue(title(game, R.id.txt_subtitle).startsWith("Quiz table • "));
        assertEquals(View.VISIBLE, game.findViewById(R.id.container_webgame).getVisibility());
        assertFalse(game.isFinishing());
    }

    @Test
    public void aGatheringFinishedOnEntryIsLeftForMain() {
        // The stored document is copied into a mutable map and marked finished before enter, so
        // the status is already in place when the activity first reads it.
        Map<String, Object> room = new HashMap<>(StubStore.get().document("gatherings/gathering-cy-chat"));
        room.put("statusData", java.util.Collections.singletonMap("status", "finished"));
        StubStore.get().setDocument("gatherings/gathering-cy-chat", room);
        InGameActivity game = enter("user-ava", "GATHERING_ID", "gathering-cy-chat");
        settle(game::isFinishing);
        assertEquals("com.zalrora.android.views.main.MainActivity", TestHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void joiningTheCallTakesASeatOnTheStage() {
        InGameActivity game = enter("user-ava", "GATHERING_ID", "gathering-cy-chat");
        RecyclerView tiles = game.findViewById(R.id.container_pregame).findViewById(R.id.list_video);
        int before = tiles.getAdapter().getItemCount();
        game.findViewById(R.id.component_bottom_bar).findViewById(R.id.btn_join_audio).performClick();
        // The invitation declines itself when its countdown ends, so it is taken as soon as it shows.
        Dialog invite = null;
        // Runs one main-looper task at a time for at most 20 seconds of wall time, checking after
        // each task, instead of idling the whole queue at once.
        for (long end = System.currentTimeMillis() + 20000; invite == null && System.currentTimeMillis() < end; ) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) shadowOf(Looper.getMainLooper()).runOneTask();
            else Thread.yield();
            invite = showing(com.zalrora.android.views.cammicsettings.InviteDialog.class);
        }
        // While the invitation shows, ava's member document in the default room is "invited".
        // Choosing to join without video turns it into "joined".
        assertEquals("invited", StubStore.get().document("broadcast_rooms/gathering-cy-chat-default/users/user-ava").get("status"));
        invite.findViewById(R.id.btn_without_video).performClick();
        TestHost.await(() -> game.viewModel.isUserOnBroadcast);
        assertEquals("joined", StubStore.get().document("broadcast_rooms/gathering-cy-chat-default/users/user-ava").get("status"));
        // The stage gains exactly one tile, and that tile shows the name "ava".
        TestHost.await(() -> tiles.getAdapter().getItemCount() == before + 1 && tile(tiles, "ava"));
    }

    @Test
    public void theWebGameLoadsOnceItsHostIsReadyAndTalksToTheApp() {
        InGameActivity game = enter("user-ben", "GATHERING_ID", "gathering-ben-trivia");
        settle(() -> game.webGameView != null);
        // Nothing is loaded into the web view until a game with a web host is picked.
        assertNull(loaded(game));
        // The host picks a game with a web host; the backend readies it.
        game.viewModel.createActivity("gathering-ben-trivia", "sketch");
        settle(() -> loaded(game) != null);
        assertTrue(loaded(game).startsWith(overlay("sketch")));
        assertTrue(loaded(game).endsWith("&uid=user-ben"));
        post(game, "{\"messageType\":\"ready\"}");
        // The app answers the page's ready message by evaluating readyForMessagesFromGame().
        settle(() -> "readyForMessagesFromGame()".equals(js(game)));
        // After ready, the page's reload request shows the warning instead of reloading.
        post(game, "{\"messageType\":\"reloadWebView\"}");
        settle(() -> game.webGameView.findViewById(R.id.lay_warning).getVisibility() == View.VISIBLE);
        post(game, "{\"messageType\":\"displaySelfJoinInvite\"}");
        // The invitation declines itself when its countdown ends: it is seen as soon as it shows.
        assertTrue(InGameCallTest.invitation() != null);
        Map<String, Object> state = new HashMap<>();
        state.put("name", "game-state");
        state.put("jsonValue", "{\"state\":\"playing\"}");
        StubStore.get().setDocument("game_attributes/gathering-ben-trivia/attributes/game-state", state);
        // Writing the game-state attribute document is enough: its jsonValue's state reaches
        // viewModel.gameState.
        settle(() -> "playing".equals(game.viewModel.gameState));
        post(game, "{\"messageType\":\"leaveGathering\"}");
        settle(game::isFinishing);
    }

    @Test
    public void theHostPicksANewGameAndTheRoomSwitchesToIt() {
        InGameActivity game = enter("user-cy", "GATHERING_ID", "gathering-cy-chat");
        // Waits for permissions and the list of game types first. Otherwise the pick button's
        // state or the picker list could still be unset.
        settle(() -> game.viewModel.permissionData != null && game.viewModel.permissionData.changeGame && !game.viewModel.gameTypes.isEmpty());
        exitMenu(game).findViewById(R.id.btn_pick_a_new_game).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // Scrolling first makes position 3 bound, because findViewHolderForAdapterPosition returns
        // null for positions without a view. The assertions below expect that item to set slug
        // "sketch".
        list.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        settle(() -> loaded(game) != null);
        assertEquals("sketch", StubStore.get().document("gatherings/gathering-cy-chat").get("activitySlug"));
        assertTrue(loaded(game).startsWith(overlay("sketch")));
        assertEquals(View.VISIBLE, game.findViewById(R.id.container_webgame).getVisibility());
    }

    @Test
    public void pickingAGameNeedsChangeGame() {
        InGameActivity game = enter("user-ava", "GATHERING_ID", "gathering-cy-chat");
        settle(() -> game.viewModel.permissionData != null);
        // ava is not the host, so changeGame is false and the picker button is disabled rather
        // than hidden.
        assertFalse(exitMenu(game).findViewById(R.id.btn_pick_a_new_game).isEnabled());
    }

    @Test
    public void aDebugUrlLoadsInTheWebGame() {
        InGameActivity game = enter("user-ava", "GATHERING_ID", "gathering-cy-chat");
        exitMenu(game).findViewById(R.id.btn_debug_url).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.afollestad.materialdialogs.MaterialDialog input = (com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog();
        // The material-dialogs extension functions reach the input field and the positive button
        // of the shown input dialog.
        com.afollestad.materialdialogs.input.DialogInputExtKt.getInputField(input).setText(backend.httpUrl() + "/games/debug");
        com.afollestad.materialdialogs.actions.DialogActionExtKt.getActionButton(input, com.afollestad.materialdialogs.WhichButton.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(backend.httpUrl() + "/games/debug", loaded(game));
    }

    @Test
    public void theScoreboardOpensInATablesWebGame() {
        InGameActivity game = enter("user-ava", "GATHERING_ID", "gathering-quiz", "EVENT_ID", "event-trivia",
                "LOBBY_ID", "gathering-lobby", "SUBGATHERING_DATA", TABLE, "EVENT_TITLE", "Friday Trivia");
        settle(() -> game.webGameView != null);
        exitMenu(game).findViewById(R.id.btn_score).performClick();
        // Checked right after the click without running the looper, so openScoreboard() must be
        // evaluated within the click itself.
        assertEquals("openScoreboard()", js(game));
    }
}
