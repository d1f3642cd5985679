package com.zalrora.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.Backend;
import stubs.StubStore;

/**
 * Does the host's part for the tests and the runner: a fresh store with the seed data, the
 * stand-in backend on loopback, and the app's host settings pointed at it.
 */
public final class TestHost {
    private static final String[] SINGLETONS = {
            "com.zalrora.android.utilities.apimanager.APIRequestController",
            "com.zalrora.android.utilities.apollo.ApolloController",
            "com.zalrora.android.utilities.manager.EventDataManager",
            "com.zalrora.android.utilities.socketmanager.SocketDataManager#mInstance",
            "com.zalrora.android.utilities.agoramanager.AgoraManager#mInstance",
    };

    private TestHost() {
    }

    public static Backend start() {
        StubStore.reset();
        Backend.loadSeed(StubStore.get());
        Backend backend = Backend.start();
        System.setProperty("zalrora.rest.host", backend.httpUrl());
        System.setProperty("zalrora.esp.host", backend.httpUrl());
        System.setProperty("zalrora.presence.host", backend.httpUrl());
        System.setProperty("zalrora.apollo.host", backend.httpUrl() + "/api/public");
        System.setProperty("zalrora.apollo.wss", backend.socketUrl() + "/api/public");
        System.setProperty("zalrora.presence.socket", backend.socketUrl() + "/stream");
        System.setProperty("zalrora.cloudinary.fetch", backend.httpUrl() + "/image/fetch");
        System.setProperty("firebase.storage.url", backend.httpUrl() + "/storage");
        // The app's controllers are singletons that keep the first Application and its token
        // cache; each test runs with a new Application and a new store.
        for (String name : SINGLETONS) {
            try {
                String[] field = (name + "#instance").split("#");
                java.lang.reflect.Field instance = Class.forName(field[0]).getDeclaredField(field[1]);
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    /** Signs a seed (or new) user in on the Firebase stand-in. */
    public static void signIn(String uid) {
        if (StubStore.get().user(uid) == null) StubStore.get().addUser(uid, "+1555" + Math.abs(uid.hashCode() % 10000000), null, null);
        StubStore.get().signIn(uid);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void await(BooleanSupplier condition) {
        run(Duration.ZERO, condition, "timed out");
    }

    /** Runs the main looper, its clock too, until the app starts an activity; gives its intent. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        run(Duration.ofMillis(100), () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, "no activity started");
        return next[0];
    }

    /** The two runtime permissions the screens check before Main. */
    public static void grantCameraAndMicrophone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    private static void run(Duration clockStep, BooleanSupplier condition, String failure) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(clockStep);
            if (condition.getAsBoolean()) return;
            assertTrue(failure, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
