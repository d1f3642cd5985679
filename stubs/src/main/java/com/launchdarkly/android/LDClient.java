// Stand-in for the LaunchDarkly Android client 2.x's com.launchdarkly.android.LDClient (feature flags). The flag
// service's side is the shared StubStore: a variation answers the value the store holds for the flag (the seed sets
// them as an operator would; a test or a run may change one), else the default the caller passes; a change in the
// store is announced to the registered listeners with the keys that changed.
package com.launchdarkly.android;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import stubs.StubStore;

public class LDClient {
    private final LDConfig config;
    private final LDUser user;

    private LDClient(LDConfig config, LDUser user) {
        this.config = config;
        this.user = user;
    }

    public static LDClient init(Application application, LDConfig config, LDUser user, int startWaitSeconds) {
        return new LDClient(config, user);
    }

    public Boolean boolVariation(String flagKey, Boolean fallback) {
        Object value = StubStore.get().flag(flagKey);
        return value instanceof Boolean ? (Boolean) value : fallback;
    }

    public void registerAllFlagsListener(LDAllFlagsListener listener) {
        Map<String, Object>[] seen = new Map[]{StubStore.get().flags()};
        StubStore.get().listen(() -> {
            Map<String, Object> now = StubStore.get().flags();
            Set<String> keys = new HashSet<>(now.keySet());
            keys.addAll(seen[0].keySet());
            List<String> changed = new ArrayList<>();
            for (String key : keys) {
                if (!Objects.equals(now.get(key), seen[0].get(key))) changed.add(key);
            }
            seen[0] = now;
            if (!changed.isEmpty()) listener.onChange(changed);
        });
    }
}
