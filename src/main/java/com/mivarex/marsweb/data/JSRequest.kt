package com.mivarex.marsweb.data

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * @brief 一次JS HOST API的调用请求, 方法名、方法内部依赖的请求参数直接从WebView和JS HOST端传递
 */
data class JSRequest(
  @SerializedName("CallbackId") val callbackId: String?, //一次请求的结果有多种情况：成功、失败、异常。都会通过onCallback回调给H5
  @SerializedName("Method") val method: String, //JS HOST API方法名
  @SerializedName("Data") val data: JsonObject) //JS HOST API的调用参数
