// Stand-in for an obfuscated class of CameraX (androidx.camera.core.impl) that its served jar lacks.
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

/** A capture configuration: e its capture callbacks, g the tag its results carry. */
public class i0_2 {
    public final List<i_2> e = new ArrayList<>();
    public Object g;
}
