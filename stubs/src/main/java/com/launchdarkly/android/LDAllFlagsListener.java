// Stand-in for the LaunchDarkly Android client 2.x's com.launchdarkly.android.LDAllFlagsListener: told which flags changed.
package com.launchdarkly.android;

import java.util.List;

public interface LDAllFlagsListener {
    void onChange(List<String> flagKeys);
}
