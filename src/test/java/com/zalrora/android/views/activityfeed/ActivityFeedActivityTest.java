/*
 * These Robolectric tests open ActivityFeedActivity from the bell on MainActivity's Browse tab, or
 * open it on its own. They check the rendered rows, the read date that PrefManager stores, and the
 * bell icon Main shows. openFeedFromMain keeps the for-result request Main started, and
 * returnToMain passes the feed's result back through it, so the two helpers must be used in that
 * order. The bell is checked by comparing its drawable's resource id with mipmap ids, not by
 * looking at pixels.
 */
package com.zalrora.android.views.activityfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.zalrora.android.R;
import com.zalrora.android.TestHost;
import com.zalrora.android.utilities.PrefManager;
import com.zalrora.android.views.gatheringpreview.GatheringPreviewDialog;
import com.zalrora.android.views.main.MainActivity;
import com.zalrora.android.views.userprofile.UserProfileDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.Map;

import stubs.StubStore;

// The activity feed opened from the Browse tab's bell, its items, refresh and read date,
// the bell's dot and the notification settings page, against the stand-ins' feed (seed: ava's wave
// from ben, cy's friend request, ben's room starting, a bot's welcome).
@RunWith(RobolectricTestRunner.class)
public class ActivityFeedActivityTest {
    /**
     * The read date that back, an item tap and a refresh are each expected to store. The refresh
     * test checks it right after onRefresh, before the new item has loaded.
     */
    private static final long NEWEST = 1766084400000L;
    /**
     * Both fields are set only by openFeedFromMain. returnToMain and the bell checks read them, so
     * they are null in tests that open the feed directly.
     */
    private MainActivity main;
    private ShadowActivity.IntentForResult request;

    @Before
    public void setUp() {
        // Every test begins signed in as user-ava with camera and microphone granted. The
        // empty-feed test signs in again as user-cy on top of this.
        TestHost.start();
        TestHost.signIn("user-ava");
        TestHost.grantCameraAndMicrophone();
    }

    @After
    public void tearDown() {
        TestHost.closeAll();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return TestHost.open(type, intent);
    }

    /** Main's Browse tab, then its bell: the feed as Main starts it, with its list once it shows the count given. */
    private ActivityFeedActivity openFeedFromMain(int items) {
        // Main has to be resumed before its Browse tab has a bell to find, which is why the next
        // line waits for btn_notification to exist.
        main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        TestHost.await(() -> main.findViewById(R.id.btn_notification) != null);
        main.findViewById(R.id.btn_notification).performClick();
        // Takes the start that the bell click queued on Main's shadow. The feed is then built from
        // that same intent, as Android would build it.
        request = shadowOf(main).getNextStartedActivityForResult();
        // The request code is kept in request and replayed by returnToMain, so Main's result
        // handling sees the code it asked with.
        assertEquals(324, request.requestCode);
        ActivityFeedActivity feed = open(ActivityFeedActivity.class, request.intent);
        // With items at 0, this passes as soon as the adapter is attached and lays out no rows,
        // which is what the empty-feed test relies on.
        TestHost.await(() -> list(feed).getAdapter() != null && list(feed).getChildCount() == items);
        return feed;
    }

    private static RecyclerView list(Activity feed) {
        return feed.findViewById(R.id.list);
    }

    /**
     * Indexes laid-out child rows, not adapter positions, so a position only works while that row
     * is on screen. All four seeded rows fit here.
     */
    private static String message(Activity feed, int position) {
        return ((TextView) list(feed).getChildAt(position).findViewById(R.id.txt_message)).getText().toString();
    }

    private static int bell(MainActivity main) {
        // The shadow reports the resource the drawable was inflated from. That lets the tests tell
        // the active bell from the plain one without comparing images.
        return shadowOf(((ImageView) main.findViewById(R.id.btn_notification)).getDrawable()).getCreatedFromResId();
    }

    private void returnToMain(ActivityFeedActivity feed) {
        // The feed must have called finish() itself; the result code and intent are read from its
        // shadow only after that.
        assertTrue(feed.isFinishing());
        // receiveResult matches the original request intent to find its request code, then calls
        // Main's onActivityResult with the feed's code and data.
        shadowOf(main).receiveResult(request.intent, shadowOf(feed).getResultCode(), shadowOf(feed).getResultIntent());
    }

    @Test
    public void theBellOpensTheFeedNewestFirstAndBackMarksItReadWhichTurnsTheDotOff() {
        ActivityFeedActivity feed = openFeedFromMain(4);
        // While the feed's newest item is unread, Main's bell shows the active icon.
        TestHost.await(() -> bell(main) == R.mipmap.icon_notification_feed_active);
        // Rows come newest first: ben's wave, cy's request, ben's room, then the bot's welcome.
        assertEquals("ben waved at you", message(feed, 0));
        assertEquals("cy sent you a friend request", message(feed, 1));
        assertEquals("ben started ben's Trivia room", message(feed, 2));
        assertEquals("Zalrora Welcome to Zalrora!", message(feed, 3));
        // Unread rows are fully opaque. After marking, the refresh test sees a read row at 0.5.
        assertEquals(1f, list(feed).getChildAt(0).getAlpha(), 0);
        feed.onBackPressed();
        assertEquals(NEWEST, PrefManager.getLongValue(feed, PrefManager.TAG_NOTIFICATION_DATE));
        // The landing button is tapped before waiting for the plain bell icon, now that the stored
        // date is NEWEST.
        main.findViewById(R.id.btn_landing).performClick();
        TestHost.await(() -> bell(main) == R.mipmap.icon_notification_feed);
    }

