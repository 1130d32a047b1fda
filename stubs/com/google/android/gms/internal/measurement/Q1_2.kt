// Stand-in for the obfuscated name com.google.android.gms.internal.measurement.Q1_2, which the app's code uses for
// a composition saver (a name clash with the measurement library, which has no such class): a save function (a)
// and a restore function (b).
package com.google.android.gms.internal.measurement

class Q1_2(@JvmField val a: (Any?, Any?) -> Any?, @JvmField val b: (Any) -> Any?) {
    /** What to keep of value, in scope; null keeps nothing. */
    fun save(scope: Any?, value: Any?): Any? = a(scope, value)

    /** The value made again from what save kept. */
    fun restore(saved: Any): Any? = b(saved)
}
