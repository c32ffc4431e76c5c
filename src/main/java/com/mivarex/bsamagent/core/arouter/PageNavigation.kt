/*
 * Turns an incoming deep link or launch intent into a page launch. Each navigate call creates a
 * fresh PassPort. resolveSource fills it from the URI scheme and query parameters, or from the
 * intent action when the scheme is not recognised. dispatch then maps the numeric type on that
 * PassPort to one CommonStartActivity call. The NavigationCallback sees onReady before routing,
 * then either onArrival after a page is started or onInterrupt when no page is started here. The
 * single instance comes from with() and keeps no state between calls, since each navigation
 * carries its data in its own PassPort.
 */
package com.mivarex.bsamagent.core.arouter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent

/**
 * navigate the page to own destination.
 */
class PageNavigation private constructor() {

    /**
     * 跳转页
     * @param context 上下文
     * @param intent 跳转意图
     * @param callback 跳转过程监听
     */
    fun navigate(context: Context, intent: Intent, callback: NavigationCallback?) {
        // The intent's data string is the link to parse. When the intent has no data it is null,
        // so resolveSource uses its placeholder URI and the intent action decides the route
        // source.
        val passPort = PassPort()

        // Parsing has to finish before dispatch, because dispatch reads only the PassPort fields
        // that resolveSource fills in.
        resolveSource(passPort, intent, intent.dataString)

        dispatch(context, passPort, callback)
    }

    /**
     * 跳转页
     * @param context 上下文
     * @param deeplink deepLink链接
     * @param callback 跳转过程监听
     */
    fun navigate(context: Context, deeplink: String, callback: NavigationCallback?) {
        // No intent is passed here, so the action check sees a null action. A link whose scheme
        // matches none of the known branches therefore always ends with routeSource "/desktop" and
        // isDeepLinkStart false.
        val passPort = PassPort()

        resolveSource(passPort, null, deeplink)

        dispatch(context, passPort, callback)
    }

