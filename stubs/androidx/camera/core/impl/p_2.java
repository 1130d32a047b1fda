// Stand-in for an obfuscated class of CameraX (androidx.camera.core.impl) that its served jar lacks.
package androidx.camera.core.impl;

/** The result of one capture, with its sensor timestamp. */
public interface p_2 {
    long getTimestamp();
}
