// Stand-in for Segment analytics-android 4.x's com.segment.analytics.Analytics (product analytics). The served
// 4.x SDK would fetch its settings and send events to Segment's servers, which no run here may reach; this one keeps
// the identified user and their traits, and queues the tracked events (at most 1000, the oldest dropped first, as
// Segment's queue does) with nowhere to send them.
package com.segment.analytics;

import android.content.Context;

import com.segment.analytics.integrations.Integration;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class Analytics {
    public enum LogLevel { VERBOSE }

    private static final int MAX_QUEUE_SIZE = 1000;
    private static Analytics singleton;

    private final Context application;
    private final String writeKey;
    private final List<String> integrations;
    private final LinkedList<Properties> queue = new LinkedList<>();
    private final Traits traits = new Traits();
    private String anonymousId = UUID.randomUUID().toString();
    private String userId;

    private Analytics(Context application, String writeKey, List<String> integrations) {
        this.application = application;
        this.writeKey = writeKey;
        this.integrations = integrations;
    }

    /** The instance set for this application; without one, an instance with no write key is made and set. */
    public static synchronized Analytics with(Context context) {
        Context application = context.getApplicationContext();
        if (singleton == null || singleton.application != application) {
            singleton = new Analytics(application, null, new ArrayList<>());
        }
        return singleton;
    }

    /** Only once per application (a process, for Robolectric a test). */
    public static synchronized void setSingletonInstance(Analytics analytics) {
        if (singleton != null && singleton.application == analytics.application) {
            throw new IllegalStateException("Singleton instance already exists.");
        }
        singleton = analytics;
    }

    public synchronized void identify(String userId, Traits newTraits, Options options) {
        this.userId = userId;
        if (newTraits != null) {
            traits.putAll(newTraits);
        }
    }

    public synchronized void reset() {
        userId = null;
        traits.clear();
        anonymousId = UUID.randomUUID().toString();
    }

    public synchronized void track(String event, Properties properties) {
        Properties message = new Properties()
                .putValue("event", event)
                .putValue("userId", userId)
                .putValue("anonymousId", anonymousId)
                .putValue("properties", properties);
        queue.add(message);
        if (queue.size() > MAX_QUEUE_SIZE) {
            queue.removeFirst();
        }
    }

    public static class Builder {
        private final Context application;
        private final String writeKey;
        private final List<String> integrations = new ArrayList<>();
        private LogLevel logLevel;

        public Builder(Context context, String writeKey) {
            this.application = context.getApplicationContext();
            this.writeKey = writeKey;
        }

        public Builder use(Integration.Factory factory) {
            integrations.add(factory.key());
            return this;
        }

        public Builder logLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Analytics build() {
            return new Analytics(application, writeKey, integrations);
        }
    }
}
