/*
 * Wraps the Messages array; the list is null when the key is absent.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class MessageData(
    @SerializedName("Messages")
    val messageList: List<Message>?
)
