/*
 * OkHttp interceptor that reads each response body. When the body parses as JSON holding a service
 * or system error, it rewrites the status to 400 so the response counts as unsuccessful
 * downstream. Any other body, or one that fails to parse, leaves the response unchanged, and the
 * parse exception is only logged.
 */
package com.elvevan.android.push_lite.repo.push.arch

import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.push.remote.model.errors.ServerErrorDto

import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets

import okhttp3.Interceptor
import okhttp3.Response

class ServiceErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val moshi = kotlinMoshi

        // Check Body content
        var bodyString = ""
        response.body?.source()?.let {
            // Buffers the whole body, then reads a clone of the buffer so the original bytes stay
            // available to later readers.
            it.request(Long.MAX_VALUE)
            bodyString = it.buffer.clone().readString(StandardCharsets.UTF_8)
        }

        try {
            val serverErrorAdapter =
                moshi.adapter(ServerErrorDto::class.java)

            val errorResponse = serverErrorAdapter.fromJson(bodyString)

            // A body carrying a service or system error turns the response into a bad one
            if (errorResponse?.serviceError != null || errorResponse?.systemError != null) {
                return response.newBuilder()
                        .code(HttpURLConnection.HTTP_BAD_REQUEST)
                        .build()
            }
        } catch (e: Exception) {
            Logger.d("ServiceErrorInterceptor", e)
        }
        return response
    }
}
