/*
 * Ignores its Throwable; a no-op handler with resume's cancellation-callback shape.
 */
package com.mivarex.gswellness.hardware.composer.aizo

internal object SyncDeviceStateCancelHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
