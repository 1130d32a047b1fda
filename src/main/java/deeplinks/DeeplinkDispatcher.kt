package deeplinks

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens deeplinks; the action's analytics parameters go with the intent, for the opened screen to report. */
class DeeplinkDispatcher(private val context: Context) {
    fun openDeeplink(url: String, analytics: Map<String, String>?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        analytics?.forEach { (key, value) -> intent.putExtra(key, value) }
        context.startActivity(intent)
    }
}
