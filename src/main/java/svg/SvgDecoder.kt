package svg

import O4.l
import O4.r_2

import Z4.n_2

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
    override suspend fun decode(): Any? {
        return runInterruptible(EmptyCoroutineContext, IndexedFunction(this, 23))
    }
}
