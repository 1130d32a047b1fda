// Stand-in for an obfuscated class of the Google measurement library that no registry serves: a handler
// result carrying its status in a.
package com.google.android.gms.internal.measurement;

public final class g_2 {
    public final Object a;

    public g_2(Object status) {
        this.a = status;
    }
}
