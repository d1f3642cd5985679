/*
 * Records the Firebase Realtime Database value listeners a dialog registers and detaches every one
 * of them when the dialog is dismissed. addListener only records a pair; the caller still attaches
 * the listener to the reference itself.
 */
package com.zalrora.android.core;

import android.content.Context;
import android.util.Pair;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;

public class BaseDialog extends BaseFullScreenDialog {
    /**
     * Holds the current listener for each reference, at most one per reference.
     */
    private HashMap<DatabaseReference, ValueEventListener> valueEventListeners = new HashMap<>();
    /**
     * Listeners pushed out of the map by a later addListener on the same reference, kept so they
     * are still detached.
     */
    private final ArrayList<Pair<DatabaseReference, ValueEventListener>> replacedListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        removeAllListeners();
    }

    /**
     * Keyed by reference. A second listener for the same reference replaces the first in the map,
     * and the replaced one is kept aside so that both are removed on dismiss.
     */
    public void addListener(DatabaseReference databaseReference, ValueEventListener valueEventListener) {
        ValueEventListener previous = valueEventListeners.put(databaseReference, valueEventListener);
        // Adding the same listener object again for a reference stores nothing extra, so it is
        // removed only once.
        if (previous != null && previous != valueEventListener) {
            replacedListeners.add(new Pair<>(databaseReference, previous));
        }
    }

    private void removeAllListeners() {
        // Each reference in the map is detached from the listener currently stored for it.
        for (DatabaseReference mDatabase : valueEventListeners.keySet()) {
            mDatabase.removeEventListener(valueEventListeners.get(mDatabase));
        }
        for (Pair<DatabaseReference, ValueEventListener> replaced : replacedListeners) {
            replaced.first.removeEventListener(replaced.second);
        }
        // Both collections are emptied, so a later dismiss does not detach the same listeners
        // again and the dialog can record new ones.
        replacedListeners.clear();
        valueEventListeners.clear();
    }
}
