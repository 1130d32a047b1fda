package app.startup

import android.content.Context

/** Keeps the application context that the app was started with, from the first initialize on. */
object AppBootstrap {
    @Volatile
    var context: Context? = null
        private set

    @JvmStatic
    @Synchronized
    fun initialize(context: Context) {
        if (this.context == null) {
            this.context = context.applicationContext ?: context
        }
    }
}
