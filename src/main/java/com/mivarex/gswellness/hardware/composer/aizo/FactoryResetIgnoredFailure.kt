/*
 * Function object that accepts a Throwable and does nothing with it.
 */
package com.mivarex.gswellness.hardware.composer.aizo

internal object FactoryResetIgnoredFailure : ((Throwable) -> Unit) {
    override fun invoke(e: Throwable) {}
}
