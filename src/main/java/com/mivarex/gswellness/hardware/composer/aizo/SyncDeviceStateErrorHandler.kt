/*
 * Error callback that takes a Throwable and ignores it entirely.
 */
package com.mivarex.gswellness.hardware.composer.aizo

object SyncDeviceStateErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // nonthing to do
    }
}
