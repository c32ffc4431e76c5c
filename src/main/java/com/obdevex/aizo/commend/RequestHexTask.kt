/*
 * Registers the caller's coroutine context with commend. It then suspends on requestHexAncs for
 * the request and the expected reply command on the named channel, and returns the reply bytes.
 */
package com.obdevex.aizo.commend

import kotlinx.coroutines.CoroutineScope

internal class RequestHexTask(
    private val commend: AizoBtCommend,
    private val requestParam: ByteArray,
    private val callBackCmd: ByteArray,
    private val channel: String,
) {

    suspend fun run(scope: CoroutineScope) : ByteArray {
        commend.addCoroutineContext(scope.coroutineContext)
        return commend.requestHexAncs(requestParam, callBackCmd, channel = channel)
    }
}
