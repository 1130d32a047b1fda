/*
 * Outcome of a call: a Success value or a Fail cause.
 */
package com.elvevan.android.push_lite.repo.push.arch

sealed class Result<out T> {

    data class Success<T>(val value: T) : Result<T>()

    data class Fail(val cause: Throwable) : Result<Nothing>()
}
