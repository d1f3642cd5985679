/*
 * Drives MainActivity under Robolectric as user-ava. Each test opens it, then acts through taps,
 * intents or writes to StubStore, and waits with TestHost.await until the screen, a started
 * intent, a shown dialog or the store shows the result. setUp and tearDown bracket every test, so
 * each one starts from TestHost.start with ava signed in and camera and microphone granted, and
 * TestHost.closeAll runs after it. The open helpers block until the Friday Trivia card is drawn,
 * so a test can look cards up at once. text searches visible views depth-first, card climbs from a
 * title to its card root, and shown checks Robolectric's record of dialogs.
 */
package com.zalrora.android.views.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrora.android.R;
import com.zalrora.android.TestHost;
import com.zalrora.android.core.MightyApplication;
import com.zalrora.android.utilities.PrefManager;
import com.zalrora.android.utilities.socketmanager.SocketDataManager;
import com.zalrora.android.views.authentication.InputPhoneNumberActivity;
import com.zalrora.android.views.gatheringpreview.GatheringPreviewDialog;
import com.zalrora.android.views.ingame.InGameActivity;
import com.zalrora.android.views.lobby.LobbyActivity;
import com.zalrora.android.views.splash.SignUpActivity;
import com.zalrora.android.views.splash.UpdateVersionActivity;
import com.zalrora.android.views.userprofile.UserProfileDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.StubStore;

