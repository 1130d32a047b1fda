// Stand-in for com.google.android.gms.internal.measurement.e3_2, an obfuscated class of the measurement
// library (not served): the supplier of its flag set.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class e3_2 {
    private static final g3_2 FLAGS = new g3_2();

    public static final Supplier<g3_2> b = () -> FLAGS;

    private e3_2() {}
}
