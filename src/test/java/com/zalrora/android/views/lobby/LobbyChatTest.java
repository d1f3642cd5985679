/*
 * Robolectric tests of the lobby's chat tab: opening it from the bottom bar, reading the two
 * seeded messages with their authors' names, posting through the send button and the keyboard's
 * send action, and opening an author's profile from an avatar. Each test enters the trivia lobby
 * as user-ava on a fresh TestHost backend and opens the chat with openChat. It then checks rows of
 * the RecyclerView against what StubStore holds under messages/gathering-lobby.
 */
package com.zalrora.android.views.lobby;

import static com.zalrora.android.views.lobby.LobbyActivityTest.settle;
import static com.zalrora.android.views.lobby.LobbyActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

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

import java.util.Map;

import stubs.StubStore;

// In the event lobby: the room chat behind the bottom bar's chat button, sending to it
// and an author's profile card.
@RunWith(RobolectricTestRunner.class)
public class LobbyChatTest {
    @Before
    public void setUp() {
        LobbyActivityTest.backend = TestHost.start();
    }

    @After
    public void leave() {
        LobbyActivityTest.leaveAll();
    }

    /** Opens the chat tab and gives its list once it holds that many messages, laid out. */
    static RecyclerView openChat(LobbyActivity lobby, int messages) {
        // The chat button is tapped only once the bottom bar's controls are visible; the tap moves
        // the pager to page 1, the chat page.
        settle(() -> lobby.findViewById(R.id.component_bottom_bar).findViewById(R.id.lay_control).getVisibility() == View.VISIBLE);
        lobby.findViewById(R.id.component_bottom_bar).findViewById(R.id.btn_chat).performClick();
        assertEquals(1, ((ViewPager) lobby.findViewById(R.id.view_pager)).getCurrentItem());
        RecyclerView list = lobby.findViewById(R.id.list_chat);
        // After the exact count is reached, the list is measured and laid out by hand at 1000 by
        // 2000 pixels so that findViewHolderForAdapterPosition can return holders for the rows.
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == messages);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    static View row(RecyclerView list, int position) {
        // Throws if the position has no laid-out holder, so call it only after openChat or after
        // laying the list out again.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theChatButtonShowsTheRoomsMessagesWithTheirAuthors() {
        RecyclerView list = openChat(LobbyActivityTest.enterTrivia("user-ava"), 2);
        assertEquals("Good luck everyone!", text(row(list, 0), R.id.txt_message));
        // The author names are waited for rather than asserted at once: ben wrote row 0 and cy
        // wrote row 1.
        settle(() -> text(row(list, 0), R.id.txt_username).equals("ben") && text(row(list, 1), R.id.txt_username).equals("cy"));
        assertEquals("Who is up for the quiz table?", text(row(list, 1), R.id.txt_message));
    }

    @Test
    public void theSendButtonAndTheKeyboardsSendPostAMessageButNotABlankOne() {
        LobbyActivity lobby = LobbyActivityTest.enterTrivia("user-ava");
        RecyclerView list = openChat(lobby, 2);
        // icon_chat opens the input bar that holds edt_chat and btn_send.
        lobby.findViewById(R.id.icon_chat).performClick();
        assertEquals(View.VISIBLE, lobby.findViewById(R.id.container_input_message).getVisibility());
        EditText input = lobby.findViewById(R.id.edt_chat);
        input.setText("See you at the table");
        lobby.findViewById(R.id.btn_send).performClick();
        // Sending adds a third row and clears the input, and the list is laid out again so that
        // the new row gets a holder.
        settle(() -> list.getAdapter().getItemCount() == 3 && input.getText().length() == 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("See you at the table", text(row(list, 2), R.id.txt_message));
        // The stored message is picked out by its author, user-ava, since the two seed messages
        // are ben's and cy's.
        Map<String, Object> sent = messages().values().stream().filter(m -> "user-ava".equals(m.get("userId"))).findFirst().get();
        assertEquals("See you at the table", sent.get("text"));
        assertTrue(sent.get("createdAt") instanceof Long);
        // Three spaces sent by the keyboard add nothing, and the real message after it adds one,
        // so both the adapter and the store go from 3 to 4 and not 5.
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        input.setText("Good luck!");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(4, messages().size());
    }

    @Test
    public void anAuthorsAvatarOpensTheirProfileCard() {
        RecyclerView list = openChat(LobbyActivityTest.enterTrivia("user-ava"), 2);
        settle(() -> text(row(list, 0), R.id.txt_username).equals("ben"));
        row(list, 0).findViewById(R.id.img_avatar_left).performClick();
        settle(() -> ShadowDialog.getLatestDialog() instanceof UserProfileDialog && ShadowDialog.getLatestDialog().isShowing());
        settle(() -> text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_name).equals("ben"));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Map<String, Object>> messages() {
        return (Map<String, Map<String, Object>>) StubStore.get().value("messages/gathering-lobby");
    }
}
