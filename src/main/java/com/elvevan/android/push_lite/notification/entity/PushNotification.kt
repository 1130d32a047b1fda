/*
 * Holds a push's display data with defaults that mean "absent": id 0, empty mId, null texts and
 * URLs, -1 colours, and no actions or vibrations. Alias getters return the same values under the
 * notifier's names. Only customParams transforms its value.
 */
package com.elvevan.android.push_lite.notification.entity

/**
 * A push to be drawn. The mappers fill it under the first set of names; the notifier reads some
 * fields under a second name (messageId, chlSentAt, thumbnailIconUrl, ...).
 */
data class PushNotification(
    val id: Int = 0,
    val mId: String = "",
    val title: String? = null,
    val bigTitle: String? = null,
    val message: String? = null,
    val bigMessage: String? = null,
    val sentAt: String? = null,
    val smallIconUrl: String? = null,
    val smallLogoUrl: String? = null,
    val bigLogoUrl: String? = null,
    val lightsColor: Int = -1,
    val smallIconColor: Int = -1,
    val deepLink: String? = null,
    val customActions: List<PushAction.ButtonAction> = emptyList(),
    val soundName: String? = null,
    val vibrations: List<Long> = emptyList(),
    val notificationChannelName: String = "Default channel",
    val notificationChannelTitle: String = "Default channel",
    val extraMap: Map<String, String?> = emptyMap(),
) {
    val messageId get() = mId
    val chlSentAt get() = sentAt
    val thumbnailIconUrl get() = smallIconUrl
    val logoUrl get() = smallLogoUrl
    val bigPictureUrl get() = bigLogoUrl
    val lights get() = lightsColor
    val thumbnailIconColor get() = smallIconColor
    val actions get() = customActions
    val soundFileName get() = soundName
    val vibration get() = vibrations
    val channelName get() = notificationChannelName
    /**
     * channelId comes from notificationChannelTitle and channelName from notificationChannelName,
     * and both default to "Default channel".
     */
    val channelId get() = notificationChannelTitle
    /**
     * Drops entries whose value is null, so {a=1, b=null} becomes {a=1} and the !! only ever sees
     * non-null values.
     */
    val customParams: Map<String, String> get() = extraMap.filterValues { it != null }.mapValues { it.value!! }

    companion object {
        /**
         * The empty push is one where every field keeps its default.
         */
        fun emptyPush() = PushNotification()
    }
}
