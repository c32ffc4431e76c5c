/*
 * Empty onCancellation handler that FactoryResetCallback passes when resuming its continuation.
 */
package com.mivarex.gswellness.hardware.composer.aizo

internal object FactoryResetCancelHandler : ((Throwable) -> Unit) {
    override fun invoke(it: Throwable) {
        // ignore error here
    }
}
