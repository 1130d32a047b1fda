package com.elvevan.android.push_lite.image

import android.graphics.Bitmap
import com.elvevan.android.push_lite.image.entity.ThumbnailImage

/** The images of a notification: an http(s) URL is downloaded, anything else is a drawable name. */
interface ImageDownloaderRepo {
    suspend fun loadThumbnailIcon(urlStr: String?): ThumbnailImage?
    suspend fun loadBitmap(urlStr: String?): Bitmap?
}
