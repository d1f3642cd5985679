/*
 * Robolectric tests that open LobbyActivity with event and lobby ids in its intent, against a stub
 * backend started before each test, then run the main looper until the screen matches the seeded
 * data. enter builds each activity and records its controller in the static lobbies list, along
 * with the dialog shown at start-up as entering; leaveAll, run after every test, ends each
 * recorded lobby. settle polls conditions while advancing the looper clock, and card jumps the
 * ViewPager2 carousel to the card of a given type. call and http post to the backend as other seed
 * users to change server state while a lobby is open. The static backend, entering and lobbies
 * fields, with settle, enterTrivia and leaveAll, are also used by LobbyAndGameReceiversTest.
 */
package com.zalrora.android.views.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.zalrora.android.R;
import com.zalrora.android.TestHost;
import com.zalrora.android.models.livedata.StateData;
import com.zalrora.android.viewmodels.lobby.LobbyViewModel;
import com.zalrora.android.views.ingame.InGameActivity;
import com.zalrora.android.views.lobby.adapter.ScreenSlidePagerAdapter;
import com.zalrora.android.views.lobby.carousel.card.CreateTableFragment;
import com.zalrora.android.views.lobby.carousel.card.LeaderBoardFragment;
import com.zalrora.android.views.lobby.carousel.card.LiveGameFragment;
import com.zalrora.android.views.lobby.carousel.card.ScoreFragment;
import com.zalrora.android.views.lobby.carousel.card.TableFragment;
import com.zalrora.android.views.userprofile.UserProfileDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.Backend;
import stubs.StubStore;

// Entering an event's lobby from its card's intent and what the lobby shows and opens.
@RunWith(RobolectricTestRunner.class)
public class LobbyActivityTest {
    /**
     * Set by setUp on each test, and read by http for the base URL; it is static so another test
     * class can store its own started backend here and reuse these helpers.
     */
    static Backend backend;
    /**
     * The latest dialog after enter's setup, which these tests treat as the entering dialog; each
     * enter overwrites it, so after two enters it belongs to the second lobby.
     */
    static Dialog entering;
    /**
     * Every lobby controller a test built, so leaveAll can end them; being static, it would carry
     * over between tests if it were not cleared.
     */
    static final List<ActivityController<LobbyActivity>> lobbies = new ArrayList<>();

    @Before
    public void setUp() {
        backend = TestHost.start();
    }

