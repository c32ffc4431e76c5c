/*
 * Extension property returning a bound property reference to the service's
 * mUnifiedListenerManager, not its current value.
 */
package com.mivarex.bsamagent.butler

private val DownloaderService.unifiedListenerManagerRef
    get() = this::mUnifiedListenerManager
