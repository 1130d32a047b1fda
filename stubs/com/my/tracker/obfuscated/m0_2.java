// Stand-in for the obfuscated internals of the MyTracker SDK (com.my.tracker), which its served AAR
// hides: a plain tracker that talks to no server and keeps what it is given.
package com.my.tracker.obfuscated;

import android.content.Context;

import java.util.ArrayList;

/** Collects identifiers of the device. */
public final class m0_2 {
    /** Told the identifiers collected. */
    public interface b_2 {
        void b(ArrayList ids, String source);
    }

    private m0_2() {
    }

    /** Hands the identifiers collected from [source] to [callback]. */
    public static void b(ArrayList ids, String source, b_2 callback, Context context) {
        callback.b(ids, source);
    }
}
