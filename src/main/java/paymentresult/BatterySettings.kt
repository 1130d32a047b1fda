package paymentresult

import android.content.Context
import android.os.PowerManager

/** The system's battery optimization setting for this app. */
class BatterySettings(private val context: Context) {
    fun isIgnoringOptimizations(): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(context.packageName)
}
