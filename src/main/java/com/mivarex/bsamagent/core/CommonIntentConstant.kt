/*
 * Keeps string keys for passing values between screens in a companion object, so they are read as
 * CommonIntentConstant.KEY without an instance. Each key is a lateinit var that gets its text only
 * in the companion's init block. That block runs before any key can be read, so reads from Kotlin
 * find every key set. Because the keys are vars, any code could reassign one, so sender and
 * receiver must read the same constant at the same time. The key text often differs from the
 * property name, for example SPLASH_DATA is "splash".
 */
package com.mivarex.bsamagent.core

/**
 * 界面跳转常量
 */
class CommonIntentConstant {

    companion object {
        /**
         * 跳转包名
         */
        lateinit var PROMOTION_PKG_NAME: String

        lateinit var AUTOINSTALL: String
        lateinit var ISGIFT: String
        lateinit var TAB: String
        lateinit var ACTID: String
        lateinit var URL: String
        lateinit var FROM: String
        lateinit var SUBFROM: String

        //启动页传递的广告内容
        lateinit var SPLASH_DATA: String
        lateinit var FLOORPAGETYPE: String
        lateinit var TITLE: String

        //排行榜id
        lateinit var RANKID: String

        //进入评论列表
        lateinit var DETAIL_COMMENT: String

        //进入礼包列表
        lateinit var DETAIL_GIFT: String

        //wlan网络开关
        lateinit var SWITCH_WLAN_ON: String

        //移动流量开关
        lateinit var SWITCH_DATA_ON: String

        //推送状态
        lateinit var PUSH_STATUS: String

        //wlan自动安装开关状态打开
        lateinit var SWITCH_AUTO_INSTALL_ON: String

        //是否为盒子用户
        lateinit var ISBOX: String

        lateinit var MODEL_TYPE: String

        lateinit var MODEL_NAME: String

        //welfare
        lateinit var TAB_WELFARE: String

        //welfare gift
        lateinit var TAB_WELFARE_GIFT: String

        lateinit var TAB_WELFARE_COUPON: String

        /**
         * Assigns every key. A key left out here would throw UninitializedPropertyAccessException
         * on its first read.
         */
        init {
            PROMOTION_PKG_NAME = "promotion_pkg_name";
            AUTOINSTALL = "autoinstall"
            ISGIFT = "isGift"
            TAB = "tab"
            ACTID = "actId"
            URL = "url"
            FROM = "from"
            SUBFROM = "subFrom"
            // The text is "splash", not the property name, so callers must use the constant
            // instead of spelling out the key.
            SPLASH_DATA = "splash"
            FLOORPAGETYPE = "floorPageType"
            TITLE = "title"
            RANKID = "rankId"
            DETAIL_COMMENT = "detail_comment"
            DETAIL_GIFT = "detail_gift"
            SWITCH_WLAN_ON = "switch_wlan_on"
            SWITCH_DATA_ON = "switch_data_on"
            PUSH_STATUS = "push_status"
            SWITCH_AUTO_INSTALL_ON = "switch_auto_install_on"
            ISBOX = "isBox"
            MODEL_TYPE = "modelType"
            MODEL_NAME = "modelName"
            // Each welfare tab key has its own text, so TAB_WELFARE, TAB_WELFARE_GIFT and
            // TAB_WELFARE_COUPON never collide.
            TAB_WELFARE = "tab_welfare"
            TAB_WELFARE_GIFT = "tab_welfare_gift"
            TAB_WELFARE_COUPON = "tab_welfare_coupon"
        }
    }


}
