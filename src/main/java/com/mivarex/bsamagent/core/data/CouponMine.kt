package com.mivarex.bsamagent.core.data

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

/** A coupon the user has taken (observable: the coupon item binding registers on it). */
data class CouponMine(
    @SerializedName("ID") val id: Int,
    @SerializedName("CouponUserId") val couponUserId: Int,
    @SerializedName("Title") val title: String?,
    @SerializedName("Icon") val icon: String?,
    @SerializedName("PkgName") val pkgName: String?,
    @SerializedName("ExpireTime") val expireTime: String?,
    @SerializedName("ScopeType") val scopeType: Int
) : BaseObservable()
