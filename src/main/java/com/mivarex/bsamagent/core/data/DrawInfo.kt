package com.mivarex.bsamagent.core.data

import java.util.Date

data class DrawInfo(
    val AwardName:String,
    val Title: String,
    val AppIcon: String,
    val CreatedAt: Long,
    val AwardType: Int,
    val CDKey: String,
    val CouponExpiredEnd: Date,
    val UseContent: String
)
