/*
 * Declares switches for a network-error page, a data-load-error page and an error animation.
 */
package com.mivarex.bsaccount.ui

interface NetworkErrorView {

    fun setNetworkErrorPageVisibility(visible: Boolean)

    fun setDataLoadErrorPageVisibility(visible: Boolean)

    fun setNetworkErrorAnim(start: Boolean)

}
