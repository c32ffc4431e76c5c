/*
 * Bundles dispatchers for IO, main-thread and unconfined work; every argument has a default and
 * the class is open.
 */
package com.mivarex.bsamagent.butler

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

open class AppExecutors (val ioContext: CoroutineDispatcher = Dispatchers.IO, val uiContext: CoroutineDispatcher = Dispatchers.Main,
                    val emptyContext: CoroutineDispatcher = Dispatchers.Unconfined)
