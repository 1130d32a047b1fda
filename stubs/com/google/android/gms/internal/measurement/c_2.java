// Stand-in for an obfuscated class of the Google measurement library that no registry serves: the state of
// an event, its values by name, which can be cloned to be restored later.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;

public final class c_2 implements Cloneable {
    public HashMap<String, Object> a = new HashMap<>();

    @Override
    public c_2 clone() {
        c_2 copy = new c_2();
        copy.a = new HashMap<>(a);
        return copy;
    }
}
