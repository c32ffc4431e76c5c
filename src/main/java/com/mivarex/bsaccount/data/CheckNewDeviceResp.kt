/*
 * Maps the JSON boolean is_new onto isNew, which marks whether the device is new.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class CheckNewDeviceResp(
    @SerializedName("is_new") val isNew: Boolean
)
