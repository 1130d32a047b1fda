/*
 * Maps a Success value through block; a Fail keeps its cause.
 */
package com.elvevan.android.push_lite.repo.push.arch

inline fun <T, R> Result<T>.map(block: (T) -> R): Result<R> {
    return when (this) {
        is Result.Success -> Result.Success(block(value))
        is Result.Fail -> Result.Fail(cause)
    }
}
