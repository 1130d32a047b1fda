// Stand-in for an obfuscated helper that the shrinker placed in the Sentry config package, which
// Sentry's served jar lacks: it gives the executor that runs a task at once on the calling thread.
package io.sentry.config;

import executors.CallbackExecutor;

public final class a_2 {
    private static final CallbackExecutor DIRECT = Runnable::run;

    private a_2() {
    }

    public static CallbackExecutor A() {
        return DIRECT;
    }
}
