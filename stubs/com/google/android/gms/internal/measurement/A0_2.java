// Stand-in for com.google.android.gms.internal.measurement.A0_2, an obfuscated class of the measurement
// library (not served): a numeric filter with its comparands as strings. A null field is one that is not set.
package com.google.android.gms.internal.measurement;

public final class A0_2 {
    private final z0_2 type;
    private final String value;
    private final String min;
    private final String max;

    public A0_2(z0_2 type, String value, String min, String max) {
        this.type = type;
        this.value = value;
        this.min = min;
        this.max = max;
    }

    public boolean u() { return type != null; }
    public z0_2 o() { return type == null ? z0_2.UNKNOWN_COMPARISON_TYPE : type; }
    public boolean v() { return value != null; }
    public String q() { return value == null ? "" : value; }
    public boolean y() { return min != null; }
    public String s() { return min == null ? "" : min; }
    public boolean x() { return max != null; }
    public String r() { return max == null ? "" : max; }
}
