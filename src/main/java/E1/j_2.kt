package E1

import androidx.concurrent.futures.CallbackToFutureAdapter

/** Attaches [completer] to the work it starts and returns a label for the future. */
interface j_2 : CallbackToFutureAdapter.Resolver<Any?> {
    fun i(completer: i_2): Any

    override fun attachCompleter(completer: i_2): Any = i(completer)
}
