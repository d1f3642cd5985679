/*
 * Keeps one presence WebSocket per process and tracks which gathering the signed-in user is in.
 * connectToPresenceSocket refreshes the auth token, then opens a client whose onOpen starts a
 * 30-second ping watchdog. The server's heartbeat_interval message sets the JSON heartbeat period,
 * and its ready message starts that heartbeat and rejoins currentBrowseId. Membership events
 * update joinedGatheringID and are passed on to the SocketDataListener. Any close, error or setup
 * failure goes to tryToReconnect, which stops both timers and retries after two seconds. Socket
 * callbacks, the ping executor and the heartbeat Timer each run on their own threads and share
 * these fields.
 */
package com.zalrora.android.utilities.socketmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.firebase.auth.FirebaseAuth;
import com.zalrora.android.models.PresenceUserModel;
import com.zalrora.android.utilities.ConstantConfig;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.apimanager.APIRequestController;

import java.net.URI;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocketDataManager {
    /**
     * Created by the first getInstance call; later calls return it and ignore the context they
     * pass.
     */
    private static SocketDataManager mInstance;
    private final String TAG = "SocketDataManager";
    /**
     * True from connect() until onOpen or tryToReconnect; it blocks a second connect while one is
     * still pending.
     */
    boolean startSocket;
    private URI presenceURI = null;
    /**
     * Replaced with a new client on every connect attempt.
     */
    WebSocketClient presenceClient;
    /**
     * The gathering the server reports the current user in, or empty. joinGathering skips a repeat
     * join of it, and leaveGathering sends nothing while it is empty.
     */
    String joinedGatheringID;
    private Context context;
    SocketDataListener socketDataListener;
    /**
     * Set to null by removePresenceMonitor; sendHeartBeat creates a fresh Timer each time it
     * reschedules.
     */
    private Timer presenceTimer = new Timer();
    private TimerTask presenceTask;
    /**
     * The last period the heartbeat was scheduled with, so a repeated ready with the same period
     * does not reschedule.
     */
    private long oldPeriod;
    /**
     * Heartbeat period in milliseconds, taken from the server's interval. It stays zero until the
     * first positive value arrives and is kept across reconnects.
     */
    long period;
    /**
     * Time of the last pong, or of onOpen. While it is null the timeout check is skipped.
     */
    Long lastPong;
    /**
     * The ping job started in onOpen; tryToReconnect cancels it.
     */
    ScheduledFuture<?> scheduledFuture;
    /**
     * A single thread that runs the ping job, reused across reconnects.
     */
    final ScheduledExecutorService executorService = Executors.newScheduledThreadPool(1);

    private SocketLogUtil socketLogUtil;
    /**
     * Filled from FirebaseAuth by the join, leave and subscribe methods. It is compared with the
     * uids in incoming events to spot the current user.
     */
    String currentUserId = "";
    boolean isAppInBackground;
    /**
     * The gathering to subscribe to and join again whenever the server sends ready.
     */
    String currentBrowseId;

    public SocketDataManager() {
    }

    public SocketDataManager(Context context) {
        this.context = context;
        socketLogUtil = new SocketLogUtil(context);
    }

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized SocketDataManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SocketDataManager(context);
        }
        return mInstance;
    }

    public void setSocketDataListener(SocketDataListener socketDataListener) {
        this.socketDataListener = socketDataListener;
    }

    public void setAppInBackground(boolean appInBackground) {
        isAppInBackground = appInBackground;
    }

    public boolean isAppInBackground() {
        return isAppInBackground;
    }

    /**
     * Returns at once; the socket is built inside the token callback. While a connection is
     * pending or open, a call does nothing beyond the token refresh.
     */
    public void connectToPresenceSocket() {
        // Records a marker through the error reporter, as onOpen, onClose and onError also do, so
        // each connection step shows up in error reports.
        LogManager.recordError(new Throwable("Socket Start Connect"));
        APIRequestController.getInstance(context).refreshToken(idToken -> {
            // A connection under way or already open keeps its client; replacing it would leave one
            // never opened, or one left open in the room.
            if (startSocket || isPresenceConnected()) return;
            try {
                // The fresh ID token goes in the query string. A token that makes the URI invalid
                // throws into the catch below, which leads to a retry.
                String presenceLink = ConstantConfig.PRESENCE_SOCKET_URL + "?token=" + idToken + "&appId=APP_ID";
                presenceURI = new URI(presenceLink);
                LogManager.log(TAG, "SOCKET - CONNECT TO " + presenceURI.getHost());
                presenceClient = new WebSocketClient(presenceURI) {
                    @Override
                    public void onOpen(ServerHandshake handshakedata) {
                        LogManager.log(TAG, "SOCKET - onOpen");
                        LogManager.recordError(new Throwable("Socket Connected"));
                        // From here on, isPresenceConnected() is what stops a second connect.
                        startSocket = false;
                        // Opening counts as a pong, so a server that never answers still times out.
                        lastPong = System.currentTimeMillis();
                        // Ping every 30 seconds and close the connection if no pong came back within a minute
                        scheduledFuture = executorService.scheduleAtFixedRate(() -> {
                            try {
                                if (isPresenceConnected()) {
                                    LogManager.log(TAG, "SOCKET - sendPing");

                                    presenceClient.sendPing();

                                    // Worked timing: the open at 0 s sets lastPong, and pings go
                                    // out at 30 s and 60 s. If no pong arrives, 60000 ms is not
                                    // greater than 60000, so the close comes at the 90 s run
                                    // (90000 ms).
                                    if (lastPong != null && System.currentTimeMillis() - lastPong > 60000) {
                                        LogManager.log(TAG, "SOCKET - sendPing Timeout");
                                        LogManager.recordError(new Throwable("Socket Check Ping Pong Fail"));
                                        // Closing leads to onClose, which calls tryToReconnect.
                                        presenceClient.close(1000, "Timeout manually closing dead connection.");
                                    }
                                } else {
                                    // The job keeps running while the socket is closed until
                                    // tryToReconnect cancels it; in the background it also drops
                                    // lastPong.
                                    if (isAppInBackground) {
                                        lastPong = null;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }, 30L, 30L, TimeUnit.SECONDS);
                    }

                    @Override
                    public void onMessage(String message) {
                        LogManager.log(TAG, "SOCKET - onMessage: " + message);
                        try {
                            // Each message is a JSON object with a name and usually a data object.
                            // Names match ignoring case, and unknown names are ignored. A missing
                            // field or bad JSON throws into the catch at the end, which drops only
                            // that message.
                            JSONObject jsonObject = new JSONObject(message);
                            String eventName = jsonObject.optString("name", "");
                            if (eventName.equalsIgnoreCase("heartbeat_interval")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                if (data != null) {
                                    double interval = data.optDouble("interval", 0);
                                    if (interval > 0) {
                                        // Only sets period; the heartbeat starts on the next
                                        // ready. For example, an interval of 41250.5 rounds to
                                        // 41251 ms, while a zero or missing interval keeps the old
                                        // period.
                                        period = Math.round(interval);
                                    }
                                }
                            } else if (eventName.equalsIgnoreCase("ready")) {
                                // If ready comes before any heartbeat_interval on the first
                                // connection, period is still 0 and no heartbeat starts.
                                sendHeartBeat();
                                if (!TextUtils.isEmpty(currentBrowseId)) {
                                    // After a reconnect, joinedGatheringID has been cleared, so
                                    // joinGathering does not skip this rejoin.
                                    subscribeGathering(currentBrowseId);
                                    joinGathering(currentBrowseId);
                                }
                            } else if (eventName.equalsIgnoreCase("users_in_gathering")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                if (data != null) {
                                    String gatheringId = data.getString("gatheringId");
                                    JSONArray users = data.getJSONArray("users");
                                    boolean joinedGathering = false;
                                    if (users != null) {
                                        ArrayList<PresenceUserModel> presenceUserModels = new ArrayList<>();
                                        if (users.length() > 0) {
                                            for (int i = 0; i < users.length(); i++) {
                                                JSONObject user = users.getJSONObject(i);
                                                PresenceUserModel presenceUserModel = new PresenceUserModel();
                                                presenceUserModel.uid = user.getString("uid");
                                                if(presenceUserModel.uid.equalsIgnoreCase(currentUserId)) {
                                                    joinedGathering = true;
                                                }
                                                presenceUserModel.gatheringJoinedAt = user.getDouble("gatheringJoinedAt");
                                                presenceUserModels.add(presenceUserModel);
                                            }
                                        }
                                        if (socketDataListener != null) {
                                            // The listener gets the full list, which is empty when
                                            // no users are present.
                                            socketDataListener.onUsersInGathering(presenceUserModels);
                                        }
                                    }
                                    // Set only from this message, so an event for gathering B that
                                    // lacks the current user also clears a joined gathering A.
                                    joinedGatheringID = joinedGathering?gatheringId:"";
                                }

                            } else if (eventName.equalsIgnoreCase("user_joined")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                if (data != null) {
                                    PresenceUserModel presenceUserModel = new PresenceUserModel();
                                    presenceUserModel.uid = data.getString("uid");
                                    presenceUserModel.gatheringJoinedAt = data.getDouble("gatheringJoinedAt");
                                    String gatheringId = data.getString("gatheringId");
                                    // Only the current user's own join changes joinedGatheringID;
                                    // every join still reaches the listener.
                                    if(presenceUserModel.uid.equalsIgnoreCase(currentUserId)) {
                                        joinedGatheringID = gatheringId;
                                    }
                                    if (socketDataListener != null) {
                                        socketDataListener.onUserJoined(presenceUserModel, gatheringId);
                                    }
                                }

                            } else if (eventName.equalsIgnoreCase("user_left")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                if (data != null) {
                                    String uid = data.getString("uid");
                                    String gatheringId = data.getString("gatheringId");
                                    // When the current user leaves, its membership is cleared and
                                    // the client also stops receiving that gathering's events.
                                    if(uid.equalsIgnoreCase(currentUserId)) {
                                        joinedGatheringID = "";
                                        unsubscribeGathering(gatheringId);
                                    }
                                    if (socketDataListener != null) {
                                        socketDataListener.onUserLeave(uid, gatheringId);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onClose(int code, String reason, boolean remote) {
                        LogManager.log(TAG, "SOCKET - onClose code: " + code + " - reason: " + reason);
                        LogManager.recordError(new Throwable("Socket Disconnect"));
                        // onClose and onError both retry; if both fire for one failure,
                        // tryToReconnectEnable lets only the first schedule a reconnect.
                        tryToReconnect();
                    }

                    @Override
                    public void onError(Exception ex) {
                        LogManager.log(TAG, "SOCKET - onError: " + ex.getMessage());
                        LogManager.recordError(ex);
                        LogManager.recordError(new Throwable("Socket Connect Fail"));
                        tryToReconnect();
                    }

                    @Override
                    public void onWebsocketPong(WebSocket conn, Framedata f) {
                        super.onWebsocketPong(conn, f);
                        LogManager.log(TAG, "SOCKET - presencePopinClient onWebsocketPong");
                        // Any pong resets the 60-second timeout checked in the ping job.
                        lastPong = System.currentTimeMillis();
                    }
                };
                // A value of 0 turns off the library's own lost-connection check, which leaves the
                // ping job as the only liveness check.
                presenceClient.setConnectionLostTimeout(0);

                if (!startSocket) {
                    // connect() returns at once and opens the socket on the client's own thread;
                    // the flag covers that gap.
                    startSocket = true;
                    presenceClient.connect();
                }
            } catch (Exception e) {
                // A failure while building the client leads to a retry, just as a dropped
                // connection does.
                tryToReconnect();
                LogManager.log(TAG, "SOCKET - connectToPresenceSocket Exception: " + e.getMessage());
            }
        });
    }

    private boolean tryToReconnectEnable;

    /**
     * Resets connection state and schedules at most one pending reconnect.
     */
    final void tryToReconnect() {
        startSocket = false;
        if (scheduledFuture != null) {
            // Passing false lets a ping run that has already started finish. lastPong is cleared
            // so the next open starts a fresh timeout.
            scheduledFuture.cancel(false);
            lastPong = null;
        }
        cancelHeartBeat();
        if (!tryToReconnectEnable) {
            tryToReconnectEnable = true;

            // Runs 2000 ms later on the main thread. The flag is cleared once
            // connectToPresenceSocket returns, and that call returns before its token callback
            // runs.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                connectToPresenceSocket();
                tryToReconnectEnable = false;
            }, 2000);
        }
        // Cleared so the rejoin on the next ready is not skipped as a repeat.
        joinedGatheringID = "";
    }

    public boolean isPresenceConnected() {
        return presenceClient != null && presenceClient.isOpen();
    }

    /**
     * Stops only the heartbeat; the socket, the ping job and reconnects keep running. Because
     * presenceTask is then null, the next sendHeartBeat reschedules.
     */
    public void removePresenceMonitor() {

        if (presenceTimer != null) {
            presenceTimer.cancel();
            presenceTimer = null;
        }

        if (presenceTask != null) {
            presenceTask.cancel();
            presenceTask = null;
        }

    }

    /**
     * Reschedules when period differs from oldPeriod or no heartbeat is scheduled, once period is
     * set. The first heartbeat fires one period
     * after scheduling. For example, 30000 sends at 30s, 60s and onward.
     */
    final void sendHeartBeat() {
        LogManager.log(TAG, "SOCKET - sendHearBeat: " + period);
        if (period > 0 && (oldPeriod != period || presenceTask == null)) {
            oldPeriod = period;
            cancelHeartBeat();
            // A cancelled java.util.Timer cannot schedule again, so a new one is made for every
            // reschedule.
            if (presenceTimer != null) presenceTimer.cancel();
            presenceTimer = new Timer();
            presenceTask = new TimerTask() {
                @Override
                public void run() {
                    // While the socket is closed the send is skipped, but the task keeps firing
                    // until it is cancelled.
                    if (presenceClient != null && presenceClient.isOpen()) {
                        try {
                            JSONObject sendTimerMessage = new JSONObject();
                            sendTimerMessage.put("name", "heartbeat");
                            presenceClient.send(sendTimerMessage.toString());
                            LogManager.log(TAG, "SOCKET - send: " + sendTimerMessage.toString() + " - " + period);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            presenceTimer.schedule(presenceTask, period, period);
        }
    }

    /**
     * Does nothing when no task is scheduled; exceptions are printed and swallowed.
     */
    private void cancelHeartBeat() {
        try {
            if (presenceTask != null) {
                LogManager.log(TAG, "SOCKET - cancelHeartBeat");
                presenceTask.cancel();
                presenceTask = null;
                presenceTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a signed-in Firebase user, which it reads first. A join sent while the socket is
     * closed is dropped, not queued; for currentBrowseId, the next ready sends it again.
     */
    public void joinGathering(String gatheringID) {
        currentUserId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The match ignores case: with joinedGatheringID "abc", joining "ABC" sends nothing.
        if (!TextUtils.isEmpty(gatheringID) && !gatheringID.equalsIgnoreCase(joinedGatheringID)) {
            if (presenceClient != null && presenceClient.isOpen()) {
                try {
                    JSONObject sendTimerMessage = new JSONObject();
                    sendTimerMessage.put("name", "join_gathering");
                    JSONObject data = new JSONObject();
                    data.put("gatheringId", gatheringID);
                    sendTimerMessage.put("data", data);
                    presenceClient.send(sendTimerMessage.toString());
                    LogManager.log(TAG, "SOCKET - send: " + sendTimerMessage.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                LogManager.log(TAG, "SOCKET - send: joinGathering failed by socket close");
            }
        } else {
            LogManager.log(TAG, "SOCKET - DON'T send: joinGathering because users in " + gatheringID);
        }
    }

    /**
     * Needs a signed-in user. It sends only while some gathering is recorded as joined, but it
     * sends the id passed in without comparing it with joinedGatheringID. joinedGatheringID is
     * cleared later, when the server's user_left for the current user arrives.
     */
    public void leaveGathering(String gatheringID) {
        currentUserId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        if (!TextUtils.isEmpty(joinedGatheringID)) {
            if (presenceClient != null && presenceClient.isOpen()) {
                try {
                    JSONObject sendTimerMessage = new JSONObject();
                    sendTimerMessage.put("name", "leave_gathering");
                    JSONObject data = new JSONObject();
                    data.put("gatheringId", gatheringID);
                    sendTimerMessage.put("data", data);
                    presenceClient.send(sendTimerMessage.toString());
                    LogManager.log(TAG, "SOCKET - send: " + sendTimerMessage.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                LogManager.log(TAG, "SOCKET - send: leaveGathering failed by socket close");
            }
        } else {
            LogManager.log(TAG, "SOCKET - DON'T send: leaveGathering because users have not in gathering " + gatheringID);
        }
    }

    /**
     * Sent every time, with no check for an existing subscription; only JSON errors are caught.
     */
    public void subscribeGathering(String gatheringID) {
        currentUserId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        if (!TextUtils.isEmpty(gatheringID)) {
            if (presenceClient != null && presenceClient.isOpen()) {
                try {
                    JSONObject sendTimerMessage = new JSONObject();
                    sendTimerMessage.put("name", "subscribe_to_gathering_events");
                    JSONObject data = new JSONObject();
                    data.put("gatheringId", gatheringID);
                    sendTimerMessage.put("data", data);
                    presenceClient.send(sendTimerMessage.toString());
                    LogManager.log(TAG, "SOCKET - send: " + sendTimerMessage.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                LogManager.log(TAG, "SOCKET - send: subscribeGathering failed by socket close");
            }
        }
    }

    /**
     * Unlike the other senders, it does not read FirebaseAuth, so onMessage can call it without
     * changing currentUserId.
     */
    public void unsubscribeGathering(String gatheringID) {
        if (!TextUtils.isEmpty(gatheringID)) {
            if (presenceClient != null && presenceClient.isOpen()) {
                try {
                    JSONObject sendTimerMessage = new JSONObject();
                    sendTimerMessage.put("name", "unsubscribe_from_gathering_events");
                    JSONObject data = new JSONObject();
                    data.put("gatheringId", gatheringID);
                    sendTimerMessage.put("data", data);
                    presenceClient.send(sendTimerMessage.toString());
                    LogManager.log(TAG, "SOCKET -  send: " + sendTimerMessage.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                LogManager.log(TAG, "SOCKET - send: unsubscribeGathering failed by socket close");
            }
        }
    }

    /**
     * Only stores the id; nothing is sent until the next ready message.
     */
    public void setCurrentBrowseId(String currentBrowseId) {
        this.currentBrowseId = currentBrowseId;
    }
}
