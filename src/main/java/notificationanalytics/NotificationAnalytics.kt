package notificationanalytics

import analytics.ScreenAnalytics

/** Analytics of the notification center list. */
object NotificationAnalytics : ScreenAnalytics("Notification center") {
    const val category = "Notification center"
}
