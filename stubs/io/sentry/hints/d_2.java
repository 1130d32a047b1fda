// Stand-in for an obfuscated hint type of Sentry (io.sentry.hints) that its served jar lacks.
package io.sentry.hints;

/** Marks an event hint that is not a crash of its own. */
public interface d_2 {
}
