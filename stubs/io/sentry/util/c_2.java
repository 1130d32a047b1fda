// Stand-in for the error-reporting SDK's obfuscated platform switches (not served): a, on a
// non-Android platform; b, when fair locks are wanted.
package io.sentry.util;

public final class c_2 {
    public static boolean a = false;
    public static boolean b = true;

    private c_2() {
    }
}
