package com.elvevan.android.push_lite.notification.mapper

/** Turns an input into an output. */
interface Mapper<I, O> {
    suspend fun map(input: I): O
}
