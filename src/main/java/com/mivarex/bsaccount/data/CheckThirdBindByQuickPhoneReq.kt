/*
 * Request with a token plus integer country code and platform, using the property names as keys.
 */
package com.mivarex.bsaccount.data

data class CheckThirdBindByQuickPhoneReq(
    val token:String,
    val country_code:Int,
    val platform:Int
)
