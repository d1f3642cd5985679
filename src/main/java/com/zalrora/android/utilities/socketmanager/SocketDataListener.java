/*
 * Receives presence events from SocketDataManager: a gathering's full user list, and single joins
 * and leaves.
 */
package com.zalrora.android.utilities.socketmanager;

import com.zalrora.android.models.PresenceUserModel;

import java.util.ArrayList;

public interface SocketDataListener {
    void onUsersInGathering(ArrayList<PresenceUserModel> list);
    void onUserJoined(PresenceUserModel presenceUserModel, String gatheringId);
    void onUserLeave(String userId, String gatheringId);
}
