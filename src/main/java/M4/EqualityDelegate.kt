package M4

import coil3.request.ImageRequest

/** Tells whether two image requests show the same image. */
fun interface EqualityDelegate {
    fun equals(request: ImageRequest, other: ImageRequest): Boolean
}
