package a5

import coil3.size.Size
import coil3.size.SizeResolver

/** A size resolver of image requests; i0 asks for the image at its original size. */
interface h : SizeResolver {
    companion object {
        val i0: h = object : h {
            override suspend fun size() = Size.ORIGINAL
        }
    }
}
