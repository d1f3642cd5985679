package com.zalrora.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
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
        System.setProperty("firebase.storage.url", backend.storageUrl());
        // The app's controllers are singletons that keep the first Application and its token
        // cache; each test runs with a new Application and a new store. New ones on this test's
        // Application replace them at once: the landing screen's timers of earlier tests keep
        // calling getInstance with their old context, and must not be the first to make them.
        for (String name : SINGLETONS) {
            try {
                String[] field = (name + "#instance").split("#");
                Class<?> type = Class.forName(field[0]);
                java.lang.reflect.Field instance = type.getDeclaredField(field[1]);
                instance.setAccessible(true);
                // The two controllers are made anew on this Application; the managers on first use.
                instance.set(null, name.endsWith("Controller") ? type.getConstructor(android.content.Context.class).newInstance(RuntimeEnvironment.getApplication()) : null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> OPENED = new java.util.ArrayList<>();

    /** Opens a screen as the app does; closeAll() shuts it down after the test. */
    public static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = org.robolectric.Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** Dismisses the dialogs and destroys the screens opened, whose timers and listeners would reach the next test. */
    public static void closeAll() {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) dialog.dismiss();
        for (org.robolectric.android.controller.ActivityController<?> controller : OPENED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // a screen the test already closed
            }
        }
        OPENED.clear();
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

    /** Runs the main looper and its clock (for the app's delayed posts) until the condition holds. */
    public static void awaitTicking(BooleanSupplier condition) {
        run(Duration.ofMillis(100), condition, "timed out");
    }

    /** Runs the main looper, its clock too, until the app starts an activity; gives its intent. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        run(Duration.ofMillis(100), () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, "no activity started");
        return next[0];
    }

    /** Another user broadcasting on a gathering's channel from a phone of their own (the Agora stand-in). */
    public static RtcEngine broadcast(String uid, String gatheringId) throws Exception {
        RtcEngine phone = RtcEngine.create(RuntimeEnvironment.getApplication(), uid + "'s phone", new IRtcEngineEventHandler() {
        });
        phone.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        phone.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        phone.joinChannelWithUserAccount("agora:" + gatheringId + ":" + uid, gatheringId, uid);
        return phone;
    }

    /** The two runtime permissions the screens check before Main. */
    public static void grantCameraAndMicrophone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** Presses the positive button of the newest (Material) dialog. */
    public static void clickPositive() {
        await(() -> latestDialogView(com.afollestad.materialdialogs.R.id.md_button_positive) != null);
        latestDialogView(com.afollestad.materialdialogs.R.id.md_button_positive).performClick();
    }

    /** Picks an item of the newest (Material) list dialog. */
    public static void clickListItem(int index) {
        await(() -> latestDialogView(com.afollestad.materialdialogs.R.id.md_recyclerview_content) != null
                && ((android.view.ViewGroup) latestDialogView(com.afollestad.materialdialogs.R.id.md_recyclerview_content)).getChildCount() > index);
        ((android.view.ViewGroup) latestDialogView(com.afollestad.materialdialogs.R.id.md_recyclerview_content)).getChildAt(index).performClick();
    }

    private static android.view.View latestDialogView(int id) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
    }

    private static void run(Duration clockStep, BooleanSupplier condition, String failure) {
        // Counted in real sleeps (at least 30 s in all): the app's clock is the looper's.
        for (int tries = 0; ; tries++) {
            shadowOf(Looper.getMainLooper()).idleFor(clockStep);
            if (condition.getAsBoolean()) return;
            assertTrue(failure, tries < 3000);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
