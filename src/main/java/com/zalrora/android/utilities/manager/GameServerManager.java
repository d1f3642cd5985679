/*
 * Watches the activity_configs document for one gathering and turns its status into an overlay URL
 * for the listener. On "ready", it forces a Firebase ID token refresh, saves the token, appends
 * the token and uid to activityOverlayUrl, and passes the result to the listener if it differs
 * from the last URL passed. On "no-server", it passes null. Call monitorWebHostStatus after
 * construction, and call removeListener to stop watching.
 */
package com.zalrora.android.utilities.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.PrefManager;

public class GameServerManager {
    private GSWebHostStatusListener listener;
    private Context context;
    private String gatheringId;
    public String TAG = "GameServerManager";
    /**
     * Last URL handed to the listener, used to suppress repeat deliveries. It is not cleared by
     * the "no-server" branch.
     */
    private String authenticatedOverlayUrl;
    private ListenerRegistration listenerRegistration;

    public interface GSWebHostStatusListener {
        public void onReceive(String url);
    }

    public GameServerManager(Context context, String gatheringId, GSWebHostStatusListener listener) {
        this.context = context;
        this.gatheringId = gatheringId;
        this.listener = listener;
    }

    /**
     * Snapshots with an error, a missing document, or an empty or unknown status are ignored.
     */
    public void monitorWebHostStatus() {
        listenerRegistration = FirebaseFirestore.getInstance()
                .document("activity_configs/" + gatheringId).addSnapshotListener((documentSnapshot, error) -> {
                    if (error == null && documentSnapshot != null) {
                        Log.d("WebGameView", documentSnapshot.getData() + "");

                        String status = documentSnapshot.getString("status");
                        if (!TextUtils.isEmpty(status)) {
                            if (status.equalsIgnoreCase("ready")) {
                                String overlayUrl = documentSnapshot.getString("activityOverlayUrl");

                                // Passing true forces a token refresh, so each "ready" snapshot
                                // makes a network round trip before anything is delivered.
                                FirebaseAuth.getInstance().getCurrentUser().getIdToken(true)
                                        .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                                            @Override
                                            public void onComplete(Task<GetTokenResult> task) {
                                                if (task.isSuccessful() && task.getResult() != null) {
                                                    String token = task.getResult().getToken();
                                                    PrefManager.saveToken(context, token);

                                                    // The result has the form
                                                    // <overlayUrl>?token=<token>&uid=<uid>. The overlay
                                                    // URL is used as stored, with no check for an
                                                    // existing query string.
                                                    String authenticatedUrl = overlayUrl +
                                                            "?token=" + token +
                                                            "&uid=" + FirebaseAuth.getInstance().getCurrentUser().getUid();

                                                    // The comparison is case-insensitive over the whole
                                                    // URL, including the token. For example, a second
                                                    // "ready" snapshot that yields the same token and
                                                    // URL delivers nothing.
                                                    if (TextUtils.isEmpty(authenticatedOverlayUrl) || !authenticatedOverlayUrl.equalsIgnoreCase(authenticatedUrl)) {
                                                        LogManager.log(TAG, "WEBPAGE: authenticatedOverlayUrl " + authenticatedUrl);
                                                        authenticatedOverlayUrl = authenticatedUrl;
                                                        listener.onReceive(authenticatedUrl);
                                                    }
                                                }
                                            }
                                        });
                            } else if (status.equalsIgnoreCase("no-server")) {
                                // Null tells the listener that no server is available.
                                // authenticatedOverlayUrl keeps its old value, so a later "ready"
                                // with an unchanged URL is not delivered again.
                                listener.onReceive(null);
                            }
                        }
                    }
                });
    }

    public void removeListener() {
        if (listenerRegistration != null) {
            listenerRegistration.remove();
        }
    }
}
