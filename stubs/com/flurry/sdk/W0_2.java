// Stand-in for com.flurry.sdk.W0_2, an obfuscated name (not served): the generate-password command, whose
// field b holds the password source.
package com.flurry.sdk;

public final class W0_2 {
    public final Object b;

    public W0_2(Object b) {
        this.b = b;
    }
}
