package ge

import java.util.concurrent.Executor

/**
 * A deferred piece of work that completes without a value: nothing runs until [b] is called, and
 * [n] gives a copy that runs it on another executor.
 */
class a_2(private val work: Runnable, private val executor: Executor = Executor { it.run() }) {
    fun n(on: Executor): a_2 = a_2(work, on)

    fun b() {
        executor.execute(work)
    }
}
