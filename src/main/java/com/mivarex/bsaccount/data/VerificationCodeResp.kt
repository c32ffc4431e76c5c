package com.mivarex.bsaccount.data

/**
 * Times is private; getTimes() exposes it to callers.
 */
data class VerificationCodeResp(
    private val Times: Int
) {
    fun getTimes(): Int {
        return Times
    }
}
