package com.mivarex.bsamagent.core.data

/**
 * Property names are used as the JSON keys, so renaming one changes the request.
 */
data class UserEditRequest(
  val UpdateType: Int,
  val NickName: String? = null,
  val HeadImg: String? = null,
  val Description: String? = null,
  val Tag: UserTag? = null
)
