package interactors

import requestcommands.RequestCommand

/** Runs a request with [perform] and hands its result to the observer's result handler. */
open class RequestExecutor(private val perform: (Any?) -> Any?) {
    open fun execute(command: RequestCommand, observer: RequestObserver) {
        val result = perform(command.request)
        observer.resultHandler?.invoke(result)
    }
}
