/*
 * Checks whether a profile loads and, if it does, opens the points page that the pass-port's
 * integral type selects. If the profile does not load, it starts the login flow instead, passing
 * along the pass-port's subFrom value.
 */
package com.mivarex.bsamagent.detail.ui

import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.arouter.PassPort
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.core.util.ShopCityNavigationUtil
import com.mivarex.common.data.Result

suspend fun jumpDeepLink(passPort: PassPort, shopCityNavigationUtil: ShopCityNavigationUtil) {
    val profile = CoreCenter.mediatorRepository.loadProfile()
    if (profile is Result.Success) {
        // Only types 0, 1 and 2 are handled. Any other value does nothing, even when the profile
        // loaded.
        when(passPort.integralType) {
            0 -> shopCityNavigationUtil.getIntegralOpen(true, passPort)
            1 -> shopCityNavigationUtil.getShopCityUrl(passPort)
            2 -> shopCityNavigationUtil.getIntegralDescUrl(passPort)
        }
    } else {
        MediatorLogin.get().login(CoreCenter.context, passPort.subFrom)
    }
}
