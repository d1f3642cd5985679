/*
 * Application class that sets up the SDKs at startup and keeps process-wide state about the
 * running in-game activity: the instance, its gathering id, the minimize flag and type, and one
 * listener told when the instance is cleared. setInGameInstance records or clears the game.
 * finishInGameInstance tears it down by leaving any broadcast, leaving the gathering, finishing
 * the view model and the activity, and then resetting the fields.
 */
package com.zalrora.android.core;

import androidx.multidex.MultiDexApplication;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.datadog.android.Datadog;
import com.datadog.android.core.configuration.Configuration;
import com.datadog.android.core.configuration.Credentials;
import com.datadog.android.privacy.TrackingConsent;
import com.datadog.android.rum.GlobalRum;
import com.datadog.android.rum.RumMonitor;
import com.google.firebase.FirebaseApp;
import com.segment.analytics.Analytics;
import com.segment.analytics.android.integrations.intercom.IntercomIntegration;
import com.zalrora.android.LeaveBroadcastRoomMutation;
import com.zalrora.android.R;
import com.zalrora.android.models.main.GameTypeModel;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.agoramanager.AgoraManager;
import com.zalrora.android.utilities.apollo.ApolloController;
import com.zalrora.android.utilities.socketmanager.SocketDataManager;
import com.zalrora.android.views.ingame.InGameActivity;

import org.jetbrains.annotations.NotNull;

import io.branch.referral.Branch;
import io.intercom.android.sdk.Intercom;

public class MightyApplication extends MultiDexApplication {

    /**
     * Starts as an empty string, not null, so callers can read it before any deep link has been
     * stored.
     */
    private String deepLinkDataAfterLogin = "";
    private boolean enableMinimize;
    private InGameActivity gameInstance;
    public GameEndListener gameEndListener;
    /**
     * Set only through its setter and separate from gatheringId; nothing in this class syncs the
     * two.
     */
    private String currentGatheringID;
    private int mType;
    /**
     * Written only by setInGameInstance and reset to "" by finishInGameInstance;
     * getResumeGatheringId returns it.
     */
    private String gatheringId = "";
    private GameTypeModel gameTypeModel;

    public interface GameEndListener {
        void onEnd();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        // The socket and Agora manager singletons are fetched at startup with the application as
        // context.
        SocketDataManager.getInstance(this);
        AgoraManager.getInstance(this);

        Branch.getAutoInstance(this);

        Intercom.initialize(this,
                getString(R.string.intercom_api_key),
                getString(R.string.intercom_app_id));

        // Long tasks are reported above a threshold of 10000 ms.
        Configuration configuration = new Configuration.Builder(true, true, true, true)
                .trackInteractions()
                .trackLongTasks(10000)
                .build();
        // The credentials fix the environment as "prod" and the variant as "release", and tracking
        // consent is granted from the start.
        Datadog.initialize(this, new Credentials(getString(R.string.datadog_api_key), "prod", "release", getString(R.string.datadog_applicationId), getPackageName()), configuration, TrackingConsent.GRANTED);
        // registerIfAbsent leaves any RUM monitor that is already registered in place.
        GlobalRum.registerIfAbsent(new RumMonitor.Builder().build());
        LogManager.log("MightyApplication", "Datadog initialization "+getPackageName());

        Analytics analytics = new Analytics.Builder(this, getString(R.string.segment_key))
                .use(IntercomIntegration.FACTORY)
                .logLevel(Analytics.LogLevel.VERBOSE)
                .build();
        // Makes this client, with its Intercom integration and verbose logging, the instance that
        // Analytics returns across the whole process.
        Analytics.setSingletonInstance(analytics);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Releases the Agora manager singleton.
        AgoraManager.getInstance(this).destroy();
    }

    public String getCurrentGatheringID() {
        return currentGatheringID;
    }

    public void setCurrentGatheringID(String currentGatheringID) {
        this.currentGatheringID = currentGatheringID;
    }

    public String getDeepLinkDataAfterLogin() {
        return deepLinkDataAfterLogin;
    }

    public void setDeepLinkDataAfterLogin(String deepLinkDataAfterLogin) {
        this.deepLinkDataAfterLogin = deepLinkDataAfterLogin;
    }

    public void setResumeGatheringGameType(GameTypeModel gameType) {
        this.gameTypeModel = gameType;
    }

    public GameTypeModel getGameTypeModel() {
        return gameTypeModel;
    }

    public String getResumeGatheringId() {
        return gatheringId;
    }

    /**
     * The flag and type are always set together, so getType matches the most recent call.
     */
    public void setEnableMinimize(boolean enableMinimize, int type) {
        this.enableMinimize = enableMinimize;
        mType = type;
    }

    public boolean isEnableMinimize() {
        return this.enableMinimize;
    }

    public int getType() {
        return mType;
    }

    /**
     * The id is stored whether or not the instance is null. Passing null also turns off minimize
     * and calls gameEndListener if one is set.
     */
    public void setInGameInstance(InGameActivity instance, String id) {
        this.gameInstance = instance;
        this.gatheringId = id;

        if(instance == null) {
            this.enableMinimize = false;
            if(gameEndListener != null) gameEndListener.onEnd();
        }
    }

    public boolean hasInGameInstance() {
        // An activity that is already finishing counts as no instance.
        return gameInstance != null && !gameInstance.isFinishing();
    }

    public void finishInGameInstance() {
        if (gameInstance != null) {
            LogManager.log("MightyApplication", "finishInGameInstance");
            // Only a user on the broadcast is removed from it, and this call is asynchronous; its
            // callbacks only log, so the rest of the teardown runs without waiting for the result.
            if (gameInstance.viewModel.isUserOnBroadcast) {
                ApolloController.getInstance(this).leaveBroadcast(gatheringId, new ApolloCall.Callback<LeaveBroadcastRoomMutation.Data>() {
                    @Override
                    public void onResponse(@NotNull Response<LeaveBroadcastRoomMutation.Data> response) {
                        LogManager.log("APOLLO", "LeaveBroadcastRoomMutation onCompleted " + (response.getData() != null ? response.getData().getLeaveBroadcastRoom() : null));
                        // Only the first GraphQL error in the response is recorded.
                        if (response.getErrors() != null && response.getErrors().size() > 0) {
                            LogManager.recordError(response.getErrors().get(0), gatheringId, null, "leaveBroadcast");
                        }
                    }

                    @Override
                    public void onFailure(@NotNull ApolloException e) {
                        LogManager.log("APOLLO", "LeaveBroadcastRoomMutation onFailure " + e.getMessage());
                    }
                });
            }
            // After the gathering is left, the view model and then the activity are finished. The
            // fields are set directly here rather than through setInGameInstance(null), so this
            // method does not call gameEndListener or clear enableMinimize.
            SocketDataManager.getInstance(this).leaveGathering(gatheringId);
            gameInstance.viewModel.finish();
            gameInstance.finish();
            gameInstance = null;
            gatheringId = "";
        }
    }

    public boolean isUserOnStage() {
        // Unlike hasInGameInstance, this does not check isFinishing.
        return gameInstance != null && gameInstance.viewModel.isUserOnBroadcast;
    }

    public void setGameEndListener(GameEndListener gameEndListener) {
        // Only one listener is held, so each call replaces the one before.
        this.gameEndListener = gameEndListener;
    }
}
