// Stands in for com.google.firebase.messaging.RemoteMessage (firebase-messaging): a push message
// made from its extras as delivered: "gcm.notification.title", ".body" and ".click_action" form
// the notification, the other keys the data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    /**
     * Only keys under this prefix are read in this stub; the library also reads the shorter gcm.n.
     * form of each notification key.
     */
    private static final String NOTIFICATION = "gcm.notification.";
    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet())
            if (!key.startsWith("gcm.") && !key.startsWith("google.") && !key.equals("from") && !key.equals("collapse_key"))
                data.put(key, String.valueOf(extras.get(key)));
        return data;
    }

    public Notification getNotification() {
        for (String key : extras.keySet()) if (key.startsWith(NOTIFICATION)) return new Notification();
        return null;
    }

    public class Notification {
        public String getTitle() {
            return extras.getString(NOTIFICATION + "title");
        }

        public String getBody() {
            return extras.getString(NOTIFICATION + "body");
        }

        public String getClickAction() {
            return extras.getString(NOTIFICATION + "click_action");
        }
    }
}
