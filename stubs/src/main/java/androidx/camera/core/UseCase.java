// Stand-in for CameraX's androidx.camera.core.UseCase: something a camera is bound to (here, image analysis).
package androidx.camera.core;

public abstract class UseCase {
}
