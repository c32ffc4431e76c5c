package com.mivarex.marsweb.data

import com.google.gson.annotations.SerializedName

/**
  *@brief JS HOST 返回码，Code：返回码，ReponseId：请求消息Id，Msg：返回码信息，Data：返回值
  */
data class JSResponse (@SerializedName("ResponseId") val responseId: String?,
  @SerializedName("Code") val code: Int,
  @SerializedName("Msg") val msg: String,
  @SerializedName("Data") val data: String)
