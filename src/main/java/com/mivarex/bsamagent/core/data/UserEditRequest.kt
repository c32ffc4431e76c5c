/*
 * Profile edit request; UpdateType and Tag lack SerializedName, so Gson keys them by property
 * name.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class UserEditRequest(
  val UpdateType: Int,
  @SerializedName("NickName") val nickName: String? = null,
  @SerializedName("HeadImg") val headImg: String? = null,
  @SerializedName("Description") val description: String? = null,
  val Tag: UserTag? = null
)
