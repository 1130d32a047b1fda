/*
 * Opens a URL in whichever app handles viewing it.
 */
package routing

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens links from [context]. */
class LinkRouter(private val context: Context) {
    fun openLink(url: String) {
        // NEW_TASK lets the start work from a context that is not an activity.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
