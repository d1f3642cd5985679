// Stand-in for the Branch Android SDK 5.x's io.branch.referral.Branch (deep links). The served SDK would ask Branch's
// servers what a link means, which no run here may reach; this one reads the link itself: a session opened with a
// link's Uri gets "+clicked_branch_link": true, the link as "~referring_link" and the link's query parameters; a
// session without one gets "+clicked_branch_link": false. The callback runs on the main looper. It also keeps the
// identity set for the user, until logout.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {
    private static Branch instance;

    private String identity;

    private Branch() {
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public static synchronized Branch getInstance() {
        return instance;
    }

    public static Branch getInstance(Context context) {
        return getAutoInstance(context);
    }

    public synchronized void setIdentity(String userIdentity) {
        identity = userIdentity;
    }

    public synchronized void logout() {
        identity = null;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    public static class InitSessionBuilder {
        private final Activity activity;
        private BranchReferralInitListener callback;
        private Uri data;

        private InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        public void init() {
            getAutoInstance(activity);
            open(data);
        }

        /** Opens a new session with the link the activity holds now (after onNewIntent). */
        public void reInit() {
            open(activity.getIntent() != null ? activity.getIntent().getData() : null);
        }

        private void open(Uri link) {
            JSONObject params = new JSONObject();
            BranchError error = null;
            try {
                params.put("+clicked_branch_link", link != null);
                if (link != null) {
                    params.put("~referring_link", link.toString());
                    if (link.isHierarchical()) {
                        for (String name : link.getQueryParameterNames()) {
                            params.put(name, link.getQueryParameter(name));
                        }
                    }
                }
            } catch (JSONException e) {
                error = new BranchError(e.getMessage());
            }
            JSONObject referringParams = error == null ? params : null;
            BranchError initError = error;
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onInitFinished(referringParams, initError));
            }
        }
    }
}
