package com.mivarex.gswellness.hardware.composer.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

private val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

/**
 * Runs the block on the main thread; a failure of one block does not cancel the others.
 */
fun launchMain(block: suspend CoroutineScope.() -> Unit): Job {
    return mainScope.launch(block = block)
}
