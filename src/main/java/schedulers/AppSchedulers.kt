package schedulers

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object AppSchedulers {
    /** Runs blocking work off the main thread. */
    @JvmField
    val IO: Executor = Executors.newCachedThreadPool { r -> Thread(r, "app-io").apply { isDaemon = true } }
}
