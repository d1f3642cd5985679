/*
 * Tests the friends fragment that FriendsScreen shows for user-ava: the friends list with join
 * buttons, paging, search, waving, joining a friend's gathering, the newest-request header, the
 * full request list and the tab icon. Tests change StubStore documents or tap rows found with row,
 * then wait with TestHost.await for the list, the screen text or the store to follow. requestFrom
 * writes one friend request the way the backend does, on both users' sides under one id, so accept
 * and ignore can be checked against either copy. tearDown closes the screen after each test.
 */
package com.zalrora.android.views.main.friends;

import static com.zalrora.android.views.main.friends.FriendsScreen.row;
import static com.zalrora.android.views.main.friends.FriendsScreen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.Timestamp;
import com.zalrora.android.R;
import com.zalrora.android.TestHost;
import com.zalrora.android.views.gatheringpreview.GatheringPreviewDialog;
import com.zalrora.android.views.ingame.InGameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.StubStore;

// The friends list, search, wave, join, the newest request, all requests and the tab's badge.
@RunWith(RobolectricTestRunner.class)
public class FriendsFragmentTest {
    private FriendsScreen screen;
    /**
     * The friends fragment's root view, captured once in setUp and reused, so tests rely on the
     * fragment keeping this view while they run.
     */
    private View view;

    @Before
    public void setUp() {
        screen = new FriendsScreen();
        view = screen.friends.getView();
    }

    /** Someone sends ava a friend request (as the backend writes it on both sides). */
    private static void requestFrom(String uid, String id) {
        // The received copy is stored under ava and carries the sender's uid.
        Map<String, Object> received = new LinkedHashMap<>();
        received.put("uid", uid);
        received.put("type", "received");
        // createdAt is the current time, which lets a request written here rank ahead of eli's in
        // the newest-request header.
        received.put("createdAt", Timestamp.now());
        StubStore.get().setDocument("users/user-ava/friend_requests/" + id, received);
        // The sent copy is cloned from received, so both share createdAt; only uid and type are
        // switched before it is written under the sender.
        Map<String, Object> sent = new LinkedHashMap<>(received);
        sent.put("uid", "user-ava");
        sent.put("type", "sent");
        StubStore.get().setDocument("users/" + uid + "/friend_requests/" + id, sent);
    }

    @After
    public void tearDown() {
        screen.close();
    }

