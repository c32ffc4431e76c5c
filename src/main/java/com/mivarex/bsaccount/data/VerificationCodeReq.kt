/*
 * Holds a country code and phone number in private properties that can be read only through the
 * getters.
 */
package com.mivarex.bsaccount.data

data class VerificationCodeReq(
    private val CountryCode: Int,
    private val PhoneNum: String
) {

    fun getCountryCode(): Int {
        return CountryCode
    }

    fun getPhoneNum(): String {
        return PhoneNum
    }

}
