// Stand-in for the Agora RTC 3.x SDK's io.agora.rtc.Constants: the constants the app reads, with the SDK's values.
package io.agora.rtc;

public class Constants {
    public static final int ERR_OK = 0;
    public static final int ERR_TOKEN_EXPIRED = 109;

    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;

    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;

    public static final int QUALITY_POOR = 3;
    public static final int QUALITY_BAD = 4;
    public static final int QUALITY_VBAD = 5;
    public static final int QUALITY_DOWN = 6;

    public static final int REMOTE_VIDEO_STATE_STOPPED = 0;
    public static final int REMOTE_VIDEO_STATE_DECODING = 2;
    public static final int REMOTE_VIDEO_STATE_FROZEN = 3;

    public static final int REMOTE_AUDIO_STATE_STOPPED = 0;
    public static final int REMOTE_AUDIO_STATE_STARTING = 1;
    public static final int REMOTE_AUDIO_STATE_DECODING = 2;
    public static final int REMOTE_AUDIO_STATE_FROZEN = 3;

    public static final int VIDEO_STREAM_LOW = 1;

    public static final int VIDEO_MIRROR_MODE_AUTO = 0;
    public static final int VIDEO_MIRROR_MODE_ENABLED = 1;
    public static final int VIDEO_MIRROR_MODE_DISABLED = 2;

    public enum AudioProfile {
        /**
         * The SDK's AudioProfile has more constants, DEFAULT among them; this stub defines only
         * one.
         */
        SPEECH_STANDARD(1);

        private final int value;

        AudioProfile(int value) {
            this.value = value;
        }

        public static int getValue(AudioProfile profile) {
            return profile.value;
        }
    }

    public enum AudioScenario {
        /**
         * Likewise the SDK's AudioScenario has DEFAULT and others beside this one.
         */
        GAME_STREAMING(3);

        private final int value;

        AudioScenario(int value) {
            this.value = value;
        }

        public static int getValue(AudioScenario scenario) {
            return scenario.value;
        }
    }
}
