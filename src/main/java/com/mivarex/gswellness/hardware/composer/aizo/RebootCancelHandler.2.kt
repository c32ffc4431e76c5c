package com.mivarex.gswellness.hardware.composer.aizo

/**
 * It takes a nullable Throwable, so it still fits resume's non-null onCancellation parameter. It
 * is empty because a Boolean holds nothing to release.
 */
internal object RebootResultCancelHandler : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {

    }

}
