/*
 * Activity request body; Uid may be null and serves as its own JSON key.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class FetchActivityReq(
    @field:SerializedName("RomVersion")val romVersion:String,
    @field:SerializedName("AppVersion")val appVersionCode:Int,
    val Uid: String?
)
