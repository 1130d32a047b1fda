// Stand-in for the camera library's obfuscated session output configuration (the camera library
// is not served): an output surface, which knows the class of the use case that contains it.
package androidx.camera.core.impl;

public final class e_2 {
    public final Surface a;

    public e_2(Surface a) {
        this.a = a;
    }

    /** An output surface; j is the class of its container. */
    public static final class Surface {
        public final Class<?> j;

        public Surface(Class<?> j) {
            this.j = j;
        }
    }
}
