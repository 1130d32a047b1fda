// Stand-in for CameraX's androidx.camera.core.impl.MutableOptionsBundle (camera-core is not served here).
package androidx.camera.core.impl;

import java.util.LinkedHashMap;

/** A set of configuration options that can still change: insertOption sets an option. */
public class MutableOptionsBundle extends OptionsBundle {
    private MutableOptionsBundle() {
        super(new LinkedHashMap<>());
    }

    public static MutableOptionsBundle create() {
        return new MutableOptionsBundle();
    }

    public void insertOption(String option, Object value) {
        options.put(option, value);
    }
}
