/*
 * Request holding one nickname string, whose property name is Nickname with a capital N.
 */
package com.mivarex.bsaccount.data

data class CheckNameReq(val Nickname: String)
