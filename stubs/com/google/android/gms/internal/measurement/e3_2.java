// Stand-in for com.google.android.gms.internal.measurement.e3_2, an obfuscated class of the measurement
// library (not served): the supplier of its flag set, loaded once on first use.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class e3_2 {
    public static final Supplier<g3_2> b = new Supplier<g3_2>() {
        private g3_2 flags;

        @Override
        public synchronized g3_2 get() {
            if (flags == null) flags = new g3_2();
            return flags;
        }
    };

    private e3_2() {}
}
