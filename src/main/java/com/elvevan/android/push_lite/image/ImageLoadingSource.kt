package com.elvevan.android.push_lite.image

import android.graphics.Bitmap
import com.elvevan.android.push_lite.image.entity.ThumbnailImage

/** A place images for notifications come from, by name or URL. */
interface ImageLoadingSource {
    suspend fun loadBitmap(name: String): Bitmap?
    suspend fun loadThumbnail(name: String): ThumbnailImage?
}
