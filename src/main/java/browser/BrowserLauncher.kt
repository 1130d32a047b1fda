package browser

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens web pages, in this app's browser screen when [inApp], else in the system's browser. */
class BrowserLauncher(private val inApp: Boolean = true) {
    fun open(host: Activity, url: String, title: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra(Intent.EXTRA_TITLE, title)
        host.startActivity(if (inApp) intent.setPackage(host.packageName) else intent)
    }

    companion object {
        /** [open] through the generated defaults [mask] (24: no optional argument given). */
        fun open(browser: BrowserLauncher, host: Activity, url: String, title: String, mask: Int) = browser.open(host, url, title)
    }
}
