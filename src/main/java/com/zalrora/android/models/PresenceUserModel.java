/*
 * Extends a user with live flags for stage, video, microphone, stage invitations and broadcasting.
 */
package com.zalrora.android.models;

public class PresenceUserModel extends UserModel {
    public boolean isOnStage;
    public boolean isVideo;
    public boolean isOnMic;
    public boolean isInvitingOnStage;
    public boolean isBroadcast;
}