    /**
     * 解析实际跳转的目标页面路由
     */
    fun resolveSource(passPort: PassPort, intent: Intent?, deeplink: String?) {

        Log.i(TAG, "resolve source: $deeplink")

        // A null, empty or opaque link is replaced by a placeholder URI so parsing never sees null
        // and query lookups always work. Its
        // scheme matches no branch below, so routing falls through to the intent-action checks.
        val uri: Uri = if (deeplink.isNullOrEmpty()) Uri.parse("invalid://deeplink")
        else Uri.parse(deeplink).takeUnless { it.isOpaque } ?: Uri.parse("invalid://deeplink")

        // In toolbox use, a scheme that ArsenalScheme rejects stops parsing before any field is
        // set. navigate still calls dispatch afterwards, with whatever values PassPort starts
        // with.
        if (CommonCarrier.isToolBoxUse() && !ArsenalScheme.isSchemeValid(uri.scheme)) {
            return
        }

        // normal source check
        passPort.routeSource = uri.getQueryParameter("from") ?: "scheme"

        // A missing subFrom becomes an empty string. routeSource and subFrom set here may still be
        // overwritten in the intent-action branch at the end of the when.
        passPort.subFrom = uri.getQueryParameter("subFrom") ?: ""

        // Only the exact lowercase string true turns the flag on, so "TRUE", "1" or a missing
        // parameter all give false. destroyPage below follows the same rule.
        passPort.isHideAd = "true" == uri.getQueryParameter("isHideAd")

        passPort.destroyPage = "true" == uri.getQueryParameter("destroyPage")

        // normal attributes check
        when (uri.scheme) {
            "bscc", "btcc" -> {
                // Integer parameters call toInt inside try, so a non-numeric value is logged and
                // yields 0, and a missing one yields 0 through the elvis. For example, cid=abc and
                // no cid both give rankId 0. The same pattern repeats in the branches below.
                passPort.rankId = uri.getQueryParameter("cid")?.run {
                    try {
                        toInt()
                    } catch (exception: Exception) {
                        Log.i(TAG, "parameter cid not integer")
                        exception.printStackTrace()
                        0
                    }
                } ?: 0

                // A missing url becomes the literal "unknown" rather than an empty string, unlike
                // the string fields around it.
                passPort.url = uri.getQueryParameter("url") ?: "unknown"

                passPort.msgId = uri.getQueryParameter("msgId") ?: ""

                // Unlike the other branches, this one takes the type from the link itself, so a
                // bscc or btcc link can reach any dispatch case. For example, type=2 with url and
                // cid goes to startLottery, while a missing type gives 0, which dispatch sends to
                // onInterrupt.
                passPort.type = uri.getQueryParameter("type")?.run {
                    try {
                        toInt()
                    } catch (exception: Exception) {
                        Log.i(TAG, "parameter type not integer")
                        exception.printStackTrace()
                        0
                    }
                } ?: 0
            }

            "bsgc", "btgc" -> {
                passPort.msgId = uri.getQueryParameter("msgId") ?: ""

                passPort.tabLocation = uri.getQueryParameter("tab") ?: ""

                passPort.autoInstall = "true" == uri.getQueryParameter("autoinstall")

                passPort.autoRegister = "true" == uri.getQueryParameter("auto_register")

                passPort.pkgName = uri.getQueryParameter("p") ?: ""

                // The auto-install type is fixed for this scheme pair. With
                // p=com.a&tab=gift&autoinstall=true the PassPort ends up with pkgName com.a,
                // tabLocation gift, autoInstall true and type 3, which dispatch sends to
                // startGameDetail.
                passPort.autoInstallType = "deep_link_auto_install_type"

                passPort.type = 3
            }

            "bspc", "btpc" -> {
                passPort.msgId = uri.getQueryParameter("msgId") ?: ""

                passPort.postId = uri.getQueryParameter("pid")?.run {
                    try {
                        toInt()
                    } catch (exception: Exception) {
                        Log.i(TAG, "parameter postId not integer")
                        exception.printStackTrace()
                        0
                    }
                } ?: 0

                // Type 7 makes dispatch open the post detail page for postId, which is 0 when pid
                // is missing or not numeric.
                passPort.type = 7
            }

            "bstc", "bttc" -> {
                passPort.msgId = uri.getQueryParameter("msgId") ?: ""

                passPort.title = uri.getQueryParameter("title") ?: ""

                passPort.rankId = uri.getQueryParameter("rankId")?.run {
                    try {
                        toInt()
                    } catch (exception: Exception) {
                        Log.i(TAG, "parameter passPort.rankId not integer")
                        exception.printStackTrace()
                        0
                    }
                } ?: 0

                passPort.type = 5
            }

            "bsfm", "btfm" -> {
                passPort.url = uri.getQueryParameter("url") ?: "unknown"

                passPort.pkgName = uri.getQueryParameter("pkgName") ?: ""

                passPort.msgId = uri.getQueryParameter("msgId") ?: ""

                // Type 12 opens the forum main page. url and msgId are parsed, but dispatch's case
                // 12 passes only pkgName and subFrom.
                passPort.type = 12
            }

            "bsfc", "btfc" -> {
                passPort.msgId = uri.getQueryParameter("msgId") ?: ""

                passPort.floorPageType = uri.getQueryParameter("floorPageType")?.run {
                    try {
                        toInt()
                    } catch (exception: Exception) {
                        Log.i(TAG, "parameter passPort.floorPageType not integer")
                        exception.printStackTrace()
                        0
                    }
                } ?: 0

                passPort.title = uri.getQueryParameter("title") ?: ""

                passPort.rankId = uri.getQueryParameter("rankId")?.run {
                    try {
                        toInt()
                    } catch (exception: Exception) {
                        Log.i(TAG, "parameter passPort.rankId not integer")
                        exception.printStackTrace()
                        0
                    }
                } ?: 0

                // With type 4, dispatch opens the game list when floorPageType is 8, and the
                // generic floor page for any other value, including the fallback 0.
                passPort.type = 4
            }

            "bspl", "btpl" -> {
                passPort.floorPageType = uri.getQueryParameter("floorPageType")?.run {
                    try {
                        toInt()
                    } catch (exception: Exception) {
                        Log.i(TAG, "parameter passPort.floorPageType not integer")
                        exception.printStackTrace()
                        0
                    }
                } ?: 0

                passPort.title = uri.getQueryParameter("title") ?: ""

                passPort.rankId = uri.getQueryParameter("rankId")?.run {
                    try {
                        toInt()
                    } catch (exception: Exception) {
                        Log.i(TAG, "parameter passPort.rankId not integer")
                        exception.printStackTrace()
                        0
                    }
                } ?: 0

                passPort.rankType = uri.getQueryParameter("rankType")?.run {
                    try {
                        toInt()
                    } catch (exception: Exception) {
                        Log.i(TAG, "parameter passPort.rankId not integer")
                        exception.printStackTrace()
                        0
                    }
                } ?: 0

                // Type 15 routes by floorPageType in dispatch: 13 opens the video player, and any
                // other value opens the post floor page with rankType.
                passPort.type = 15
            }

            "bstab" -> {
                passPort.msgId = uri.getQueryParameter("msgId") ?: ""

                passPort.tabLocation = uri.getQueryParameter("tab") ?: ""

                // feed_id uses toIntOrNull, so a missing or non-numeric value becomes -1 rather
                // than the 0 used for the other integer parameters.
                passPort.feedId = uri.getQueryParameter("feed_id")?.toIntOrNull() ?: -1

                // Type 1000 is shared with bswc and bsam, and all three open the main page. They
                // differ only in which tab, welfare tab and feed fields they fill.
                passPort.type = 1000
            }

            "bswc" -> {
                passPort.msgId = uri.getQueryParameter("msgId") ?: ""

                passPort.tabLocation = uri.getQueryParameter("tab") ?: ""

                passPort.welfareTab = uri.getQueryParameter("tab_welfare") ?: ""

                passPort.type = 1000
            }

            "bsic" -> {
                passPort.url = uri.getQueryParameter("url") ?: "unknown"

                passPort.msgId = uri.getQueryParameter("msgId") ?: ""

                passPort.integralType = uri.getQueryParameter("integral_type")?.run {
                    try {
                        toInt()
                    } catch (exception: Exception) {
                        Log.i(TAG, "parameter integral_type not integer")
                        exception.printStackTrace()
                        0
                    }
                } ?: 0

                // Type 11, like 10 and 16, has no page launch in dispatch. The parsed url and
                // integralType reach the caller only through onInterrupt.
                passPort.type = 11
            }

            "bsuf" -> {
                passPort.url = uri.getQueryParameter("url") ?: "unknown"

                passPort.msgId = uri.getQueryParameter("msgId") ?: ""

                passPort.type = 16
            }

            "bsvcg" -> {
                passPort.url = uri.getQueryParameter("url") ?: "unknown"

                passPort.msgId = uri.getQueryParameter("msgId") ?: ""

                passPort.couponId = uri.getQueryParameter("couponId")?.run {
                    try {
                        toInt()
                    } catch (exception: Exception) {
                        Log.i(TAG, "parameter couponId not integer")
                        exception.printStackTrace()
                        0
                    }
                } ?: 0

                passPort.title = uri.getQueryParameter("title") ?: ""

                // Type 17 opens the coupon page only after a profile loads; otherwise dispatch
                // starts login.
                passPort.type = 17
            }

            "bsam" -> {
                passPort.msgId = uri.getQueryParameter("msgId") ?: ""

                passPort.type = 1000
            }

            "bsclt" -> {
                passPort.msgId = uri.getQueryParameter("msgId") ?: ""

                passPort.unionId = uri.getQueryParameter("unionId") ?: ""

                passPort.avatarIcon = uri.getQueryParameter("avatarIcon") ?: ""

                passPort.nickName = uri.getQueryParameter("nickName") ?: ""

                // unionId, avatarIcon and nickName are delivered only through onInterrupt, since
                // dispatch starts no page for type 10.
                passPort.type = 10
            }

            "bsmwc" -> {
                passPort.msgId = uri.getQueryParameter("msgId") ?: ""

                passPort.welfareType = uri.getQueryParameter("welfare_type") ?: ""

                passPort.type = 6
            }

            "app" -> {
                passPort.msgId = uri.getQueryParameter("msgId") ?: ""

                passPort.pkgName = uri.getQueryParameter("p") ?: ""

                passPort.welfareType = uri.getQueryParameter("welfareType") ?: ""

                // A non-blank welfareType sends the link to the welfare page as type 6; otherwise
                // it opens game detail for p as type 3. welfareType=vip gives 6, while a missing
                // or whitespace-only value gives 3.
                passPort.type = when (passPort.welfareType.isNotBlank()) {
                    true -> 6
                    else -> 3
                }
            }

            else -> {
                // Reached for unknown schemes and for the placeholder URI. type is not assigned on
                // this path, so dispatch acts on the type PassPort starts with.
                when (intent?.action) {
                    "com.mivarex.bsamagent.action.RECOMMEND" -> {
                        passPort.subFrom = "/game_space_recommended_games"
                        passPort.routeSource = "/game_space_tab_recommend"
                    }

                    "com.mivarex.bsamagent.action.PROMOTIONS" -> {
                        passPort.routeSource = "/game_space"
                    }

                    else -> {
                        // Any other action, including a null action, marks the launch as not
                        // coming from a deep link.
                        passPort.isDeepLinkStart = false

                        passPort.routeSource = "/desktop"
                    }
                }
            }
        }
    }

