package context

import android.content.Context

/** Holds the context that a call runs in. */
class ContextHolder(val context: Context)
