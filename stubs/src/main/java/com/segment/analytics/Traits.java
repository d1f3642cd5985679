// Stand-in for Segment analytics-android 4.x's com.segment.analytics.Traits: what is known of the identified user.
package com.segment.analytics;

import java.util.HashMap;

public class Traits extends HashMap<String, Object> {
    public Traits putName(String name) {
        put("name", name);
        return this;
    }
}
