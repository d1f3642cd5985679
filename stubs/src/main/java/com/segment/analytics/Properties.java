// Stand-in for Segment analytics-android 4.x's com.segment.analytics.Properties: the properties of a tracked event.
package com.segment.analytics;

import java.util.HashMap;

public class Properties extends HashMap<String, Object> {
    public Properties putValue(String key, Object value) {
        put(key, value);
        return this;
    }
}
