// Stand-in for Segment analytics-android 4.x's com.segment.analytics.integrations.Integration: a destination the
// events would also go to from the device.
package com.segment.analytics.integrations;

public abstract class Integration {
    public interface Factory {
        String key();
    }
}
