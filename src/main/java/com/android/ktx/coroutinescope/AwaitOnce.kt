/*
 * Awaits the given IAwait one time and returns its result.
 */
package com.android.ktx.coroutinescope

internal suspend fun <T> awaitOnce(await: IAwait<T>): T {
    return await.await()
}
