// Stand-in for com.google.android.gms.internal.measurement.Q0_2, an obfuscated class of the measurement
// library (not served): an app's stored config, its settings by name.
package com.google.android.gms.internal.measurement;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Q0_2 {
    public final Map<String, String> settings;

    public Q0_2(Map<String, String> settings) {
        this.settings = new LinkedHashMap<>(settings);
    }

    /** The number of settings. */
    public int o() { return settings.size(); }
}
