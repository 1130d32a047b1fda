package N4

import android.content.Context

/** Requests from models. */
object d_2 {
    /** model itself when it is a request, else a request for model built in the composition's context. */
    @JvmStatic
    fun a(model: Any?, composer: s0.o_2): Z4.g_2 =
        model as? Z4.g_2 ?: Z4.d_2(composer.k(e1.S_2.b) as Context).apply { c = model }.a()
}
