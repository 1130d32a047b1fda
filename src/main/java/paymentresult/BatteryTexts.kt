package paymentresult

import android.content.res.Resources

/** Where the battery suggestion's text comes from. */
class BatteryTexts(val resources: Resources, val settings: BatterySettings)
