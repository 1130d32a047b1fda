/*
 * Chooses the image source from the string's prefix. A null or empty string returns null without
 * touching either source.
 */
package com.elvevan.android.push_lite.image

import android.content.Context
import android.graphics.Bitmap
import com.elvevan.android.push_lite.image.entity.ThumbnailImage

internal class ImageDownloaderRepoImpl(
    private val context: Context,
    private val localImageResource: LocalImageSource,
    private val remoteImageSource: RemoteImageSource,
) : ImageDownloaderRepo {

    private fun sourceOf(urlStr: String): ImageLoadingSource =
        if (urlStr.startsWith("http://") || urlStr.startsWith("https://")) remoteImageSource else localImageResource

    override suspend fun loadThumbnailIcon(urlStr: String?): ThumbnailImage? =
        if (urlStr.isNullOrEmpty()) null else sourceOf(urlStr).loadThumbnail(urlStr)

    override suspend fun loadBitmap(urlStr: String?): Bitmap? =
        if (urlStr.isNullOrEmpty()) null else sourceOf(urlStr).loadBitmap(urlStr)
}
