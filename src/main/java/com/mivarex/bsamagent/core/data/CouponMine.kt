package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/** A coupon the user has taken. */
data class CouponMine(
    @SerializedName("ID") val id: Int,
    @SerializedName("CouponUserId") val couponUserId: Int,
    @SerializedName("Title") val title: String?,
    @SerializedName("Icon") val icon: String?,
    @SerializedName("PkgName") val pkgName: String?,
    @SerializedName("ExpireTime") val expireTime: Long,
    @SerializedName("ScopeType") val scopeType: Int
)
