// Stand-in for an obfuscated class of RxJava 2 (io.reactivex) that its served jar lacks.
package io.reactivex;

/** A single value that arrives later. */
public abstract class I_2 {
}
