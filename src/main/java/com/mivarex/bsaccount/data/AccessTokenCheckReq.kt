/*
 * Request body that pairs a SharkID with the AccessToken to check.
 */
package com.mivarex.bsaccount.data

data class AccessTokenCheckReq(
        val SharkID: String,
        val AccessToken: String)
