package app.fontcallback

import app.fonts.FontResult

/** Receives the outcome of a font load. */
fun interface FontResultCallback {
    fun onResult(result: FontResult)
}
