package offerswidget

import analytics.ScreenAnalytics

/** The offers widget's presenter: it reports clicks to [analytics] and opens offers through [router]. */
class OffersWidgetPresenter(val analytics: ScreenAnalytics, val router: Any)
