/*
 * Flags passed to onVerifyFailed telling which kind of verification failure occurred.
 */
package com.mivarex.bsaccount.verify

data class FailResult(
    val netError: Boolean = false,
    val pwdError: Boolean = false
)
