/*
 * Plain holder grouping sharkId, access token and device ID, without Gson mappings.
 */
package com.mivarex.bsaccount.data

data class SharkInfo (
    val sharkId: String,
    val accessToken: String,
    val deviceId: String
)
