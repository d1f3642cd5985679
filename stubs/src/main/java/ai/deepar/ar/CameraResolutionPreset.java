// Stand-in for the DeepAR 3.x SDK's ai.deepar.ar.CameraResolutionPreset: the camera frame sizes it works with.
package ai.deepar.ar;

public enum CameraResolutionPreset {
    P640x480(640, 480);

    private final int width;
    private final int height;

    CameraResolutionPreset(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
