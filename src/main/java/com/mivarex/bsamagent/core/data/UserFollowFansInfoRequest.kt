/*
 * Request data with a union id plus Start and Limit integers, serialized by Gson under capitalized
 * keys.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class UserFollowFansInfoRequest(@SerializedName("UnionId") val unionId : String,
                                     @SerializedName("Start") val start : Int,
                                     @SerializedName("Limit") val limit : Int)
