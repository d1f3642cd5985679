// Stand-in for the Datadog Android SDK 1.x's com.datadog.android.rum.RumMonitor: the real-user monitor (it records
// nothing here).
package com.datadog.android.rum;

public interface RumMonitor {
    class Builder {
        public RumMonitor build() {
            return new RumMonitor() {
            };
        }
    }
}
