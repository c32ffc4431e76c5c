/*
 * Generic response wrapper that Gson fills from the "Data", "Code" and "Message" keys.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

class WebServiceResult<T>(
    @SerializedName("Data")
    val data: T,
    @SerializedName("Code")
    val errorCode: String,
    @SerializedName("Message")
    val message: String
)
