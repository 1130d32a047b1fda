// Stand-in for an obfuscated class of CameraX (androidx.camera.core.impl) that its served jar lacks.
package androidx.camera.core.impl;

import java.util.LinkedHashMap;

/** A set of configuration options that can still change: p sets an option. */
public class Q_2 extends T_2 {
    public Q_2() {
        super(new LinkedHashMap<>());
    }

    public void p(String option, Object value) {
        options.put(option, value);
    }
}
