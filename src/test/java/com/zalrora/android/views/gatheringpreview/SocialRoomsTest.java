/*
 * These tests drive social rooms from MainActivity's Browse tab. They check StubStore's gatherings
 * documents, the InGameActivity intents, AgoraManager's channel and the views of the preview
 * dialog. setUp leaves two games, trivia and drawing, with ben's trivia room live, and signs in as
 * ava with both permissions. The preview is a ViewPager of ViewPreviewBinding pages. previewPage
 * opens it and keeps the dialog in preview, and page then searches that dialog's laid-out pages.
 * settle moves the main looper's clock forward in 100 ms steps, with short real sleeps, so
 * background callbacks and timed joins can land.
 */
package com.zalrora.android.views.gatheringpreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.zalrora.android.R;
import com.zalrora.android.TestHost;
import com.zalrora.android.core.MightyApplication;
import com.zalrora.android.dev.databinding.ViewPreviewBinding;
import com.zalrora.android.utilities.agoramanager.AgoraManager;
import com.zalrora.android.viewmodels.ingame.InGameViewModel;
import com.zalrora.android.views.ingame.InGameActivity;
import com.zalrora.android.views.main.MainActivity;
import com.zalrora.android.views.main.games.GamesFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import io.agora.rtc.RtcEngine;
import stubs.StubStore;

// From MainActivity's Browse tab: start a social room (Play now tile without rooms, Games grid, the
// preview's create page), preview a game's rooms, join, remind / un-remind, report; with the permission,
// ended-room and video branches.
@RunWith(RobolectricTestRunner.class)
public class SocialRoomsTest {
    /**
     * The title of ben's live trivia room, used to pick its page out of the preview.
     */
    private static final String BEN_ROOM = "ben's Trivia room";
    private MainActivity main;
    /**
     * The latest preview dialog. page() reads from it, so previewPage, or the test itself, must
     * set it first.
     */
    private Dialog preview;

    @Before
    public void setUp() {
        TestHost.start();
        // Browse here offers the two games trivia and drawing; the in-game seed's games and room are not used.
        StubStore.get().deleteDocument("activity_registry/pregame");
        StubStore.get().deleteDocument("activity_registry/sketch");
        StubStore.get().deleteDocument("gatherings/gathering-cy-chat");
        TestHost.signIn("user-ava");
        TestHost.grantCameraAndMicrophone();
    }

    @After
    public void tearDown() {
        TestHost.closeAll();
    }

    private void openMain() {
        main = TestHost.open(MainActivity.class, null);
    }

    /** Taps a Play now tile: 0 is trivia (ben's room is live), 1 is drawing (no rooms). */
    private void tapPlayNow(int tile) {
        RecyclerView list = main.findViewById(R.id.list_game);
        // Exactly two tiles are expected: the two games setUp leaves. Tile order follows
        // tapPlayNow's comment.
        TestHost.await(() -> list.getChildCount() == 2);
        list.getChildAt(tile).performClick();
    }

    /** Opens the preview of a Play now tile and gives its page that matches (the selected one comes first). */
    private ViewPreviewBinding previewPage(int tile, Predicate<ViewPreviewBinding> which) {
        tapPlayNow(tile);
        // Taken as the latest dialog right after the tap. That fits only tiles that open a
        // preview, not a roomless tile, which starts a room instead.
        preview = ShadowDialog.getLatestDialog();
        return page(which);
    }

