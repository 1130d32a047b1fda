// Stand-in for an obfuscated helper of the Google measurement library that no registry serves: k reads a
// handler status as a number.
package com.google.android.gms.internal.measurement;

public final class P_2 {
    public static int k(Object status) {
        if (status instanceof Number) {
            return ((Number) status).intValue();
        }
        return Integer.parseInt(String.valueOf(status));
    }
}
