package todo

import confirmationtypes.ConfirmationType

/** The text shown for each way of confirming a payment. */
class ConfirmationTexts(private val texts: Map<ConfirmationType, String>) {
    fun forType(type: ConfirmationType): String? = texts[type]
}
