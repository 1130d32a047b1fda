/*
 * Wraps a Retrofit call so that callers receive a Result instead of an error callback. Every
 * outcome, network failure included, is delivered through onResponse as a successful Response that
 * holds Success or Fail. Only the asynchronous enqueue path works, because execute throws. The
 * other members forward to the wrapped call, and clone wraps a clone of it with the same parser.
 */
package com.elvevan.android.push_lite.repo.push.arch

import okio.Timeout

import okhttp3.Request

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class ResultCall<T>(private val delegate: Call<T>,
                    private val errorParser: INetworkErrorParser
) : Call<Result<T>> {

    override fun clone(): Call<Result<T>> {
        return ResultCall(delegate.clone(), errorParser)
    }

    override fun request(): Request {
        return delegate.request()
    }

    override fun isExecuted(): Boolean {
        return delegate.isExecuted
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun isCanceled(): Boolean {
        return delegate.isCanceled
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    override fun enqueue(callback: Callback<Result<T>>) {
        delegate.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val errorBody = response.errorBody()
                val result = if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        Result.Success(body)
                    } else {
                        // A successful response with no body, such as 204, becomes Success(Unit);
                        // the cast is unchecked, so the value is Unit whatever T is.
                        @Suppress("UNCHECKED_CAST")
                        Result.Success(Unit) as Result<T>
                    }
                } else if (errorBody != null) {
                    val body = errorBody.string()
                    // An empty error body skips the parser and falls back to an HttpException that
                    // carries the response.
                    if (body.isNotEmpty()) {
                        val baseError = errorParser.parseErrorResponse(body)
                        Result.Fail(baseError)
                    } else {
                        Result.Fail(HttpException(response))
                    }
                } else {
                    Result.Fail(HttpException(response))
                }
                callback.onResponse(this@ResultCall, Response.success(result))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                callback.onResponse(this@ResultCall, Response.success(Result.Fail(t)))
            }
        })
    }

    override fun execute(): Response<Result<T>> {
        throw UnsupportedOperationException()
    }
}
