package Z4

import android.content.Context
import coil3.request.ImageRequest

/** An image request: its data (c), the size resolver it was given (s.g) and the one it resolves sizes with (o). */
class g_2 internal constructor(val context: Context, @JvmField val c: Any?, @JvmField val s: Defined, @JvmField val o: a5.h) {
    /** What the request was given explicitly. */
    class Defined(@JvmField val g: a5.h?)

    /** The image loader's request for it. */
    fun b(): ImageRequest = ImageRequest.Builder(context).data(c).size(o).build()

    companion object {
        /** A builder that starts from request. */
        @JvmStatic
        fun a(request: g_2) = d_2(request.context).apply {
            c = request.c
            l_2 = request.s.g
        }
    }
}
