/*
 * Robolectric tests that open a lobby through LobbyActivityTest's helpers, or open InGameActivity,
 * then send NOTIFICATION_IN_APP broadcasts whose PUSH_DATA holds the JSON of the given pairs.
 * inApp also hands each broadcast directly to the receivers the screen registered, banner finds
 * the resulting Snackbar by its title and body, and the tests check its icon and what a tap opens:
 * a dialog or a started intent. Headset-plug broadcasts check that the sound moves between the
 * speaker and the headset in both screens. setUp stores the started backend in LobbyActivityTest's
 * static field, registers the notification sound with ShadowMediaPlayer and gives ben the test
 * picture as his photo; leave ends every lobby and the game.
 */
package com.zalrora.android.views.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.material.snackbar.Snackbar;
import com.zalrora.android.R;
import com.zalrora.android.TestHost;
import com.zalrora.android.utilities.agoramanager.EngineConfig;
import com.zalrora.android.views.gatheringpreview.GatheringPreviewDialog;
import com.zalrora.android.views.ingame.InGameActivity;
import com.zalrora.android.views.userprofile.UserProfileDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;
import java.util.Map;

import stubs.StubStore;

// In the entered lobby and game: the NOTIFICATION_IN_APP broadcast the messaging service
// sends in the foreground reaches the receiver the screen registered and shows its banner, whose tap does
// what the screen's receiver code says; a headset plug moves the sound off the speaker and back.
@RunWith(RobolectricTestRunner.class)
public class LobbyAndGameReceiversTest {
    // The sender's avatar and the gathering's image: a 1x1 GIF (Glide decodes other pictures with
    // androidx.exifinterface, which the build's libraries lack).
    private static final String PICTURE = "data:image/gif;base64,R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7";
    /**
     * Set only by enterGame, and null in tests that use only the lobby, which is why leave checks
     * it.
     */
    private ActivityController<InGameActivity> game;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        // Stored in LobbyActivityTest's field so its helpers, such as enterTrivia and leaveAll,
        // work against this backend.
        LobbyActivityTest.backend = TestHost.start();
        // Registers the default notification sound with ShadowMediaPlayer; Robolectric's player
        // rejects a data source with no registered media info.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo());
        // Ben's document and its nested public map are copied before photoURL is changed, so the
        // store's own maps are not edited in place.
        Map<String, Object> ben = new HashMap<>(StubStore.get().document("users/user-ben"));
        Map<String, Object> profile = new HashMap<>((Map<String, Object>) ben.get("public"));
        profile.put("photoURL", PICTURE);
        ben.put("public", profile);
        StubStore.get().setDocument("users/user-ben", ben);
    }

    @After
    public void leave() {
        LobbyActivityTest.leaveAll();
        // The game's listener is removed only when the game is not already finishing, as leaveAll
        // does for lobbies.
        if (game != null && !game.get().isFinishing()) game.get().removeListener();
        if (game != null) game.pause().stop().destroy();
    }

    /** Enters cy's room as InGameActivityTest does. */
    private InGameActivity enterGame() {
        TestHost.signIn("user-ava");
        TestHost.grantCameraAndMicrophone();
        game = Robolectric.buildActivity(InGameActivity.class, new Intent(RuntimeEnvironment.getApplication(), InGameActivity.class)
                .putExtra("GATHERING_ID", "gathering-cy-chat")).setup();
        Dialog entering = ShadowDialog.getLatestDialog();
        // Waits until the entering dialog shown at setup has closed.
        LobbyActivityTest.settle(() -> !entering.isShowing());
        return game.get();
    }

    /**
     * The messaging service's broadcast, sent on the app's context. Robolectric hands the receivers the
     * sender's context, which a banner can't show in; on a device the receiver a screen registered gets
     * the screen, so the broadcast is handed to the screen's registered receiver with it as well.
     */
    private static void inApp(Activity screen, String... pairs) {
        Map<String, String> data = new HashMap<>();
        // The arguments alternate key then value; an odd count throws on the last key.
        for (int i = 0; i < pairs.length; i += 2) data.put(pairs[i], pairs[i + 1]);
        Intent intent = new Intent("NOTIFICATION_IN_APP").putExtra("PUSH_DATA", new JSONObject(data).toString());
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Runs the queued deliveries of the app-wide broadcast before the direct hand-off below.
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
            if (registered.context == screen.getBaseContext() && registered.intentFilter.matchAction(intent.getAction()))
                registered.broadcastReceiver.onReceive(screen, intent);
    }

    private static void headset(int state) {
        // Sent without idling the looper; the test's TestHost.await calls wait for the change.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
    }

    /** The banner showing the title and body, once it shows. */
    private static View banner(Activity screen, String title, String body) {
        View[] found = new View[1];
        // The banner's txtMess text is the title and body joined by a newline, e.g. "ben\nsent you
        // 5 Kin".
        TestHost.awaitTicking(() -> (found[0] = find(screen.getWindow().getDecorView(), title + "\n" + body)) != null);
        View bar = found[0];
        while (!(bar instanceof Snackbar.SnackbarLayout)) bar = (View) bar.getParent();
        return bar;
    }

    private static View find(View view, String text) {
        // Depth-first search: only a view with id txtMess is compared, and the first match is
        // returned.
        if (view.getId() == R.id.txtMess && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static int icon(View bar) {
        // Gives the resource id the icon's drawable was made from, as recorded by Robolectric's
        // shadow.
        return shadowOf(((ImageView) bar.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId();
    }

    private static void awaitDialog(Class<? extends Dialog> type) {
        TestHost.awaitTicking(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> type.isInstance(d) && d.isShowing()));
        // Every shown dialog is dismissed, so the next awaitDialog needs a newly shown one to
        // pass.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) dialog.dismiss();
    }

    @Test
    public void theLobbysBannersOpenTheSendersCardAndTheGatheringsPreview() {
        LobbyActivity lobby = LobbyActivityTest.enterTrivia("user-ava");
        inApp(lobby, "clickAction", "receivedKinFromPopin", "title", "ben", "body", "sent you 5 Kin");
        assertEquals(R.mipmap.ic_kin_purple, icon(banner(lobby, "ben", "sent you 5 Kin")));
        inApp(lobby, "clickAction", "gatheringSubscribed", "title", "Trivia", "body", "starts soon");
        banner(lobby, "Trivia", "starts soon").performClick();
        // Tapping the subscribed-gathering banner leaves the lobby open.
        assertFalse(lobby.isFinishing());
        inApp(lobby, "clickAction", "wasWavedAt", "title", "ben", "body", "waved at you", "senderUid", "user-ben");
        View wave = banner(lobby, "ben", "waved at you");
        // Ben's photo is the GIF set in setUp, so the wave banner's icon loads as a GifDrawable.
        assertTrue(((ImageView) wave.findViewById(R.id.icon)).getDrawable() instanceof GifDrawable);
        wave.performClick();
        awaitDialog(UserProfileDialog.class);
        inApp(lobby, "clickAction", "sentFriendRequest", "title", "cy", "body", "sent you a friend request", "initiatorUid", "user-cy");
        banner(lobby, "cy", "sent you a friend request").performClick();
        awaitDialog(UserProfileDialog.class);
        inApp(lobby, "clickAction", "gatheringStarted", "title", "ben", "body", "started a room", "gatheringId", "gathering-ben-trivia", "image", PICTURE);
        banner(lobby, "ben", "started a room").performClick();
        awaitDialog(GatheringPreviewDialog.class);
    }

    @Test
    public void theLobbysBannerOfAGatheringThatIsGoneHidesTheProgress() {
        LobbyActivity lobby = LobbyActivityTest.enterTrivia("user-ava");
        // No gathering has this id: the tap shows a dialog that then closes, and the lobby stays
        // open.
        inApp(lobby, "clickAction", "gatheringStarted", "title", "ben", "body", "started a room", "gatheringId", "gathering-gone");
        banner(lobby, "ben", "started a room").performClick();
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
        TestHost.awaitTicking(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertFalse(lobby.isFinishing());
    }

    @Test
    public void theGamesBannersOpenTheSendersCardAndTheEventsTable() {
        InGameActivity room = enterGame();
        inApp(room, "clickAction", "receivedKinFromUser", "title", "ben", "body", "sent you 5 Kin");
        assertEquals(R.mipmap.ic_kin_purple, icon(banner(room, "ben", "sent you 5 Kin")));
        inApp(room, "clickAction", "wasWavedAt", "title", "ben", "body", "waved at you", "senderUid", "user-ben");
        banner(room, "ben", "waved at you").performClick();
        awaitDialog(UserProfileDialog.class);
        inApp(room, "clickAction", "sentFriendRequest", "title", "cy", "body", "sent you a friend request", "initiatorUid", "user-cy");
        banner(room, "cy", "sent you a friend request").performClick();
        awaitDialog(UserProfileDialog.class);
        // In a game, tapping a started-gathering banner starts LobbyActivity with that gathering's
        // id.
        inApp(room, "clickAction", "gatheringStarted", "title", "ben", "body", "started a table", "gatheringId", "gathering-quiz");
        banner(room, "ben", "started a table").performClick();
        Intent table = TestHost.nextStarted();
        assertEquals(LobbyActivity.class.getName(), table.getComponent().getClassName());
        assertEquals("gathering-quiz", table.getStringExtra("GATHERING_ID"));
    }

    @Test
    public void anUnplugPutsTheSoundOnTheSpeakerAndAHeadsetPlugTakesItOff() {
        LobbyActivity lobby = LobbyActivityTest.enterTrivia("user-ava");
        AudioManager audio = (AudioManager) lobby.getSystemService(Context.AUDIO_SERVICE);
        headset(0);
        // Unplugging turns the speaker on and clears EngineConfig.playingWithBluetooth, and a plug
        // event reverses both.
        TestHost.await(() -> audio.isSpeakerphoneOn() && !EngineConfig.playingWithBluetooth);
        headset(1);
        TestHost.await(() -> !audio.isSpeakerphoneOn() && EngineConfig.playingWithBluetooth);
        // The lobby is ended first, so only the game's receiver reacts to the next headset
        // broadcasts.
        LobbyActivityTest.leaveAll();

        InGameActivity room = enterGame();
        AudioManager roomAudio = (AudioManager) room.getSystemService(Context.AUDIO_SERVICE);
        headset(0);
        TestHost.await(roomAudio::isSpeakerphoneOn);
        headset(1);
        TestHost.await(() -> !roomAudio.isSpeakerphoneOn());
    }
}
