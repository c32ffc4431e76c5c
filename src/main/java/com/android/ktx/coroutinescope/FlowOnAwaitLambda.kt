/*
 * Invoking it with a CoroutineScope receiver simply awaits source and returns its result.
 */
package com.android.ktx.coroutinescope

import kotlinx.coroutines.CoroutineScope

private class FlowOnAwaitLambda(
    private val source: IAwait<Any?>
) {
    suspend operator fun CoroutineScope.invoke(): Any? {
        return source.await()
    }
}
