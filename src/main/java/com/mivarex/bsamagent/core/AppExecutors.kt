/*
 * Groups IO, main-thread and unconfined coroutine dispatchers; the open class's defaulted
 * parameters let callers or subclasses supply others.
 */
package com.mivarex.bsamagent.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

open class AppExecutors(
        val ioContext: CoroutineDispatcher = Dispatchers.IO,
        val uiContext: CoroutineDispatcher = Dispatchers.Main,
        val emptyContext: CoroutineDispatcher = Dispatchers.Unconfined) {
}
