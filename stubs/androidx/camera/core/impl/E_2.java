// Stand-in for an obfuscated class of CameraX (androidx.camera.core.impl) that its served jar lacks.
package androidx.camera.core.impl;

/** A surface was used after it was closed. */
public class E_2 extends Exception {
    public E_2(String message) {
        super(message);
    }
}
