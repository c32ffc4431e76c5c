/*
 * Holds a country code, phone number and SharkID in private properties, each read only through its
 * own getter.
 */
package com.mivarex.bsaccount.data

data class VerificationCodeValidateReq(
    private val CountryCode: Int,
    private val PhoneNum: String,
    private val SharkID : String
) {

    fun getCountryCode(): Int {
        return CountryCode
    }

    fun getPhoneNum(): String {
        return PhoneNum
    }

    fun getSharkID(): String {
        return SharkID
    }

}
