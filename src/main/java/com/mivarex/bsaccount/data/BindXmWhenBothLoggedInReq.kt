/*
 * With no annotations, Gson uses these capitalised property names directly as JSON keys.
 */
package com.mivarex.bsaccount.data

data class BindXmWhenBothLoggedInReq(
    val UnionID: String,
    val Nickname: String
)
