package links

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

object LinkOpener {
    /** Opens [url] and tells [callback] whether an app took it. */
    fun open(host: Activity, url: String, callback: (Boolean) -> Unit) {
        val opened = try {
            host.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            true
        } catch (exception: ActivityNotFoundException) {
            false
        }
        callback(opened)
    }
}
