// Stand-in for an obfuscated class of Sentry (io.sentry) that its served jar lacks.
package io.sentry;

/** The hint that a cached envelope is being sent again: how long to wait for the flush, and the log. */
public final class l {
    public final long flushTimeoutMillis;
    public final ILogger logger;

    public l(long flushTimeoutMillis, ILogger logger) {
        this.flushTimeoutMillis = flushTimeoutMillis;
        this.logger = logger;
    }
}
