package com.mivarex.bsamagent.core.arouter

/**
 * Each stage receives the PassPort of the navigation it reports on.
 */
interface NavigationCallback {

    /**
     * Description：ARouter导航回调
     * 1.<b>onReady</b> Navigation Loading
     * 2.<b>onInterrupt</b> Navigation Interrupted
     * 3.<b>onArrival</b> Navigation Arrival
     */

    fun onReady(passPort: PassPort)

    fun onInterrupt(passPort: PassPort)

    fun onArrival(passPort: PassPort)
}
