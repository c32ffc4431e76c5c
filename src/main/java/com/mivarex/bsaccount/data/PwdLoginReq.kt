package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

/**
 * 类描述：密码登录数据模型
 */
data class PwdLoginReq(@SerializedName("Password") val password: String,
                       @SerializedName("CountryCode") val countryCode: Int,
                       @SerializedName("PhoneNum") val phoneNum: String)
