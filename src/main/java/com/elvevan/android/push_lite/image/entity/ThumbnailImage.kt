/*
 * A notification thumbnail is described either as a ready IconCompat or as a drawable resource id.
 */
package com.elvevan.android.push_lite.image.entity

import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.IconCompat

sealed class ThumbnailImage {
    data class ThumbnailIconCompat(val iconCompat: IconCompat) : ThumbnailImage()
    data class ThumbnailIconId(@DrawableRes val iconRes: Int) : ThumbnailImage()
}