    fun dispatch(context: Context, passPort: PassPort, callback: NavigationCallback?) {
        Log.i(TAG, "type = ${passPort.type}")
        // onReady always fires first, with the PassPort as parsed, before any page is started or
        // the route is refused.
        callback?.onReady(passPort)
        when (passPort.type) {
            // Among the schemes resolveSource handles, only bscc and btcc can yield types 1, 2, 8,
            // 9, 100 or 101, because they copy type from the link. The other schemes each set a
            // fixed type.
            1 -> {
                CommonStartActivity.startAnnouncementDetail(passPort.rankId, passPort.subFrom)

                callback?.onArrival(passPort)
            }
            2 -> {
                CommonStartActivity.startLottery(passPort.url, passPort.rankId, passPort.subFrom)

                callback?.onArrival(passPort)
            }
            3 -> {
                CommonStartActivity.startGameDetail(
                    passPort.pkgName,
                    passPort.tabLocation,
                    passPort.subFrom,
                    passPort.autoInstall,
                    passPort.autoInstallType,
                    passPort.autoRegister
                )

                callback?.onArrival(passPort)
            }
            4 -> {
                if (passPort.floorPageType == 8) {
                    CommonStartActivity.startGameListActivity(
                        passPort.rankId,
                        passPort.title,
                        passPort.subFrom
                    )
                } else {
                    CommonStartActivity.startFloorPage(
                        passPort.floorPageType,
                        passPort.title,
                        passPort.rankId,
                        passPort.subFrom
                    )
                }
                callback?.onArrival(passPort)
            }
            5 -> {
                CommonStartActivity.startThematic(passPort.rankId, passPort.subFrom)

                callback?.onArrival(passPort)
            }

            6 -> {
                // The profile is loaded inside launchSilent, so onArrival below runs before it is
                // known whether the welfare page or login will open. A load that does not return
                // Result.Success starts login with the "mine_welfare" argument.
                launchSilent {
                    val result = CoreCenter.getMediatorRepository().loadProfile()
                    if (result is Result.Success) {
                        CommonStartActivity.startMyWelfarePage(passPort.welfareType, passPort.subFrom)
                    } else {
                        MediatorLogin.get().login(context, "mine_welfare")
                    }
                }
                callback?.onArrival(passPort)
            }
            7 -> {
                CommonStartActivity.startPostDetailPage(passPort.postId, passPort.subFrom)

                callback?.onArrival(passPort)
            }

            8 -> {
                // Unlike case 2, no rankId is passed; the named subFrom argument lets the
                // parameters in between take their defaults.
                CommonStartActivity.startLottery(passPort.url, subFrom = passPort.subFrom)

                callback?.onArrival(passPort)
            }

            9 -> {
                CommonStartActivity.startAction(passPort.deepLinkPkgName, passPort.deepLink)

                callback?.onArrival(passPort)
            }
            // No page is started for these types. onInterrupt is the only result, with the parsed
            // fields still on the PassPort.
            10, 11 -> {
                callback?.onInterrupt(passPort)
            }
            100 -> {
                CommonStartActivity.startClassifyPage(
                    passPort.rankId,
                    passPort.floorPageType,
                    passPort.title,
                    passPort.subFrom
                )
                callback?.onArrival(passPort)

            }
            101 -> {
                CommonStartActivity.startDeepLink(
                    passPort.deepLink,
                    passPort.deepLinkPkgName,
                    passPort.subFrom,
                    passPort.isConfigBackup,
                    passPort.backupDeepLink,
                    passPort.backupDeepLinkPkgName
                )

                callback?.onArrival(passPort)
            }
            12 -> {
                CommonStartActivity.startForumMain(passPort.pkgName, subFrom = passPort.subFrom)

                callback?.onArrival(passPort)
            }

            15 -> {
                if (passPort.floorPageType == 13) {
                    CommonStartActivity.startVideoPalyer(
                        passPort.floorPageType,
                        passPort.title,
                        passPort.rankId,
                        passPort.subFrom,
                        postId = passPort.postId,
                        firstWindow = -1,
                        isLoadNetworkData = true
                        )
                } else {
                    CommonStartActivity.startPostFloorPage(
                        passPort.floorPageType,
                        passPort.title,
                        passPort.rankId,
                        passPort.subFrom,
                        rankType = passPort.rankType
                    )
                }
                callback?.onArrival(passPort)
            }

            16 -> {
                callback?.onInterrupt(passPort)
            }

            17 -> {
                // As in case 6, the profile check runs inside launchSilent and onArrival does not
                // wait for it. Without a successful load, login starts with "home_coupon_game"
                // instead of the coupon page opening.
                launchSilent {
                    val result = CoreCenter.getMediatorRepository().loadProfile()
                    if (result is Result.Success) {
                        CommonStartActivity.startCouponUsingPage(
                            passPort.couponId,
                            passPort.title,
                            passPort.subFrom,
                            0,
                            true
                        )
                    } else {
                        MediatorLogin.get().login(context, "home_coupon_game")
                    }
                }
                callback?.onArrival(passPort)
            }

            1000 -> {
                // For bstab links, feedId is -1 unless feed_id was numeric.
                CommonStartActivity.startMain(passPort.tabLocation,  passPort.welfareTab, passPort.subFrom, feedId = passPort.feedId)

                callback?.onArrival(passPort)
            }

            else -> {
                // Any type not listed above ends in onInterrupt, including 0 from a bscc link
                // without a valid type.
                callback?.onInterrupt(passPort)
            }
        }

    }

    companion object {

        private const val TAG = "PageNavigation"

        /**
         * by lazy uses synchronized initialisation by default, so concurrent first calls to with()
         * still share one instance.
         */
        private val instance: PageNavigation by lazy {
            PageNavigation()
        }

        /**
         * Callers get the shared PageNavigation here, since the constructor is private to the
         * class.
         */
        fun with(): PageNavigation {
            return instance!!
        }
    }
}
