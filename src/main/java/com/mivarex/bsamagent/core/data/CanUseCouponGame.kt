package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/**
 *  可使用优惠券的游戏
 */
data class CanUseCouponGame(
    /* 优惠券信息 */
    @field:SerializedName("Coupon")
    var Coupon: Coupon,

    /* 已安装的支持的游戏列表 */
    @field:SerializedName("InstallGames")
    var installGames: List<Game>,

    /* 未安装的支持的游戏列表 */
    @field:SerializedName("NotInstallGames")
    var notInstallGames: List<Game>,


    )
