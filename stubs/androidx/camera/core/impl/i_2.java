// Stand-in for an obfuscated class of CameraX (androidx.camera.core.impl) that its served jar lacks.
package androidx.camera.core.impl;

/** Told of each capture result (b). */
public abstract class i_2 {
    public abstract void b(p_2 result);
}
