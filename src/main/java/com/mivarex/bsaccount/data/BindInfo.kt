/*
 * Gson-mapped bind status that holds a flag plus self, third-party and bound-user records, each
 * declared non-null.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class BindInfo(
    @SerializedName("IsBind") val isBind: Boolean,
    @SerializedName("Self") val self: SelfInfo,
    @SerializedName("ThirdInfo") val thirdInfo: ThirdInfo,
    @SerializedName("BindUser") val bindUser: BindUser
)
