package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

/**
 * 类描述：实名制数据模型
 */
data class RealNameReq(@SerializedName("Name") val name: String, @SerializedName("Identity") val identity: String)
