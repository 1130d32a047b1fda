/*
 * Coil decoder that stores the source, options and three flags, and decodes in an IndexedFunction
 * run via runInterruptible, so blocking work is interrupted on cancellation.
 */
package svg

import coil3.decode.DecodeResult
import coil3.decode.Decoder
import coil3.decode.ImageSource

import coil3.request.Options

import functions.IndexedFunction

import kotlinx.coroutines.runInterruptible

import kotlin.coroutines.EmptyCoroutineContext

class SvgDecoder(
    val source: ImageSource,
    val options: Options,
    val scaleBitmap: Boolean,
    val useCache: Boolean,
    val preferSvg: Boolean
) : Decoder {

    override suspend fun decode(): DecodeResult? {
        return runInterruptible(EmptyCoroutineContext, IndexedFunction(this, 23))
    }
}
