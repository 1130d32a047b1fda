package matching

/** An item matched by mode against its quantity. */
class PairedItem(val mode: MatchMode, val quantity: Quantity) {
    class Quantity(val value: Double)
}
