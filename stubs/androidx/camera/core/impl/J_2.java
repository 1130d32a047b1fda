// Stand-in for an obfuscated class of CameraX (androidx.camera.core.impl) that its served jar lacks.
package androidx.camera.core.impl;

/** Options of an image output: p0 its target rotation, x0 its resolution selector. */
public interface J_2 {
    String p0 = "imageOutput.targetRotation";
    String x0 = "imageOutput.resolutionSelector";
}
