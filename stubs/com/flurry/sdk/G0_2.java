// Stand-in for an obfuscated logging helper of the Flurry SDK (com.flurry.sdk) that its served jar lacks.
package com.flurry.sdk;

import android.util.Log;

public final class G0_2 {
    private G0_2() {
    }

    /** Logs a debug line. */
    public static void y(String tag, String message) {
        Log.d(tag, message);
    }
}
