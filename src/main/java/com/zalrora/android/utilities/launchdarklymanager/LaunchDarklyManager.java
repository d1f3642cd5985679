/*
 * Reads LaunchDarkly boolean feature flags for the signed-in Firebase user and mirrors them into
 * public boolean fields that other code reads directly. The constructor builds the config and user
 * and starts the client. getInstance then runs getAllFeatureFlag to fill every field and
 * monitorAllFeatureFlag to keep them current. Both paths fall back to false when a flag cannot be
 * evaluated.
 */
package com.zalrora.android.utilities.launchdarklymanager;

import android.app.Application;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.launchdarkly.android.LDClient;
import com.launchdarkly.android.LDConfig;
import com.launchdarkly.android.LDUser;
import com.zalrora.android.R;
import com.zalrora.android.utilities.LogManager;

public class LaunchDarklyManager {
    private final String TAG = "LaunchDarklyManager";
    private LDConfig ldConfig;
    private LDClient ldClient;
    private LDUser ldUser;

    /**
     * Each flag key below is paired with the public field it drives. The field initializers only
     * hold until getInstance runs getAllFeatureFlag, which overwrites them with a fallback of
     * false. So autoHostSelfJoin and minimizeEnable read false, not true, whenever a flag cannot
     * be evaluated.
     */
    public static final String LD_DEEP_AR = "native-beta-test-deepar";
    public boolean deepAREnable = false;

    public static final String LD_EXPERIMENT_CARD = "native-enable-experiment-card";
    public boolean experimentCardEnable = false;

    public static final String LD_DEBUG_URL = "native-enable-debug-url";
    public boolean debugURLEnable = false;

    public static final String LD_VIDEO_GALLERY = "native-enable-user-video-gallery";
    public boolean userVideoGalleryEnable = false;

    public static final String LD_AUTO_JOIN = "native-auto-join-for-host";
    public boolean autoHostSelfJoin = true;

    public static final String LD_KIN = "native-enable-kin";
    public boolean kinEnable = false;

    public static final String LD_KIN_PURCHASE = "native-enable-kin-purchase";
    public boolean kinPurchaseEnable = false;

    public static final String LD_MINIMIZE = "native-enable-minimize-gatherings";
    public boolean minimizeEnable = true;


    /**
     * Runs the constructor, then the full read, then the listener registration, so the fields hold
     * values before any change notification can arrive. Later calls return the existing instance
     * and ignore the application argument.
     */
    public static LaunchDarklyManager getInstance(Application application) {
        if (instance == null) {
            instance = new LaunchDarklyManager(application);
            instance.getAllFeatureFlag();
            instance.monitorAllFeatureFlag();
        }

        return instance;
    }

    /**
     * Shared singleton slot set only by getInstance. Calling the public constructor directly
     * creates a client whose fields are never loaded or monitored.
     */
    public static LaunchDarklyManager instance;

    /**
     * A Firebase user must already be signed in, because the uid is read without a check and
     * becomes the LaunchDarkly user key.
     */
    public LaunchDarklyManager(Application application) {
        this.ldConfig = new LDConfig.Builder()
                .setMobileKey(application.getString(R.string.launch_darkly_key))
                .build();

        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        String uuid = firebaseUser.getUid();
        this.ldUser = new LDUser.Builder(uuid).build();

        // The final argument is the start-wait time in seconds: init waits up to 5 seconds for the
        // client to start before returning.
        this.ldClient = LDClient.init(application, this.ldConfig, this.ldUser, 5);
    }

