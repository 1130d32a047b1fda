/*
 * Bridges OkHttp's callback API to a suspend function. loadBitmap enqueues the request with a
 * callback that is given this source and a CompletableDeferred, and the caller awaits that
 * deferred. loadThumbnail wraps the resulting bitmap in an IconCompat. sendAnalytics and sendError
 * are public so that code outside this class, given this source, can reach them.
 */
package com.elvevan.android.push_lite.image

import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.IconCompat
import com.elvevan.android.push_lite.PushBroadcastReceiver
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.image.entity.ThumbnailImage
import com.elvevan.android.push_lite.repo.config.Configuration
import kotlinx.coroutines.CompletableDeferred
import okhttp3.OkHttpClient
import okhttp3.Request

/** Downloads notification images; failures are reported to analytics and broadcast to the host. */
class RemoteImageSource(
    private val context: Context,
    private val okHttpClient: OkHttpClient,
    private val configuration: Configuration,
    private val eventManager: EventManager,
) : ImageLoadingSource {

    override suspend fun loadBitmap(name: String): Bitmap? {
        val deferred = CompletableDeferred<Bitmap?>()
        // Request.Builder().url throws IllegalArgumentException for a string OkHttp cannot parse
        // as an HTTP URL. That case is reported and returns null without enqueueing anything.
        try {
            okHttpClient.newCall(Request.Builder().url(name).build())
                .enqueue(LoadBitmapAsyncCallback(this, name, deferred))
        } catch (e: IllegalArgumentException) {
            sendAnalytics(e, name)
            return null
        }
        // Suspends until the callback completes the deferred, and returns whatever bitmap or null
        // the callback put there.
        return deferred.await()
    }

    /**
     * A null bitmap gives a null thumbnail.
     */
    override suspend fun loadThumbnail(name: String): ThumbnailImage? =
        loadBitmap(name)?.let { ThumbnailImage.ThumbnailIconCompat(IconCompat.createWithBitmap(it)) }

    fun sendAnalytics(exception: Exception, url: String) {
        val event = ExceptionEvent(exception)
        // Marks the event as handled and records the failing URL with it, so the report names the
        // image that failed.
        event.mechanism = Mechanism(
            handled = true,
            type = "loadBitmap",
            data = mapOf("class" to "RemoteImageSource", "function" to "loadBitmap", "url" to url)
        )
        eventManager.transferExceptionEvent(event)
    }

    fun sendError(message: String) {
        // The error is broadcast under the configured permissions prefix.
        PushBroadcastReceiver.sendError(context, configuration.permissionsPrefix, message)
    }
}
