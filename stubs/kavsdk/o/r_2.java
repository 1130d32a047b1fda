// Stand-in for an obfuscated tracing helper found in the security SDK's package, which no registry
// serves: it asks the platform whether tracing is on.
package kavsdk.o;

import android.os.Trace;

public final class r_2 {
    private r_2() {}

    /** Whether tracing is enabled (API 29 and later). */
    public static boolean u() {
        return Trace.isEnabled();
    }
}
