/*
 * Holds a country code, phone number and verification code in private properties, so the explicit
 * getters are the only way to read them.
 */
package com.mivarex.bsaccount.data

data class VerificationCodeLoginReq(
    private val CountryCode: Int,
    private val PhoneNum: String,
    private val VerificationCode: String
) {
    fun getCountryCode(): Int {
        return CountryCode
    }

    fun getPhoneNum(): String {
        return PhoneNum
    }

    fun getVerificationCode(): String {
        return VerificationCode
    }

}
