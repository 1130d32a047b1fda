// Stand-in for io.reactivex.I_2, an obfuscated RxJava 2 name that the served rxjava jar lacks. The code
// only casts the results of source functions to it.
package io.reactivex;

public interface I_2 {
}
