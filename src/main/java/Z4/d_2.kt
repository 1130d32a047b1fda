package Z4

import android.content.Context

/** Builds an image request (a) of data c, sized by l_2 or, when none is given, at the original size. */
class d_2(private val context: Context) {
    @JvmField
    var c: Any? = null

    @JvmField
    var l_2: a5.h? = null

    fun a() = g_2(context, c, g_2.Defined(l_2), l_2 ?: a5.h.i0)
}
