/*
 * Plain mutable holder that groups a StageItemModel, a uid, a broadcastJoinedAt time stored as a
 * double and an AgoraAudioVideoModal.
 */
package com.zalrora.android.models.lobby;

import com.zalrora.android.models.ingame.StageItemModel;
import com.zalrora.android.utilities.agoramanager.AgoraAudioVideoModal;

public class LobbyStageModel {
    public StageItemModel stageItemModel;
    public String uid;
    public double broadcastJoinedAt;
    public AgoraAudioVideoModal agoraAudioVideoModal;
}
