// Stand-in for the Datadog Android SDK 1.x's com.datadog.android.rum.GlobalRum: holds the one RUM monitor.
package com.datadog.android.rum;

public class GlobalRum {
    private static RumMonitor monitor;

    public static synchronized boolean registerIfAbsent(RumMonitor rumMonitor) {
        if (monitor != null) {
            return false;
        }
        monitor = rumMonitor;
        return true;
    }
}