// What MainActivity runs on its own, the notification taps
// and its Browse, Games and Rooms tabs, against the stand-ins.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // TestHost.start comes first and signIn and the permission grant follow it. Every test
        // reads the signed-in user as user-ava unless it signs in again itself.
        TestHost.start();
        TestHost.signIn("user-ava");
        TestHost.grantCameraAndMicrophone();
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, whether it passed or failed.
        TestHost.closeAll();
    }

    /**
     * The wait doubles as a readiness check: Friday Trivia is one of the events in the store, so
     * once it is visible the Browse list has been bound and card lookups by title will find their
     * views.
     */
    private MainActivity open(Intent intent) {
        MainActivity main = TestHost.open(MainActivity.class, intent);
        // text returns null until a visible TextView with exactly that content exists, so the
        // lambda keeps polling until then.
        TestHost.await(() -> text(main.getWindow().getDecorView(), "Friday Trivia") != null);
        return main;
    }

    private MainActivity open() {
        // A plain launch intent with no action or extras, so no notification tap is handled on
        // start.
        return open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The shown view whose text is the given one, or its closest clickable parent's child, or null. */
    private static TextView text(View view, String text) {
        // A view that is not VISIBLE ends the search for its whole subtree. Text inside a GONE or
        // INVISIBLE parent is never found, even if the TextView itself is VISIBLE.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters, so a styled CharSequence such as a Spanned matches
        // the plain String. The match must be exact, not a substring.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            // Children are searched in index order and the first hit returns. When two visible
            // TextViews share the text, the one earlier in the tree wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Null both for a non-VISIBLE view and for a visible one with no match anywhere below it.
        return null;
    }

    /** The event card that shows the title. */
    private static View card(MainActivity main, String title) {
        // The title must be visible: if text returns null, the loop below dereferences null and
        // throws NullPointerException. The loop climbs parents until it reaches the view with id
        // root_layout.
        View view = text(main.getWindow().getDecorView(), title);
        while (view.getId() != R.id.root_layout) view = (View) view.getParent();
        return view;
    }

    /**
     * Waits through TestHost.awaitTicking until shown(type) holds. It returns nothing, so callers
     * look the dialog up themselves if they need it.
     */
    private static void dialogWhen(Class<? extends Dialog> type) {
        TestHost.awaitTicking(() -> shown(type));
    }

    private static boolean shown(Class<? extends Dialog> type) {
        // getShownDialogs keeps dialogs after they are dismissed, so isShowing is checked as well.
        // A subclass of type also counts through isInstance.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> type.isInstance(d) && d.isShowing());
    }

    @Test
    public void startShowsBrowseWithEventsAndGamesAndIdentifiesTheUser() {
        MainActivity main = open();
        View root = main.getWindow().getDecorView();
        // Karaoke Night, Trivia and Drawing must all be drawn by the time open returns, without a
        // further wait.
        assertNotNull(text(root, "Karaoke Night"));
        assertNotNull(text(root, "Trivia"));
        assertNotNull(text(root, "Drawing"));
        // StubStore records the user id handed to crash reporting, and it must be the signed-in
        // uid.
        assertEquals("user-ava", StubStore.get().crashUserId);
        // The presence connection is made asynchronously, so it is awaited rather than asserted.
        TestHost.await(() -> SocketDataManager.getInstance(main).isPresenceConnected());
        // The device's push token reaches the backend and is kept under the user.
        TestHost.await(() -> StubStore.get().document("users/user-ava/device_tokens/" + StubStore.get().messagingToken) != null);
        // Once the token document exists, the same token must also be saved locally under the
        // NOTIFICATION_TOKEN preference key.
        assertEquals(StubStore.get().messagingToken, PrefManager.getValue(main, "NOTIFICATION_TOKEN"));
        // The list follows the backend on the fragment's 5 s timer.
        Map<String, Object> event = StubStore.get().document("events/event-karaoke");
        event.put("id", "event-quiz-night");
        event.put("title", "Quiz Night");
        StubStore.get().setDocument("events/event-quiz-night", event);
        // Awaited, not asserted, because the list only picks up the new event on its next refresh.
        TestHost.await(() -> text(root, "Quiz Night") != null);
    }

    @Test
    public void aPlayNowTileShowsItsGamesPictureAndItsPlayersFacesThroughTheImageService() {
        MainActivity main = open();
        RecyclerView games = main.findViewById(R.id.list_game);
        // Trivia, the second game, has ben and cy in its room; their faces come through Utils.cdnImageURL.
        TestHost.await(() -> games.findViewHolderForAdapterPosition(1) != null);
        View trivia = games.findViewHolderForAdapterPosition(1).itemView;
        ImageView picture = trivia.findViewById(R.id.img_background), face = trivia.findViewById(R.id.avatar_1);
        // Passes only when the background has a drawable and the first avatar is a BitmapDrawable
        // whose source resource is not R.mipmap.fake_user_icon. The default icon resource alone
        // therefore does not satisfy it.
        TestHost.await(() -> picture.getDrawable() != null && face.getDrawable() instanceof BitmapDrawable
                && shadowOf(face.getDrawable()).getCreatedFromResId() != R.mipmap.fake_user_icon);
    }

    @Test
    public void tappingAnEventOpensItsLobbyOrItsFirstOpenTable() {
        MainActivity main = open();
        // performClick on the card root fires the card's own click handler. The started intent is
        // then read with TestHost.nextStarted.
        card(main, "Karaoke Night").performClick();
        Intent lobby = TestHost.nextStarted();
        assertEquals(LobbyActivity.class.getName(), lobby.getComponent().getClassName());
        assertEquals("event-karaoke", lobby.getStringExtra("EVENT_ID"));
        // The LOBBY_ID passed is a gathering id, not the event id.
        assertEquals("gathering-karaoke-lobby", lobby.getStringExtra("LOBBY_ID"));
        // Friday Trivia links straight to its tables.
        card(main, "Friday Trivia").performClick();
        Intent table = TestHost.nextStarted();
        assertEquals(InGameActivity.class.getName(), table.getComponent().getClassName());
        assertEquals("gathering-quiz", table.getStringExtra("GATHERING_ID"));
        assertEquals("gathering-lobby", table.getStringExtra("LOBBY_ID"));
        // The table launch also carries INVITE set to true.
        assertTrue(table.getBooleanExtra("INVITE", false));
    }

    @Test
    public void followingAnUpcomingEventFollowsTheStore() {
        MainActivity main = open();
        // btn_remind toggles following. The first click must create ava's document under the
        // event's followers, and the second must delete it.
        card(main, "Karaoke Night").findViewById(R.id.btn_remind).performClick();
        TestHost.await(() -> StubStore.get().document("events/event-karaoke/followers/user-ava") != null);
        String youreIn = main.getString(R.string.you_are_in);
        // The card is looked up again inside the lambda, so a row that was rebound after the store
        // changed is still found.
        TestHost.await(() -> youreIn.contentEquals(((TextView) card(main, "Karaoke Night").findViewById(R.id.txt_remind)).getText()));
        card(main, "Karaoke Night").findViewById(R.id.btn_remind).performClick();
        TestHost.await(() -> StubStore.get().document("events/event-karaoke/followers/user-ava") == null);
    }

    @Test
    public void anEventAlreadyFollowedShowsUnfollow() {
        // Signing in again switches the user to user-ben before the activity opens. The store
        // already lists ben as a follower of Karaoke Night.
        TestHost.signIn("user-ben");
        MainActivity main = open();
        // Asserted without a wait, so the label must already read you_are_in by the time open
        // returns.
        assertEquals(main.getString(R.string.you_are_in), ((TextView) card(main, "Karaoke Night").findViewById(R.id.txt_remind)).getText().toString());
    }

    @Test
    public void reportingAnEventKeepsTheReport() {
        MainActivity main = open();
        card(main, "Karaoke Night").findViewById(R.id.btn_report).performClick();
        // Picks the first entry of the report reason list, then confirms with the positive button.
        TestHost.clickListItem(0);
        TestHost.clickPositive();
        // The report is keyed by the event's lobby gathering id, not the event id, and records ava
        // as the reporter.
        TestHost.await(() -> StubStore.get().collection("reports").values().stream()
                .anyMatch(r -> "gathering-karaoke-lobby".equals(r.get("id")) && "user-ava".equals(r.get("reportedBy"))));
    }

    @Test
    public void notificationsOffBannerOpensTheSystemSettings() {
        // Notifications are switched off through Robolectric's NotificationManager shadow before
        // the activity starts. "notification" is the NOTIFICATION_SERVICE name.
        shadowOf(android.app.NotificationManager.class.cast(RuntimeEnvironment.getApplication().getSystemService("notification"))).setNotificationsEnabled(false);
        MainActivity main = open();
        main.findViewById(R.id.btn_enable).performClick();
        // btn_enable leads to a confirm dialog, and the settings screen is started from its
        // positive button.
        TestHost.clickPositive();
        // The banner must open the app's own notification settings page.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, TestHost.nextStarted().getAction());
    }

    @Test
    public void aReferralLinkOpensTheReferrersCardButNotYourOwn() {
        MightyApplication app = (MightyApplication) RuntimeEnvironment.getApplication();
        app.setDeepLinkDataAfterLogin("{\"type\":\"referral_v2\",\"userId\":\"user-ava\"}");
        open();
        // Waiting until the stored link has been emptied shows MainActivity has handled it. The
        // absence of a profile card that follows then reflects the self-referral case rather than
        // timing.
        TestHost.awaitTicking(() -> "".equals(app.getDeepLinkDataAfterLogin()));
        assertFalse(shown(UserProfileDialog.class));
        // The same flow with ben's id must show ben's card. open is called again without closing
        // the first activity.
        app.setDeepLinkDataAfterLogin("{\"type\":\"referral_v2\",\"userId\":\"user-ben\"}");
        open();
        dialogWhen(UserProfileDialog.class);
    }

    @Test
    public void notificationTapsOpenTheirEventGatheringOrSender() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // Each launch copies the base intent with new Intent(intent), so the action and extras set
        // for one tap do not carry into the next.
        open(new Intent(intent).setAction("joinEvent").putExtra("eventId", "event-karaoke"));
        // joinEvent with an event id goes straight to that event's lobby.
        assertEquals(LobbyActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());
        open(new Intent(intent).setAction("gatheringStarted").putExtra("gatheringId", "gathering-ben-trivia"));
        // gatheringStarted shows a preview dialog for the gathering instead of starting an
        // activity.
        dialogWhen(GatheringPreviewDialog.class);
        open(new Intent(intent).setAction("wasWavedAt").putExtra("senderUid", "user-cy"));
        // wasWavedAt opens the sender's profile card.
        dialogWhen(UserProfileDialog.class);
    }

    @Test
    public void aRaisedMinimumVersionWhileOpenForcesTheUpdate() {
        open();
        // Raising the stored minimum version after the activity is open must act at once, because
        // the next started intent is read without a wait.
        StubStore.get().setValue("config/minApplicationVersion/mighty/android", 156);
        assertEquals(UpdateVersionActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aBanWhileOpenLogsOutAndSignInShowsTheBanNotice() {
        open();
        StubStore.get().setValue("banished/user-ava", true);
        Intent signUp = TestHost.nextStarted();
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        // The sign-up screen is told about the ban through the BANNED extra, and the store's
        // current user is cleared.
        assertTrue(signUp.getBooleanExtra("BANNED", false));
        assertNull(StubStore.get().currentUid());
        // Continues the flow by hand: sign-up's sign-in button leads to phone input, which shows
        // the ban notice as a material dialog.
        TestHost.open(SignUpActivity.class, signUp).findViewById(R.id.btn_sign_in).performClick();
        Intent phone = TestHost.nextStarted();
        assertEquals(InputPhoneNumberActivity.class.getName(), phone.getComponent().getClassName());
        TestHost.open(InputPhoneNumberActivity.class, phone);
        // The latest dialog is taken to be the notice, so no other dialog may appear between
        // opening phone input and this line.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(((TextView) notice.findViewById(com.afollestad.materialdialogs.R.id.md_text_message)).getText().toString()
                .startsWith("You have been banned"));
    }

    @Test
    public void aBannedUserInAGatheringLeavesItsCallFirst() {
        // Marks ava as joined in the call room of gathering-ben-trivia, whose room document id is
        // the gathering id plus "-default", and sets that gathering as current on the application.
        StubStore.get().setDocument("broadcast_rooms/gathering-ben-trivia-default/users/user-ava", Collections.singletonMap("status", "joined"));
        ((MightyApplication) RuntimeEnvironment.getApplication()).setCurrentGatheringID("gathering-ben-trivia");
        open();
        StubStore.get().setValue("banished/user-ava", true);
        assertEquals(SignUpActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());
        // Besides logging ava out, the ban must remove her entry from that room.
        TestHost.await(() -> StubStore.get().document("broadcast_rooms/gathering-ben-trivia-default/users/user-ava") == null);
    }

    @Test
    public void goBackReturnsToTheGatheringTheUserIsIn() {
        // A presence entry stamped with the current time puts ava in gathering-ben-trivia, and the
        // go-back button must then appear.
        StubStore.get().setValue("presence/gathering-ben-trivia/user-ava", System.currentTimeMillis());
        MainActivity main = open();
        TestHost.await(() -> main.findViewById(R.id.btn_go_back).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.btn_go_back).performClick();
        dialogWhen(GatheringPreviewDialog.class);
        // The button hides once it has been used.
        assertEquals(View.GONE, main.findViewById(R.id.btn_go_back).getVisibility());
    }

    @Test
    public void theResumeButtonReopensAMinimizedGathering() {
        MightyApplication app = (MightyApplication) RuntimeEnvironment.getApplication();
        app.setInGameInstance(null, "gathering-ben-trivia");
        // The application is put in the minimized state with a gathering id and a null instance.
        // btn_resume is clicked without a wait, so it must be usable as soon as open returns.
        app.setEnableMinimize(true, 0);
        MainActivity main = open();
        main.findViewById(R.id.btn_resume).performClick();
        Intent game = TestHost.nextStarted();
        assertEquals(InGameActivity.class.getName(), game.getComponent().getClassName());
        // The reopened game receives the id given to setInGameInstance.
        assertEquals("gathering-ben-trivia", game.getStringExtra("GATHERING_ID"));
    }

    @Test
    public void hiddenGamesTabListsEnabledGamesAndRoomsTabStartsADebugRoom() {
        // singletonMap is immutable, so it is copied into a LinkedHashMap before more fields are
        // added. The disabled bingo entry must not be listed.
        Map<String, Object> off = new LinkedHashMap<>(Collections.singletonMap("slug", "bingo"));
        off.put("name", "Bingo");
        off.put("isEnabled", false);
        StubStore.get().setDocument("activity_registry/bingo", off);
        MainActivity main = open();
        // activeTab switches tabs directly: here index 1 is the games tab and index 2 the rooms
        // tab.
        main.activeTab(1);
        View games = main.findViewById(R.id.list);
        // Drawing appearing shows the games list has loaded, which makes the null check for Bingo
        // that follows meaningful.
        TestHost.await(() -> text(games, "Drawing") != null);
        assertNull(text(games, "Bingo"));
        // Storage write permission is granted before the rooms tab is shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.activeTab(2);
        ((TextView) main.findViewById(R.id.topic_edit)).setText("debug-room");
        ((TextView) main.findViewById(R.id.game_url)).setText("http://127.0.0.1/game");
        // The topic becomes the GATHERING_ID and the typed URL becomes the GAME extra of the
        // started InGameActivity.
        main.findViewById(R.id.start_broadcast_button).performClick();
        Intent room = TestHost.nextStarted();
        assertEquals(InGameActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("debug-room", room.getStringExtra("GATHERING_ID"));
        assertEquals("http://127.0.0.1/game", room.getStringExtra("GAME"));
    }
}
