/*
 * Error callback that takes a Throwable and performs no action.
 */
package com.mivarex.gswellness.hardware.composer.aizo

object SyncSportRecordErrorHandler3 : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // nonthing to do
    }
}
