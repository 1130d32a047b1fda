/*
 * Holds the result screen's opening arguments and helpers, and delegates closing to its callback.
 */
package paymentresult

import presenters.BasePresenter

/** The payment result screen's presenter; [onClose] leaves the screen. */
class PaymentResultPresenter(
    private val arguments: PaymentResultArguments,
    val analytics: PaymentResultAnalytics,
    val canAddShortcut: Boolean,
    val batteryOptimization: BatteryOptimization,
    val resultMapper: PaymentResultMapper,
    private val onClose: () -> Unit,
) : BasePresenter() {
    fun requireArguments(): PaymentResultArguments = arguments

    /**
     * Runs onClose on every call, because no closed state is kept.
     */
    fun close() = onClose()
}
