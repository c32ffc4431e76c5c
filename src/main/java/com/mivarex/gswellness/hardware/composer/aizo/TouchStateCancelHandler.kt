/*
 * Empty onCancellation handler that FetchTouchWorkingStateCallback passes when it resumes.
 */
package com.mivarex.gswellness.hardware.composer.aizo

internal object TouchStateCancelHandler : ((Throwable) -> Unit) {
    override fun invoke(it: Throwable) {
        //Ignored this error
    }
}
