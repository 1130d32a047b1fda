// Stand-in for an obfuscated hint class of Sentry's Android core, which is not in the build.
package io.sentry.android.core;

/** A hint of the non-crash kind that still counts as a crash. */
public class B_2 implements io.sentry.hints.b_2 {
}
