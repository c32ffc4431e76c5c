/*
 * Gson-mapped response whose Users key yields a nullable UserInfoEx list.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class UserFollowResult(@SerializedName("Users") val userInfoList: List<UserInfoEx>?)
