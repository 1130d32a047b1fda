package paymentresult

/** Whether the result screen suggests turning battery optimization off; the app's settings decide. */
class BatteryOptimization(private val required: () -> Boolean) {
    fun isRequired(): Boolean = required()
}
