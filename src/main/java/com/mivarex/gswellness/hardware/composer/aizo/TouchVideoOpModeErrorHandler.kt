/*
 * Accepts a nullable Throwable and does nothing, so a null argument is fine.
 */
package com.mivarex.gswellness.hardware.composer.aizo

internal object TouchVideoOpModeErrorHandler : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
    }
}
