/*
 * Shows DeepAR's filtered camera picture in a GLSurfaceView and, during a call, sends the same
 * picture to Agora. GLSurfaceView calls these pieces in a fixed order on its GL thread.
 * MyContextFactory creates the GLES 2 context and stores it here. onSurfaceCreated makes an
 * external texture with a SurfaceTexture and Surface over it. onSurfaceChanged gives that Surface
 * to DeepAR at the view's size. Each onDrawFrame then latches DeepAR's newest frame, draws it over
 * the view and, when callInProgress is set, pushes the same texture to the RtcEngine.
 */
package com.zalrora.android.utilities.deeparmanager;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import ai.deepar.ar.DeepAR;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.AgoraVideoFrame;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

/**
 * The local video with DeepAR's filters: DeepAR renders into a SurfaceTexture of this GL context,
 * each new frame is drawn into the view, and while a call is in progress each new frame also goes to Agora as an external video frame.
 */
public class DeepARRenderer implements GLSurfaceView.Renderer {
    /**
     * Attribute key that createContext pairs with the value 2 to ask EGL for a GLES 2 context, the
     * level the shaders are written for.
     */
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    // Draws the texture DeepAR renders into over the whole view, with the SurfaceTexture's transform.
    private static final String VERTEX = "attribute vec2 p; uniform mat4 m; varying vec2 c;"
            + " void main() { gl_Position = vec4(p, 0.0, 1.0); c = (m * vec4(p * 0.5 + 0.5, 0.0, 1.0)).xy; }";
    private static final String FRAGMENT = "#extension GL_OES_EGL_image_external : require\nprecision mediump float;"
            + " uniform samplerExternalOES s; varying vec2 c; void main() { gl_FragColor = texture2D(s, c); }";
    /**
     * Four corners as x,y pairs, so 32 bytes hold 8 floats; in strip order (-1,-1), (1,-1),
     * (-1,1), (1,1) they form two triangles covering the whole view. put leaves the position at 8,
     * so onDrawFrame rewinds it with position(0) before each use.
     */
    private static final FloatBuffer QUAD = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer()
            .put(new float[]{-1, -1, 1, -1, -1, 1, 1, 1});

    private final DeepAR deepAR;
    private final RtcEngine rtcEngine;
    /**
     * Set by MyContextFactory.createContext and passed with each Agora frame, together with the
     * texture id.
     */
    private EGLContext eglContext;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private int texture;
    private int program;
    private final float[] transform = new float[16];
    private int width;
    private int height;
    /**
     * Written from the caller's thread and read on the GL thread in onDrawFrame; volatile makes
     * each change visible there.
     */
    private volatile boolean callInProgress;

    public DeepARRenderer(DeepAR deepAR, RtcEngine rtcEngine) {
        this.deepAR = deepAR;
        this.rtcEngine = rtcEngine;
    }

    public void setCallInProgress(boolean callInProgress) {
        this.callInProgress = callInProgress;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        texture = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
        // A recreated context brings a new texture, so the Surface and SurfaceTexture tied to the
        // old texture are released before new ones are made.
        if (surface != null) {
            surface.release();
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        // The texture has to be generated and bound to the external target first, since the
        // SurfaceTexture streams frames into it.
        surfaceTexture = new SurfaceTexture(texture);
        surface = new Surface(surfaceTexture);
        program = GLES20.glCreateProgram();
        attachShader(GLES20.GL_VERTEX_SHADER, VERTEX);
        attachShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT);
        GLES20.glLinkProgram(program);
    }

    private void attachShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        GLES20.glAttachShader(program, shader);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
        GLES20.glViewport(0, 0, width, height);
        // Sizes the buffers DeepAR renders into to the view's pixels; surfaceTexture is null until
        // onSurfaceCreated has run.
        surfaceTexture.setDefaultBufferSize(width, height);
        deepAR.setRenderSurface(surface, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Latches the newest frame DeepAR queued into the texture; this needs the texture's
        // context current, as it is on the GL thread here.
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(transform);
        GLES20.glUseProgram(program);
        // The vertex shader turns corner (-1,-1) into (0,0) and (1,1) into (1,1); this matrix then
        // maps those into the texture's own coordinates.
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "m"), 1, false, transform, 0);
        int position = GLES20.glGetAttribLocation(program, "p");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, QUAD.position(0));
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // The texture just drawn is sent, so the call gets the picture with DeepAR's effects;
        // stride and height are the view's pixel size from onSurfaceChanged, and the time stamp is
        // in milliseconds.
        if (callInProgress) {
            AgoraVideoFrame frame = new AgoraVideoFrame();
            frame.format = AgoraVideoFrame.FORMAT_TEXTURE_OES;
            frame.textureID = texture;
            frame.eglContext11 = eglContext;
            // A new array per frame, filled from the same SurfaceTexture, so the frame does not
            // share the transform field that the next onDrawFrame overwrites.
            frame.transform = new float[16];
            surfaceTexture.getTransformMatrix(frame.transform);
            frame.stride = width;
            frame.height = height;
            frame.timeStamp = System.currentTimeMillis();
            rtcEngine.pushExternalVideoFrame(frame);
        }
    }

    /** Makes the GLES 2 context the renderer draws in, and hands it to the renderer for Agora. */
    public static class MyContextFactory implements GLSurfaceView.EGLContextFactory {
        private final DeepARRenderer renderer;

        public MyContextFactory(DeepARRenderer renderer) {
            this.renderer = renderer;
        }

        @Override
        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
            int[] attributes = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
            // Stored before returning, since GLSurfaceView creates the context before
            // onSurfaceCreated; EGL_NO_CONTEXT shares objects with no other context.
            renderer.eglContext = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attributes);
            return renderer.eglContext;
        }

        @Override
        public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
            egl.eglDestroyContext(display, context);
        }
    }
}
