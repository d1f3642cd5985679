// Stand-in for the Intercom Android SDK's io.intercom.android.sdk.Intercom (a help messenger). It keeps who is signed
// in (identified, unidentified or nobody) and what is known of them, and the launcher's visibility. There is no
// messenger service here: no conversation comes, so the unread count stays 0 and its listeners are not called, and
// displayMessenger opens a plain page that says so.
package io.intercom.android.sdk;

import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.intercom.android.sdk.activities.IntercomMessengerActivity;
import io.intercom.android.sdk.identity.Registration;

public class Intercom {
    public enum Visibility { VISIBLE, GONE }

    private static Intercom client = new Intercom(null, null, null);

    private final Application application;
    private final String apiKey;
    private final String appId;
    private final Map<String, Object> userAttributes = new HashMap<>();
    private final List<UnreadConversationCountListener> unreadListeners = new ArrayList<>();
    private String userId;
    private boolean registered;
    private Visibility launcherVisibility = Visibility.VISIBLE;
    private int unreadConversationCount;

    private Intercom(Application application, String apiKey, String appId) {
        this.application = application;
        this.apiKey = apiKey;
        this.appId = appId;
    }

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        client = new Intercom(application, apiKey, appId);
    }

    public static synchronized Intercom client() {
        return client;
    }

    public synchronized void registerIdentifiedUser(Registration registration) {
        userId = registration.getUserId();
        registered = true;
    }

    public synchronized void registerUnidentifiedUser() {
        userId = null;
        registered = true;
    }

    public synchronized void logout() {
        userId = null;
        registered = false;
        userAttributes.clear();
    }

    public synchronized void updateUser(UserAttributes attributes) {
        if (registered) {
            userAttributes.putAll(attributes.toMap());
        }
    }

    public synchronized void setLauncherVisibility(Visibility visibility) {
        launcherVisibility = visibility;
    }

    public void handlePushMessage() {
    }

    public void displayMessenger() {
        application.startActivity(new Intent(application, IntercomMessengerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public synchronized void addUnreadConversationCountListener(UnreadConversationCountListener listener) {
        unreadListeners.add(listener);
    }

    public synchronized int getUnreadConversationCount() {
        return unreadConversationCount;
    }
}
