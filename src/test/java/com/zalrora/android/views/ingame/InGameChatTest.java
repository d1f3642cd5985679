/*
 * Drives a gathering screen as user ava through the shared InGameActivityTest host, posts another
 * member's chat message over HTTP the way the app does, and then checks the closed panel's pop-up,
 * the chat pager page and the rows of the chat list. setUp puts a started backend into the host,
 * and leave hands teardown back to it. Each test calls enterCollapsed before send, so the message
 * reaches a screen already showing the collapsed panel. The banned-user test changes a store value
 * in the middle of the test and waits for the row already on screen to follow it.
 */
package com.zalrora.android.views.ingame;

import static com.zalrora.android.views.ingame.InGameActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalrora.android.R;
import com.zalrora.android.TestHost;
import com.zalrora.android.views.userprofile.UserProfileDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.StubStore;

// In a gathering: another member's message pops up over the closed panel and opens the chat,
// and the messages of a user banned after writing lose their author.
@RunWith(RobolectricTestRunner.class)
public class InGameChatTest {
    /**
     * The other test class serves as a helper holder: its backend field, enter and leave carry the
     * screen setup, and here only its backend is set rather than its full setUp.
     */
    final InGameActivityTest host = new InGameActivityTest();

    @Before
    public void setUp() {
        // Assigns the started backend to the host, so host.enter and send below reach the same
        // server through host.backend.
        host.backend = TestHost.start();
    }

    @After
    public void leave() {
        // Teardown is left to the host, since the screens were entered through it.
        host.leave();
    }

    /** Another member's message, sent to the backend as the app sends it. */
    void send(String uid, String gatheringId, String text) throws Exception {
        // Posts to the gathering's send-message endpoint under the backend's HTTP URL, for example
        // .../v1/gatherings/gathering-cy-chat/send-message.
        HttpURLConnection connection = (HttpURLConnection) new URL(host.backend.httpUrl() + "/v1/gatherings/" + gatheringId + "/send-message").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // The Authorization header carries a token that the store issues for the sender, so the
        // message is sent as uid; the false argument is passed as it stands.
        connection.setRequestProperty("Authorization", StubStore.get().issueToken(uid, false));
        try (OutputStream out = connection.getOutputStream()) {
            // The JSON body is built by plain concatenation, so uid and text must not contain
            // quotes or backslashes or the body stops being valid JSON.
            out.write(("{\"payload\":{\"userId\":\"" + uid + "\",\"text\":\"" + text + "\",\"type\":\"comment\"}}").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code completes the request, and the test fails unless the backend
        // answered 200.
        assertEquals(200, connection.getResponseCode());
    }

    /** Enters gathering-cy-chat as ava and waits until the panel below has closed. */
    InGameActivity enterCollapsed() {
        InGameActivity game = host.enter("user-ava", "GATHERING_ID", "gathering-cy-chat");
        // Waits until lay_control in the bottom bar is visible, which is the collapsed state both
        // tests start from; opening the chat later makes it GONE.
        settle(() -> game.findViewById(R.id.component_bottom_bar).findViewById(R.id.lay_control).getVisibility() == View.VISIBLE);
        return game;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View firstRow(RecyclerView list) {
        // Forces a measure and a layout at 1000 by 2000 so the RecyclerView binds its rows under
        // Robolectric, then returns the row at adapter position 0; with no bound holder there, the
        // call throws a NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void anotherMembersMessagePopsUpWhileThePanelIsClosedAndItsTapOpensTheChat() throws Exception {
        InGameActivity game = enterCollapsed();
        send("user-cy", "gathering-cy-chat", "Welcome, ava!");
        View popUp = game.findViewById(R.id.lay_new_coming_message);
        // The pop-up appears only after the backend delivers the message, so it is awaited instead
        // of asserted straight away.
        settle(() -> popUp.getVisibility() == View.VISIBLE);
        assertEquals("Welcome, ava!", text(popUp, R.id.txt_message));
        // One click must do three things at once: hide the pop-up, move the pager to page 1, the
        // chat, and hide the panel's controls.
        popUp.performClick();
        assertEquals(View.GONE, popUp.getVisibility());
        assertEquals(1, ((ViewPager) game.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(View.GONE, game.findViewById(R.id.component_bottom_bar).findViewById(R.id.lay_control).getVisibility());
        RecyclerView list = game.findViewById(R.id.list_chat);
        // The list holds exactly the one new message, shown under the name cy.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("cy", text(firstRow(list), R.id.txt_username));
    }

    @Test
    public void aUserBannedAfterWritingLosesNameAndProfileAtOnce() throws Exception {
        InGameActivity game = enterCollapsed();
        send("user-cy", "gathering-cy-chat", "Hi all");
        // Opens the chat with the bottom bar's chat button instead of the pop-up.
        game.findViewById(R.id.component_bottom_bar).findViewById(R.id.btn_chat).performClick();
        RecyclerView list = game.findViewById(R.id.list_chat);
        // Waits for both the row count and the author's name, because the name can bind after the
        // message row itself.
        settle(() -> list.getAdapter().getItemCount() == 1 && text(firstRow(list), R.id.txt_username).equals("cy"));
        // Banishing user-cy in the store only after the message is on screen checks that a row
        // already shown reacts to the change.
        StubStore.get().setValue("banished/user-cy", true);
        // The author's name falls back to Unknown, while the message text keeps what was written.
        settle(() -> text(firstRow(list), R.id.txt_username).equals("Unknown"));
        assertEquals("Hi all", text(firstRow(list), R.id.txt_message));
        firstRow(list).findViewById(R.id.img_avatar_left).performClick();
        // Runs the pending main-looper tasks, so any dialog the avatar tap would post has already
        // been shown before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the avatar of a banned author must not open a profile card.
        assertFalse(ShadowDialog.getLatestDialog() instanceof UserProfileDialog);
    }
}
