/*
 * Tests the add-friends hub opened from the friends fragment held by FriendsScreen. It covers
 * suggestions with add and accept, ignore and see all, search by name, inviting phone contacts by
 * SMS, a denied contacts permission, and sharing the referral link. A ContentProvider registered
 * under the contacts authority answers every contacts query with two fixed rows and counts the
 * queries, so a test can check that nothing was read. Each test opens the hub through openHub,
 * acts on rows found with row, and waits with TestHost.await until labels, the screen text or
 * StubStore documents show the result. tearDown closes the FriendsScreen.
 */
package com.zalrora.android.views.main.friends;

import static com.zalrora.android.views.main.friends.FriendsScreen.child;
import static com.zalrora.android.views.main.friends.FriendsScreen.row;
import static com.zalrora.android.views.main.friends.FriendsScreen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrora.android.R;
import com.zalrora.android.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import stubs.StubStore;

// The add-friends hub's suggestions, see all, add by name, phone contacts and sharing.
@RunWith(RobolectricTestRunner.class)
public class AddFriendsFragmentTest {
    /**
     * Built anew for each test; it holds the main activity and the friends fragment the tests
     * click through.
     */
    private FriendsScreen screen;
    /**
     * Set by openHub and null until it runs.
     */
    private AddFriendsFragment hub;

    /** The device's contacts, as its contacts provider gives them. */
    public static class Contacts extends ContentProvider {
        /**
         * Static so that setUp can reset it and tests can read it. It counts every query call,
         * whatever the URI.
         */
        static int queries;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Ignores uri, selection and sort order and always returns the same two rows, Zoe Park
            // before Al Moss.
            queries++;
            // MatrixCursor.addRow throws IllegalArgumentException when a row's length differs from
            // the column count. The caller's projection must therefore have exactly three columns,
            // which receive id, name and number in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"1", "Zoe Park", "+15550109999"});
            cursor.addRow(new Object[]{"2", "Al Moss", "+15550108888"});
            return cursor;
        }

        /**
         * The other provider operations are not used by these tests and return null or zero.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        screen = new FriendsScreen();
        // Reset before each test because the counter is static and would otherwise carry over from
        // the previous test.
        Contacts.queries = 0;
        // Registers Contacts for ContactsContract.AUTHORITY, so a content resolver query for
        // contacts lands in query above.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    }

    private void openHub() {
        // The hub is opened from the friends fragment's add-friend button and then fetched as that
        // fragment's child.
        screen.friends.getView().findViewById(R.id.btn_add_friend).performClick();
        hub = child(screen.friends, AddFriendsFragment.class);
    }

    private static String addButton(View root, String name) {
        // Reads the label of the add button on the suggested row for the given name. This one
        // label carries the add, accept, requested and friend states.
        return ((TextView) row(root, R.id.list_suggested, name).findViewById(R.id.btn_add)).getText().toString();
    }

    /** The id of ava's sent request to uid, if there is one. */
    private String sentTo(String uid) {
        // Scans ava's friend_requests for an entry of type sent whose uid matches and returns the
        // first in iteration order. A received request from the same uid does not count.
        for (Map.Entry<String, Map<String, Object>> request : StubStore.get().collection("users/user-ava/friend_requests").entrySet()) {
            if (uid.equals(request.getValue().get("uid")) && "sent".equals(request.getValue().get("type"))) return request.getKey();
        }
        return null;
    }

    @After
    public void tearDown() {
        screen.close();
    }

    @Test
    public void suggestionsAreAddedOrAccepted() {
        openHub();
        View view = hub.getView();
        // The test waits for gus to appear as the first suggestion before reading labels, so the
        // list has loaded.
        TestHost.await(() -> texts(((RecyclerView) view.findViewById(R.id.list_suggested)).getChildAt(0)).contains("gus"));
        // gus starts with Add and eli with Accept. eli already has a request waiting in ava's
        // friend_requests, so the hub offers acceptance instead.
        TestHost.await(() -> addButton(view, "gus").equals(screen.main.getString(R.string.add)) && addButton(view, "eli").equals(screen.main.getString(R.string.accept)));
        row(view, R.id.list_suggested, "gus").findViewById(R.id.btn_add).performClick();
        // Adding shows a confirmation naming gus, relabels the button Requested and writes a sent
        // request in ava's friend_requests.
        TestHost.await(() -> screen.screen().contains(screen.main.getString(R.string.f_send_request, "gus")));
        TestHost.await(() -> addButton(view, "gus").equals(screen.main.getString(R.string.requested)));
        assertNotNull(sentTo("user-gus"));

        // Accepting eli makes them friends at once: the confirmation names eli, the label becomes
        // Friend and ava's friends list gains eli.
        row(view, R.id.list_suggested, "eli").findViewById(R.id.btn_add).performClick();
        TestHost.await(() -> screen.screen().contains(screen.main.getString(R.string.f_friend, "eli")));
        TestHost.await(() -> addButton(view, "eli").equals(screen.main.getString(R.string.friend)));
        assertNotNull(StubStore.get().document("users/user-ava/friends/user-eli"));
    }