    @Test
    public void aFriendRequestItemMarksReadAndMainSwitchesToFriends() {
        ActivityFeedActivity feed = openFeedFromMain(4);
        // Row 1 is cy's friend request. Tapping it ends the feed with RESULT_OK and marks the feed
        // read as a side effect.
        list(feed).getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(feed).getResultCode());
        assertEquals(NEWEST, PrefManager.getLongValue(feed, PrefManager.TAG_NOTIFICATION_DATE));
        returnToMain(feed);
        // After the result comes back, Main's pager moves to page index 3.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void aGatheringItemPreviewsTheRoomAndJoinHandsItToMainsPreview() {
        ActivityFeedActivity feed = openFeedFromMain(4);
        // Row 2 is ben's room starting. Its tap opens a GatheringPreviewDialog over the feed
        // instead of ending the feed.
        list(feed).getChildAt(2).performClick();
        TestHost.await(() -> ShadowDialog.getLatestDialog() instanceof GatheringPreviewDialog);
        GatheringPreviewDialog preview = (GatheringPreviewDialog) ShadowDialog.getLatestDialog();
        ViewPager pages = preview.findViewById(R.id.view_pager_preview);
        // awaitTicking advances the clock, which the preview pages need before the join button
        // becomes visible.
        TestHost.awaitTicking(() -> pages.getChildCount() > 0 && pages.getChildAt(0).findViewById(R.id.btn_join).getVisibility() == android.view.View.VISIBLE);
        pages.getChildAt(0).findViewById(R.id.btn_join).performClick();
        // Join hands the room id back in the feed's result rather than entering the room from the
        // feed.
        assertEquals("gathering-ben-trivia", shadowOf(feed).getResultIntent().getStringExtra("GATHERING_ID"));
        returnToMain(feed);
        // Main reacts by opening a preview of its own, a dialog different from the one the feed
        // showed.
        TestHost.awaitTicking(() -> ShadowDialog.getLatestDialog() != preview && ShadowDialog.getLatestDialog() instanceof GatheringPreviewDialog);
    }

    @Test
    public void otherItemsOpenTheInstigatorsCardButABotsDoesNot() {
        ActivityFeedActivity feed = openFeedFromMain(4);
        // The bot's row is tapped first, so a profile dialog from an earlier tap cannot satisfy
        // the assertFalse.
        list(feed).getChildAt(3).performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof UserProfileDialog);
        list(feed).getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof UserProfileDialog);
    }

    @Test
    public void pullToRefreshMarksReadAndShowsWhatCameIn() {
        // Opened directly, with no Main, so this test only checks the feed's own rows and stored
        // date.
        ActivityFeedActivity feed = open(ActivityFeedActivity.class, new Intent(RuntimeEnvironment.getApplication(), ActivityFeedActivity.class));
        TestHost.await(() -> list(feed).getChildCount() == 4);
        Map<String, Object> wave = new LinkedHashMap<>();
        wave.put("recipientUid", "user-ava");
        wave.put("type", "wasWavedAt");
        wave.put("instigatorUid", "user-cy");
        // createdAt is the current time, which is later than NEWEST, so the new wave sorts to the
        // top.
        wave.put("createdAt", System.currentTimeMillis());
        wave.put("text", "waved at you");
        StubStore.get().setDocument("activity_feed/feed-new", wave);
        SwipeRefreshLayout swipe = feed.findViewById(R.id.swipeContainer);
        // Calls the SwipeRefreshLayout's private listener field through reflection, in place of
        // simulating a pull gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        assertEquals(NEWEST, PrefManager.getLongValue(feed, PrefManager.TAG_NOTIFICATION_DATE));
        TestHost.await(() -> list(feed).getAdapter().getItemCount() == 5 && !swipe.isRefreshing());
        assertEquals("cy waved at you", message(feed, 0));
        // Row 1 is ben's wave, pushed down by the new item. It is now drawn at half opacity
        // because the refresh marked it read.
        assertEquals(0.5f, list(feed).getChildAt(1).getAlpha(), 0);
    }

    @Test
    public void theSettingsButtonOpensNotificationSettingsWhoseBackReturns() {
        ActivityFeedActivity feed = open(ActivityFeedActivity.class, new Intent(RuntimeEnvironment.getApplication(), ActivityFeedActivity.class));
        feed.findViewById(R.id.btn_setting).performClick();
        // nextStarted supplies the intent the settings button queued; the settings page is then
        // built from it.
        Intent settings = TestHost.nextStarted();
        assertEquals(ManageNotificationActivity.class.getName(), settings.getComponent().getClassName());
        ManageNotificationActivity page = open(ManageNotificationActivity.class, settings);
        page.findViewById(R.id.btn_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void anEmptyFeedShowsNoItemsLeavesTheReadDateAndNoDot() {
        // Re-signs as user-cy, whose feed has no items, so openFeedFromMain waits for zero rows.
        TestHost.signIn("user-cy");
        ActivityFeedActivity feed = openFeedFromMain(0);
        assertEquals(0, list(feed).getAdapter().getItemCount());
        feed.onBackPressed();
        // With no items there is nothing to mark, so the stored date stays at the 0 that
        // getLongValue returns here.
        assertEquals(0, PrefManager.getLongValue(feed, PrefManager.TAG_NOTIFICATION_DATE));
        TestHost.await(() -> bell(main) == R.mipmap.icon_notification_feed);
    }
}
