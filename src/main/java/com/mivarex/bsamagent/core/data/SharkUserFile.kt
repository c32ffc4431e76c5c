package com.mivarex.bsamagent.core.data

/**
 * SubscribeGame has no default, so every constructor call must pass it, even as null. The follow,
 * fans, like and post counts default to zero and are never null.
 */
data class SharkUserFile(
    var userId: Long = 0,
    var ID: String? = null,
    var BSID: String? = null,
    var NickName: String? = null,
    var HeadImg: String? = null,
    var HsOpenID: String? = null,
    var Phone: String? = null,
    var CountryCode: String? = null,
    var GiftCount: Int? = null,
    var CouponCount: Int? = null,
    var SubscribeGameCount: Int? = null,
    var SubscribeGame: List<String>?,
    var Blank: Boolean? = false,
    var FollowCount: Int = 0,
    var FansCount: Int = 0,
    var LikeCount: Int = 0,
    var PostCount: Int = 0,
    val UnionID: String? = null,
    val VipLevel: Int = 0
)
