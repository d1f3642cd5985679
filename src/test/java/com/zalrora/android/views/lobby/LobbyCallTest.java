/*
 * Robolectric tests that drive the lobby's call from the user's side: the bottom bar's join
 * button, the invitation dialog, the mic and camera buttons, the leave and hang-up confirmations,
 * the settings dialog opened from the user's own tile, and the exit menu's host-only actions. Each
 * test starts a fresh TestHost backend and enters the trivia lobby as a seed user through
 * LobbyActivityTest.enterTrivia. It then taps views and checks both the LobbyViewModel fields and
 * the documents StubStore keeps, chiefly each member's status in the broadcast room. The static
 * helpers status, model and bar are also used by LobbyPeopleTest, and this class uses its showing
 * helper in turn.
 */
package com.zalrora.android.views.lobby;

import static com.zalrora.android.views.lobby.LobbyActivityTest.call;
import static com.zalrora.android.views.lobby.LobbyActivityTest.enterTrivia;
import static com.zalrora.android.views.lobby.LobbyActivityTest.settle;
import static com.zalrora.android.views.lobby.LobbyActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrora.android.R;
import com.zalrora.android.TestHost;
import com.zalrora.android.utilities.launchdarklymanager.LaunchDarklyManager;
import com.zalrora.android.viewmodels.lobby.LobbyViewModel;
import com.zalrora.android.views.cammicsettings.CamMicSettingDialog;
import com.zalrora.android.views.cammicsettings.InviteDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.agora.rtc.RtcEngine;

import java.util.Collections;
import java.util.Map;

import stubs.StubStore;

// The lobby's call (joining it, its invitations, mic and camera, leaving it), the camera and mic settings and the exit menu.
@RunWith(RobolectricTestRunner.class)
public class LobbyCallTest {
    /**
     * Prefix of a member's document in the default broadcast room of gathering-lobby, with the uid
     * appended, so ROOM + "user-ben" is ben's entry.
     */
    private static final String ROOM = "broadcast_rooms/gathering-lobby-default/users/";

    @Before
    public void setUp() {
        // The backend goes on the static field the other lobby test classes also set, so each test
        // starts from a new backend.
        LobbyActivityTest.backend = TestHost.start();
        // Clearing the flag manager's singleton makes each test build its own, so a flag set by
        // one test, such as the DeepAR one below, is not reused by the next.
        LaunchDarklyManager.instance = null;
    }

    @After
    public void leave() {
        LobbyActivityTest.leaveAll();
        // Destroying the engine after each test keeps one test's call engine from being reused by
        // the next.
        RtcEngine.destroy();
    }

    static String status(String uid) {
        // Null when the uid has no document in the room; the tests read null as "not invited and
        // not on the call", which is what declining, the countdown ending, leaving and hanging up
        // all end in.
        Map<String, Object> member = StubStore.get().document(ROOM + uid);
        return member == null ? null : (String) member.get("status");
    }

    static LobbyViewModel model(LobbyActivity lobby) {
        // ViewModelProvider returns the LobbyViewModel already stored for this activity and
        // creates one only if none exists, so repeated calls give the same instance.
        return new ViewModelProvider(lobby).get(LobbyViewModel.class);
    }

