/*
 * Calls the action directly, with no dispatcher switch, returning its result.
 */
package com.obdevex.aizo.ble.util

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.runDefaultAwait(action: suspend () -> Any?): Any? = action()
