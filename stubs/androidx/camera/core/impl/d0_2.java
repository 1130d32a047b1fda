// Stand-in for an obfuscated class of CameraX (androidx.camera.core.impl) that its served jar lacks.
package androidx.camera.core.impl;

/** The configuration of a capture session: f is its repeating capture configuration. */
public class d0_2 {
    public final i0_2 f = new i0_2();
}
