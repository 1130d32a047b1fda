// Stand-in for the error-reporting SDK's obfuscated lock of a kind (not served).
package io.sentry;

import java.util.concurrent.locks.ReentrantLock;

public final class c0_2 extends ReentrantLock {
    public final int kind;

    public c0_2(int kind) {
        this.kind = kind;
    }
}
