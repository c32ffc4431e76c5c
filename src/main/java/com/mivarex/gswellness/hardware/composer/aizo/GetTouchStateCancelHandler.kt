/*
 * Throwable handler with an empty body, so every error is ignored.
 */
package com.mivarex.gswellness.hardware.composer.aizo

internal object GetTouchStateCancelHandler : ((Throwable) -> Unit) {
    override fun invoke(it: Throwable) {
        // Ignore error
    }
}
