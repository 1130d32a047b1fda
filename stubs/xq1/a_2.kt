package xq1

import android.app.ActivityThread
import android.content.Context
import ru.rustore.sdk.core.tasks.Task
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Stand-in for the RuStore push client (RuStorePushClient): b() gets the push token, a() deletes
 * it. The token is issued on the device and kept in the app's preferences until deleted.
 */
object a_2 {
    private const val KEY_TOKEN = "token"
    private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "RuStorePushClient").apply { isDaemon = true } }

    private fun preferences() = ActivityThread.currentApplication()
        .getSharedPreferences("ru.rustore.sdk.pushclient.standin", Context.MODE_PRIVATE)

    fun b(): Task<String> = run {
        val prefs = preferences()
        prefs.getString(KEY_TOKEN, null) ?: ("rcm-" + UUID.randomUUID().toString().replace("-", ""))
            .also { prefs.edit().putString(KEY_TOKEN, it).commit() }
    }

    fun a(): Task<Unit> = run { preferences().edit().remove(KEY_TOKEN).commit(); Unit }

    private fun <T> run(work: () -> T): Task<T> {
        val task = Task<T>()
        executor.execute {
            try {
                task.complete(work(), null)
            } catch (e: Exception) {
                task.complete(null, e)
            }
        }
        return task
    }
}
