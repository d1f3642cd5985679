// Stands in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging): the base of
// the app's messaging service. A message sent to this device (stubs.StubStore.sendMessage) reaches the
// service the manifest registers for com.google.firebase.MESSAGING_EVENT, as a device delivers it: the
// service is created, handed the message's extras as a RemoteMessage in onMessageReceived, and
// destroyed (on the main looper here, not on a worker thread).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import com.google.firebase.FirebaseApp;

import java.util.Map;

public abstract class FirebaseMessagingService extends Service {
    private static final String ACTION = "com.google.firebase.MESSAGING_EVENT";

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        onMessageReceived(new RemoteMessage(intent.getExtras()));
        return START_NOT_STICKY;
    }

    /** The device's side of a delivery: each registered messaging service of the app gets the message. */
    public static void deliver(Map<String, String> extras) {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
        for (Map.Entry<String, String> extra : extras.entrySet()) intent.putExtra(extra.getKey(), extra.getValue());
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(intent, 0)) {
            FirebaseMessagingService service;
            try {
                service = (FirebaseMessagingService) Class.forName(info.serviceInfo.name, true, context.getClassLoader()).newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + info.serviceInfo.name, e);
            }
            service.attachBaseContext(context);
            service.onCreate();
            service.onStartCommand(intent, 0, 1);
            service.onDestroy();
        }
    }
}
