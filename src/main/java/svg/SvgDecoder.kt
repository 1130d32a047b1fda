package svg

import coil3.decode.DecodeResult
import coil3.decode.Decoder as l
import coil3.decode.ImageSource as r_2

import coil3.request.Options as n_2

import functions.IndexedFunction

import kotlinx.coroutines.runInterruptible

import kotlin.coroutines.EmptyCoroutineContext

class SvgDecoder(
    val source: r_2,
    val options: n_2,
    val scaleBitmap: Boolean,
    val useCache: Boolean,
    val preferSvg: Boolean
) : l {

    /**
     * runInterruptible lets cancellation interrupt blocking decode work. EmptyCoroutineContext
     * keeps the caller's dispatcher.
     */
    override suspend fun decode(): DecodeResult? {
        return runInterruptible(EmptyCoroutineContext, IndexedFunction(this, 23))
    }
}
