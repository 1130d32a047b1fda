// Stand-in for the error-reporting SDK's obfuscated scope holder (the obfuscated name is not served).
package io.sentry;

public interface x0_2 {
    w0_2 m();
}
