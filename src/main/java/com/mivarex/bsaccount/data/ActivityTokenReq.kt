/*
 * Request body sent as RomVersion, AppVersion and ActivityID; the app version is sent as an
 * integer code.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class ActivityTokenReq(@field:SerializedName("RomVersion") val romVersion:String,
                            @field:SerializedName("AppVersion") val appVersionCode:Int,
                            @field:SerializedName("ActivityID") val activityId:Int)
