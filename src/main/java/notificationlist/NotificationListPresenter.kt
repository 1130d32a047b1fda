package notificationlist

import notificationstate.NotificationListState
import presenters.BasePresenter
import ru.alfabank.mobile.android.notificationcenter.data.response.NotificationCenterMessageDto

/** The notification list's presenter: its [state] and the messages the user has [selectedMessages]. */
class NotificationListPresenter(var state: NotificationListState, val resourceProvider: ResourceProvider) : BasePresenter() {
    var selectedMessages: List<NotificationCenterMessageDto> = emptyList()
}
