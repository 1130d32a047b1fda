package launcher

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens links and intents, inside this app ([inApp]) or in whatever app handles them. */
class Launcher(private val inApp: Boolean) {
    fun openLink(host: Activity, url: String) = startIntent(host, Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    fun startIntent(host: Activity, intent: Intent) {
        host.startActivity(if (inApp) Intent(intent).setPackage(host.packageName) else intent)
    }
}
