/*
 * Opens other users' profile cards from the Friends tab and checks their friend action, wave, join
 * and report against StubStore. Each test builds a FriendsScreen, which signs in as ava and opens
 * the tab; row finds a list row by its text, card waits for the newest dialog showing a name and
 * returns its window view, and tap clicks the clickable view around a given text. Every check on a
 * card polls with TestHost.await because its labels change after store reads or writes.
 */
package com.zalrora.android.views.userprofile;

import static com.zalrora.android.views.main.friends.FriendsScreen.child;
import static com.zalrora.android.views.main.friends.FriendsScreen.dialogShowing;
import static com.zalrora.android.views.main.friends.FriendsScreen.row;
import static com.zalrora.android.views.main.friends.FriendsScreen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrora.android.R;
import com.zalrora.android.TestHost;
import com.zalrora.android.models.request.AcceptFriendRequest;
import com.zalrora.android.utilities.manager.FriendManager;
import com.zalrora.android.views.gatheringpreview.GatheringPreviewDialog;
import com.zalrora.android.views.main.friends.AddFriendsFragment;
import com.zalrora.android.views.main.friends.FriendsScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stubs.StubStore;

// From the card: another user's profile card from the Friends tab, its friend
// action, wave, join and report; a request to someone who already sent one accepts theirs.
@RunWith(RobolectricTestRunner.class)
public class UserProfileDialogTest {
    /**
     * A new screen per test, closed in tearDown.
     */
    private FriendsScreen screen;

    @Before
    public void setUp() {
        screen = new FriendsScreen();
    }

    /** Taps the view that shows the text, or the clickable view it lies in. */
    private static void tap(View root, String text) {
        // find returns null when no view shows the text, so a missing text fails on the first
        // isClickable call.
        View view = find(root, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    /**
     * Depth-first in child order, returning the first match; contentEquals compares the
     * characters, so styled text still matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static View card(String name) {
        // Waits until the newest dialog is showing and contains the name, then returns its
        // window's view.
        return dialogShowing(name).getWindow().getDecorView();
    }

    /** Closing the cards stops their 3 s checks. */
    @After
    public void tearDown() {
        screen.close();
    }

    @Test
    public void friendsCardShowsProfileWavesAndJoins() {
        // row waits until ben's row is on screen before the avatar is clicked.
        View ben = row(screen.friends.getView(), R.id.list_friend, "ben");
        ben.findViewById(R.id.avatar).performClick();
        View card = card("ben");
        assertTrue(texts(card).contains("ben hasn't added a bio yet."));
        // The card is ready once it shows the friend label and the join button.
        TestHost.await(() -> texts(card).contains(screen.main.getString(R.string.friend)) && card.findViewById(R.id.btn_join).isShown());

        card.findViewById(R.id.btn_wave).performClick();
        // The confirmation text is the formatted wave string with ben's name.
        TestHost.await(() -> texts(card).contains(screen.main.getString(R.string.f_wave_friend, "ben")));
        // The wave is also stored as an activity feed entry addressed to ben.
        assertTrue(StubStore.get().collection("activity_feed").values().stream()
                .anyMatch(wave -> "user-ben".equals(wave.get("recipientUid")) && "wasWavedAt".equals(wave.get("type"))));

        card.findViewById(R.id.btn_join).performClick();
        TestHost.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof GatheringPreviewDialog && d.isShowing()));
    }

    @Test
    public void joinHidesWhenTheFriendLeavesTheirGathering() {
        row(screen.friends.getView(), R.id.list_friend, "ben").findViewById(R.id.avatar).performClick();
        View card = card("ben");
        TestHost.await(() -> card.findViewById(R.id.btn_join).isShown());
        // Removing ben's presence from the gathering should hide the join button on the open card.
        StubStore.get().setValue("presence/gathering-ben-trivia/user-ben", null);
        TestHost.await(() -> !card.findViewById(R.id.btn_join).isShown());
    }

    @Test
    public void cardAcceptsARequestAndSendsOne() {
        TestHost.await(() -> texts(screen.friends.getView()).contains("eli"));
        // Clicks the first avatar in the friends view; the test relies on it being eli's, whose
        // card offers Accept.
        screen.friends.getView().findViewById(R.id.avatar).performClick();
        Dialog eliCard = dialogShowing("eli");
        View eli = eliCard.getWindow().getDecorView();
        TestHost.await(() -> texts(eli).contains(screen.main.getString(R.string.accept)));
        eli.findViewById(R.id.btn_friend_action).performClick();
        // After accepting, the card shows both the confirmation and the friend label.
        TestHost.await(() -> texts(eli).contains(screen.main.getString(R.string.f_friend, "eli")) && texts(eli).contains(screen.main.getString(R.string.friend)));
        assertNotNull(StubStore.get().document("users/user-eli/friends/user-ava"));
        // Dismissed so the next card becomes the newest dialog that dialogShowing reads.
        eliCard.dismiss();

        screen.friends.getView().findViewById(R.id.btn_add_friend).performClick();
        // child waits until the add-friends screen's view exists.
        AddFriendsFragment hub = child(screen.friends, AddFriendsFragment.class);
        row(hub.getView(), R.id.list_suggested, "gus").findViewById(R.id.avatar).performClick();
        View gus = card("gus");
        TestHost.await(() -> texts(gus).contains(screen.main.getString(R.string.add_friend)));
        gus.findViewById(R.id.btn_friend_action).performClick();
        TestHost.await(() -> texts(gus).contains(screen.main.getString(R.string.requested)));
    }

    @Test
    public void requestToWhoeverSentOneAcceptsTheirs() {
        String[] id = new String[1];
        FriendManager.sendFriendRequest(screen.main, "user-eli", new Callback<AcceptFriendRequest>() {
            @Override
            public void onResponse(Call<AcceptFriendRequest> call, Response<AcceptFriendRequest> response) {
                id[0] = response.body().friendRequestId;
            }

            @Override
            public void onFailure(Call<AcceptFriendRequest> call, Throwable t) {
            }
        });
        TestHost.await(() -> id[0] != null);
        assertEquals("request-eli-ava", id[0]);
        assertNotNull(StubStore.get().document("users/user-ava/friends/user-eli"));
        assertNotNull(StubStore.get().document("users/user-eli/friends/user-ava"));
        assertTrue(StubStore.get().collection("users/user-eli/friend_requests").isEmpty());
    }

    @Test
    public void reportFromTheCardIsKept() {
        row(screen.friends.getView(), R.id.list_friend, "cy").findViewById(R.id.avatar).performClick();
        View cy = card("cy");
        cy.findViewById(R.id.btn_more).performClick();
        // The more button opens a menu dialog; tap clicks its Report entry, then a confirm dialog
        // appears.
        tap(dialogShowing("Report").getWindow().getDecorView(), "Report");
        Dialog confirm = dialogShowing(screen.main.getString(R.string.yes));
        tap(confirm.getWindow().getDecorView(), screen.main.getString(R.string.yes));
        TestHost.await(() -> texts(cy).contains("Reported cy"));
        // Takes the first report in the collection; an empty collection throws here.
        Map<String, Object> report = StubStore.get().collection("reports").values().iterator().next();
        assertEquals("user-cy", report.get("id"));
        assertEquals("user-ava", report.get("reportedBy"));
    }
}
