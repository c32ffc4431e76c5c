/*
 * Follows the same flow as RequestHexTask, but passes 1 as the third argument to requestHexAncs
 * instead of a channel name, and returns the reply bytes.
 */
package com.obdevex.aizo.commend

import kotlinx.coroutines.CoroutineScope

internal class RequestOrigHexTask(
    private val commend: AizoBtCommend,
    private val requestParam: ByteArray,
    private val callBackCmd: ByteArray,
) {

    suspend fun run(scope: CoroutineScope) : ByteArray {
        commend.addCoroutineContext(scope.coroutineContext)
        return commend.requestHexAncs(requestParam, callBackCmd, 1)
    }
}
