// Stand-in for the DeepAR 3.x SDK's ai.deepar.ar.DeepARImageFormat: the layout of the frames it is given.
package ai.deepar.ar;

public enum DeepARImageFormat {
    YUV_420_888
}
