/*
 * Holds the text view that serves as the screen's input.
 */
package app.screenviews

import android.widget.TextView

class InputScreenView(private val input: TextView) {
    fun getInputView(): TextView = input
}
