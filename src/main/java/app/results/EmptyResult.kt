package app.results

/** An operation that gave nothing. */
class EmptyResult private constructor() : OperationResult {
    companion object {
        @JvmField
        val INSTANCE = EmptyResult()
    }
}
