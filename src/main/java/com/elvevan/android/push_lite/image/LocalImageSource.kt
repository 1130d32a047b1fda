/*
 * Loads images bundled as drawable resources of the host package, whose name comes from
 * CommonUtils. loadBitmap first decodes the raw resource stream through an android.resource URI.
 * If that gives no bitmap or throws, it renders the drawable onto a canvas instead, which covers
 * vector drawables that BitmapFactory cannot decode. Failures are sent to EventManager as handled
 * ExceptionEvents tagged with the function name and drawable id. loadThumbnail returns only a
 * resource id and falls back to the app icon.
 */
package com.elvevan.android.push_lite.image

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import androidx.core.content.ContextCompat

import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.image.entity.ThumbnailImage
import com.elvevan.android.push_lite.utils.CommonUtils

class LocalImageSource(
    private val context: Context,
    private val analyticsEventManager: EventManager,
) : ImageLoadingSource {

    /**
     * getIdentifier returns 0 when no drawable with that name exists, and loadThumbnail checks for
     * that value.
     */
    private fun getIdFromName(name: String): Int {
        val packageName = CommonUtils.getPackageName(context)
        val resources = context.resources
        return resources.getIdentifier(name, "drawable", packageName)
    }

    private fun getUri(name: String): Uri {
        val packageName = CommonUtils.getPackageName(context)
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/drawable/$name")
    }

    /**
     * Marks the exception as handled and records the class, the function and the drawable id as
     * strings in the mechanism data.
     */
    private fun sendAnalytics(
        e: Exception,
        funName: String,
        drawableId: Int
    ) {
        val event = ExceptionEvent(exception = e)

        event.mechanism = Mechanism(
            handled = true,
            type = funName,
            data = mapOf(
                "class" to "LocalImageSource",
                "function" to funName,
                "drawableId" to drawableId.toString()
            )
        )

        analyticsEventManager.transferExceptionEvent(event = event)
    }

    /**
     * Returns null after reporting when the resource lookup throws NotFoundException or yields no
     * drawable.
     */
    private fun getBitmapFromVectorDrawable(drawableId: Int): Bitmap? {
        val drawable = try {
            ContextCompat.getDrawable(context, drawableId)
        } catch (e: Resources.NotFoundException) {
            sendAnalytics(
                e = e,
                funName = "getBitmapFromVectorDrawable",
                drawableId = drawableId
            )
            return null
        }

        if (drawable == null) {
            sendAnalytics(
                e = NullPointerException("drawable == null"),
                funName = "getBitmapFromVectorDrawable",
                drawableId = drawableId
            )
            return null
        }

        // The bitmap takes the drawable's intrinsic size. ARGB_8888 keeps transparency, and
        // setting the bounds to the full canvas makes the drawable fill it.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    override suspend fun loadBitmap(name: String): Bitmap? {
        runCatching {
            val uri = getUri(name = name)
            val inputStream = context.contentResolver.openInputStream(uri)

            // A vector XML resource is not a raster image, so decodeStream returns null and the
            // elvis falls back to rendering. The finally block closes the stream even if decoding
            // throws.
            val bitmap = try {
                BitmapFactory.decodeStream(inputStream)
                    ?: getBitmapFromVectorDrawable(drawableId = getIdFromName(name = name))
            } finally {
                inputStream?.close()
            }

            return bitmap
        }.onFailure {
            // Any throw inside the block, such as openInputStream failing, falls back to rendering
            // the drawable. On success, the return inside runCatching already exits loadBitmap.
            return getBitmapFromVectorDrawable(drawableId = getIdFromName(name = name))
        }

        return null
    }

    override suspend fun loadThumbnail(name: String): ThumbnailImage? {
        var iconId = getIdFromName(name = name)

        if (iconId == 0) {
            iconId = context.applicationInfo.icon
        }

        return ThumbnailImage.ThumbnailIconId(iconRes = iconId)
    }
}
