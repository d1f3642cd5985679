package com.zalrora.android.utilities;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zalrora.android.R;
import com.zalrora.android.constains.Contains;
import com.zalrora.android.views.main.MainActivity;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Receives the push messages. With the app in the foreground the message goes to the screen in
 * front as a NOTIFICATION_IN_APP broadcast, whose PUSH_DATA is the JSON of getDataFromPush; the
 * screen's receiver shows it as an in-app banner. Otherwise it is posted to the tray, and its tap
 * opens MainActivity with the click action as the intent's action and each data key as an extra.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String CHANNEL_ID = "default";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        JSONObject data = NotificationUtils.getDataFromPush(remoteMessage);
        if (data == null) return;

        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(process);
        if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            Intent inApp = new Intent(Contains.NOTIFICATION_IN_APP).setPackage(getPackageName());
            inApp.putExtra("PUSH_DATA", data.toString());
            sendBroadcast(inApp);
        } else {
            showNotification(data);
        }
    }

    private void showNotification(JSONObject data) {
        // SINGLE_TOP lets an open MainActivity take the tap in onNewIntent.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction(data.optString(NotificationUtils.KEY_ACTION));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            intent.putExtra(key, data.optString(key));
        }
        int id = (int) System.currentTimeMillis();
        PendingIntent tap = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.notifications), NotificationManager.IMPORTANCE_HIGH));
        }
        manager.notify(id, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(data.optString(NotificationUtils.KEY_TITLE))
                .setContentText(data.optString(NotificationUtils.KEY_BODY))
                .setAutoCancel(true)
                .setContentIntent(tap)
                .build());
    }
}
