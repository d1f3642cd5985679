/*
 * Decides what tapping a video tile shows: the local preview for the signed-in user, or the info
 * dialog for anyone else.
 */
package com.zalrora.android.views.ingame;

import com.google.firebase.auth.FirebaseAuth;
import com.zalrora.android.models.UserModel;
import com.zalrora.android.utilities.agoramanager.AgoraAudioVideoModal;
import com.zalrora.android.views.videolayer.VideoStreamingItemInterface;

class VideoItemClickListener implements VideoStreamingItemInterface {
    final InGameActivity inGameActivity;

    VideoItemClickListener(InGameActivity inGameActivity) {
        this.inGameActivity = inGameActivity;
    }

    public void onJoin() {
    }

    public void onVideoItemClick(UserModel userModel, AgoraAudioVideoModal agoraAudioVideoModal) {
        // The tile's uid is compared with the current Firebase user's uid, ignoring case; the
        // Agora audio/video model is not used.
        if (userModel.uid.equalsIgnoreCase(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
            this.inGameActivity.showDialogPreview();
        } else {
            this.inGameActivity.showDialogUserInfo(userModel);
        }
    }
}