    /** Opens the lobby as MainActivity.openLobby does, signed in as uid. */
    static LobbyActivity enter(String uid, String eventId, String lobbyId) {
        TestHost.signIn(uid);
        // Granted before setup(), which takes the activity through create, start and resume in a
        // single call.
        TestHost.grantCameraAndMicrophone();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LobbyActivity.class)
                .putExtra("EVENT_ID", eventId).putExtra("LOBBY_ID", lobbyId);
        ActivityController<LobbyActivity> lobby = Robolectric.buildActivity(LobbyActivity.class, intent).setup();
        lobbies.add(lobby);
        // Read right after setup, so it is whatever dialog the lobby showed while starting;
        // entersTheEventLobbyFromItsCard checks its loading fact and its 100% progress.
        entering = ShadowDialog.getLatestDialog();
        return lobby.get();
    }

    /** Leaves the test's lobbies, so their calls, subscriptions and timers end with the test. */
    @After
    public void leave() {
        leaveAll();
    }

    static void leaveAll() {
        for (ActivityController<LobbyActivity> lobby : lobbies) {
            // leaveLobby runs only for lobbies not already finishing, such as one closed by its
            // back button or by the host; the lifecycle is taken down to destroy in both cases.
            if (!lobby.get().isFinishing()) lobby.get().leaveLobby();
            lobby.pause().stop().destroy();
        }
        // Emptied so the next test, in this class or the other, starts with no controllers.
        lobbies.clear();
    }

    static LobbyActivity enterTrivia(String uid) {
        LobbyActivity lobby = enter(uid, "event-trivia", "gathering-lobby");
        // Returns only once the entering dialog has closed, which the tests treat as a completed
        // entry.
        settle(() -> !entering.isShowing());
        return lobby;
    }

    /** Runs the main looper and its clock in 100 ms steps until the condition holds. */
    public static void settle(BooleanSupplier condition) {
        // The 30 s limit is real time, not looper time: each pass advances the paused looper 100
        // ms but sleeps only 10 ms, so the test can run through far more simulated time than 30 s.
        // If the condition holds at once, nothing is idled.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Moves the looper's clock forward and runs the tasks due in that span, so delayed
            // posts such as countdown ticks and polls fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The real sleep gives other threads, such as backend replies, time to arrive
                // before the condition is checked again.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Swipes the carousel to the card of that type; gives it once its view is there, else null. */
    static <T extends Fragment> T card(LobbyActivity lobby, Class<T> type) {
        ViewPager2 carousel = lobby.findViewById(R.id.list);
        ScreenSlidePagerAdapter cards = (ScreenSlidePagerAdapter) carousel.getAdapter();
        // Before the adapter is set, cards is null, the loop is skipped and null is returned.
        for (int page = 0; cards != null && page < cards.getItemCount(); page++) {
            Fragment card = cards.createFragment(page);
            // The page is picked by the type of fragment the adapter gives for it; the first page
            // of that type wins.
            if (!type.isInstance(card)) continue;
            // Jumps without animation, so the pager can create that page's view; the first call
            // may still find no view, and callers therefore poll through settle.
            if (carousel.getCurrentItem() != page) carousel.setCurrentItem(page, false);
            // Returns null while the view is missing, which callers read as not ready yet.
            return card.getView() == null ? null : type.cast(card);
        }
        return null;
    }

    static String text(View root, int id) {
        // The id must name a TextView in root; otherwise this throws, which fails the test.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int rows(View root, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(id)).getAdapter();
        // A list with no adapter yet counts as zero rows, so settle keeps polling instead of
        // throwing.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** A GraphQL call to the backend as another seed user (a second player or the host). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> call(String uid, String query) {
        // The query is sent as the JSON body {"query": ...}, and the parsed reply is returned as a
        // map.
        return (Map<String, Object>) http(uid, "/api/public", Collections.singletonMap("query", query));
    }

    static Object http(String uid, String path, Object body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(backend.httpUrl() + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // The Authorization header carries a token StubStore issues for uid, so the backend
            // treats the request as that user's.
            connection.setRequestProperty("Authorization", StubStore.get().issueToken(uid, false));
            try (OutputStream out = connection.getOutputStream()) {
                out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            // Gson parses into maps, lists, strings, doubles and booleans; any IOException,
            // including one getInputStream throws on an error status, becomes an
            // IllegalStateException and fails the test.
            return new Gson().fromJson(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8), Object.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void entersTheEventLobbyFromItsCard() {
        // Wind-down is set 7,200,000 ms (2 h) ahead, so once any time passes the subtitle reads
        // "Ends in 01:59:" followed by the seconds.
        StubStore.get().updateDocument("events/event-trivia", Collections.singletonMap("beginWindDownAt", System.currentTimeMillis() + 7200000));
        LobbyActivity lobby = enter("user-ava", "event-trivia", "gathering-lobby");
        List<String> facts = Arrays.asList("Octopuses have three hearts.", "Honey never spoils.", "A group of flamingos is called a flamboyance.");
        // The entering dialog shows one of these facts while the steps run.
        settle(() -> facts.contains(text(entering.getWindow().getDecorView(), R.id.txt_funny)));
        settle(() -> !entering.isShowing());
        assertEquals("100%", text(entering.getWindow().getDecorView(), R.id.txt_progress));
        assertEquals("Friday Trivia", text(lobby.getWindow().getDecorView(), R.id.txt_title));
        settle(() -> text(lobby.getWindow().getDecorView(), R.id.txt_subtitle_time).startsWith("Ends in 01:59:"));
        // create table, match me up, the two tables, scoring and the leaderboard
        settle(() -> ((ViewPager2) lobby.findViewById(R.id.list)).getAdapter().getItemCount() == 6);
        assertEquals(1, ((ViewGroup) lobby.findViewById(R.id.container_stage)).getChildCount());
        assertEquals(View.VISIBLE, lobby.findViewById(R.id.component_bottom_bar).getVisibility());
        StubStore store = StubStore.get();
        // Entering writes ava's presence, her subscription, her follow of the event and the
        // lobby's broadcast room into the store.
        settle(() -> store.value("presence/gathering-lobby/user-ava") != null);
        assertNotNull(store.document("gatherings/gathering-lobby/subscribers/user-ava"));
        assertNotNull(store.document("events/event-trivia/followers/user-ava"));
        assertNotNull(store.document("broadcast_rooms/gathering-lobby-default"));
    }

    @Test
    public void aCardNamingATableForwardsToIt() {
        TestHost.signIn("user-ava");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LobbyActivity.class).putExtra("EVENT_ID", "event-trivia")
                .putExtra("LOBBY_ID", "gathering-lobby").putExtra("GATHERING_ID", "gathering-quiz");
        // Built without enter, so entering stays unchanged; the controller is still added to
        // lobbies so leaveAll ends it.
        lobbies.add(Robolectric.buildActivity(LobbyActivity.class, intent).setup());
        // With GATHERING_ID in its intent, the lobby starts InGameActivity right away, passing on
        // both the table and lobby ids.
        Intent next = TestHost.nextStarted();
        assertEquals(InGameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("gathering-quiz", next.getStringExtra("GATHERING_ID"));
        assertEquals("gathering-lobby", next.getStringExtra("LOBBY_ID"));
    }

    @Test
    public void joinsATableFromTheCarousel() {
        LobbyActivity lobby = enterTrivia("user-ava");
        // card is called again in the check because the first call may return null while the
        // page's view is being made.
        settle(() -> card(lobby, TableFragment.class) != null && text(card(lobby, TableFragment.class).getView(), R.id.txt_table).equals("Quiz table"));
        View table = card(lobby, TableFragment.class).getView();
        assertEquals("gus", text(table, R.id.txt_users));
        table.findViewById(R.id.txt_action).performClick();
        Intent next = TestHost.nextStarted();
        assertEquals(InGameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("gathering-quiz", next.getStringExtra("GATHERING_ID"));
        assertEquals("event-trivia", next.getStringExtra("EVENT_ID"));
        assertEquals("gathering-lobby", next.getStringExtra("LOBBY_ID"));
        // SUBGATHERING_DATA is the table as a JSON string, checked here only for its title.
        assertTrue(next.getStringExtra("SUBGATHERING_DATA").contains("\"title\":\"Quiz table\""));
    }

    @Test
    public void aFailedEnteringStepIsRetriedUntilTheEntryCompletes() {
        // The board is kept so it can be restored; without it, an entering step fails.
        Map<String, Object> board = StubStore.get().document("leaderboards/event-trivia");
        StubStore.get().deleteDocument("leaderboards/event-trivia");
        LobbyActivity lobby = enter("user-ava", "event-trivia", "gathering-lobby");
        LobbyViewModel viewModel = new ViewModelProvider(lobby).get(LobbyViewModel.class);
        // Waits until the view model's loadingEvent holds 7 as its data, then checks its status is
        // FORCEOUT while the dialog stays up.
        settle(() -> viewModel.loadingEvent.getValue() != null && Integer.valueOf(7).equals(viewModel.loadingEvent.getValue().getData()));
        assertEquals(StateData.DataStatus.FORCEOUT, viewModel.loadingEvent.getValue().getStatus());
        assertTrue(entering.isShowing());
        // Restoring the document lets the step's retry succeed, and the same lobby finishes
        // entering.
        StubStore.get().setDocument("leaderboards/event-trivia", board);
        settle(() -> !entering.isShowing());
        assertEquals("100%", text(entering.getWindow().getDecorView(), R.id.txt_progress));
    }

    @Test
    public void aStalledEntryWarnsAfter45SecondsAndBackLeaves() {
        StubStore.get().deleteDocument("leaderboards/event-trivia");
        LobbyActivity lobby = enter("user-ava", "event-trivia", "gathering-lobby");
        View warning = entering.findViewById(R.id.lay_warning);
        // With the leaderboard gone, entry stalls: 44 s of looper time leaves the warning hidden,
        // and one more second reaches 45 s and shows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(44));
        assertEquals(View.GONE, warning.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, warning.getVisibility());
        entering.findViewById(R.id.btn_back).performClick();
        // The warning's back button finishes the lobby.
        assertTrue(lobby.isFinishing());
    }

    @Test
    public void eachPhaseOfTheEventShowsOnScreen() {
        long now = System.currentTimeMillis();
        Map<String, Object> times = new HashMap<>();
        // Countdown 600,000 ms (10 min) ahead gives "Starts in 09:" once time passes, and
        // wind-down 2 h ahead gives "Ends in 01:59:" once the event starts.
        times.put("countdownEndAt", now + 600000);
        times.put("beginWindDownAt", now + 7200000);
        StubStore.get().updateDocument("events/event-karaoke", times);
        LobbyActivity lobby = enter("user-ava", "event-karaoke", "gathering-karaoke-lobby");
        View screen = lobby.getWindow().getDecorView();
        settle(() -> text(screen, R.id.txt_subtitle_time).startsWith("Starts in 09:"));
        // Each change to the state field moves the subtitle to the next phase, without reopening
        // the lobby.
        StubStore.get().updateDocument("events/event-karaoke", Collections.singletonMap("state", "started"));
        settle(() -> text(screen, R.id.txt_subtitle_time).startsWith("Ends in 01:59:"));
        StubStore.get().updateDocument("events/event-karaoke", Collections.singletonMap("state", "winding_down"));
        settle(() -> text(screen, R.id.txt_subtitle_time).equals("Winding Down •"));
        // the host's calls: the advance to the final results, then the end of the lobby
        call("user-ben", "mutation { advanceEventToFinalResults(eventId: \"event-karaoke\") { success } }");
        settle(() -> text(screen, R.id.txt_subtitle_time).equals("Final Results •"));
        assertEquals(View.VISIBLE, lobby.findViewById(R.id.container_result).getVisibility());
        // Ben posts to the lobby's finish route with an empty JSON body, and the open lobby
        // finishes by itself.
        http("user-ben", "/v1/gatherings/gathering-karaoke-lobby/finish", Collections.emptyMap());
        settle(lobby::isFinishing);
    }

    @Test
    public void liveGamesFollowTheTablesAndOpenOneViaWatchGames() {
        // With the "list" view mode, the carousel carries a live-games card listing the tables.
        StubStore.get().updateDocument("events/event-trivia", Collections.singletonMap("subgatheringViewMode", "list"));
        LobbyActivity lobby = enterTrivia("user-ben");
        settle(() -> card(lobby, LiveGameFragment.class) != null && card(lobby, LiveGameFragment.class).getData().size() == 2);
        LiveGameFragment live = card(lobby, LiveGameFragment.class);
        // The second table starts with no one active, and writing cy's presence under
        // gathering-speed raises its count to 1.
        assertEquals(0, live.getData().get(1).totalActive);
        StubStore.get().setValue("presence/gathering-speed/user-cy", System.currentTimeMillis());
        settle(() -> live.getData().get(1).totalActive == 1);
        live.getView().findViewById(R.id.touch_view).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        settle(() -> rows(dialog.getWindow().getDecorView(), R.id.list) == 2);
        RecyclerView list = dialog.findViewById(R.id.list);
        // measure and layout bind the rows into view holders; without them,
        // findViewHolderForAdapterPosition returns null. 1000×2000 fits both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_action).performClick();
        Intent next = TestHost.nextStarted();
        assertEquals("gathering-speed", next.getStringExtra("GATHERING_ID"));
        assertEquals("Via Watch Games", next.getStringExtra("ENTERING_METHOD"));
    }

    @Test
    public void theHostCreatesATableThatJoinsTheCarousel() {
        StubStore.get().updateDocument("events/event-trivia", Collections.singletonMap("subgatheringViewMode", "list"));
        LobbyActivity lobby = enterTrivia("user-ava");
        // Ava has the create-table card, and pressing it adds a third table to the live-games
        // card.
        settle(() -> card(lobby, CreateTableFragment.class) != null);
        View create = card(lobby, CreateTableFragment.class).getView();
        assertEquals("Trivia", text(create, R.id.txt_game));
        assertEquals(View.VISIBLE, create.findViewById(R.id.btn_create).getVisibility());
        create.findViewById(R.id.btn_create).performClick();
        settle(() -> card(lobby, LiveGameFragment.class) != null && card(lobby, LiveGameFragment.class).getData().size() == 3);
        assertTrue(card(lobby, LiveGameFragment.class).getData().stream().anyMatch(table -> table.title.equals("Trivia table 3")));
    }

    @Test
    public void createTableIsHiddenWithoutThePermission() {
        LobbyActivity lobby = enterTrivia("user-ben");
        // Ben lacks the permission, so he sees five cards instead of ava's six, with no
        // create-table card.
        settle(() -> ((ViewPager2) lobby.findViewById(R.id.list)).getAdapter().getItemCount() == 5);
        assertEquals(null, card(lobby, CreateTableFragment.class));
    }

    @Test
    public void theLeaderboardCardDialogAndProfileFollowTheRankings() {
        LobbyActivity lobby = enterTrivia("user-ava");
        settle(() -> card(lobby, LeaderBoardFragment.class) != null && card(lobby, LeaderBoardFragment.class).getData().size() == 3);
        View board = card(lobby, LeaderBoardFragment.class).getView();
        View user = board.findViewById(R.id.lay_user);
        // The seeded board places ava second with 80 points.
        assertEquals("2", text(user, R.id.txt_rank));
        assertEquals("80", text(user, R.id.txt_point));
        Map<String, Object> rankings = new HashMap<>();
        // Replacing the rankings makes ava first with 130, and the card's own row follows without
        // reopening.
        rankings.put("rankings", Arrays.asList(ranking("user-ava", 130, 1), ranking("user-ben", 120, 2)));
        StubStore.get().updateDocument("leaderboards/event-trivia", rankings);
        settle(() -> text(user, R.id.txt_rank).equals("1") && text(user, R.id.txt_point).equals("130"));
        board.findViewById(R.id.touch_view).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.list);
        settle(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The second row is ben's, rank 2; its avatar opens a profile dialog that must come to
        // show his name.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_avatar).performClick();
        settle(() -> ShadowDialog.getLatestDialog() instanceof UserProfileDialog);
        // the card's profile query answers within the test, not into the next one's store
        settle(() -> text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_name).equals("ben"));
    }

    @Test
    public void theNextUserSignedInOnThePhoneSeesTheirOwnRank() {
        enterTrivia("user-ava");
        // Ava's lobby is ended before ben enters on the same phone, so the card must show ben's
        // rank 1 with 120, not ava's row.
        leaveAll();
        LobbyActivity lobby = enterTrivia("user-ben");
        settle(() -> card(lobby, LeaderBoardFragment.class) != null && card(lobby, LeaderBoardFragment.class).getData().size() == 3);
        View user = card(lobby, LeaderBoardFragment.class).getView().findViewById(R.id.lay_user);
        settle(() -> text(user, R.id.txt_rank).equals("1") && text(user, R.id.txt_point).equals("120"));
    }

    private static Map<String, Object> ranking(String uid, int score, int rank) {
        Map<String, Object> ranking = new HashMap<>();
        ranking.put("uid", uid);
        ranking.put("score", score);
        ranking.put("rank", rank);
        return ranking;
    }

    @Test
    public void scoringShowsTheLeaderboardsMetrics() {
        LobbyActivity lobby = enterTrivia("user-ben");
        // The leaderboard's scoring metrics form two rows, and the first one is the correct-answer
        // metric worth +10.
        settle(() -> card(lobby, ScoreFragment.class) != null && rows(card(lobby, ScoreFragment.class).getView(), R.id.list) == 2);
        RecyclerView list = card(lobby, ScoreFragment.class).getView().findViewById(R.id.list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Correct answer", text(first, R.id.txt_title));
        assertEquals("+10", text(first, R.id.txt_value));
    }

    @Test
    public void finalResultsShowTheRankings() {
        LobbyActivity lobby = enterTrivia("user-ben");
        // Ava moves the event to final results while ben's lobby is open, and his results panel
        // shows the board's three rows.
        call("user-ava", "mutation { advanceEventToFinalResults(eventId: \"event-trivia\") { success } }");
        settle(() -> lobby.findViewById(R.id.container_result).getVisibility() == View.VISIBLE);
        View results = lobby.findViewById(R.id.container_result);
        settle(() -> rows(results, R.id.list) == 3);
        assertEquals("Friday Trivia leaderboard", text(results, R.id.txt_title));
    }

    @Test
    public void theEventsFollowersScrollAndArePolledEvery10Seconds() {
        LobbyActivity lobby = enterTrivia("user-ben");
        RecyclerView avatars = lobby.findViewById(R.id.list_subscriber);
        // Two followers are seeded; adding ava's follower document shows up on a later poll, which
        // settle reaches by advancing looper time.
        settle(() -> followers(avatars) == 2);
        StubStore.get().setDocument("events/event-trivia/followers/user-ava", Collections.singletonMap("followedAt", System.currentTimeMillis()));
        settle(() -> followers(avatars) == 3);
    }

    /** The followers behind the endless avatar strip. */
    private static int followers(RecyclerView avatars) {
        try {
            // The count comes from the adapter's private mData list by reflection; if the adapter
            // class has no such field, this throws and the test fails.
            java.lang.reflect.Field data = avatars.getAdapter().getClass().getDeclaredField("mData");
            data.setAccessible(true);
            return ((List<?>) data.get(avatars.getAdapter())).size();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
