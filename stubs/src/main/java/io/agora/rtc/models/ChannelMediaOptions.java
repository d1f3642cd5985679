// Stand-in for the Agora RTC 3.x SDK's io.agora.rtc.models.ChannelMediaOptions (options of a sub-channel join).
package io.agora.rtc.models;

public class ChannelMediaOptions {
    public boolean autoSubscribeAudio = true;
}
