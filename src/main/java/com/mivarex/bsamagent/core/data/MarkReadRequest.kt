/*
 * Gson-serialized body pairing a message type with a list of message ids.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class MarkReadRequest(
    @SerializedName("MessageType")
    val messageType: Int,
    @SerializedName("Ids")
    val ids: List<Int>
)
