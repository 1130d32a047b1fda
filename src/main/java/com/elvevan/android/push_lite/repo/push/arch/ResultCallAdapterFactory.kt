package com.elvevan.android.push_lite.repo.push.arch

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Lets the API's suspend functions return Result<T>: a call of type Call<Result<T>> is adapted by
 * ResultCallAdapter, which turns failures into Result.Fail using the error parser.
 */
class ResultCallAdapterFactory(private val errorParser: INetworkErrorParser) : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val callType = getParameterUpperBound(0, returnType)
        if (getRawType(callType) != Result::class.java || callType !is ParameterizedType) return null
        return ResultCallAdapter<Any>(getParameterUpperBound(0, callType), errorParser)
    }
}