    private ViewPreviewBinding page(Predicate<ViewPreviewBinding> which) {
        ViewPager pager = preview.findViewById(R.id.view_pager_preview);
        // A one-slot array lets the settle lambda hand back the match, since locals it captures
        // cannot be reassigned.
        ViewPreviewBinding[] found = new ViewPreviewBinding[1];
        settle(() -> {
            // Stops at the first matching page. Pages not laid out yet are retried on the next
            // settle round.
            for (int i = 0; i < pager.getChildCount() && found[0] == null; i++) {
                ViewPreviewBinding page = DataBindingUtil.getBinding(pager.getChildAt(i));
                if (which.test(page)) found[0] = page;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static Predicate<ViewPreviewBinding> titled(String title) {
        // contentEquals compares against the CharSequence getText returns without first turning it
        // into a String.
        return page -> title.contentEquals(page.txtTitle.getText());
    }

    /**
     * Runs the main looper and its clock (the preview joins its channel 300 ms after a page shows) until the condition
     * holds, for at least 10 s of real time (the sleeps; the clocks the app reads are Robolectric's).
     */
    private static void settle(BooleanSupplier condition) {
        // Each of the up to 1000 rounds moves the looper clock 100 ms, so a condition gets up to
        // 100 s of app time before failing.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Rethrows unchecked, so neither settle nor its callers have to declare
                // InterruptedException.
                throw new IllegalStateException(e);
            }
        }
    }

    /** The message of the latest dialog, if it has one. */
    private static String alertText() {
        // Null when the latest dialog has no md_text_message view, such as a list menu. A missing
        // dialog would throw here instead.
        TextView message = ShadowDialog.getLatestDialog().findViewById(com.afollestad.materialdialogs.R.id.md_text_message);
        return message == null ? null : message.getText().toString();
    }

    private static void assertStartsGame(Intent intent, String gatheringId, String enteringMethod) {
        assertEquals(InGameActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(gatheringId, intent.getStringExtra("GATHERING_ID"));
        assertEquals(enteringMethod, intent.getStringExtra("ENTERING_METHOD"));
    }

    @Test
    public void playNowTileWithoutRoomsStartsARoomThatBrowseThenPreviews() {
        openMain();
        // Drawing has no rooms, so its tile creates one and enters it with no preview.
        tapPlayNow(1);
        Intent game = TestHost.nextStarted();
        String id = game.getStringExtra("GATHERING_ID");
        assertStartsGame(game, id, "Tapped \"Create\" button on Social");
        // The new room's id is already AgoraManager's configured channel when the game starts.
        assertEquals(id, AgoraManager.getInstance(main).engineConfig().getChannelName());
        Map<String, Object> room = StubStore.get().document("gatherings/" + id);
        assertEquals("user-ava", room.get("hostId"));
        assertEquals("drawing", room.get("activitySlug"));

        // The same tile now has ava's new room, so this time it opens a preview.
        tapPlayNow(1);
        preview = ShadowDialog.getLatestDialog();
        ViewPreviewBinding page = page(titled("ava's Drawing room"));
        settle(() -> "Hosted by ava".contentEquals(page.txtHost.getText()));
        settle(() -> page.containerEmpty.getRoot().getVisibility() == View.VISIBLE); // nobody in it yet
    }

    @Test
    public void gamesGridTileAndThePreviewsCreatePageStartRoomsToo() {
        openMain();
        // Finds the GamesFragment among Main's fragments and taps its grid's second tile, drawing,
        // which creates a room as the Play now tile did.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GamesFragment) {
                RecyclerView grid = fragment.getView().findViewById(R.id.list);
                TestHost.await(() -> grid.getChildCount() == 2);
                grid.getChildAt(1).performClick();
            }
        }
        String drawing = TestHost.nextStarted().getStringExtra("GATHERING_ID");
        assertEquals("drawing", StubStore.get().document("gatherings/" + drawing).get("activitySlug"));

        // Trivia has ben's room, so the Play now tile previews it. The page showing
        // containerCreate is the one that starts a new trivia room.
        previewPage(0, page -> page.containerCreate.getVisibility() == View.VISIBLE).containerCreate.performClick();
        String trivia = TestHost.nextStarted().getStringExtra("GATHERING_ID");
        assertEquals("trivia", StubStore.get().document("gatherings/" + trivia).get("activitySlug"));
        // Creating from the preview also dismisses it.
        settle(() -> !preview.isShowing());
    }

    @Test
    public void aMinimizedRoomWithTheUserOnStageAsksBeforeStartingAnother() {
        openMain();
        // The InGameActivity is only instantiated, not created. It is given a view model marked as
        // on broadcast so Main treats the user as on stage in a minimized room.
        InGameActivity onStage = Robolectric.buildActivity(InGameActivity.class).get();
        onStage.viewModel = new InGameViewModel();
        onStage.viewModel.isUserOnBroadcast = true;
        ((MightyApplication) main.getApplication()).setInGameInstance(onStage, "gathering-ben-trivia");
        ((MightyApplication) main.getApplication()).setEnableMinimize(true, 0);
        // The room count is taken before the tap, so the later check proves that declining created
        // nothing.
        int rooms = StubStore.get().collection("gatherings").size();
        tapPlayNow(1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.alert_change_room), alertText());
        // The negative button declines the switch.
        confirm.findViewById(com.afollestad.materialdialogs.R.id.md_button_negative).performClick();
        TestHost.await(() -> !confirm.isShowing());
        assertEquals(rooms, StubStore.get().collection("gatherings").size());
    }

