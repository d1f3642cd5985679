// Stand-in for the Agora RTC 3.x SDK's io.agora.rtc.video.AgoraVideoFrame: a frame of an external video source.
package io.agora.rtc.video;

import javax.microedition.khronos.egl.EGLContext;

public class AgoraVideoFrame {
    public static final int FORMAT_TEXTURE_OES = 11;

    public int format;
    public int textureID;
    public EGLContext eglContext11;
    public float[] transform;
    public int stride;
    public int height;
    public long timeStamp;
}
