// Stand-in for an obfuscated class of CameraX (androidx.camera.core.impl) that its served jar lacks.
package androidx.camera.core.impl;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A set of configuration options, option to value, that cannot change. */
public class T_2 {
    protected final Map<String, Object> options;

    protected T_2(Map<String, Object> options) {
        this.options = options;
    }

    /** A fixed copy of the options set so far. */
    public static T_2 d(Q_2 from) {
        return new T_2(Collections.unmodifiableMap(new LinkedHashMap<>(from.options)));
    }

    public Object retrieveOption(String option) {
        return options.get(option);
    }
}
