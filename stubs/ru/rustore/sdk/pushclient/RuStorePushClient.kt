package ru.rustore.sdk.pushclient

import android.app.ActivityThread
import android.content.Context
import ru.rustore.sdk.core.tasks.Task
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Stand-in for the RuStore push client (RuStorePushClient): getToken() gets the push token,
 * deleteToken() deletes it. The token is issued on the device and kept in the app's preferences
 * until deleted.
 */
object RuStorePushClient {
    private const val KEY_TOKEN = "token"
    private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "RuStorePushClient").apply { isDaemon = true } }

    private fun preferences() = ActivityThread.currentApplication()
        .getSharedPreferences("ru.rustore.sdk.pushclient.standin", Context.MODE_PRIVATE)

    fun getToken(): Task<String> = run {
        val prefs = preferences()
        prefs.getString(KEY_TOKEN, null) ?: ("rcm-" + UUID.randomUUID().toString().replace("-", ""))
            .also { prefs.edit().putString(KEY_TOKEN, it).commit() }
    }

    fun deleteToken(): Task<Unit> = run { preferences().edit().remove(KEY_TOKEN).commit(); Unit }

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
