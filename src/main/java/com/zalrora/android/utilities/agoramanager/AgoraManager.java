/*
 * Creates and holds one Agora RtcEngine set up for live broadcasting with video, dual streams, the
 * front camera and a log file, plus an EngineConfig filled from shared preferences. All engine
 * callbacks go to a single AgoraEventHandler, and screens attach EventHandler listeners to it
 * through registerEventHandler and removeEventHandler. getInstance builds the manager on first
 * use. destroy releases the engine and clears the static instance, so the next getInstance call
 * builds a fresh manager.
 */
package com.zalrora.android.utilities.agoramanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrora.android.R;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.PrefManager;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.CameraCapturerConfiguration;

public class AgoraManager {

    private final String TAG = "AgoraManager";
    private EngineConfig mGlobalConfig = new EngineConfig();
    private AgoraEventHandler mHandler = new AgoraEventHandler();
    private RtcEngine mRtcEngine;
    private Context context;
    private static AgoraManager mInstance;

    /**
     * Each construction creates an engine in init and then loads preferences in initConfig.
     */
    public AgoraManager(Context context) {
        this.context = context;
        init();
        initConfig();
    }

    static synchronized public AgoraManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AgoraManager(context);
        }

        return mInstance;
    }

    public void init() {
        // Any setup failure is printed and swallowed. mRtcEngine can then be null or only partly
        // configured, so callers of rtcEngine() must allow for that.
        try {
            // Create an RtcEngine instance
            mRtcEngine = RtcEngine.create(context, context.getString(R.string.agora_app_id), mHandler);
            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
           mRtcEngine.setParameters("{\"che.audio.force.bluetooth.a2dp\":0}");
            mRtcEngine.setAudioProfile(Constants.AudioProfile.getValue(Constants.AudioProfile.SPEECH_STANDARD), Constants.AudioScenario.getValue(Constants.AudioScenario.GAME_STREAMING));
            mRtcEngine.enableVideo();
            mRtcEngine.enableDualStreamMode(true);
            mRtcEngine.setCameraCapturerConfiguration(new CameraCapturerConfiguration(CameraCapturerConfiguration.CAPTURER_OUTPUT_PREFERENCE.CAPTURER_OUTPUT_PREFERENCE_PERFORMANCE, CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT));
            mRtcEngine.setParameters("{\"rtc.resend\":\"false\"}");
            String logFilePath = FileUtils.initializeLogFile(context, FileUtils.LOG_FILE_NAME);
            mRtcEngine.setLogFile(logFilePath);
            LogManager.log(TAG,"setLogFile " + logFilePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initConfig() {
        SharedPreferences pref = PrefManager.getPreferences(context);
        // Each value is an index with a fallback for a missing key, so a fresh install gets frame
        // index 2 and 0 for the other four.
        mGlobalConfig.setVideoDimenIndex(pref.getInt("pref_resolution_index", 0));
        mGlobalConfig.setFrameIndex(pref.getInt("pref_frame_index", 2));
        mGlobalConfig.setMirrorLocalIndex(pref.getInt("pref_mirror_local", 0));
        mGlobalConfig.setMirrorRemoteIndex(pref.getInt("pref_mirror_remote", 0));
        mGlobalConfig.setMirrorEncodeIndex(pref.getInt("pref_mirror_encode", 0));
    }

    /**
     * Returns the shared object itself, so a change made by one caller is seen by all.
     */
    public EngineConfig engineConfig() {
        return mGlobalConfig;
    }

    public RtcEngine rtcEngine() {
        return mRtcEngine;
    }

    public void registerEventHandler(EventHandler handler) {
        mHandler.addHandler(handler);
    }

    public void removeEventHandler(EventHandler handler) {
        mHandler.removeHandler(handler);
    }

    /**
     * mInstance is cleared, so getInstance afterwards creates a new manager and engine.
     */
    public void destroy() {
        RtcEngine.destroy();
        mRtcEngine = null;
        // Locks the class, the same lock that static synchronized getInstance holds. The identity
        // check keeps an older manager's destroy from clearing a newer instance.
        synchronized (AgoraManager.class) {
            if (mInstance == this) {
                mInstance = null;
            }
        }
    }
}
