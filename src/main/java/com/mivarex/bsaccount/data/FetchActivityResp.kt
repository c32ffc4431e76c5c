/*
 * Gson response for the activity fetch, with a Status code, a Hint text and the FetchActivityItem
 * list.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class FetchActivityResp(
    @field:SerializedName("Hint") val hint:String,
    @field:SerializedName("Status") val status:Int,
    @field:SerializedName("ActivityList") val activityList: ArrayList<FetchActivityItem>
)
