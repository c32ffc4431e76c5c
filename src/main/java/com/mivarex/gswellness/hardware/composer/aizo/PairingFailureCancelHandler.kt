/*
 * Empty onCancellation handler that PairingResultCallback uses on its failure path.
 */
package com.mivarex.gswellness.hardware.composer.aizo

internal object PairingFailureCancelHandler : ((Throwable) -> Unit) {
    override fun invoke(it: Throwable) {
        // Ignore error
    }
}
