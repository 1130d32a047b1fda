package flowhost

/** Hosts a flow of screens; finish ends it. */
class FlowHost {
    var finished = false
        private set

    fun finish() {
        finished = true
    }
}
