package bankauthstate

/** The result screen to show. */
data class ResultItem(val screen: Any?)
