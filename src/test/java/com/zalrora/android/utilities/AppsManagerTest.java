/*
 * Drives AppsManager against the in-memory StubStore with user u1 signed in. The app watches a
 * minimum-version value live, and it writes a terms-acceptance value and then reads it back once.
 * Every listener and completion callback appends to one shared list, so the final list records
 * both the values and the order in which they arrived. The main looper is idled between steps so
 * that queued callbacks run before the next action.
 */
package com.zalrora.android.utilities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.StubStore;

// Accepting updated terms and the minimum version, over the Realtime Database stand-in.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppsManagerTest {
    /**
     * A single log shared by every listener in the test: snapshot values, cancellation messages
     * and write-completion errors, in arrival order.
     */
    private final List<Object> seen = new ArrayList<>();

    private ValueEventListener record(Class<?> type) {
        return new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The snapshot is read as the requested type, so the version arrives as an Integer
                // and the terms value as a Long.
                seen.add(snapshot.getValue(type));
            }

            @Override
            public void onCancelled(DatabaseError error) {
                seen.add(error.getMessage());
            }
        };
    }

    @Before
    public void signIn() {
        StubStore.reset();
        // The policy is stored under the signed-in user's uid, which is why the assertion below
        // reads users/u1/private/currentTermsDate/mighty.
        StubStore.get().addUser("u1", "+15550001111", "Ada", null);
        StubStore.get().signIn("u1");
    }

    @Test
    public void acceptedTermsDateIsReadBackAndVersionChangesReachTheLiveListener() {
        StubStore.get().setValue("config/minApplicationVersion/mighty/android", 41);
        AppsManager.monitorMinVersion(record(Integer.class));
        // The write's completion appends its error. The null in the expected list is a successful
        // write, landing between the first version and the read.
        AppsManager.setUserPolicy(1700000000000L, (error, ref) -> seen.add(error));
        shadowOf(Looper.getMainLooper()).idle();
        AppsManager.getUserPolicy(record(Long.class));
        StubStore.get().setValue("config/minApplicationVersion/mighty/android", 42);
        shadowOf(Looper.getMainLooper()).idle();
        // The expected order is: the initial version 41, then the null write error, then the
        // read-back terms value, then 42 from the live version listener after the change.
        assertEquals(Arrays.asList(41, null, 1700000000000L, 42), seen);
        assertEquals(1700000000000L, StubStore.get().value("users/u1/private/currentTermsDate/mighty"));
    }
}