    @Test
    public void previewShowsTheRoomItsHostTagAndThePeopleIn() {
        Map<String, Object> room = StubStore.get().document("gatherings/gathering-ben-trivia");
        // The name is written before Main opens, so the preview reads it as the room's tags from
        // the start.
        room.put("settings", Collections.singletonMap("name", "Hangout"));
        StubStore.get().setDocument("gatherings/gathering-ben-trivia", room);
        openMain();
        ViewPreviewBinding page = previewPage(0, titled(BEN_ROOM));
        // The dialog's own title is the game name, while each page shows its room's title.
        assertEquals("Trivia", ((TextView) preview.findViewById(R.id.txt_title)).getText().toString());
        settle(() -> "Hangout".contentEquals(((TextView) preview.findViewById(R.id.txt_tags)).getText()));
        settle(() -> "Hosted by ben".contentEquals(page.txtHost.getText()));
        settle(() -> page.imgAvatar2.getVisibility() == View.VISIBLE);
        // The second avatar shows and the third stays gone for the people in ben's room.
        assertEquals(View.GONE, page.imgAvatar3.getVisibility());
        assertEquals(View.VISIBLE, page.btnJoin.getVisibility());
    }

    private static boolean showsOneVideo(ViewPreviewBinding page) {
        // One visible first video slot whose container holds exactly one view, meaning one remote
        // host is drawn.
        return page.viewVideo1.layVideo.getVisibility() == View.VISIBLE && page.viewVideo1.videoContainer.getChildCount() == 1;
    }

    @Test
    public void aHostOnTheRoomsChannelIsSeenInThePreviewsVideoItem() throws Exception {
        // Puts ben on the room's channel as a broadcaster before Main opens, so the preview's join
        // finds him there.
        RtcEngine ben = TestHost.broadcast("user-ben", "gathering-ben-trivia");
        openMain();
        ViewPreviewBinding page = previewPage(0, titled(BEN_ROOM));
        settle(() -> showsOneVideo(page));
        assertEquals(View.GONE, page.viewVideo2.layVideo.getVisibility());

        ben.leaveChannel();
        // Once ben leaves the channel, the preview hides his slot again.
        settle(() -> page.viewVideo1.layVideo.getVisibility() == View.GONE);
    }

    @Test
    public void eachPreviewPageShowsOnlyItsOwnRoomsHost() throws Exception {
        // Copies ben's room data to a second room id with cy as host and a new title. It is saved
        // under the new path only.
        Map<String, Object> room = StubStore.get().document("gatherings/gathering-ben-trivia");
        room.put("title", "cy's Trivia room");
        room.put("hostId", "user-cy");
        StubStore.get().setDocument("gatherings/gathering-cy-trivia", room);
        TestHost.broadcast("user-ben", "gathering-ben-trivia");
        TestHost.broadcast("user-cy", "gathering-cy-trivia");
        openMain();
        // The first page found showing a video may be either room. The second is then any other
        // page that shows one.
        ViewPreviewBinding first = previewPage(0, SocialRoomsTest::showsOneVideo);
        ViewPager pager = preview.findViewById(R.id.view_pager_preview);
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        ViewPreviewBinding second = page(page -> page != first && showsOneVideo(page));
        // Each page's second slot stays gone, so a page never shows the other room's host as an
        // extra video.
        assertEquals(View.GONE, first.viewVideo2.layVideo.getVisibility());

        preview.dismiss();
        // After the dismiss, a fresh preview joins the first room again, and the old second page
        // must not gain a second video.
        previewPage(0, SocialRoomsTest::showsOneVideo); // a new preview joins the first room again
        assertEquals(View.GONE, second.viewVideo2.layVideo.getVisibility());
    }

