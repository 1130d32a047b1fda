// Stand-in for com.flurry.sdk.K0_2, an obfuscated name (not served): a thread factory that names its
// threads after the given prefix.
package com.flurry.sdk;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class K0_2 implements ThreadFactory {
    private final String prefix;
    private final AtomicInteger count = new AtomicInteger();

    public K0_2(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, prefix + "-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
