/*
 * Sends analytics through Segment: it identifies the signed-in Firebase user, clears that
 * identity, and forwards named events with properties copied from a JSONObject. One lazily created
 * instance is kept in a static field and shared by callers.
 */
package com.zalrora.android.utilities;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackingManager {

    private static TrackingManager instance;

    /**
     * Only the Context from the first call is stored; later calls return the existing instance and
     * ignore their argument.
     */
    public static TrackingManager getInstance(Context mContext) {
        if (instance == null)
            instance = new TrackingManager(mContext);
        return instance;
    }

    private Context mContext;

    public TrackingManager(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Requires a signed-in Firebase user: getCurrentUser() returns null otherwise, and the chained
     * calls then throw.
     */
    public void addUserIdentify(){
        Traits traits = new Traits()
                .putName(FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
        Analytics.with(mContext).identify(FirebaseAuth.getInstance().getCurrentUser().getUid(), traits, null);
    }

    public void clearUserIdentify(){
        Analytics.with(mContext).reset();
    }

    public void track(String event, JSONObject data) {
        try {
            com.zalrora.android.utilities.LogManager.log("TrackingManager", "track: " + event + " - props: " + data);
            Properties properties = new Properties();
            if (data != null) {
                // Keys are copied one at a time, so a JSONException on one key is swallowed and
                // the remaining keys are still sent.
                Iterator<String> iterator = data.keys();
                while (iterator.hasNext()) {
                    try {
                        String key = iterator.next();
                        properties.putValue(key, data.get(key));
                    } catch (JSONException e) {
                    }
                }
            }
            Analytics.with(mContext).track(event, properties);
        }catch (Exception e){
            com.zalrora.android.utilities.LogManager.log(e);
        }
    }
}
