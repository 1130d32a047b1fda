package paymentresult

import android.content.res.Resources

/** What the result screen's content is made from. */
class PaymentResultMapper(val resources: Resources, val shortcutSupport: ShortcutSupport, val batteryTexts: BatteryTexts)
