package paymentresult

import android.content.Context
import androidx.core.content.pm.ShortcutManagerCompat

/** Whether the launcher can pin a shortcut. */
class ShortcutSupport(private val context: Context) {
    fun isAvailable(): Boolean = ShortcutManagerCompat.isRequestPinShortcutSupported(context)
}
