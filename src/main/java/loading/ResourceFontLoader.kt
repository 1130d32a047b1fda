package loading

import android.content.Context
import android.graphics.Typeface
import android.util.LruCache
import app.font.FontRequest

/**
 * Loads typefaces: a font file in the assets' fonts/ folder by that name, otherwise the system
 * family of that name. Keeps the last [cacheSize] typefaces.
 */
class ResourceFontLoader(val context: Context, val cacheSize: Int) {
    private val cache = LruCache<FontRequest, Typeface>(cacheSize)
    private val assetFonts by lazy { context.assets.list("fonts").orEmpty().toHashSet() }

    fun load(request: FontRequest): Typeface? {
        cache.get(request)?.let { return it }
        val style = when {
            request.weight >= 600 && request.italic -> Typeface.BOLD_ITALIC
            request.weight >= 600 -> Typeface.BOLD
            request.italic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
        val typeface = if (request.name in assetFonts) {
            Typeface.create(Typeface.createFromAsset(context.assets, "fonts/" + request.name), style)
        } else {
            Typeface.create(request.name, style)
        }
        return typeface?.also { cache.put(request, it) }
    }
}
