package ru.alfabank.mobile.android.notificationcenter.data.response

/** A message of the notification center. */
data class NotificationCenterMessageDto(val id: String, val title: String)
