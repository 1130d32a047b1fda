// Stand-in for CameraX's androidx.camera.core.processing.SurfaceProcessorNode (camera-core is not
// served here): only its Out map, output configuration to output edge.
package androidx.camera.core.processing;

import java.util.HashMap;

public class SurfaceProcessorNode {
    public static class Out extends HashMap<Object, Object> {
    }
}
