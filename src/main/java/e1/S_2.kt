package e1

import s2.e_2

/** Composition local keys of the Android platform. */
object S_2 {
    /** The Context that composition runs in. */
    @JvmField
    val b = e_2("LocalContext")
}
