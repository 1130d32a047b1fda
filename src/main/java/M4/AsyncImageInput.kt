package M4

import coil3.ImageLoader
import coil3.request.ImageRequest

/** A painter's input: the loader, the equality of requests and the request. */
class AsyncImageInput(
    @JvmField val imageLoader: ImageLoader,
    @JvmField val modelEqualityDelegate: EqualityDelegate,
    @JvmField val request: ImageRequest,
) {
    override fun equals(other: Any?) = other is AsyncImageInput && imageLoader == other.imageLoader &&
        modelEqualityDelegate == other.modelEqualityDelegate && modelEqualityDelegate.equals(request, other.request)

    override fun hashCode() = 31 * imageLoader.hashCode() + modelEqualityDelegate.hashCode()
}
