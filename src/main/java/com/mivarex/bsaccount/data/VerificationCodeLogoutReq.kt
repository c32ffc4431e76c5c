package com.mivarex.bsaccount.data

/**
 * Holds just the code; it stays private behind getVerificationCode().
 */
data class VerificationCodeLogoutReq(
    private val VerificationCode: String
) {
    fun getVerificationCode(): String {
        return VerificationCode
    }

}
