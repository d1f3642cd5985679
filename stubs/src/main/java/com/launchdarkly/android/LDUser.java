// Stand-in for the LaunchDarkly Android client 2.x's com.launchdarkly.android.LDUser: the user flags are evaluated for.
package com.launchdarkly.android;

public class LDUser {
    private final String key;

    private LDUser(String key) {
        this.key = key;
    }

    public static class Builder {
        private final String key;

        public Builder(String key) {
            this.key = key;
        }

        public LDUser build() {
            return new LDUser(key);
        }
    }
}
