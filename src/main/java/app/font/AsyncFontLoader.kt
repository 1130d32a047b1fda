package app.font

import android.graphics.Typeface
import android.os.Build

/** Applies the user's font weight adjustment (from the system settings) to loaded typefaces. */
class AsyncFontLoader(val adjustment: Int) {
    fun adjust(typeface: Typeface, request: FontRequest): Typeface {
        if (adjustment == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return typeface
        return Typeface.create(typeface, (request.weight + adjustment).coerceIn(1, 1000), request.italic)
    }
}
