package initializers

import android.view.View
import client.IpcClient
import dialog.DialogHeight

/** Makes a value on first use; kind 13 makes the height in pixels of a view-and-dialog-height holder's dialog. */
class IndexedInitializer(val owner: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        13 -> {
            val holder = owner as IpcClient
            val screen = (holder.primary as View).resources.displayMetrics.heightPixels
            val height = holder.secondary as DialogHeight
            if (height == DialogHeight.WRAP) -2 else (screen * height.share).toInt()
        }
        else -> null
    }
}
