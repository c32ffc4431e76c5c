/*
 * Chooses an app id by whether a VPN seems active; appId runs again on every read, combining an
 * interface scan with a check for one installed package.
 */
package com.mivarex.common.util

import java.net.NetworkInterface
import java.util.Collections

class VpnUtil {

    companion object {

        val appId: String
            get() = if (isVpnConnected() && isAppInstalled("com.mivarex.bsvhosts"))
                "YOUR_VPN_APP_ID"
            else
                "YOUR_APP_ID"

        // A VPN counts as connected when a tun0 or ppp0 interface is up and has addresses
        private fun isVpnConnected(): Boolean {
            try {
                val niList = NetworkInterface.getNetworkInterfaces()
                // getNetworkInterfaces returns null when the device has no interfaces, and that
                // case falls through to false.
                if (niList != null) {
                    for (intf in Collections.list(niList)) {
                        // Skipping interfaces that are down or have no addresses means an idle
                        // tun0 does not count.
                        if (!intf.isUp || intf.interfaceAddresses.size == 0) {
                            continue
                        }
                        if (intf.name == "tun0" || intf.name == "ppp0") {
                            return true
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return false
        }

    }
}
