/*
 * Fetches page URLs from the agent account repository and opens them through
 * CommonStartActivity.startLottery, and records whether the integral feature is open. Every public
 * method follows the same path: it returns at once when offline, otherwise it starts a
 * launchSilent block that loads the profile for an access token, calls one repository endpoint
 * with that token and acts only on a Success result, logging an Error. A failed profile load
 * leaves the token null, and the request is still sent with it. getIntegralOpen writes the shared
 * companion flag isIntegralOpen and can chain into getIntegralUrl.
 */
package com.mivarex.bsamagent.core.util

import android.util.Log
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.arouter.PassPort
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils

class ShopCityNavigationUtil {
    companion object {
        private const val TAG = "ShopCityNavigationUtil"
        /**
         * Shared by every instance because it lives in the companion. It stays false until
         * getIntegralOpen gets a Success, and it keeps its last value after an Error or an offline
         * call.
         */
        var isIntegralOpen = false
    }

    fun getShopCityUrl(passPort: PassPort) {
        Log.i(TAG, "getShopCityUrl")
        // When offline the call returns silently: nothing is logged, retried or queued.
        if (!NetworkUtils.isConnected())
            return
        launchSilent {
            var token: String? = null
            // The profile is reloaded on every call, so no token is kept between calls.
            val tokenResult = CoreCenter.mediatorRepository.loadProfile()

            if (tokenResult is Result.Success) {
                token = tokenResult.data.accessToken
            } else {
                Log.i(TAG, "getShopCityUrl: token is null")
            }

            val shopCityResult = CoreCenter.agentAccountRepository.getShopCityUrl(token)
            if (shopCityResult is Result.Success) {
                // Only a Success opens a page; here the URL is the shopUrl field of the result.
                CommonStartActivity.startLottery(
                    shopCityResult.data.shopUrl,
                    -1,
                    passPort.subFrom,
                    true
                )
                Log.i(TAG, "getShopCityUrl: url = ${shopCityResult.data}")
            } else if (shopCityResult is Result.Error) {
                Log.i(TAG, "getShopCityUrl: error = ${shopCityResult.exception}")
            }
        }
    }

    /**
     * With the default isIntegral = false the call only refreshes isIntegralOpen. With true and an
     * open result it also opens the integral page; for example, isIntegral = true and isOpen =
     * false stores false and opens nothing.
     */
    fun getIntegralOpen(isIntegral: Boolean = false, passPort: PassPort) {
        if (!NetworkUtils.isConnected())
            return
        launchSilent {
            var token: String? = null
            val tokenResult = CoreCenter.mediatorRepository.loadProfile()

            if (tokenResult is Result.Success) {
                token = tokenResult.data.accessToken
            } else {
                Log.i(TAG, "getGameOpen: token is null")
            }

            val shopCityResult = CoreCenter.agentAccountRepository.getGameOpen(token)
            if (shopCityResult is Result.Success) {
                isIntegralOpen = shopCityResult.data.isOpen
                if (isIntegral && isIntegralOpen) {
                    // getIntegralUrl repeats the connectivity check and the profile load in its
                    // own launchSilent block, so this path loads the profile twice.
                    getIntegralUrl(passPort)
                }
                Log.i(TAG, "getGameOpen: = $isIntegralOpen")
            } else if (shopCityResult is Result.Error) {
                Log.i(TAG, "getGameOpen: error = ${shopCityResult.exception}")
            }
        }
    }

    fun getIntegralUrl(passPort: PassPort) {
        Log.i(TAG, "getIntegralUrl")
        if (!NetworkUtils.isConnected())
            return
        launchSilent {
            var token: String? = null
            val tokenResult = CoreCenter.mediatorRepository.loadProfile()

            if (tokenResult is Result.Success) {
                token = tokenResult.data.accessToken
            } else {
                Log.i(TAG, "getIntegralUrl: token is null")
            }

            val shopCityResult = CoreCenter.agentAccountRepository.getIntegralUrl(token)
            if (shopCityResult is Result.Success) {
                // Unlike the other two methods, this one passes the result data itself as the URL.
                CommonStartActivity.startLottery(
                    shopCityResult.data,
                    -1,
                    passPort.subFrom,
                    true
                )
                Log.i(TAG, "getIntegralUrl: url = ${shopCityResult.data}")
            } else if (shopCityResult is Result.Error) {
                Log.i(TAG, "getIntegralUrl: error = ${shopCityResult.exception}")
            }
        }
    }

    fun getIntegralDescUrl(passPort: PassPort) {
        Log.i(TAG, "getIntegralDescUrl")
        if (!NetworkUtils.isConnected())
            return
        launchSilent {
            var token: String? = null
            val tokenResult = CoreCenter.mediatorRepository.loadProfile()

            if (tokenResult is Result.Success) {
                token = tokenResult.data.accessToken
            } else {
                Log.i(TAG, "getIntegralDescUrl: token is null")
            }

            val shopCityResult = CoreCenter.agentAccountRepository.getIntegralDescUrl(token)
            if (shopCityResult is Result.Success) {
                CommonStartActivity.startLottery(
                    shopCityResult.data.integralH5Url,
                    -1,
                    passPort.subFrom,
                    true
                )
                Log.i(TAG, "getIntegralDescUrl: url = ${shopCityResult.data}")
            } else if (shopCityResult is Result.Error) {
                Log.i(TAG, "getIntegralDescUrl: error = ${shopCityResult.exception}")
            }
        }
    }
}
