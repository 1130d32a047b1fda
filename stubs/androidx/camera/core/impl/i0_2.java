// Stand-in for an obfuscated class of CameraX (androidx.camera.core.impl) that its served jar lacks.
package androidx.camera.core.impl;

/** The capture configuration an image was taken with. */
public class i0_2 {
}
