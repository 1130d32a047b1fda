// Stand-in for CameraX's androidx.camera.core.impl.UseCaseConfig (camera-core is not served here); its
// options are named by strings.
package androidx.camera.core.impl;

/** Options of every use case: its surface occupancy priority and its capture type. */
public interface UseCaseConfig {
    String OPTION_SURFACE_OCCUPANCY_PRIORITY = "useCase.surfaceOccupancyPriority";
    String OPTION_CAPTURE_TYPE = "useCase.captureType";
}
