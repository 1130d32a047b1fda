package N4

import coil3.ImageLoader
import coil3.request.ImageRequest

/** What an async image shows: the request (null for none) and the image loader that loads it. */
class AsyncImageState(@JvmField val model: ImageRequest?, @JvmField val imageLoader: ImageLoader)