    @Test
    public void ignoredSuggestionStaysOutOfSeeAll() {
        openHub();
        RecyclerView list = hub.getView().findViewById(R.id.list_suggested);
        // Four suggestions must be loaded. Scrolling to the last one lays out hal's row before it
        // is looked up.
        TestHost.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        list.scrollToPosition(3);
        row(hub.getView(), R.id.list_suggested, "hal").findViewById(R.id.btn_remove).performClick();
        TestHost.await(() -> list.getAdapter().getItemCount() == 3);
        // Removing a suggestion records it under ignored_suggested_friends and drops the hub's
        // count from four to three.
        assertNotNull(StubStore.get().document("users/user-ava/ignored_suggested_friends/user-hal"));

        hub.getView().findViewById(R.id.btn_see_all).performClick();
        FriendSuggestedFragment all = child(hub, FriendSuggestedFragment.class);
        RecyclerView rows = all.getView().findViewById(R.id.list);
        // See all shows the same three, so the ignored suggestion stays out there too.
        TestHost.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        TextView addGus = row(all.getView(), R.id.list, "gus").findViewById(R.id.btn_add);
        addGus.performClick();
        TestHost.await(() -> sentTo("user-gus") != null && addGus.getText().toString().equals(screen.main.getString(R.string.requested)));
        // Deleting the sent request straight from the store must turn the label back to item_add,
        // so the row follows the store and not only its own clicks.
        StubStore.get().deleteDocument("users/user-ava/friend_requests/" + sentTo("user-gus")); // gus declines
        TestHost.await(() -> addGus.getText().toString().equals(screen.main.getString(R.string.item_add)));
        addGus.performClick();
        TestHost.await(() -> sentTo("user-gus") != null);
        // On this screen eli's row offers a separate accept button, and accepting shows txt_friend
        // in its place.
        TestHost.await(() -> row(all.getView(), R.id.list, "eli").findViewById(R.id.btn_accept).isShown());
        row(all.getView(), R.id.list, "eli").findViewById(R.id.btn_accept).performClick();
        TestHost.await(() -> row(all.getView(), R.id.list, "eli").findViewById(R.id.txt_friend).isShown());
        assertFalse(texts(all.getView()).contains("hal"));
    }

    @Test
    public void findByNameNeedsThreeLettersAndDropsNewFriends() {
        openHub();
        hub.getView().findViewById(R.id.btn_add_by_name).performClick();
        AddFriendByNameFragment byName = child(hub, AddFriendByNameFragment.class);
        View view = byName.getView();
        EditText search = view.findViewById(R.id.edt_search);
        search.setText("ha");
        // An await whose condition is always true only lets queued work run. Afterward no progress
        // bar is shown and no adapter is attached, so two letters start nothing.
        TestHost.await(() -> true);
        assertFalse(view.findViewById(R.id.progressBar).isShown());
        assertEquals(null, ((RecyclerView) view.findViewById(R.id.list)).getAdapter());

        search.setText("hal");
        // With three letters the results arrive. hal shows as addable and switches to
        // btn_requested after the click.
        TestHost.await(() -> row(view, R.id.list, "hal").findViewById(R.id.btn_add).isShown());
        row(view, R.id.list, "hal").findViewById(R.id.btn_add).performClick();
        TestHost.await(() -> row(view, R.id.list, "hal").findViewById(R.id.btn_requested).isShown());

        search.setText("eli");
        TestHost.await(() -> row(view, R.id.list, "eli").findViewById(R.id.btn_accept).isShown());
        row(view, R.id.list, "eli").findViewById(R.id.btn_accept).performClick();
        // Once eli's request is accepted her row leaves the results, which empties the list for
        // this query.
        TestHost.await(() -> ((RecyclerView) view.findViewById(R.id.list)).getAdapter().getItemCount() == 0);
        assertNotNull(StubStore.get().document("users/user-ava/friends/user-eli"));
    }

    @Test
    public void contactsAreInvitedBySmsWithTheReferralLink() {
        // READ_CONTACTS is granted before the hub opens, so contacts can be read without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        openHub();
        View al = row(hub.getView(), R.id.list_invite_contact, "Al Moss");
        // The provider returns Zoe Park first, so Al Moss heading the list shows the rows are
        // reordered rather than kept in cursor order.
        assertEquals("Al Moss", texts(((RecyclerView) hub.getView().findViewById(R.id.list_invite_contact)).getChildAt(0)).get(0));
        al.findViewById(R.id.btn_invite).performClick();
        // The invite is wrapped in a chooser, and the SMS intent sits in its EXTRA_INTENT.
        Intent chooser = TestHost.nextStarted();
        Intent sms = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("+15550108888", sms.getStringExtra("address"));
        // The address is Al's number from the provider's second row. The body ends with a space
        // followed by ava's referral link.
        assertTrue(sms.getStringExtra("sms_body").endsWith(" https://invite.example/r/user-ava"));
    }

    @Test
    public void deniedContactsPermissionReadsNothing() {
        openHub();
        // Without a prior grant, tapping add-by-contact must request READ_CONTACTS. The denial is
        // then delivered by hand through onRequestPermissionsResult.
        hub.getView().findViewById(R.id.btn_add_by_contact).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen.main).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
        screen.main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // After queued work runs, the button stays visible, the invite list stays hidden and the
        // provider's query count stays at zero.
        TestHost.await(() -> true);
        assertTrue(hub.getView().findViewById(R.id.btn_add_by_contact).isShown());
        assertFalse(hub.getView().findViewById(R.id.container_invite_contacts).isShown());
        assertEquals(0, Contacts.queries);
    }

    @Test
    public void shareOpensTheChooserWithMyLink() {
        openHub();
        hub.getView().findViewById(R.id.btn_share).performClick();
        Intent chooser = TestHost.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text includes ava's handle followed by her referral link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("@ava https://invite.example/r/user-ava"));
    }
}
