// Stand-in for CameraX's androidx.camera.core.ImageInfo: how a camera frame is turned.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
