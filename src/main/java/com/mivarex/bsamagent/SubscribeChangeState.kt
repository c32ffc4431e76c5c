/*
 * Outcome of a subscribe state change: a success flag, optional error message and code, a
 * network-error flag, and a position.
 */
package com.mivarex.bsamagent

data class SubscribeChangeState(
        val isSuccess : Boolean,
        val errMessage : String? = "",
        val errCode : String? = "",
        val isNetError : Boolean = false,
        val isChangeState : Boolean = false,
        val pos : Int = 0

)
