/*
 * Holds the order records that Gson reads from the key Order.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class ConsumingRecorder(
    @SerializedName("Order") val order: ArrayList<ConsumingRecorderList>
)