    /**
     * Evaluates all eight flags at once with a fallback of false, then logs a single line with
     * every value.
     */
    public void getAllFeatureFlag() {
        this.deepAREnable = ldClient.boolVariation(LD_DEEP_AR, false);
        this.debugURLEnable = ldClient.boolVariation(LD_DEBUG_URL, false);
        this.experimentCardEnable = ldClient.boolVariation(LD_EXPERIMENT_CARD, false);
        this.userVideoGalleryEnable = ldClient.boolVariation(LD_VIDEO_GALLERY, false);
        this.autoHostSelfJoin = ldClient.boolVariation(LD_AUTO_JOIN, false);
        this.kinEnable = ldClient.boolVariation(LD_KIN, false);
        this.kinPurchaseEnable = ldClient.boolVariation(LD_KIN_PURCHASE, false);
        this.minimizeEnable = ldClient.boolVariation(LD_MINIMIZE, false);

        String log = "getAllFeatureFlag: " +
                "debugURLEnable: " + debugURLEnable +
                " - deepAREnable: " + deepAREnable +
                " - experimentCardEnable: " + experimentCardEnable +
                " - userVideoGalleryEnable: " + userVideoGalleryEnable +
                " - autoHostSelfJoin: " + autoHostSelfJoin +
                " - kinEnable: " + kinEnable +
                " - kinPurchaseEnable: " + kinPurchaseEnable +
                " - minimizeEnable: " + minimizeEnable;

        LogManager.log(TAG, log);

    }

    /**
     * The listener receives the keys of changed flags. Each key is matched case-insensitively
     * against the known constants, and only that field is re-read and logged. A key that matches
     * nothing is only logged.
     */
    public void monitorAllFeatureFlag() {
        ldClient.registerAllFlagsListener(flags -> {
            for (String flag : flags) {
                LogManager.log(TAG, "monitorAllFeatureFlag: " + flag);
                if (flag.equalsIgnoreCase(LD_DEEP_AR)) {
                    this.deepAREnable = ldClient.boolVariation(LD_DEEP_AR, false);
                    LogManager.log(TAG, "monitorAllFeatureFlag: deepAREnable: " + deepAREnable);
                }

                if (flag.equalsIgnoreCase(LD_DEBUG_URL)) {
                    this.debugURLEnable = ldClient.boolVariation(LD_DEBUG_URL, false);
                    LogManager.log(TAG, "monitorAllFeatureFlag: debugURLEnable: " + debugURLEnable);
                }

                if (flag.equalsIgnoreCase(LD_EXPERIMENT_CARD)) {
                    this.experimentCardEnable = ldClient.boolVariation(LD_EXPERIMENT_CARD, false);
                    LogManager.log(TAG, "monitorAllFeatureFlag: experimentCardEnable: " + experimentCardEnable);
                }

                if (flag.equalsIgnoreCase(LD_VIDEO_GALLERY)) {
                    this.userVideoGalleryEnable = ldClient.boolVariation(LD_VIDEO_GALLERY, false);
                    LogManager.log(TAG, "monitorAllFeatureFlag: userVideoGalleryEnable: " + userVideoGalleryEnable);
                }

                if (flag.equalsIgnoreCase(LD_AUTO_JOIN)) {
                    this.autoHostSelfJoin = ldClient.boolVariation(LD_AUTO_JOIN, false);
                    LogManager.log(TAG, "monitorAllFeatureFlag: autoHostSelfJoin: " + autoHostSelfJoin);
                }

                if (flag.equalsIgnoreCase(LD_KIN)) {
                    this.kinEnable = ldClient.boolVariation(LD_KIN, false);
                    LogManager.log(TAG, "monitorAllFeatureFlag: kinEnable: " + kinEnable);
                }

                if (flag.equalsIgnoreCase(LD_KIN_PURCHASE)) {
                    this.kinPurchaseEnable = ldClient.boolVariation(LD_KIN_PURCHASE, false);
                    LogManager.log(TAG, "monitorAllFeatureFlag: kinPurchaseEnable: " + kinPurchaseEnable);
                }

                if (flag.equalsIgnoreCase(LD_MINIMIZE)) {
                    this.minimizeEnable = ldClient.boolVariation(LD_MINIMIZE, false);
                    LogManager.log(TAG, "monitorAllFeatureFlag: minimizeEnable: " + minimizeEnable);
                }

            }
        });
    }
}
