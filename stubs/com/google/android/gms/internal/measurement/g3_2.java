// Stand-in for com.google.android.gms.internal.measurement.g3_2, an obfuscated class of the measurement
// library (not served): its named flags, each read as its override or else its default.
package com.google.android.gms.internal.measurement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class g3_2 {
    /** Values set for flags by name, over their defaults. */
    public static final Map<String, Object> overrides = new ConcurrentHashMap<>();

    public static final Flag P = new Flag("measurement.upload.interval", 3_600_000L);
    public static final Flag E = new Flag("measurement.upload.url", "https://127.0.0.1/upload");

    public static final class Flag {
        public final String name;
        private final Object defaultValue;

        Flag(String name, Object defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        /** The flag's current value. */
        public Object a() {
            Object v = overrides.get(name);
            return v != null ? v : defaultValue;
        }
    }
}
