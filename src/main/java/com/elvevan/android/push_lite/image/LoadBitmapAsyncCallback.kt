/*
 * Downloads an image over OkHttp and hands the result to a coroutine through a
 * CompletableDeferred. Each path completes the deferred, with the decoded bitmap or null, so the
 * awaiting caller always resumes. Download and decode problems are reported to RemoteImageSource
 * as both an error message and an analytics event.
 */
package com.elvevan.android.push_lite.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.IOException

import kotlinx.coroutines.CompletableDeferred

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * LoadBitmapAsyncCallback decodes bitmap from ResponseBody
 */
internal class LoadBitmapAsyncCallback(
    private val remoteImageSource: RemoteImageSource,
    private val url: String,
    private val deferredRequest: CompletableDeferred<Bitmap?>
) : Callback {
    /**
     * Completing with null after reporting lets the awaiting coroutine resume instead of waiting
     * forever on a network failure.
     */
    override fun onFailure(call: Call, e: IOException) {
        remoteImageSource.sendAnalytics(exception = e, url = url)
        remoteImageSource.sendError("Error while image downloading. ${e.message}")
        deferredRequest.complete(null)
    }

    override fun onResponse(call: Call, response: Response) {
        val responseBody = response.body

        if (responseBody != null && response.isSuccessful) {
            val inputStream = responseBody.byteStream()

            // `use` closes the body stream once decoding ends. decodeStream returns null rather
            // than throwing when the bytes are not a decodable image.
            val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }

            if (bitmap == null) {
                remoteImageSource.sendError("Bitmap from url $url is null")
                remoteImageSource.sendAnalytics(
                    exception = NullPointerException("Bitmap is null"),
                    url = url
                )
            }
            // A null bitmap is still delivered, after reporting, so callers must handle null.
            deferredRequest.complete(bitmap)
        } else {
            // The body is not read on this path, so closing the response here releases it.
            response.close()
            remoteImageSource.sendError("Error while image downloading with url: $url. Body: $responseBody, response: $response")
            remoteImageSource.sendAnalytics(
                exception = NullPointerException("Error while image downloading."),
                url = url
            )
            deferredRequest.complete(null)
        }
    }
}
