// Stand-in for an obfuscated class of CameraX (androidx.camera.core.impl) that its served jar lacks.
package androidx.camera.core.impl;

/** Options of every use case: D0 its surface priority, I0 its capture type. */
public interface l0_2 {
    String D0 = "useCase.surfaceOccupancyPriority";
    String I0 = "useCase.captureType";
}
