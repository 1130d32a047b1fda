package platform

import android.content.Context

/** Opens URIs from [context]. */
class ContextUriHandler(val context: Context)
