// Stand-in for the DeepAR 3.x SDK's ai.deepar.ar.AREventListener: the renderer's callbacks.
package ai.deepar.ar;

import android.graphics.Bitmap;
import android.media.Image;

public interface AREventListener {
    void screenshotTaken(Bitmap bitmap);

    void videoRecordingStarted();

    void videoRecordingFinished();

    void videoRecordingFailed();

    void videoRecordingPrepared();

    void shutdownFinished();

    void initialized();

    void faceVisibilityChanged(boolean visible);

    void imageVisibilityChanged(String gameObject, boolean visible);

    void frameAvailable(Image image);

    void error(ARErrorType type, String message);

    void effectSwitched(String slot);
}
