package cardanalytics

import analytics.ScreenAnalytics

/** Analytics of the card details screen opened from the widgets. */
object CardWidgetAnalytics : ScreenAnalytics("Card details on widgets")
