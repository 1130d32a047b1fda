package requestcommands

/** A request to run, set just before it is run. */
class RequestCommand {
    @JvmField
    var request: Any? = null
}
