package app.font

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads a family's fonts in order, off the main thread; the first one that loads is the result.
 */
class FontLoader(val requests: List<FontRequest>, private val cache: FontCache) {
    var result: AsyncTypefaceResult? = null
        private set

    /** Returns the [AsyncTypefaceResult] of the first request that loads, or null if none does. */
    suspend fun load(): Any? {
        for (request in requests) {
            val typeface = FontLoadLambda(this, request).invoke()
            if (typeface != null) {
                return AsyncTypefaceResult(typeface).also { result = it }
            }
        }
        return null
    }

    /** The typeface of [request], or null when there is no request or it does not load. */
    suspend fun resolve(request: FontRequest?): Any? {
        if (request == null) return null
        return withContext(Dispatchers.IO) { cache.resolve(request) }
    }
}
