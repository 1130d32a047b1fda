package notificationstate

import ru.alfabank.mobile.android.notificationcenter.data.response.NotificationCenterMessageDto

/** The notification list's content. */
data class NotificationListState(val messages: List<NotificationCenterMessageDto>)
