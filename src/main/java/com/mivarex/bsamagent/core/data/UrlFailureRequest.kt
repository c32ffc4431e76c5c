package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/**
 * 通知 后台 某个应用具体Url请求失败
 *
 */
class UrlFailureRequest(
  @SerializedName(value = "pkgName") val pkgName: String
)
