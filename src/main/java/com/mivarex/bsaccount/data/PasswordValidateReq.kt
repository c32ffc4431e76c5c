package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

/**
 * 类描述：密码验证数据模型
 */
data class PasswordValidateReq(@SerializedName("Password") val password: String)
