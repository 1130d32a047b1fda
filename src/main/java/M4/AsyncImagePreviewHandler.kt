package M4

import coil3.ImageLoader
import coil3.request.ImageRequest

/** Gives an async image's state in inspection mode, in place of loading. */
fun interface AsyncImagePreviewHandler {
    suspend fun handle(loader: ImageLoader, request: ImageRequest): Any?
}
