package com.zalrora.android.utilities.launchdarklymanager;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.StubStore;

// Job J4 (feature flags): with no flag service, every flag takes the default the manager passes (false), including the
// two whose fields start true.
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
    public void everyFlagAnswersTheDefaultTheManagerPasses() {
        LaunchDarklyManager flags = LaunchDarklyManager.getInstance(RuntimeEnvironment.getApplication());
        assertFalse(flags.deepAREnable);
        assertFalse(flags.experimentCardEnable);
        assertFalse(flags.debugURLEnable);
        assertFalse(flags.userVideoGalleryEnable);
        assertFalse(flags.autoHostSelfJoin);
        assertFalse(flags.kinEnable);
        assertFalse(flags.kinPurchaseEnable);
        assertFalse(flags.minimizeEnable);
    }
}
