package N4

import android.content.Context
import coil3.request.ImageRequest

/** Requests from models. */
object ImageRequests {
    /** model itself when it is a request, else a request for model built in the composition's context. */
    @JvmStatic
    fun requestOf(model: Any?, composer: s0.Composer): ImageRequest =
        model as? ImageRequest ?: ImageRequest.Builder(composer.consume(e1.LocalContext) as Context).data(model).build()
}
