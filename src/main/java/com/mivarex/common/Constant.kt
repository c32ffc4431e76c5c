/*
 * Shared string constants. The USER_ values are the names CommonCarrier's is…Use checks compare
 * against.
 */
package com.mivarex.common

object Constant {
    const val TENCENT = "tencent"
    const val LIBRARY_USER = "library_user"
    const val USER_TOOLBOX = "toolbox"
    const val USER_MARKET = "market"
    const val USER_BSAMAGENT="bsamagent"
    const val COUPON_SETTING = "coupon_setting"
}
