package analytics

/** A custom dimension of an analytics event: its [value], its [name], the slot [index] it is reported in. */
data class Dimension(val value: String?, val name: String, val index: Int, val isUserProperty: Boolean)