    @Test
    public void friendsShowWithJoinAndANewFriendAppears() {
        // Both ben and cy must show a join button.
        TestHost.await(() -> row(view, R.id.list_friend, "ben").findViewById(R.id.btn_join).isShown()
                && row(view, R.id.list_friend, "cy").findViewById(R.id.btn_join).isShown());
        assertTrue(texts(view).containsAll(Arrays.asList("ben", "cy")));
        // hal is not yet a friend, so he is absent from the list.
        assertFalse(texts(view).contains("hal"));

        // The friendship is written on both sides, and the row call then serves as the check that
        // hal's row appears.
        StubStore.get().setDocument("users/user-ava/friends/user-hal", Collections.singletonMap("addedAt", Timestamp.now()));
        StubStore.get().setDocument("users/user-hal/friends/user-ava", Collections.singletonMap("addedAt", Timestamp.now()));
        row(view, R.id.list_friend, "hal");

        // Deleting cy is expected to take effect through the refresh below.
        StubStore.get().deleteDocument("users/user-ava/friends/user-cy");
        SwipeRefreshLayout swipe = view.findViewById(R.id.swipeContainer);
        // SwipeRefreshLayout keeps its OnRefreshListener in the private field mListener, which is
        // read by reflection here so the refresh callback runs without a pull-down gesture. A
        // missing field becomes an AssertionError.
        try {
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        TestHost.await(() -> !texts(view).contains("cy") && !swipe.isRefreshing());
        // ben and hal remain, so the adapter holds two rows.
        assertEquals(2, ((RecyclerView) view.findViewById(R.id.list_friend)).getAdapter().getItemCount());
    }

    @Test
    public void showMoreAndShowLessPageTheList() {
        // Adds pal10 through pal30, which is 21 friends with public profiles. Each gets a fixed
        // addedAt number rather than a Timestamp.
        for (int i = 10; i < 31; i++) {
            Map<String, Object> profile = new LinkedHashMap<>();
            profile.put("displayName", "pal" + i);
            profile.put("username", "pal" + i);
            StubStore.get().setDocument("users/user-pal" + i, Collections.singletonMap("public", profile));
            StubStore.get().setDocument("users/user-ava/friends/user-pal" + i, Collections.singletonMap("addedAt", 1764612000000L));
        }
        // The friends tab is tapped before the rows are counted.
        screen.main.findViewById(R.id.btn_friends).performClick();
        RecyclerView list = view.findViewById(R.id.list_friend);
        // With ben and cy that makes 23 friends. The first page shows 20 and offers Show more,
        // expanding shows all 23 and Show less, and collapsing returns to 20.
        TestHost.await(() -> list.getAdapter().getItemCount() == 20 && texts(view).contains(screen.main.getString(R.string.show_more)));
        view.findViewById(R.id.btn_show_action).performClick();
        TestHost.await(() -> list.getAdapter().getItemCount() == 23 && texts(view).contains(screen.main.getString(R.string.show_less)));
        view.findViewById(R.id.btn_show_action).performClick();
        TestHost.await(() -> list.getAdapter().getItemCount() == 20 && texts(view).contains(screen.main.getString(R.string.show_more)));
    }

    @Test
    public void searchFindsFriendsByNameAndCancelGoesBack() {
        EditText search = view.findViewById(R.id.edt_search);
        // Uppercase "BE" matching ben shows the search ignores case. The results replace the
        // scroll view with list_search.
        search.setText("BE");
        row(view, R.id.list_search, "ben");
        assertFalse(view.findViewById(R.id.scroll_view).isShown());
        assertEquals(1, ((RecyclerView) view.findViewById(R.id.list_search)).getAdapter().getItemCount());
        search.setText("zed");
        // A query with no match leaves list_search visible but empty rather than hiding it.
        TestHost.await(() -> ((RecyclerView) view.findViewById(R.id.list_search)).getChildCount() == 0);
        assertTrue(view.findViewById(R.id.list_search).isShown());
        // Cancel clears the field and brings back the main scroll view.
        view.findViewById(R.id.btn_cancel).performClick();
        assertEquals("", search.getText().toString());
        assertTrue(view.findViewById(R.id.scroll_view).isShown());
        assertFalse(view.findViewById(R.id.list_search).isShown());
    }

    @Test
    public void waveFromARowReachesTheFriendsFeed() {
        View wave = row(view, R.id.list_friend, "ben").findViewById(R.id.btn_wave);
        wave.performClick();
        // After the wave, the confirmation names ben and the wave button is disabled.
        TestHost.await(() -> screen.screen().contains(screen.main.getString(R.string.f_wave_friend, "ben")));
        assertFalse(wave.isEnabled());
        // The feed item records ben as recipient, ava as instigator and wasWavedAt as type, the
        // same name as the action MainActivity handles for wave taps.
        assertTrue(StubStore.get().collection("activity_feed").values().stream().anyMatch(item -> "user-ben".equals(item.get("recipientUid"))
                && "wasWavedAt".equals(item.get("type")) && "user-ava".equals(item.get("instigatorUid"))));
    }

    @Test
    public void joinOpensTheFriendsRoomPreviewOrTheirTable() {
        View ben = row(view, R.id.list_friend, "ben");
        TestHost.await(() -> ben.findViewById(R.id.btn_join).isShown());
        // Joining ben opens a preview dialog for his room rather than starting an activity.
        ben.findViewById(R.id.btn_join).performClick();
        TestHost.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof GatheringPreviewDialog && d.isShowing()));
        // Every preview is dismissed, so the next steps start with none open.
        ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof GatheringPreviewDialog).forEach(android.app.Dialog::dismiss);

        // Moving cy's presence from gathering-ben-trivia to gathering-quiz, then refreshing the
        // list by hand, changes where her join button leads.
        StubStore.get().setValue("presence/gathering-ben-trivia/user-cy", null);
        StubStore.get().setValue("presence/gathering-quiz/user-cy", System.currentTimeMillis());
        screen.friends.refreshFriendList();
        TestHost.await(() -> row(view, R.id.list_friend, "cy").findViewById(R.id.btn_join).isShown());
        row(view, R.id.list_friend, "cy").findViewById(R.id.btn_join).performClick();
        // For cy, join starts InGameActivity on gathering-quiz directly, with Joined on Friend as
        // its entering method.
        Intent table = TestHost.nextStarted();
        assertEquals(InGameActivity.class.getName(), table.getComponent().getClassName());
        assertEquals("gathering-quiz", table.getStringExtra("GATHERING_ID"));
        assertEquals("Joined on Friend", table.getStringExtra("ENTERING_METHOD"));
    }

    @Test
    public void newestRequestIsAcceptedOrIgnoredFromTheHeader() {
        // hal's request is newer than eli's, so the header shows it first and eli's once it is taken.
        requestFrom("user-hal", "request-hal-ava");
        TestHost.await(() -> texts(view.findViewById(R.id.container_friend_request)).contains("hal"));
        // Accept in the header acts on the request currently shown, which is hal's.
        view.findViewById(R.id.btn_accept).performClick();
        TestHost.await(() -> texts(view.findViewById(R.id.container_friend_request)).contains("eli"));
        TestHost.await(() -> screen.screen().contains(screen.main.getString(R.string.f_friend, "hal")));
        assertTrue(StubStore.get().document("users/user-hal/friends/user-ava") != null);
        // Accepting writes the friendship on hal's side too and deletes ava's copy of the request.
        assertNull(StubStore.get().document("users/user-ava/friend_requests/request-hal-ava"));
        row(view, R.id.list_friend, "hal");

        // Ignore now applies to eli: her sent copy is deleted and no friendship is written. With
        // no request left, the header hides.
        view.findViewById(R.id.btn_ignore).performClick();
        TestHost.await(() -> screen.screen().contains(screen.main.getString(R.string.f_ignore_friend, "eli")));
        assertNull(StubStore.get().document("users/user-eli/friend_requests/request-eli-ava"));
        assertNull(StubStore.get().document("users/user-ava/friends/user-eli"));
        TestHost.await(() -> !view.findViewById(R.id.container_friend_request).isShown());
    }

    @Test
    public void seeAllListsEveryRequestToAcceptOrDeny() {
        requestFrom("user-hal", "request-hal-ava");
        // The count is two: hal's new request plus eli's, which is already in the store.
        TestHost.await(() -> texts(view).contains("See all (2)"));
        view.findViewById(R.id.btn_see_all).performClick();
        FriendRequestsFragment requests = FriendsScreen.child(screen.friends, FriendRequestsFragment.class);
        row(requests.getView(), R.id.list, "eli").findViewById(R.id.btn_accept).performClick();
        TestHost.await(() -> screen.screen().contains(screen.main.getString(R.string.f_friend, "eli")));
        row(requests.getView(), R.id.list, "hal").findViewById(R.id.btn_deny).performClick();
        // Deny is checked against literal text, not a string resource.
        TestHost.await(() -> screen.screen().contains("Ignored friend request from hal"));
        // The list hides once both requests are handled, and back then removes the fragment,
        // leaving getView null.
        TestHost.await(() -> !requests.getView().findViewById(R.id.list).isShown());
        assertTrue(StubStore.get().document("users/user-ava/friends/user-eli") != null);
        assertNull(StubStore.get().document("users/user-ava/friends/user-hal"));
        requests.getView().findViewById(R.id.btn_back).performClick();
        TestHost.await(() -> requests.getView() == null);
    }

    @Test
    public void tabBadgeCountsReceivedRequests() {
        ImageView tab = screen.main.findViewById(R.id.btn_friends);
        // With eli's request pending, the tab shows icon_bottom_nav_friends_active.
        TestHost.await(() -> shadowOf(tab.getDrawable()).getCreatedFromResId() == R.mipmap.icon_bottom_nav_friends_active);
        requestFrom("user-hal", "request-hal-ava");
        // The test waits until hal's request is counted before both received requests are removed.
        TestHost.await(() -> texts(view).contains("See all (2)"));
        StubStore.get().deleteDocument("users/user-ava/friend_requests/request-hal-ava");
        StubStore.get().deleteDocument("users/user-ava/friend_requests/request-eli-ava");
        // Once both received requests are deleted, the tab switches to
        // icon_bottom_nav_friends_e_active.
        TestHost.await(() -> shadowOf(tab.getDrawable()).getCreatedFromResId() == R.mipmap.icon_bottom_nav_friends_e_active);
    }
}
