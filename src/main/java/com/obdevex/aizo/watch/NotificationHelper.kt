/*
 * Maps an app package name to a notification type number: MSG_PKG 1, WECHAT_PKG 2, QQ_PKG 3,
 * DINGDING_PKG 4, and 0 for anything else.
 */
package com.obdevex.aizo.watch

object NotificationHelper {

    /**
     * These are vars, so reassigning one changes which package the lookup matches.
     */
    var WECHAT_PKG = "com.tencent.mm"
    var QQ_PKG = "com.tencent.mobileqq"
    var MSG_PKG = "com.android.mms"
    var DINGDING_PKG = "com.alibaba.android.rimet"

    fun getNotificationFlag(pkgName: String): Int {
        return when (pkgName) {
            MSG_PKG -> 1 //短信

            QQ_PKG -> 3 //qq

            WECHAT_PKG -> 2 //wechat

            DINGDING_PKG -> 4 //ding ding

            else -> 0
        }
    }


}
