package com.zalrora.android.utilities.agoramanager;

/**
 * The call settings AgoraManager keeps: the video choices read from the preferences (indices into the arrays of
 * AgoraConstants), the channel the next call joins, and the audio route the lobby last saw.
 */
public class EngineConfig {
    public static boolean playingWithBluetooth;
    public static int audioStatus;

    private int videoDimenIndex;
    private int frameIndex;
    private int mirrorLocalIndex;
    private int mirrorRemoteIndex;
    private int mirrorEncodeIndex;
    private String channelName;

    public int getVideoDimenIndex() {
        return videoDimenIndex;
    }

    public void setVideoDimenIndex(int videoDimenIndex) {
        this.videoDimenIndex = videoDimenIndex;
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    public void setFrameIndex(int frameIndex) {
        this.frameIndex = frameIndex;
    }

    public int getMirrorLocalIndex() {
        return mirrorLocalIndex;
    }

    public void setMirrorLocalIndex(int mirrorLocalIndex) {
        this.mirrorLocalIndex = mirrorLocalIndex;
    }

    public int getMirrorRemoteIndex() {
        return mirrorRemoteIndex;
    }

    public void setMirrorRemoteIndex(int mirrorRemoteIndex) {
        this.mirrorRemoteIndex = mirrorRemoteIndex;
    }

    public int getMirrorEncodeIndex() {
        return mirrorEncodeIndex;
    }

    public void setMirrorEncodeIndex(int mirrorEncodeIndex) {
        this.mirrorEncodeIndex = mirrorEncodeIndex;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
