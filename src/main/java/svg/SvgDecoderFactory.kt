/*
 * Coil decoder factory that passes SVG sources to SvgDecoder and returns null for anything else,
 * which leaves the source to other decoders. Its flags are fixed, with scaling and caching on and
 * the SVG preference off. A declared SVG MIME type is accepted without reading any bytes. Without
 * one, the factory reads the start of the source to check for the SVG signature.
 */
package svg

import coil3.ImageLoader
import coil3.decode.Decoder

import coil3.fetch.SourceFetchResult

import coil3.request.Options

class SvgDecoderFactory() : Decoder.Factory {

    val scaleBitmap: Boolean = true

    val useCache: Boolean = true

    val preferSvg: Boolean = false

    override fun create(
        result: SourceFetchResult,
        options: Options,
        imageLoader: ImageLoader,
    ): Decoder? {

        // Without an SVG MIME type the source must start with the prefix and
        // contain the marker within its first 1024 bytes.
        if (result.mimeType != "image/svg+xml") {
            val source = result.source.source()
            // A source that does not start with the prefix is rejected before any search.
            if (!source.rangeEquals(0L, SvgSignature.PREFIX)) {
                return null
            }
            val marker = SvgSignature.MARKER
            if (marker.size <= 0) {
                throw IllegalArgumentException("bytes is empty")
            }
            val firstByte = marker[0]
            // The search ends where the marker could no longer fit inside the first 1024 bytes;
            // e.g. a 4-byte marker may start at index 1019 at most.
            val limit = 1024L - marker.size
            var from = 0L
            var index = -1L
            while (true) {
                if (from >= limit) {
                    index = -1L
                    break
                }
                index = source.indexOf(firstByte, from, limit)
                if (index == -1L || source.rangeEquals(index, marker)) {
                    break
                }
                // A first-byte hit that is not the full marker resumes the search one byte later.
                from = 1L + index
            }
            if (index == -1L) {
                return null
            }
        }

        return SvgDecoder(
            source = result.source,
            options = options,
            scaleBitmap = scaleBitmap,
            useCache = useCache,
            preferSvg = preferSvg
        )
    }
}
