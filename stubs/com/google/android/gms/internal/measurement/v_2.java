// Stand-in for com.google.android.gms.internal.measurement.v_2, an obfuscated class of the measurement
// library (not served): the values of an app's config as loaded into the cache.
package com.google.android.gms.internal.measurement;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class v_2 {
    public final Map<String, String> values;

    public v_2(Q0_2 config) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(config.settings));
    }
}
