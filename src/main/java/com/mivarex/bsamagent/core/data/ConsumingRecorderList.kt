/*
 * One order record; Gson maps AppName and AppIcon through annotations and matches the other fields
 * by their property names.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class ConsumingRecorderList(
    @SerializedName("AppName") var appName:String,
    @SerializedName("AppIcon") var appIcon:String,
    var OrderDate:String,
    var MoneyFen:Double,
    var FeeName:String,
    var Status:Int,

    var orderNum:String
)
