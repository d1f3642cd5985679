// Stand-in for the DeepAR 3.x SDK's ai.deepar.ar.DeepAR, a renderer of face filters on camera frames. It raises the
// callbacks of its life (initialized, effectSwitched, shutdownFinished) on the main looper, keeps the effect loaded in
// each slot and takes the frames it is given; it draws nothing (there is no renderer here), and it keeps the licence
// key without checking it.
package ai.deepar.ar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class DeepAR {
    private final Map<String, String> effects = new HashMap<>();
    private AREventListener listener;
    private boolean initialized;
    private String licenseKey;
    private Surface surface;
    private long frames;

    public DeepAR(Context context) {
    }

    public void setLicenseKey(String key) {
        licenseKey = key;
    }

    public void initialize(Context context, AREventListener listener) {
        this.listener = listener;
        initialized = true;
        post(() -> {
            if (this.listener != null) {
                this.listener.initialized();
            }
        });
    }

    public void setAREventListener(AREventListener listener) {
        this.listener = listener;
    }

    /** Loads the effect at path into the slot; "none" empties it. */
    public void switchEffect(String slot, String path) {
        if (path == null || "none".equals(path)) {
            effects.remove(slot);
        } else {
            effects.put(slot, path);
        }
        post(() -> {
            if (listener != null) {
                listener.effectSwitched(slot);
            }
        });
    }

    public void receiveFrame(ByteBuffer data, int width, int height, int orientation, boolean mirror,
                             DeepARImageFormat format, int pixelStride) {
        if (!initialized) {
            post(() -> {
                if (listener != null) {
                    listener.error(ARErrorType.ERROR, "A frame came before initialize");
                }
            });
            return;
        }
        frames++;
    }

    public void setRenderSurface(Surface surface, int width, int height) {
        this.surface = surface;
    }

    public void release() {
        AREventListener current = listener;
        initialized = false;
        effects.clear();
        surface = null;
        post(() -> {
            if (current != null) {
                current.shutdownFinished();
            }
        });
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
