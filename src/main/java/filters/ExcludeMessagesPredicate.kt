package filters

import ru.alfabank.mobile.android.notificationcenter.data.response.NotificationCenterMessageDto

/**
 * Keeps the messages that are not in [removed], compared by id: kind 7 filters the list's messages,
 * kind 6 the selection.
 */
class ExcludeMessagesPredicate(val kind: Int, private val removed: List<NotificationCenterMessageDto>) :
    (NotificationCenterMessageDto) -> Boolean {
    private val removedIds = removed.mapTo(HashSet()) { it.id }

    override fun invoke(message: NotificationCenterMessageDto): Boolean = message.id !in removedIds
}
