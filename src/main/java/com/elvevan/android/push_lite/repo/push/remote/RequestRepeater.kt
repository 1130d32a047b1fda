/*
 * Wraps OkHttp's chain.proceed so that a failed attempt is sent again straight away, with no
 * delay. A failure is either a response with a non-2xx code or an exception thrown by the chain.
 * While attempt is below MAX_RETRY_COUNT the request is retried. After that, the last response is
 * returned or the last exception is rethrown. Both public entry points start counting at attempt
 * 1.
 */
package com.elvevan.android.push_lite.repo.push.remote

import com.elvevan.android.push_lite.logger.Logger
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Интерцептор для выполнения повторных запросов по сети с определенной кратностью
 */
internal object RequestRepeater {
    private const val MAX_RETRY_COUNT = 3
    private fun proceed(chain: Interceptor.Chain, attempt: Int): Response {
        return try {
            val response: Response = chain.proceed(chain.request())
            // Example: attempts 1 and 2 get 500 and are retried, and attempt 3's response is
            // returned whatever its code.
            if (!response.isSuccessful && attempt < MAX_RETRY_COUNT) {
                Logger.e("Attempt $attempt request ${chain.request().url} fail with ${response.code}")
                // The failed response is closed before the retry to release its body and
                // connection.
                response.close()
                proceed(chain, attempt = attempt + 1)
            } else {
                response
            }

        } catch (ex : Exception) {
            Logger.e("Attempt $attempt request ${chain.request().url} fail with ${ex.message}")
            // Exceptions recurse the same way, and the one from the final attempt is rethrown to
            // the caller.
            if (attempt < MAX_RETRY_COUNT) {
                proceed(chain, attempt = attempt + 1)
            } else {
                throw ex
            }
        }
    }

    fun getRetryNetworkInterceptor() : Interceptor {
        return Interceptor { chain -> proceed(chain, 1) }
    }

    /** The same retries as getRetryNetworkInterceptor(), for an interceptor that delegates here. */
    @JvmStatic
    fun interceptWithRetry(chain: Interceptor.Chain): Response = proceed(chain, 1)

}
