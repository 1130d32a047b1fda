package app.font

import android.graphics.Typeface
import loading.ResourceFontLoader

/** Resolves font requests: the loader finds the typeface, the async loader applies the weight adjustment. */
class FontCache(val loader: ResourceFontLoader, val adjuster: AsyncFontLoader) {
    fun resolve(request: FontRequest): Typeface? = loader.load(request)?.let { adjuster.adjust(it, request) }
}
