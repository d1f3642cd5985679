/*
 * Reads incoming push messages into a JSONObject and shows in-app alerts as a Snackbar pinned to
 * the top of the screen. getDataFromPush merges the data payload with notification fields under
 * the KEY_ constants. The three showNotificationInApp overloads play the default notification
 * sound, put the same dialog_notification layout into a Snackbar and differ only in how the icon
 * is set. Each alert runs the caller's click listener and then dismisses itself.
 */
package com.zalrora.android.utilities;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.RemoteMessage;
import com.zalrora.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationUtils {
    public static final String ACTION_SEND_FRIEND_REQUEST = "sentFriendRequest";
    public static final String ACTION_GATHERING_SUBSCRIBE = "gatheringSubscribed";
    public static final String ACTION_GATHERING_STARTED = "gatheringStarted";
    public static final String ACTION_WAVE = "wasWavedAt";
    public static final String ACTION_RECEIVE_KIN_FROM_POPIN = "receivedKinFromPopin";
    public static final String ACTION_RECEIVE_KIN_FROM_USER = "receivedKinFromUser";
    public static final String ACTION_JOIN_EVENT = "joinEvent";


    /**
     * Sender, gathering and event ids appear only if the data payload itself carries these keys;
     * getDataFromPush never adds them.
     */
    public static final String KEY_INITIATOR = "initiatorUid";
    public static final String KEY_SENDER = "senderUid";
    public static final String KEY_GATHERING_ID = "gatheringId";
    public static final String KEY_EVENT_ID = "eventId";

    /**
     * These are the three keys getDataFromPush makes sure are present once the payload parses;
     * KEY_IMAGE is not filled in.
     */
    public static final String KEY_ACTION = "clickAction";
    public static final String KEY_BODY = "body";
    public static final String KEY_TITLE = "title";
    public static final String KEY_IMAGE = "image";


    //get notification push
    public static JSONObject getDataFromPush(RemoteMessage remoteMessage) {
        JSONObject jsonObject = null;
        try {
            // Gson turns the string map into JSON text that JSONObject parses again, so every data
            // value arrives as a string.
            jsonObject = new JSONObject(Utils.gson.toJson(remoteMessage.getData()));
            // Data payload values win. Notification fields fill in only the keys the data lacks,
            // and a null field, or a missing notification part, becomes an empty string.
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            // Example: data {clickAction: joinEvent} plus a notification titled Hi with no body
            // gives clickAction joinEvent, body empty and title Hi.
            if (!jsonObject.has(KEY_ACTION))
                jsonObject.put(KEY_ACTION, notification != null && notification.getClickAction() != null ? notification.getClickAction() : "");
            if (!jsonObject.has(KEY_BODY))
                jsonObject.put(KEY_BODY, notification != null && notification.getBody() != null ? notification.getBody() : "");
            if (!jsonObject.has(KEY_TITLE))
                jsonObject.put(KEY_TITLE, notification != null && notification.getTitle() != null ? notification.getTitle() : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null if the payload could not be parsed into a JSONObject, so callers must check before
        // reading keys.
        return jsonObject;
    }

    //show notification in app
    public static void showNotificationInApp(Context context, String message, View.OnClickListener onClickListener) {
        // The default notification sound plays on every call, before the Snackbar is built.
        Ringtone r = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        r.play();

        // The Activity cast throws ClassCastException for a non-Activity context. Anchoring on
        // android.R.id.content, a FrameLayout, makes it the Snackbar's parent, which is why the
        // later cast to FrameLayout.LayoutParams holds.
        Snackbar snackbar = Snackbar.make(((Activity) context).findViewById(android.R.id.content), "", Snackbar.LENGTH_LONG);
        Snackbar.SnackbarLayout snapView = (Snackbar.SnackbarLayout) snackbar.getView();
        // The layout is inflated without a parent and added at index 0, ahead of the Snackbar's
        // own empty text and action views.
        View snackView = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_notification, null);
        snapView.addView(snackView, 0);

        //change position
        View view = snackbar.getView();
        // Switching gravity to TOP moves the alert from the bottom to the top of the content area,
        // and zero padding lets the custom view fill it.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.gravity = Gravity.TOP;
        snapView.setPadding(0, 0, 0, 0);
        view.setLayoutParams(params);
        // A 5000 ms duration replaces the LENGTH_LONG given to make, so the alert stays five
        // seconds unless clicked.
        snackbar.setDuration(5000);
        snackbar.show();
        ((TextView) snackView.findViewById(R.id.txtMess)).setText(Html.fromHtml(message));
        // The whole Snackbar view is clickable: a click runs the caller's listener, which must not
        // be null, then dismisses the alert.
        view.setOnClickListener(v -> {
            onClickListener.onClick(v);
            snackbar.dismiss();
        });
    }

    //showing notification in app
    public static void showNotificationInApp(Context context, String message, Drawable drawable, View.OnClickListener onClickListener) {
        // Same steps as the message-only overload, except that the icon view is then given the
        // caller's drawable.
        Ringtone r = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        r.play();
        Snackbar snackbar = Snackbar.make(((Activity) context).findViewById(android.R.id.content), "", Snackbar.LENGTH_LONG);
        Snackbar.SnackbarLayout snapView = (Snackbar.SnackbarLayout) snackbar.getView();
        View snackView = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_notification, null);
        snapView.addView(snackView, 0);

        //change position
        View view = snackbar.getView();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.gravity = Gravity.TOP;
        snapView.setPadding(0, 0, 0, 0);
        view.setLayoutParams(params);
        snackbar.setDuration(5000);
        snackbar.show();
        ((ImageView) snackView.findViewById(R.id.icon)).setImageDrawable(drawable);
        ((TextView) snackView.findViewById(R.id.txtMess)).setText(Html.fromHtml(message));
        view.setOnClickListener(v -> {
            onClickListener.onClick(v);
            snackbar.dismiss();
        });
    }

    //showing notification in app
    public static void showNotificationInApp(Context context, String message, int id, View.OnClickListener onClickListener) {
        // Same steps again, but the icon comes from a drawable resource id.
        Ringtone r = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        r.play();
        Snackbar snackbar = Snackbar.make(((Activity) context).findViewById(android.R.id.content), "", Snackbar.LENGTH_LONG);
        Snackbar.SnackbarLayout snapView = (Snackbar.SnackbarLayout) snackbar.getView();
        View snackView = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_notification, null);
        snapView.addView(snackView, 0);

        //change position
        View view = snackbar.getView();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.gravity = Gravity.TOP;
        snapView.setPadding(0, 0, 0, 0);
        view.setLayoutParams(params);
        snackbar.setDuration(5000);
        snackbar.show();
        ((ImageView) snackView.findViewById(R.id.icon)).setImageResource(id);
        ((TextView) snackView.findViewById(R.id.txtMess)).setText(Html.fromHtml(message));
        view.setOnClickListener(v -> {
            onClickListener.onClick(v);
            snackbar.dismiss();
        });
    }
}
