package app.fonts

import android.graphics.Typeface

/** A font load's outcome: the typeface, or null with the reason [status] (0 is success). */
data class FontResult(val typeface: Typeface?, val status: Int) {
    constructor(status: Int) : this(null, status)
}
