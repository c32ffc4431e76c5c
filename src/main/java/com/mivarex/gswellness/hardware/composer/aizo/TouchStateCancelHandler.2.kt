package com.mivarex.gswellness.hardware.composer.aizo

/**
 * Empty because a resumed Boolean needs no cleanup if the caller is cancelled before receiving it.
 */
internal object TouchStateCancelHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
