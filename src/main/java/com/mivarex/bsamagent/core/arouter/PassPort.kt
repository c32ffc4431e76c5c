package com.mivarex.bsamagent.core.arouter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a navigation needs: the target page type (0 = not resolved) and its parameters, filled by
 * PageNavigation.resolveSource from a deep link or given as JSON by the Dart side.
 */
@Parcelize
data class PassPort(
    var type: Int = 0,
    var routeSource: String = "",
    var subFrom: String = "",
    var isHideAd: Boolean = false,
    var destroyPage: Boolean = false,
    var isDeepLinkStart: Boolean = true,
    var rankId: Int = 0,
    var rankType: Int = 0,
    var floorPageType: Int = 0,
    var postId: Int = 0,
    var feedId: Int = -1,
    var couponId: Int = 0,
    var integralType: Int = 0,
    var url: String = "",
    var msgId: String = "",
    var title: String = "",
    var pkgName: String = "",
    var tabLocation: String = "",
    var welfareTab: String = "",
    var welfareType: String = "",
    var autoInstall: Boolean = false,
    var autoInstallType: String = "",
    var autoRegister: Boolean = false,
    var unionId: String = "",
    var avatarIcon: String = "",
    var nickName: String = "",
    var deepLink: String = "",
    var deepLinkPkgName: String = "",
    var isConfigBackup: Boolean = false,
    var backupDeepLink: String = "",
    var backupDeepLinkPkgName: String = ""
) : Parcelable {
    /** A link resolveSource recognised (its type was set). */
    fun isValidDirection(): Boolean = type != 0
}
