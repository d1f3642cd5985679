// Stand-in for the Datadog Android SDK 1.x's com.datadog.android.core.configuration.Configuration: which features
// (logs, traces, crash reports, RUM) are on, and what RUM tracks.
package com.datadog.android.core.configuration;

public class Configuration {
    private final boolean logsEnabled;
    private final boolean tracesEnabled;
    private final boolean crashReportsEnabled;
    private final boolean rumEnabled;
    private final boolean trackInteractions;
    private final long longTaskThresholdMs;

    private Configuration(Builder builder) {
        logsEnabled = builder.logsEnabled;
        tracesEnabled = builder.tracesEnabled;
        crashReportsEnabled = builder.crashReportsEnabled;
        rumEnabled = builder.rumEnabled;
        trackInteractions = builder.trackInteractions;
        longTaskThresholdMs = builder.longTaskThresholdMs;
    }

    public static class Builder {
        private final boolean logsEnabled;
        private final boolean tracesEnabled;
        private final boolean crashReportsEnabled;
        private final boolean rumEnabled;
        private boolean trackInteractions;
        private long longTaskThresholdMs;

        public Builder(boolean logsEnabled, boolean tracesEnabled, boolean crashReportsEnabled, boolean rumEnabled) {
            this.logsEnabled = logsEnabled;
            this.tracesEnabled = tracesEnabled;
            this.crashReportsEnabled = crashReportsEnabled;
            this.rumEnabled = rumEnabled;
        }

        /**
         * The library's builder ignores this call, with a warning, when RUM was not enabled in the
         * constructor, as it does trackLongTasks; this stub sets the value regardless.
         */
        public Builder trackInteractions() {
            trackInteractions = true;
            return this;
        }

        public Builder trackLongTasks(long thresholdMs) {
            longTaskThresholdMs = thresholdMs;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
