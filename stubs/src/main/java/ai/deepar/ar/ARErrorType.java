// Stand-in for the DeepAR 3.x SDK's ai.deepar.ar.ARErrorType: how grave an error the renderer reports is.
package ai.deepar.ar;

public enum ARErrorType {
    ERROR
}
