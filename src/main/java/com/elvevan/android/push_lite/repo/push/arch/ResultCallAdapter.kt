/*
 * Retrofit call adapter that reports the given response type for body conversion and wraps each
 * call in a ResultCall sharing one error parser.
 */
package com.elvevan.android.push_lite.repo.push.arch

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter

class ResultCallAdapter<R>(
        private val responseType: Type,
        private val errorParser: INetworkErrorParser
) : CallAdapter<R, ResultCall<R>> {

    override fun responseType(): Type = responseType

    override fun adapt(call: Call<R>): ResultCall<R> {
        return ResultCall(call, errorParser)
    }
}
