package contextprovider

import android.content.Context

/** Hands out the application context. */
class ContextProvider(context: Context) {
    val context: Context = context.applicationContext
}
