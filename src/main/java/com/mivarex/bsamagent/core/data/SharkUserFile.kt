package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/**
 * subscribeGame has no default, so every constructor call must pass it, even as null. The follow,
 * fans, like and post counts default to zero and are never null.
 */
data class SharkUserFile(
    var userId: Long = 0,
    var ID: String? = null,
    var BSID: String? = null,
    @SerializedName("NickName") var nickName: String? = null,
    @SerializedName("HeadImg") var headImg: String? = null,
    var HsOpenID: String? = null,
    @SerializedName("Phone") var phone: String? = null,
    @SerializedName("CountryCode") var countryCode: String? = null,
    @SerializedName("GiftCount") var giftCount: Int? = null,
    @SerializedName("CouponCount") var couponCount: Int? = null,
    var SubscribeGameCount: Int? = null,
    @SerializedName("SubscribeGame") var subscribeGame: List<String>?,
    var Blank: Boolean? = false,
    @SerializedName("FollowCount") var followCount: Int = 0,
    var FansCount: Int = 0,
    @SerializedName("LikeCount") var likeCount: Int = 0,
    @SerializedName("PostCount") var postCount: Int = 0,
    @SerializedName("UnionID") val unionID: String? = null,
    @SerializedName("VipLevel") val vipLevel: Int = 0
)
