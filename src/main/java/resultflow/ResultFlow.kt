package resultflow

/** A flow that ends with a result; finish ends it. */
class ResultFlow {
    var finished = false
        private set

    fun finish() {
        finished = true
    }
}
