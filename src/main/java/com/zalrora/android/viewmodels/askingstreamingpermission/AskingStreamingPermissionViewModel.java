/*
 * Checks and requests the camera and microphone runtime permissions for the Activity held in
 * activity, caching each check in a flag. The have methods refresh those flags. The request
 * methods skip the prompt once a flag is true. checkCurrentPermission posts a completed result
 * only when both flags are true, so the checks must run before it.
 */
package com.zalrora.android.viewmodels.askingstreamingpermission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalrora.android.core.BaseViewModel;
import com.zalrora.android.models.livedata.SingleLiveEvent;
import com.zalrora.android.models.livedata.StateData;

public class AskingStreamingPermissionViewModel extends BaseViewModel {
    /**
     * Must be set before any other method runs, because every check and every request uses it.
     */
    public Activity activity;
    public SingleLiveEvent<StateData<Intent>> resultEvent = new SingleLiveEvent<>();

    /**
     * Request codes sent with each prompt; the Activity's permission result callback gets them
     * back and can tell camera answers from microphone answers.
     */
    public int PERMISSION_REQ_CAM = 1;
    public int PERMISSION_REQ_MIC = 2;
    /**
     * Both stay false until haveCameraPer or haveAudioPer runs; granting a permission does not
     * update them by itself.
     */
    private boolean hasCameraPerm = false;
    private boolean hasMicrophonePerm = false;

    private String[] PERMISSIONS_CAM = {
            Manifest.permission.CAMERA,
    };

    private String[] PERMISSIONS_MIC = {
            Manifest.permission.RECORD_AUDIO,
    };

    public void requestPermissionCamera() {
        if (!hasCameraPerm){
            ActivityCompat.requestPermissions(activity, PERMISSIONS_CAM,
                    PERMISSION_REQ_CAM);
        }
    }

    public void requestPermissionMicrophone() {
        if (!hasMicrophonePerm){
            ActivityCompat.requestPermissions(activity, PERMISSIONS_MIC,
                    PERMISSION_REQ_MIC);
        }
    }

    public boolean haveCameraPer(){
        hasCameraPerm =  (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);

        return hasCameraPerm;
    }

    public boolean haveAudioPer(){
        hasMicrophonePerm =  (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);

        return hasMicrophonePerm;
    }

    /**
     * Posts nothing when either flag is false, so observers of resultEvent only hear about full
     * success.
     */
    public void checkCurrentPermission(){
        if (hasCameraPerm && hasMicrophonePerm) {
            resultEvent.postValue(new StateData<Intent>().complete());
        }
    }

}