    /** The invitation declines itself when its countdown ends, so it is taken as soon as it shows: the looper runs without its clock. */
    static Dialog invitation() {
        // Gives up after 20000 ms of real time; each pass runs one queued main-looper task if
        // there is one, or otherwise yields so other threads can post, and then scans the dialogs.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) shadowOf(Looper.getMainLooper()).runOneTask();
            else Thread.yield();
            // Robolectric's shown-dialog list can still hold dialogs that were dismissed, so only
            // an InviteDialog that is still showing is returned.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog instanceof InviteDialog && dialog.isShowing()) return dialog;
        }
        throw new AssertionError("no invitation");
    }

    /** The stage's tile that shows the name, or null. */
    static View tile(LobbyActivity lobby, String name) {
        // Only rows currently attached as children of the RecyclerView are checked, so a tile that
        // is not yet bound gives null, and callers wait until it is non-null.
        RecyclerView tiles = lobby.findViewById(R.id.container_stage).findViewById(R.id.list_video);
        for (int i = 0; i < tiles.getChildCount(); i++)
            if (name.equals(((TextView) tiles.getChildAt(i).findViewById(R.id.txt_name)).getText().toString())) return tiles.getChildAt(i);
        return null;
    }

    static View bar(LobbyActivity lobby, int id) {
        // Lookup is scoped to the bottom bar because ids such as btn_cam, btn_mic and btn_leave
        // also exist in the settings dialog and the exit menu.
        return lobby.findViewById(R.id.component_bottom_bar).findViewById(id);
    }

    @Test
    public void joinsTheCallTurnsMicAndCameraAndLeavesIt() {
        LobbyActivity lobby = enterTrivia("user-ben");
        LobbyViewModel model = model(lobby);
        // Asking to join makes the backend invite the user on their own behalf, so invitedBy names
        // ben himself.
        bar(lobby, R.id.btn_join_audio).performClick();
        Dialog invite = invitation();
        assertEquals("Join the Call?", text(invite.getWindow().getDecorView(), R.id.txt_title));
        assertEquals("user-ben", StubStore.get().document(ROOM + "user-ben").get("invitedBy"));
        // Declining video still joins the call, on audio only: the status becomes joined, the
        // model is a broadcaster and on broadcast, and a tile labelled ben appears.
        invite.findViewById(R.id.btn_without_video).performClick();
        TestHost.await(() -> "joined".equals(status("user-ben")) && model.isBroadcaster() && model.isUserOnBroadcast);
        TestHost.await(() -> tile(lobby, "ben") != null);
        // The camera (on the call), the host's mute flag and the mic button, which drops the flag
        assertFalse(model.localVideo.videoEnable);
        bar(lobby, R.id.btn_cam).performClick();
        assertTrue(model.localVideo.videoEnable);
        // ava calls the mute endpoint for ben over HTTP; the lobby must clear audioEnable, and
        // ben's own mic tap turns audio back on and removes his participant_settings document.
        LobbyActivityTest.http("user-ava", "/v1/gatherings/gathering-lobby/mute-v2", Collections.singletonMap("uid", "user-ben"));
        TestHost.await(() -> !model.localVideo.audioEnable);
        bar(lobby, R.id.btn_mic).performClick();
        assertTrue(model.localVideo.audioEnable);
        TestHost.await(() -> StubStore.get().document("gatherings/gathering-lobby/participant_settings/user-ben") == null);
        // Leaving the call, confirmed
        bar(lobby, R.id.btn_leave).performClick();
        // Leave asks for confirmation and clickPositive accepts it; afterwards ben's room document
        // is gone and the join button shows again.
        TestHost.clickPositive();
        TestHost.await(() -> status("user-ben") == null && !model.isBroadcaster());
        TestHost.await(() -> bar(lobby, R.id.btn_join_audio).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aHostsInvitationReachesTheUserWhoDeclinesOrLetsItRunOut() {
        LobbyActivity lobby = enterTrivia("user-ben");
        String invite = "mutation { inviteUserToBroadcastRoom(uid: \"user-ben\", gatheringId: \"gathering-lobby\", roomName: \"default\") }";
        // The same mutation is sent twice, because after the cancel ben's room document is gone
        // and the second call is a fresh invitation.
        call("user-ava", invite);
        Dialog first = invitation();
        first.findViewById(R.id.btn_cancel).performClick();
        TestHost.await(() -> status("user-ben") == null);
        call("user-ava", invite);
        Dialog second = invitation();
        // Nothing is clicked on the second dialog: its own countdown ends it, after which it is
        // hidden and the store holds no entry for ben.
        settle(() -> !second.isShowing() && status("user-ben") == null);
        assertFalse(model(lobby).isBroadcaster());
    }

    @Test
    public void myOwnTileOpensTheCameraAndMicSettingsWithTheDeepARPreview() {
        // The flag is set before the lobby opens, and with it on, the settings dialog's video
        // container holds a GLSurfaceView as its first child.
        StubStore.get().setFlag(LaunchDarklyManager.LD_DEEP_AR, true);
        LobbyActivity lobby = enterTrivia("user-ben");
        LobbyViewModel model = model(lobby);
        bar(lobby, R.id.btn_join_audio).performClick();
        // Joining with video (btn_video rather than btn_without_video) starts with the camera on,
        // so one tap each on cam and mic in the settings turns both off.
        invitation().findViewById(R.id.btn_video).performClick();
        TestHost.await(() -> model.isUserOnBroadcast && tile(lobby, "ben") != null);
        tile(lobby, "ben").findViewById(R.id.container).performClick();
        Dialog settings = LobbyPeopleTest.showing(CamMicSettingDialog.class);
        assertTrue(((ViewGroup) settings.findViewById(R.id.video_container)).getChildAt(0) instanceof GLSurfaceView);
        settings.findViewById(R.id.btn_cam).performClick();
        settings.findViewById(R.id.btn_mic).performClick();
        assertFalse(model.localVideo.videoEnable || model.localVideo.audioEnable);
        // The swap and AR buttons are tapped with nothing checked afterwards, so the test passes
        // as long as those clicks complete; the dialog is then dismissed by hand.
        settings.findViewById(R.id.btn_cam_swap).performClick();
        settings.findViewById(R.id.btn_ar).performClick();
        settings.dismiss();
    }

    /** Opens the exit menu (GameExitDialog) from the top bar. */
    static Dialog exitMenu(LobbyActivity lobby) {
        lobby.findViewById(R.id.btn_exit).performClick();
        // Takes the dialog shown last, straight after the click with no waiting, so the menu must
        // show during performClick itself.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theHostAdvancesToTheFinalResultsThenEndsTheGathering() {
        LobbyActivity lobby = enterTrivia("user-ava");
        // ava's permissions must allow ending the gathering before the menu is opened, since the
        // end button's visibility is checked right away.
        settle(() -> model(lobby).permissionData.endGathering);
        Dialog exit = exitMenu(lobby);
        assertEquals(View.VISIBLE, exit.findViewById(R.id.btn_end_gathering).getVisibility());
        exit.findViewById(R.id.btn_advance_result).performClick();
        TestHost.clickPositive();
        // The UI hint is compared ignoring case, while the event document must hold exactly
        // waiting_to_finish.
        settle(() -> "waiting_to_finish".equalsIgnoreCase(model(lobby).stateUIHint));
        assertEquals("waiting_to_finish", StubStore.get().document("events/event-trivia").get("state"));
        // A menu reopened after advancing has the advance button disabled, and that same menu, as
        // the latest dialog, is then used to end the gathering.
        assertFalse(exitMenu(lobby).findViewById(R.id.btn_advance_result).isEnabled());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_end_gathering).performClick();
        TestHost.clickPositive();
        // Ending the gathering finishes the activity and sets the event's state to finished.
        settle(lobby::isFinishing);
        assertEquals("finished", StubStore.get().document("events/event-trivia").get("state"));
    }

    @Test
    public void aMemberSeesAnotherOnStageHangsUpThenLeavesWithoutTheHostsActions() throws Exception {
        String join = "mutation { joinBroadcastRoom(gatheringId: \"gathering-lobby\", roomName: \"default\") }";
        // ben and cy join the room through the backend before ben opens the lobby, so ben's lobby
        // starts with him already on the call.
        call("user-ben", join);
        // cy, another member on the call, with video from the Agora stand-in
        call("user-cy", join);
        RtcEngine cy = TestHost.broadcast("user-cy", "gathering-lobby");
        LobbyActivity lobby = enterTrivia("user-ben");
        settle(() -> model(lobby).isUserOnBroadcast && tile(lobby, "cy") != null);
        Dialog exit = exitMenu(lobby);
        // As a member without host rights, ben sees neither the end button nor the advance button.
        assertEquals(View.GONE, exit.findViewById(R.id.btn_end_gathering).getVisibility());
        assertEquals(View.GONE, exit.findViewById(R.id.btn_advance_result).getVisibility());
        // Hanging up only drops the call: ben's status is cleared and he is off the broadcast, but
        // the activity stays open until Leave in a new exit menu finishes it.
        exit.findViewById(R.id.btn_hang_up).performClick();
        TestHost.clickPositive();
        settle(() -> status("user-ben") == null && !model(lobby).isUserOnBroadcast);
        exitMenu(lobby).findViewById(R.id.btn_leave).performClick();
        TestHost.clickPositive();
        settle(lobby::isFinishing);
    }
}
