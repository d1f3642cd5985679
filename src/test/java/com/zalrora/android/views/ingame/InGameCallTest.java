package com.zalrora.android.views.ingame;

import static com.zalrora.android.views.ingame.InGameActivityTest.exitMenu;
import static com.zalrora.android.views.ingame.InGameActivityTest.js;
import static com.zalrora.android.views.ingame.InGameActivityTest.post;
import static com.zalrora.android.views.ingame.InGameActivityTest.settle;
import static com.zalrora.android.views.ingame.InGameActivityTest.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalrora.android.R;
import com.zalrora.android.TestHost;
import com.zalrora.android.models.UserModel;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.utilities.agoramanager.AgoraManager;
import com.zalrora.android.views.cammicsettings.CamMicSettingDialog;
import com.zalrora.android.views.cammicsettings.InviteDialog;
import com.zalrora.android.views.userprofile.UserProfileDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import stubs.StubStore;

// In a gathering: the call (an invitation declined, leaving from the bar, stepping down, hanging up),
// mic, camera and the preview, the host's moderation from a profile card, reporting, ending and advancing, leaving
// (and an entry that never ends).
// Another user (the host or a guest) acts through the backend, as their app would, and the Agora stand-in.
@RunWith(RobolectricTestRunner.class)
public class InGameCallTest {
    static final String CHAT = "gathering-cy-chat";
    private static final String ROOM = "broadcast_rooms/gathering-cy-chat-default/users/";
    final InGameActivityTest host = new InGameActivityTest();

    @Before
    public void setUp() {
        host.setUp();
    }

    @After
    public void leave() {
        TestHost.closeAll(); // the dialogs: a friend's profile card keeps polling
        host.leave();
    }

