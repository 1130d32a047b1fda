// Stand-in for an obfuscated class of CameraX (androidx.camera.core.impl) that its served jar lacks.
package androidx.camera.core.impl;

/** The configuration of an image-capture use case, over its options. */
public class H_2 {
    private final T_2 config;

    public H_2(T_2 config) {
        this.config = config;
    }

    public T_2 getConfig() {
        return config;
    }
}
