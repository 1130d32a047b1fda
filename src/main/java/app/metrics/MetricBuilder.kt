package app.metrics

/** A named metric being built; applyValue sets its value. */
class MetricBuilder(val name: String) {
    var value: Long = 0L
        private set

    fun applyValue(value: Long) {
        this.value = value
    }
}