    /** Another user's POST to the backend (a REST path, or GraphQL at /api/public), signed with their token. */
    static void as(String uid, String path, Object body) {
        try {
            HttpURLConnection call = (HttpURLConnection) new URL(host().httpUrl() + path).openConnection();
            call.setRequestMethod("POST");
            call.setDoOutput(true);
            call.setRequestProperty("Authorization", StubStore.get().issueToken(uid, false));
            try (OutputStream out = call.getOutputStream()) {
                out.write(Utils.gson.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, call.getResponseCode());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static stubs.Backend host() {
        return stubs.Backend.start();
    }

    static void mutate(String uid, String field) {
        as(uid, "/api/public", Collections.singletonMap("query", "mutation { " + field + " }"));
    }

    static String status(String uid) {
        Map<String, Object> member = StubStore.get().document(ROOM + uid);
        return member == null ? null : (String) member.get("status");
    }

    /** The user joins the room's call from their own app. */
    static void onCall(String uid) {
        onCall(uid, CHAT);
    }

    static void onCall(String uid, String gatheringId) {
        mutate(uid, "joinBroadcastRoom(gatheringId: \"" + gatheringId + "\", roomName: \"default\")");
    }

    /** The invitation declines itself when its countdown ends, so it is taken as soon as it shows. */
    static Dialog invitation() {
        Dialog invite = null;
        for (long end = System.currentTimeMillis() + 20000; invite == null && System.currentTimeMillis() < end; ) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) shadowOf(Looper.getMainLooper()).runOneTask();
            else Thread.yield();
            invite = showing(InviteDialog.class);
        }
        return invite;
    }

    /** Opens a user's profile card as a tap on their tile or in the people card does. */
    static Dialog card(InGameActivity game, String uid) {
        game.showDialogUserInfo(new UserModel(uid));
        Dialog card = showing(UserProfileDialog.class);
        settle(() -> ((UserProfileDialog) card).getData().profileUser != null);
        return card;
    }

    /** A text of the newest (Material) dialog: md_text_title or md_text_message. */
    static String dialogText(int id) {
        TestHost.await(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void anInvitationIsDeclinedAndTheCallIsLeftFromTheBarOrHungUp() {
        InGameActivity game = host.enter("user-ava", "GATHERING_ID", CHAT);
        mutate("user-cy", "inviteUserToBroadcastRoom(uid: \"user-ava\", gatheringId: \"" + CHAT + "\", roomName: \"default\")");
        invitation().findViewById(R.id.btn_cancel).performClick();
        settle(() -> status("user-ava") == null);
        onCall("user-ava");
        settle(() -> game.viewModel.isUserOnBroadcast && game.viewModel.isBroadcaster());
        game.findViewById(R.id.component_bottom_bar).findViewById(R.id.btn_leave).performClick();
        TestHost.clickPositive();
        settle(() -> status("user-ava") == null && !game.viewModel.isUserOnBroadcast && !game.viewModel.isBroadcaster());
        onCall("user-ava");
        settle(() -> game.viewModel.isUserOnBroadcast);
        exitMenu(game).findViewById(R.id.btn_hang_up).performClick();
        TestHost.clickPositive();
        settle(() -> status("user-ava") == null && !game.viewModel.isUserOnBroadcast);
    }

    @Test
    public void steppingDownKeepsTheCallWithTheCameraOffOrLeavesIt() {
        InGameActivity game = host.enter("user-ava", "GATHERING_ID", CHAT);
        onCall("user-ava");
        settle(() -> game.viewModel.isUserOnBroadcast);
        // The in-game menu keeps Step down hidden (setDataInput is told the user is not on a stage).
        exitMenu(game).findViewById(R.id.btn_step_down).performClick();
        TestHost.clickPositive();
        TestHost.await(() -> "Do you want to stay on call?".equals(dialogText(com.afollestad.materialdialogs.R.id.md_text_title)));
        TestHost.clickPositive();
        settle(() -> !game.viewModel.localVideo.videoEnable);
        assertEquals("joined", status("user-ava"));
        // Stepping down again and answering No leaves the call.
        exitMenu(game).findViewById(R.id.btn_step_down).performClick();
        TestHost.clickPositive();
        TestHost.await(() -> "Do you want to stay on call?".equals(dialogText(com.afollestad.materialdialogs.R.id.md_text_title)));
        ShadowDialog.getLatestDialog().findViewById(com.afollestad.materialdialogs.R.id.md_button_negative).performClick();
        settle(() -> status("user-ava") == null && !game.viewModel.isUserOnBroadcast);
    }

    @Test
    public void micCameraAndPreviewFollowTheButtonsAndTheHostsMute() {
        InGameActivity game = host.enter("user-ava", "GATHERING_ID", CHAT);
        onCall("user-ava");
        settle(() -> game.viewModel.isUserOnBroadcast && game.viewModel.localVideo.audioEnable);
        // The host mutes her: the flag reaches her app, which turns her mic off.
        as("user-cy", "/v1/gatherings/" + CHAT + "/mute-v2", Collections.singletonMap("uid", "user-ava"));
        settle(() -> !game.viewModel.localVideo.audioEnable);
        // Her own mic button turns it on again and drops the host's flag.
        View bar = game.findViewById(R.id.component_bottom_bar);
        bar.findViewById(R.id.btn_mic).performClick();
        assertTrue(game.viewModel.localVideo.audioEnable);
        settle(() -> StubStore.get().document("gatherings/" + CHAT + "/participant_settings/user-ava") == null);
        bar.findViewById(R.id.btn_cam).performClick();
        assertFalse(game.viewModel.localVideo.videoEnable);
        // Her own tile opens the preview, whose buttons act on the call.
        game.showDialogPreview();
        Dialog preview = showing(CamMicSettingDialog.class);
        preview.findViewById(R.id.btn_cam).performClick();
        assertTrue(game.viewModel.localVideo.videoEnable);
        preview.findViewById(R.id.btn_mic).performClick();
        assertFalse(game.viewModel.localVideo.audioEnable);
        preview.findViewById(R.id.btn_ar).performClick();
        preview.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theHostInvitesRemovesAndMutesFromAProfileCard() throws Exception {
        StubStore.get().setValue("presence/" + CHAT + "/user-ava", System.currentTimeMillis());
        StubStore.get().setValue("presence/" + CHAT + "/user-ben", System.currentTimeMillis());
        onCall("user-ava");
        InGameActivity game = host.enter("user-cy", "GATHERING_ID", CHAT);
        // ava's app is on the call in the Agora channel too.
        RtcEngine.create(RuntimeEnvironment.getApplication(), "test", new IRtcEngineEventHandler() {
        }).joinChannelWithUserAccount("token", CHAT, "user-ava");
        settle(() -> game.viewModel.permissionData.inviteToCall && game.viewModel.isUserInRoom("user-ben")
                && game.viewModel.isUserOnBroadcast("user-ava") && game.viewModel.getAudioStatus("user-ava"));
        // ben is in the room, not on the call: he can be invited.
        Dialog card = card(game, "user-ben");
        assertEquals(View.GONE, card.findViewById(R.id.btn_remove_stage).getVisibility());
        card.findViewById(R.id.btn_invite_stage).performClick();
        settle(() -> "invited".equals(status("user-ben")));
        assertEquals("user-cy", StubStore.get().document(ROOM + "user-ben").get("invitedBy"));
        // hal is not here: the invitation is refused.
        card(game, "user-hal").findViewById(R.id.btn_invite_stage).performClick();
        assertEquals("You cannot perform this action right now because hal is not here.", dialogText(com.afollestad.materialdialogs.R.id.md_text_message));
        assertNull(status("user-hal"));
        // ava is on the call: muted, then removed from it.
        card = card(game, "user-ava");
        assertEquals(View.GONE, card.findViewById(R.id.btn_invite_stage).getVisibility());
        card.findViewById(R.id.btn_audio).performClick();
        settle(() -> StubStore.get().document("gatherings/" + CHAT + "/participant_settings/user-ava") != null);
        assertEquals(false, StubStore.get().document("gatherings/" + CHAT + "/participant_settings/user-ava").get("audio"));
        card.findViewById(R.id.btn_remove_stage).performClick();
        TestHost.clickPositive();
        settle(() -> status("user-ava") == null);
    }

    @Test
    public void theHostTakesAPlayerOffTheirSeatThroughTheWebGame() {
        InGameActivity game = host.enter("user-ben", "GATHERING_ID", "gathering-ben-trivia");
        settle(() -> game.webGameView != null && game.viewModel.permissionData.removeFromSeatAndCall);
        // Joining the call tells the page; once a game is loaded, the page's token is renewed every 10 minutes.
        onCall("user-ben", "gathering-ben-trivia");
        settle(() -> "callStateUpdated()".equals(js(game)));
        game.viewModel.createActivity("gathering-ben-trivia", "sketch");
        settle(() -> InGameActivityTest.loaded(game) != null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(10));
        settle(() -> js(game).startsWith("updateJWTAuthToken("));
        // cy sits in the game; his card, opened by the page, takes him off his seat through it.
        post(game, "{\"messageType\":\"seatState\",\"seats\":{\"players\":[{\"uid\":\"user-cy\"}]}}");
        post(game, "{\"messageType\":\"showUserProfileModal\",\"uid\":\"user-cy\"}");
        settle(() -> showing(UserProfileDialog.class) != null && showing(UserProfileDialog.class).findViewById(R.id.btn_remove_stage).getVisibility() == View.VISIBLE);
        showing(UserProfileDialog.class).findViewById(R.id.btn_remove_stage).performClick();
        TestHost.clickPositive();
        assertEquals("removeUserFromSeat(\"user-cy\", \"gathering-ben-trivia\")", js(game));
    }

    @Test
    public void aGuestsProfileCardHasNoModeration() {
        onCall("user-cy");
        InGameActivity game = host.enter("user-ava", "GATHERING_ID", CHAT);
        settle(() -> game.viewModel.isUserOnBroadcast("user-cy"));
        assertEquals(View.GONE, card(game, "user-cy").findViewById(R.id.container_bottom_action).getVisibility());
    }

    @Test
    public void theGatheringIsReported() {
        InGameActivity game = host.enter("user-ava", "GATHERING_ID", CHAT);
        settle(() -> game.viewModel.gatheringModel != null);
        exitMenu(game).findViewById(R.id.btn_report_gathering).performClick();
        TestHost.clickListItem(0);
        TestHost.clickPositive();
        settle(() -> !StubStore.get().collection("reports").isEmpty());
        Map<String, Object> report = StubStore.get().collection("reports").values().iterator().next();
        assertEquals("gathering", report.get("type"));
        assertEquals(CHAT, report.get("id"));
        assertEquals("user-ava", report.get("reportedBy"));
    }

    @Test
    public void theHostEndsTheGatheringAndEveryoneInItIsSentOut() {
        InGameActivity game = host.enter("user-cy", "GATHERING_ID", CHAT);
        settle(() -> game.viewModel.permissionData.endGathering);
        exitMenu(game).findViewById(R.id.btn_end_gathering).performClick();
        TestHost.clickPositive();
        Intent main = TestHost.nextStarted();
        assertEquals("com.zalrora.android.views.main.MainActivity", main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("FINISHED", false));
        assertTrue(game.isFinishing());
    }

    @Test
    public void theEventsHostAdvancesItAndItsEndSendsATableToMain() {
        InGameActivity game = host.enter("user-ava", "GATHERING_ID", "gathering-quiz", "EVENT_ID", "event-trivia",
                "LOBBY_ID", "gathering-lobby", "SUBGATHERING_DATA", InGameActivityTest.TABLE, "EVENT_TITLE", "Friday Trivia");
        settle(() -> game.viewModel.permissionData.advanceEventToFinalResults);
        exitMenu(game).findViewById(R.id.btn_advance_result).performClick();
        TestHost.clickPositive();
        settle(() -> InGameActivityTest.title(game, R.id.txt_subtitle_time).equals("Final Results •"));
        assertEquals("waiting_to_finish", StubStore.get().document("events/event-trivia").get("state"));
        // Ending the event's lobby ends the event: its tables go to Main, not back to the lobby.
        as("user-ava", "/v1/gatherings/gathering-lobby/finish", Collections.emptyMap());
        assertEquals("com.zalrora.android.views.main.MainActivity", TestHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void leavingASocialRoomGoesToMainAndTheRoomAndCallDropTheUser() {
        InGameActivity game = host.enter("user-ava", "GATHERING_ID", CHAT);
        onCall("user-ava");
        settle(() -> game.viewModel.isUserOnBroadcast && StubStore.get().value("presence/" + CHAT + "/user-ava") != null);
        // Back opens the exit menu, as the top bar's exit button does.
        game.onBackPressed();
        Dialog menu = showing(GameExitDialog.class);
        menu.findViewById(R.id.btn_leave).performClick();
        TestHost.clickPositive();
        Intent main = TestHost.nextStarted();
        assertEquals("com.zalrora.android.views.main.MainActivity", main.getComponent().getClassName());
        assertFalse(main.hasExtra("FINISHED"));
        settle(() -> status("user-ava") == null && StubStore.get().value("presence/" + CHAT + "/user-ava") == null);
    }

    @Test
    public void anEntryThatCannotEndWarnsAndItsBackLeavesForMain() {
        // The app's Agora engine is still in another call, so it refuses to join this one and the entry never ends.
        AgoraManager.getInstance(RuntimeEnvironment.getApplication()).rtcEngine().joinChannelWithUserAccount("", "elsewhere", "user-ava");
        InGameActivity game = host.start("user-ava", "GATHERING_ID", CHAT);
        Dialog entering = ShadowDialog.getLatestDialog();
        settle(() -> entering.findViewById(R.id.lay_warning).getVisibility() == View.VISIBLE);
        assertTrue(entering.isShowing());
        entering.findViewById(R.id.btn_back).performClick();
        Intent main = TestHost.nextStarted();
        assertEquals("com.zalrora.android.views.main.MainActivity", main.getComponent().getClassName());
        assertEquals("Timed out", game.viewModel.methodLeaving);
    }

    @Test
    public void leavingATableGoesBackToTheEventsLobby() {
        InGameActivity game = host.enter("user-gus", "GATHERING_ID", "gathering-quiz", "EVENT_ID", "event-trivia",
                "LOBBY_ID", "gathering-lobby", "SUBGATHERING_DATA", InGameActivityTest.TABLE, "EVENT_TITLE", "Friday Trivia");
        exitMenu(game).findViewById(R.id.btn_leave).performClick();
        TestHost.clickPositive();
        Intent lobby = TestHost.nextStarted();
        assertEquals("com.zalrora.android.views.lobby.LobbyActivity", lobby.getComponent().getClassName());
        assertEquals("event-trivia", lobby.getStringExtra("EVENT_ID"));
        assertEquals("gathering-lobby", lobby.getStringExtra("LOBBY_ID"));
    }
}
