// Stand-in for the LaunchDarkly Android client 2.x's com.launchdarkly.android.LDClient (feature flags). There is no
// flag service here: the client holds no flag values, so every variation answers the default the caller passes, and
// no flag ever changes, so the listeners are kept but never called.
package com.launchdarkly.android;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LDClient {
    private final LDConfig config;
    private final LDUser user;
    private final Map<String, Object> flags = new HashMap<>();
    private final List<LDAllFlagsListener> allFlagsListeners = new ArrayList<>();

    private LDClient(LDConfig config, LDUser user) {
        this.config = config;
        this.user = user;
    }

    public static LDClient init(Application application, LDConfig config, LDUser user, int startWaitSeconds) {
        return new LDClient(config, user);
    }

    public synchronized Boolean boolVariation(String flagKey, Boolean fallback) {
        Object value = flags.get(flagKey);
        return value instanceof Boolean ? (Boolean) value : fallback;
    }

    public synchronized void registerAllFlagsListener(LDAllFlagsListener listener) {
        allFlagsListeners.add(listener);
    }
}
