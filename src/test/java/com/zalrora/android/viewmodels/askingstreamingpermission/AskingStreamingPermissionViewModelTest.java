/*
 * Grants camera and microphone to a set-up FragmentActivity, runs the view model's permission
 * checks, and watches resultEvent with two observers. The first observer, attached before
 * checkCurrentPermission, receives exactly one COMPLETE result once the looper is idled. The
 * second, attached afterwards, receives nothing, so the result is delivered once and not replayed
 * to a later observer.
 */
package com.zalrora.android.viewmodels.askingstreamingpermission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.zalrora.android.models.livedata.StateData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AskingStreamingPermissionViewModelTest {

    /** Both permissions granted: the result is posted once, and an observer coming back later sees nothing. */
    @Test
    public void grantedPermissionsDeliverTheResultOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Permissions granted on the application shadow make the activity's permission checks
        // succeed.
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AskingStreamingPermissionViewModel viewModel = new AskingStreamingPermissionViewModel();
        viewModel.activity = activity;
        List<StateData<Intent>> first = new ArrayList<>(), later = new ArrayList<>();
        viewModel.resultEvent.observe(activity, first::add);

        // The per-permission checks run first, then checkCurrentPermission, which posts the result
        // here because both are granted.
        viewModel.haveCameraPer();
        viewModel.haveAudioPer();
        viewModel.checkCurrentPermission();
        shadowOf(Looper.getMainLooper()).idle();
        viewModel.resultEvent.observe(activity, later::add);
        // Idling again gives the late observer its chance to receive any value still held, and it
        // gets none.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, first.size());
        assertEquals(StateData.DataStatus.COMPLETE, first.get(0).getStatus());
        assertEquals(0, later.size());
    }
}
