package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

/**
 * 类描述：替换原有绑定数据模型
 */
data class ReplaceBindingReq(@SerializedName("Platform") val platform: Int, @SerializedName("UnionID") val unionId: String)
