/*
 * Empty onCancellation handler that PairingResultCallback uses on its success path.
 */
package com.mivarex.gswellness.hardware.composer.aizo

internal object PairingSuccessCancelHandler : ((Throwable) -> Unit) {
    override fun invoke(it: Throwable) {
        // Ignore error
    }
}
