package browser

import android.app.Activity
import android.content.Intent
import android.net.Uri
import launcher.Launcher

/** Opens web pages, in this app's browser screen when [inApp], else in the system's browser. */
class BrowserLauncher(private val inApp: Boolean = true) {
    fun open(host: Activity, url: String, title: String) {
        Launcher(inApp).startIntent(host, Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra(Intent.EXTRA_TITLE, title))
    }

    companion object {
        /** [open] through the generated defaults [mask] (24: no optional argument given). */
        fun open(browser: BrowserLauncher, host: Activity, url: String, title: String, mask: Int) = browser.open(host, url, title)
    }
}
