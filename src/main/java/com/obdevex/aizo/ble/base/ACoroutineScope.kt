package com.obdevex.aizo.ble.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlin.coroutines.CoroutineContext

/**
 * Scope of an ALifeScope: main thread, and one failing child does not cancel the others.
 */
class ACoroutineScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    /** Cancels the running children and keeps the scope usable. */
    fun cancleChildren() {
        coroutineContext.cancelChildren()
    }
}
