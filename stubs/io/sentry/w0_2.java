// Stand-in for the error-reporting SDK's obfuscated scope (not served), by name.
package io.sentry;

public final class w0_2 {
    public final String name;

    public w0_2(String name) {
        this.name = name;
    }
}
