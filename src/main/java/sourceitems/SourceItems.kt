package sourceitems

/** A value to check. */
data class CheckItem(val value: Any?)

/** The source failed with [message]. */
data class ErrorItem(val message: String?)

/** The source finished. */
object FinishItem

/** A value is ready. */
data class ReadyItem(val value: Any?)
