// Stand-in for an obfuscated class of CameraX (androidx.camera.core.impl) that its served jar lacks.
package androidx.camera.core.impl;

/** Options of an image input: o0 its dynamic range. */
public interface I_2 {
    String o0 = "imageInput.dynamicRange";
}
