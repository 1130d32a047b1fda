// Stand-in for an obfuscated class of CameraX (androidx.camera.core.impl) that its served jar lacks.
package androidx.camera.core.impl;

/** The kinds of camera use case. */
public enum n0_2 {
    IMAGE_CAPTURE
}
