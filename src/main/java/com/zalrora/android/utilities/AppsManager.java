/*
 * Routes Firebase Realtime Database reads and writes for app configuration, terms acceptance and
 * bans to fixed paths. The methods return nothing, so removing a continuous listener means
 * rebuilding the same reference.
 */
package com.zalrora.android.utilities;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class AppsManager {


    private static final String TAG = "AppsManager";


    /**
     * Stays attached and fires on every change to the minimum version until removed; getMinVersion
     * reads the same path once.
     */
    public static void monitorMinVersion(ValueEventListener listener) {
        FirebaseDatabase.getInstance().getReference("config/minApplicationVersion/mighty/android").addValueEventListener(listener);
    }

    public static void getMinVersion(ValueEventListener listener) {
        FirebaseDatabase.getInstance().getReference("config/minApplicationVersion/mighty/android").addListenerForSingleValueEvent(listener);
    }

    public static void getMinPolicy(ValueEventListener listener) {
        FirebaseDatabase.getInstance().getReference("config/minTermsDate/mighty").addListenerForSingleValueEvent(listener);

    }

    /**
     * Both user-terms methods need a signed-in user, since getCurrentUser() returns null
     * otherwise; setUserPolicy writes the timestamp at the same path this one reads.
     */
    public static void getUserPolicy(ValueEventListener listener) {
        FirebaseDatabase.getInstance().getReference("users/" + FirebaseAuth.getInstance().getCurrentUser().getUid() + "/private/currentTermsDate/mighty")
                .addListenerForSingleValueEvent(listener);

    }

    public static void setUserPolicy(long timestamp, DatabaseReference.CompletionListener completionListener) {
        FirebaseDatabase.getInstance().getReference("users/" + FirebaseAuth.getInstance().getCurrentUser().getUid() + "/private/currentTermsDate/mighty")
                .setValue(timestamp, completionListener);

    }

    /**
     * Watches the whole ban node, so any change under it fires the listener; the overload below
     * watches only one uid's child.
     */
    public static void monitorBanned(ValueEventListener valueEventListener) {
        FirebaseDatabase.getInstance().getReference("banished").addValueEventListener(valueEventListener);
    }

    public static void monitorBanned(String uid, ValueEventListener valueEventListener) {
        FirebaseDatabase.getInstance().getReference("banished").child(uid).addValueEventListener(valueEventListener);
    }
}