    @Test
    public void aPreviewClosedAtOnceJoinsNoRoom() throws Exception {
        TestHost.broadcast("user-ben", "gathering-ben-trivia");
        openMain();
        // The page is found before 300 ms of looper time pass, so the dismiss comes before the
        // delayed join.
        ViewPreviewBinding page = previewPage(0, titled(BEN_ROOM)); // shown before the join's 300 ms wait ends
        preview.dismiss();
        // 30 rounds give 3 s of looper time and about 600 ms of real sleep. That is more time than
        // the video test needed before it saw ben's video.
        for (int i = 0; i < 30; i++) { // time for a join and the host's video, as in the test above
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertFalse(showsOneVideo(page));
    }

    @Test
    public void joinFromThePreviewSubscribesAndOpensTheRoom() {
        openMain();
        previewPage(0, titled(BEN_ROOM)).btnJoin.performClick();
        assertStartsGame(TestHost.nextStarted(), "gathering-ben-trivia", "Tapped \"Enter\" button on Social");
        // Joining writes ava's subscriber document before entering the room.
        assertNotNull(StubStore.get().document("gatherings/gathering-ben-trivia/subscribers/user-ava"));
        assertEquals("gathering-ben-trivia", AgoraManager.getInstance(main).engineConfig().getChannelName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void joiningARoomThatHasJustEndedShowsItsAlert() {
        openMain();
        ViewPreviewBinding page = previewPage(0, titled(BEN_ROOM));
        Map<String, Object> room = StubStore.get().document("gatherings/gathering-ben-trivia");
        ((Map<String, Object>) room.get("statusData")).put("status", "finished");
        StubStore.get().setDocument("gatherings/gathering-ben-trivia", room);
        // Join runs before any document callback can reach the preview, so the finished status is
        // caught at join time.
        page.btnJoin.performClick(); // before the preview hears of it
        TestHost.await(() -> "The pop.in has ended".equals(alertText()));
        // The refused join leaves no subscriber document behind.
        assertNull(StubStore.get().document("gatherings/gathering-ben-trivia/subscribers/user-ava"));
    }

    @Test
    public void withoutCameraAndMicrophoneNeitherCreateNorJoinGoesOn() {
        // Both permissions are denied on the shadow application, overriding setUp's grant.
        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        openMain();
        int rooms = StubStore.get().collection("gatherings").size();
        tapPlayNow(1);
        // The roomless drawing tile asks for permissions with request code 5 before creating
        // anything.
        deny(5);
        assertEquals(rooms, StubStore.get().collection("gatherings").size());

        previewPage(0, titled(BEN_ROOM)).btnJoin.performClick();
        // Join from the preview asks with request code 6; denying it writes no subscriber.
        deny(6);
        assertNull(StubStore.get().document("gatherings/gathering-ben-trivia/subscribers/user-ava"));
    }

    @Test
    public void grantingThePermissionsOnTheRoomsTabStartsTheRoom() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        openMain();
        // Tab 2 holds the topic field and start button, whose typed topic becomes the room id.
        main.activeTab(2);
        ((TextView) main.findViewById(R.id.topic_edit)).setText("my-room");
        main.findViewById(R.id.start_broadcast_button).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent game = TestHost.nextStarted();
        assertEquals(InGameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("my-room", game.getStringExtra("GATHERING_ID"));
    }

    private void deny(int requestCode) {
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(requestCode, request.requestCode);
        // Answers with two DENIED entries, one for each permission these requests ask for.
        main.onRequestPermissionsResult(requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("You don't have permission to make the action", alertText());
    }

    @Test
    public void remindAndUnRemindAnUnstartedRoom() {
        // An unstarted public room by cy for drawing, built from JSON with Gson. It gives the
        // drawing tile a preview with no live room.
        StubStore.get().setDocument("gatherings/gathering-cy-drawing", new Gson().fromJson("{\"title\": \"cy's Drawing night\","
                + " \"hostId\": \"user-cy\", \"activitySlug\": \"drawing\", \"official\": false, \"access\": {\"type\": \"public\"},"
                + " \"appData\": {\"targetAppIds\": {\"mighty\": true}}, \"statusData\": {\"status\": \"unstarted\", \"isClosed\": false}}", Map.class));
        openMain();
        ViewPreviewBinding page = previewPage(1, titled("cy's Drawing night"));
        assertEquals(View.VISIBLE, page.containerUnstarted.getRoot().getVisibility());
        // An unstarted room offers remind instead of join.
        assertEquals(View.GONE, page.btnJoin.getVisibility());
        settle(() -> main.getString(R.string.remind_me).contentEquals(page.txtRemind.getText()));
        page.btnRemind.performClick();
        settle(() -> main.getString(R.string.remind_on).contentEquals(page.txtRemind.getText()));
        // Reminding subscribes ava to the room; un-reminding deletes that document again.
        assertNotNull(StubStore.get().document("gatherings/gathering-cy-drawing/subscribers/user-ava"));
        assertEquals(View.GONE, page.containerUnstarted.imgAvatar2.getVisibility()); // the one subscriber
        page.btnRemind.performClick();
        settle(() -> main.getString(R.string.remind_me).contentEquals(page.txtRemind.getText()));
        assertNull(StubStore.get().document("gatherings/gathering-cy-drawing/subscribers/user-ava"));
    }

    @Test
    public void reportARoomFromThePreview() {
        openMain();
        previewPage(0, titled(BEN_ROOM)).btnReport.performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        RecyclerView items = menu.findViewById(com.afollestad.materialdialogs.R.id.md_recyclerview_content);
        // Waits for the report menu's single reason to be laid out before tapping it.
        settle(() -> items.getChildCount() == 1);
        items.getChildAt(0).performClick();
        // The tap opens a confirm dialog; its positive button sends the report.
        ShadowDialog.getLatestDialog().findViewById(com.afollestad.materialdialogs.R.id.md_button_positive).performClick();
        TestHost.await(() -> "Reported offensive content".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the first document in reports, expecting the one this test just wrote.
        Map<String, Object> report = StubStore.get().collection("reports").values().iterator().next();
        assertEquals("gathering-ben-trivia", report.get("id"));
        assertEquals("user-ava", report.get("reportedBy"));
    }
}
