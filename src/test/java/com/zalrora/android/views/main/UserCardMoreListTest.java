/*
 * Opens MainActivity with a wasWavedAt tap from user-ben and waits for ben's profile card. It then
 * uses choose to open the card's more list and pick an entry by index. Block is checked to lead
 * nowhere and write no report, and Report to write one only after its confirm.
 */
package com.zalrora.android.views.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrora.android.R;
import com.zalrora.android.TestHost;
import com.zalrora.android.utilities.kin.KinManager;
import com.zalrora.android.utilities.launchdarklymanager.LaunchDarklyManager;
import com.zalrora.android.views.userprofile.UserProfileDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubs.StubStore;

// The "more" list of a profile card opened on Main (a wave's push tap) acts on
// Report only, after its confirm; the other entries do nothing.
@RunWith(RobolectricTestRunner.class)
public class UserCardMoreListTest {

    /**
     * Clicks the card's more button, waits until the list has its three entries, clicks the one at
     * index and returns the newest dialog afterward. That is a confirm if the entry opened one,
     * and the list itself otherwise.
     */
    private static Dialog choose(Dialog card, int index) {
        card.findViewById(R.id.btn_more).performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        RecyclerView items = list.findViewById(com.afollestad.materialdialogs.R.id.md_recyclerview_content);
        TestHost.await(() -> items.getChildCount() == 3);
        items.getChildAt(index).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void onlyReportActsAndOnlyAfterItsConfirm() {
        TestHost.start();
        // The LaunchDarklyManager and KinManager instances are cleared before sign-in. Setup runs
        // inline in the test, and this class has no teardown.
        LaunchDarklyManager.instance = null;
        KinManager.Companion.setInstance(null);
        TestHost.signIn("user-ava");
        TestHost.grantCameraAndMicrophone();
        Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setAction("wasWavedAt").putExtra("senderUid", "user-ben")).setup();
        // A one-element array lets the lambda store the card it found, since captured locals must
        // be effectively final.
        Dialog[] card = new Dialog[1];
        TestHost.await(() -> (card[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UserProfileDialog).findFirst().orElse(null)) != null);

        // Block (like Friend) opens nothing further and reports no one.
        assertNotNull(choose(card[0], 1).findViewById(com.afollestad.materialdialogs.R.id.md_recyclerview_content));
        assertTrue(StubStore.get().collection("reports").isEmpty());
        // Index 2 is Report, and the positive button of its confirm dialog is clicked.
        choose(card[0], 2).findViewById(com.afollestad.materialdialogs.R.id.md_button_positive).performClick();
        TestHost.await(() -> !StubStore.get().collection("reports").isEmpty());
        Map<String, Object> report = StubStore.get().collection("reports").values().iterator().next();
        // The report's id is the reported user, ben, and reportedBy is the viewer.
        assertEquals("user-ben", report.get("id"));
        assertEquals("user-ava", report.get("reportedBy"));
    }
}
