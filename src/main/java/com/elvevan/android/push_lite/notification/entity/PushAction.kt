/*
 * Models push notification actions as a sealed, parcelable hierarchy whose two subclasses map
 * their own fields onto the shared base properties.
 */
package com.elvevan.android.push_lite.notification.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PushAction(
    val messageId: String,
    val action: String?,
    val title: String? = null
) : Parcelable {

    @Parcelize
    data class ButtonAction(
        val id: String,
        val buttonAction: String?,
        val buttonTitle: String?
    ) : PushAction(id, buttonAction, buttonTitle)

    /**
     * Passes no title, so title falls back to the base default of null.
     */
    @Parcelize
    data class DeepLinkAction(
        val id: String,
        val deepLink: String?
    ): PushAction(id, deepLink)
}
