/*
 * Wraps one token string, which may be null.
 */
package com.obdevex.ringsdk.bean

/**
 * A data class, so equality compares the token.
 */
data class RefreshToken(val token:String?)
