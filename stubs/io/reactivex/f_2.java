// Stand-in for an obfuscated class of RxJava 2 (io.reactivex) that its served jar lacks.
package io.reactivex;

/** A stream of items. */
public abstract class f_2 {
}
