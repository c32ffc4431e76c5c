/*
 * A stateless no-op (Throwable) -> Unit; invoking it has no effect.
 */
package com.mivarex.gswellness.hardware.composer.aizo

internal object TouchVideoOpModeStopHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
