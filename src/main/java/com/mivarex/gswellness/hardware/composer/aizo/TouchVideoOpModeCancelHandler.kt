/*
 * Does nothing with the Throwable it receives; a shared, stateless no-op handler.
 */
package com.mivarex.gswellness.hardware.composer.aizo

internal object TouchVideoOpModeCancelHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
