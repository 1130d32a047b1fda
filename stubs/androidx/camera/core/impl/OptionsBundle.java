// Stand-in for CameraX's androidx.camera.core.impl.OptionsBundle (camera-core is not served here).
package androidx.camera.core.impl;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A set of configuration options, option to value, that cannot change. */
public class OptionsBundle {
    protected final Map<String, Object> options;

    protected OptionsBundle(Map<String, Object> options) {
        this.options = options;
    }

    /** A fixed copy of the options set so far. */
    public static OptionsBundle from(OptionsBundle otherConfig) {
        return new OptionsBundle(Collections.unmodifiableMap(new LinkedHashMap<>(otherConfig.options)));
    }

    public Object retrieveOption(String option) {
        return options.get(option);
    }
}
