package com.android.ktx.coroutinescope

/** A suspended computation of a [T], run each time [await] is called. */
interface IAwait<T> {
    suspend fun await(): T
}
