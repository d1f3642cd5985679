/*
 * Sends push messages through StubStore to this device's messaging token and follows each one to
 * what the user sees. In the background tests, toBackground lists the process as cached; the test
 * then reads the tray notification's title, text and saved tap intent. In the foreground tests a
 * screen is opened, and pushTo catches the in-app broadcast and hands it to that screen's
 * receiver. Then banner waits for the Snackbar that shows the title and body, and clicking it is
 * followed to the dialog or activity it opens. Each test starts signed in as user-ava, and every
 * screen is closed afterwards.
 */
package com.zalrora.android.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.zalrora.android.R;
import com.zalrora.android.TestHost;
import com.zalrora.android.views.activityfeed.ActivityFeedActivity;
import com.zalrora.android.views.gatheringpreview.GatheringPreviewDialog;
import com.zalrora.android.views.lobby.LobbyActivity;
import com.zalrora.android.views.main.MainActivity;
import com.zalrora.android.views.userprofile.UserProfileDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.StubStore;

// A push message reaches the app's messaging service through the Messaging stand-in;
// in the background it goes to the tray and its tap opens Main, in the foreground the screen in front
// shows it as a banner whose tap does what its click action says.
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    @Before
    public void setUp() {
        TestHost.start();
        TestHost.signIn("user-ava");
        TestHost.grantCameraAndMicrophone();
        // The device's notification sound, which the banners play.
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // This registers media info for the notification sound's URI, so the shadow media player
        // can prepare it when a banner plays it. ShadowMediaPlayer rejects data sources it has no
        // info for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), sound), new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void tearDown() {
        // Closes every screen the test opened, so the next test starts with none.
        TestHost.closeAll();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return TestHost.open(type, intent);
    }

    private MainActivity openMain(Intent intent) {
        MainActivity main = open(MainActivity.class, intent);
        // Main counts as ready once its notification button exists. Tests wait for that before
        // pushing or looking for dialogs.
        TestHost.await(() -> main.findViewById(R.id.btn_notification) != null);
        return main;
    }

    /** FCM sends a message to this device: key, value pairs of its extras. */
    private static void push(String... extras) {
        Map<String, String> message = new LinkedHashMap<>();
        // The arguments are read two at a time, key then value, so an even count is needed. The
        // LinkedHashMap keeps the order given; for example ("title","ben","body","hi") becomes
        // {title=ben, body=hi}.
        for (int i = 0; i < extras.length; i += 2) message.put(extras[i], extras[i + 1]);
        // The message is addressed to the token the app registered with the store, which routes it
        // to the app's messaging service.
        StubStore.get().sendMessage(StubStore.get().messagingToken, message);
    }

    /**
     * A push while the screen is in front: the service's NOTIFICATION_IN_APP broadcast reaches the
     * screen's receiver with the screen as its context, as on a device (Robolectric hands registered
     * receivers its base context, which a banner cannot show in).
     */
    private static void pushTo(Activity screen, BroadcastReceiver receiver, String... extras) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Clearing first makes get(0) below the broadcast for this push, not one left over from an
        // earlier push in the same test.
        app.clearBroadcastIntents();
        push(extras);
        TestHost.await(() -> !app.getBroadcastIntents().isEmpty());
        Intent broadcast = app.getBroadcastIntents().get(0);
        assertEquals("NOTIFICATION_IN_APP", broadcast.getAction());
        // The receiver is called directly, with the screen as its context, instead of through
        // normal broadcast delivery.
        receiver.onReceive(screen, broadcast);
    }

    /** The banner showing the title and body, once it shows. */
    private static View banner(Activity screen, String title, String body) {
        View[] found = new View[1];
        // The text searched for is the title, a newline, then the body, for example "ben\nwaved at
        // you". The wait keeps running until a txtMess view with that exact text is attached.
        TestHost.awaitTicking(() -> (found[0] = find(screen.getWindow().getDecorView(), title + "\n" + body)) != null);
        View bar = found[0];
        while (!(bar instanceof Snackbar.SnackbarLayout)) bar = (View) bar.getParent();
        return bar;
    }

    private static View find(View view, String text) {
        // A view matches only if it has the txtMess id and its full text equals the string. Other
        // views are searched depth-first through their children, and the first match wins.
        if (view.getId() == R.id.txtMess && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for a dialog of the type to show (another, such as a progress dialog, may show after it). */
    private static void awaitDialog(Class<?> type) {
        // isShowing is checked too, so a dialog that was shown and has since been dismissed does
        // not count.
        TestHost.awaitTicking(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> type.isInstance(d) && d.isShowing()));
    }

    private static void toBackground() {
        // This process is listed with cached importance in the ActivityManager shadow, which is
        // the background state these tests use. The foreground tests never set it.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = Process.myPid();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    private static Notification trayNotification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits until exactly one notification has been posted, then returns it.
        TestHost.await(() -> shadowOf(manager).size() == 1);
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void inTheBackgroundAPushGoesToTheTrayAndItsTapOpensTheSendersCard() {
        toBackground();
        // The custom data keys clickAction and senderUid travel alongside the notification title
        // and body.
        push("gcm.notification.title", "ben", "gcm.notification.body", "ben waved at you", "clickAction", "wasWavedAt", "senderUid", "user-ben");
        Notification notification = trayNotification();
        assertEquals("ben", shadowOf(notification).getContentTitle());
        assertEquals("ben waved at you", shadowOf(notification).getContentText());
        // The saved intent inside the pending intent shows what a tap would start: MainActivity,
        // with the click action as the intent's action and the sender's uid as an extra.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("wasWavedAt", tap.getAction());
        assertEquals("user-ben", tap.getStringExtra("senderUid"));
        // Opening Main with the tap intent is what brings up the sender's profile dialog.
        openMain(tap);
        awaitDialog(UserProfileDialog.class);
    }

    @Test
    public void aPushWithOnlyANotificationPartTakesItsTitleBodyAndClickAction() {
        toBackground();
        // Here the click action arrives only as gcm.notification.click_action. The tap intent
        // still takes it as its action and carries the body as an extra, with no gatheringId
        // because the message has none.
        push("gcm.notification.title", "Trivia", "gcm.notification.body", "starts soon", "gcm.notification.click_action", "gatheringSubscribed");
        Intent tap = shadowOf(trayNotification().contentIntent).getSavedIntent();
        assertEquals("gatheringSubscribed", tap.getAction());
        assertEquals("starts soon", tap.getStringExtra("body"));
        assertNull(tap.getStringExtra("gatheringId"));
    }

    @Test
    public void aDataOnlyPushWithoutAClickActionStillGoesToTheTray() {
        toBackground();
        // Plain title and body keys with no click action at all still produce a tray notification
        // with that title and text.
        push("title", "ben", "body", "ben waved at you", "senderUid", "user-ben");
        Notification notification = trayNotification();
        assertEquals("ben", shadowOf(notification).getContentTitle());
        assertEquals("ben waved at you", shadowOf(notification).getContentText());
    }

    @Test
    public void inTheForegroundMainShowsBannersThatOpenTheSenderTheGatheringOrTheEvent() {
        MainActivity main = openMain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Main's in-app receiver field. pushTo calls it directly for every push in this test.
        BroadcastReceiver receiver = main.inAppNotificationReceiver;
        pushTo(main, receiver, "gcm.notification.title", "Trivia", "gcm.notification.body", "starts soon", "gcm.notification.click_action", "gatheringSubscribed");
        // The gatheringSubscribed banner is clicked without asserting anything. The pushes that
        // follow do check what their clicks open.
        banner(main, "Trivia", "starts soon").performClick();
        pushTo(main, receiver, "clickAction", "sentFriendRequest", "title", "cy", "body", "sent you a friend request", "initiatorUid", "user-cy");
        banner(main, "cy", "sent you a friend request").performClick();
        awaitDialog(UserProfileDialog.class);
        pushTo(main, receiver, "clickAction", "gatheringStarted", "title", "ben", "body", "started a room", "gatheringId", "gathering-ben-trivia");
        banner(main, "ben", "started a room").performClick();
        awaitDialog(GatheringPreviewDialog.class);
        pushTo(main, receiver, "clickAction", "joinEvent", "title", "Karaoke Night", "body", "is on", "eventId", "event-karaoke");
        banner(main, "Karaoke Night", "is on").performClick();
        // A joinEvent click starts LobbyActivity rather than showing a dialog, so the test checks
        // the next started activity.
        assertEquals(LobbyActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());
        pushTo(main, receiver, "clickAction", "receivedKinFromUser", "title", "ben", "body", "sent you 5 Kin");
        View kin = banner(main, "ben", "sent you 5 Kin");
        // The Kin banner's icon is identified by the resource id its drawable was created from.
        assertEquals(R.mipmap.ic_kin_purple, shadowOf(((ImageView) kin.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void inTheForegroundMainShowsAWaveWithTheSendersPhoto() {
        MainActivity main = openMain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        pushTo(main, main.inAppNotificationReceiver, "clickAction", "wasWavedAt", "title", "ben", "body", "waved at you", "senderUid", "user-ben");
        View wave = banner(main, "ben", "waved at you");
        // A wave's icon is a BitmapDrawable, the sender's photo, not a resource drawable.
        assertTrue(((ImageView) wave.findViewById(R.id.icon)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void inTheForegroundTheFeedShowsBannersAndReloadsOnAFriendRequest() {
        ActivityFeedActivity feed = open(ActivityFeedActivity.class, new Intent(RuntimeEnvironment.getApplication(), ActivityFeedActivity.class));
        androidx.recyclerview.widget.RecyclerView list = feed.findViewById(R.id.list);
        // The feed loads four items from the store. The test waits for all four before adding a
        // fifth.
        TestHost.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("recipientUid", "user-ava");
        request.put("type", "friend_request_received");
        request.put("instigatorUid", "user-ben");
        request.put("createdAt", System.currentTimeMillis());
        request.put("text", "sent you a friend request");
        // The new feed document is written before the push, so the reload triggered by the
        // friend-request banner finds it and the count reaches five.
        StubStore.get().setDocument("activity_feed/feed-new", request);
        pushTo(feed, feed.inAppNotificationReceiver, "clickAction", "sentFriendRequest", "title", "ben", "body", "sent you a friend request", "initiatorUid", "user-ben");
        View bar = banner(feed, "ben", "sent you a friend request");
        TestHost.await(() -> list.getAdapter().getItemCount() == 5);
        // The bar found before the reload is clicked after the count reaches five.
        bar.performClick();
        awaitDialog(UserProfileDialog.class);
        pushTo(feed, feed.inAppNotificationReceiver, "clickAction", "gatheringStarted", "title", "ben", "body", "started a room", "gatheringId", "gathering-ben-trivia");
        banner(feed, "ben", "started a room").performClick();
        awaitDialog(GatheringPreviewDialog.class);
    }
}
