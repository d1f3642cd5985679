/*
 * Routes app logging: Logcat output and printed stack traces depend on the isDebug flag, while
 * recordError always reports to Crashlytics. Tagged messages with certain prefixes are passed to a
 * SocketLogUtil only after enableWriteLog has created it, so that call must come first.
 */
package com.zalrora.android.utilities;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zalrora.android.utilities.socketmanager.SocketLogUtil;

public class LogManager {
    private static boolean isDebug;
    /**
     * Stays null until enableWriteLog runs with isDebug set, and writeLog does nothing while it is
     * null.
     */
    private static SocketLogUtil socketLogUtil;

    public static void log(Exception error) {
        if (isDebug)
            error.printStackTrace();
    }

    public static void log(Throwable error) {
        if (isDebug)
            error.printStackTrace();
    }

    /**
     * The type is matched case-insensitively: d, e and i pick their levels, and anything else,
     * such as w or v, logs as a warning; a null type throws only when isDebug is set.
     */
    public static void log(String type, String tag, String message) {
        if (isDebug) {
            if (type.equalsIgnoreCase("d")) {
                Log.d(tag, message);
            } else if (type.equalsIgnoreCase("e")) {
                Log.e(tag, message);
            } else if (type.equalsIgnoreCase("i")) {
                Log.i(tag, message);
            } else {
                Log.w(tag, message);
            }
        }
    }

    /**
     * Unlike the other overloads, this one also offers the message to writeLog.
     */
    public static void log(String tag, String message) {
        if (isDebug) {
            Log.d(tag, message);
            writeLog(message);
        }
    }

    public static void log(String message) {
        if (isDebug) {
            Log.d("LogManager", message);
        }
    }

    /**
     * The Crashlytics report is sent whatever isDebug is; only the Logcat echo depends on it.
     */
    public static void recordError(Throwable error) {
        if (isDebug)
            Log.d("LogManager", "recordError " + error.getMessage());
        FirebaseCrashlytics.getInstance().recordException(error);
    }

    /**
     * Sets custom keys, then records a new Throwable built from the GraphQL error message, so its
     * stack trace points here rather than at where the error arose. Crashlytics keeps keys between
     * reports, so an empty invitedUserId or api leaves an earlier value attached.
     */
    public static void recordError(com.apollographql.apollo.api.Error error, String gatheringId, String invitedUserId, String api) {
        if (isDebug)
            Log.d("LogManager", "recordError " + error.getMessage());
        try {
            FirebaseCrashlytics.getInstance().setCustomKey("gatheringId", gatheringId);
            if (error.getCustomAttributes().containsKey("code")) {
                FirebaseCrashlytics.getInstance().setCustomKey("code", error.getCustomAttributes().get("code").toString());
            }
            if (!TextUtils.isEmpty(invitedUserId))
                FirebaseCrashlytics.getInstance().setCustomKey("invitedUserId", invitedUserId);
            if (!TextUtils.isEmpty(api)) {
                FirebaseCrashlytics.getInstance().setCustomKey("api", api);
            }
            FirebaseCrashlytics.getInstance().setCustomKey("message", error.getMessage());
            FirebaseCrashlytics.getInstance().recordException(new Throwable(error.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the GraphQL overload, but the message is a plain string and no code key is set.
     */
    public static void recordError(String error, String gatheringId, String invitedUserId, String api) {
        if (isDebug)
            Log.d("LogManager", "recordError " + error);
        try {
            FirebaseCrashlytics.getInstance().setCustomKey("gatheringId", gatheringId);
            if (!TextUtils.isEmpty(invitedUserId))
                FirebaseCrashlytics.getInstance().setCustomKey("invitedUserId", invitedUserId);
            if (!TextUtils.isEmpty(api)) {
                FirebaseCrashlytics.getInstance().setCustomKey("api", api);
            }
            FirebaseCrashlytics.getInstance().setCustomKey("message", error);
            FirebaseCrashlytics.getInstance().recordException(new Throwable(error));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs isDebug set; otherwise no SocketLogUtil is created and writeLog stays a no-op.
     */
    public static void enableWriteLog(Context context) {
        if (isDebug) {
            socketLogUtil = new SocketLogUtil(context);
            socketLogUtil.setEnable(isDebug);
        }
    }

    public static void writeLog(String message) {
        if (socketLogUtil == null) return;
        // Only messages starting with one of these case-sensitive prefixes are forwarded: SOCKET
        // connected passes, socket connected does not.
        if (message.startsWith("AGORA") || message.startsWith("APOLLO") || message.startsWith("SOCKET") || message.startsWith("KIN") || message.startsWith("Javascript") || message.startsWith("Entering")) {
            socketLogUtil.log(message);
        }
    }
}
