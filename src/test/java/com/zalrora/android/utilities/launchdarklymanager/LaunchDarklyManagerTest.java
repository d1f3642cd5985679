package com.zalrora.android.utilities.launchdarklymanager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zalrora.android.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.StubStore;

// Feature flags: each flag answers the value the flag service (the store) holds, the default the manager
// passes (false) when it holds none, and a change reaches the manager's fields through its listener.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LaunchDarklyManagerTest {

    @Before
    public void signIn() {
        StubStore.reset();
        StubStore.get().addUser("u1", "+15550001111", "Ada", null);
        StubStore.get().signIn("u1");
        LaunchDarklyManager.instance = null;
    }

    @Test
    public void flagsAnswerTheServiceOrTheDefaultAndFollowChanges() {
        StubStore.get().setFlag(LaunchDarklyManager.LD_KIN, true);
        LaunchDarklyManager flags = LaunchDarklyManager.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(flags.kinEnable);
        // Unset flags take the manager's default, including the two whose fields start true.
        assertFalse(flags.autoHostSelfJoin);
        assertFalse(flags.minimizeEnable);
        StubStore.get().setFlag(LaunchDarklyManager.LD_KIN, false);
        StubStore.get().setFlag(LaunchDarklyManager.LD_DEEP_AR, true);
        TestHost.await(() -> !flags.kinEnable && flags.deepAREnable);
    }
}
