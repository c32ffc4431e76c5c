/*
 * Turns a tapped Banner into a screen launch plus analytics reporting. coreBannerJump first
 * adjusts a few fields based on superType (sub-forum entries, post cards), works out the click id,
 * element value and reporting context from the optional params, and records a home-page event on
 * certain pages. It then branches on jumpType to one CommonStartActivity launcher, building an
 * AnalyticsExposureClickEntity for the routes that take one. After the branch it also reports to
 * TencentAnalytics when superDataSource is 2. bannerJumpMineMenu is the jumpType 20 helper that
 * maps a userProfile code to a personal-menu screen.
 */
package com.mivarex.bsamagent.core

import android.util.Log
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.TencentAnalytics
import com.blankj.utilcode.util.ToastUtils

/**
 * The result is only side effects: analytics calls and at most one navigation. A null params gives
 * empty strings and zeros for every reporting field taken from it. videoPlayPosition and
 * videoPlayWindowIndex are only passed on by the two video-player launches (jumpType 17 with floor
 * type 13, and jumpType 11 with a video post).
 */
fun coreBannerJump(
    banner: Banner,
    params: AnalyticsExposureClickEntity?,
    videoPlayPosition: Long = 0,
    videoPlayWindowIndex: Int = -1,
) {
    val superName = banner.superName
    val superType = banner.superType
    // pkgname, appName, jumpType and feedId are var because the superType 27 and 30/33 blocks
    // below overwrite them before dispatch.
    var pkgname = banner.appInfo?.pkgname ?: ""
    var appName = banner.appInfo?.appName ?: ""
    var jumpType = banner.jumpType
    var feedId = banner.feedId
    val drawUrl = banner.drawUrl
    val floorPageType = banner.floorPageType
    val deepLink = banner.deepLink
    val description = banner.description
    val deepLinkPkgName = banner.deepLinkPkgName
    val reportId = banner.reportId
    var superRule = 0
    val superDataSource = banner.superDataSource
    val superSence = banner.superSence
    val superModelId = banner.superModelId
    val userProfile = banner.userProfile
    val name = banner.name
    // tid is taken from the banner's own feedId before superType 30/33 can replace it. For
    // example, feedId 500 with postId 77 gives tid "500" but feedId 77, so later reports and
    // launches can carry the two different ids.
    val tid = feedId.toString()

    // reportjumpType keeps the banner's jump type for every report and launcher argument, even
    // after superType 27 forces jumpType to 23 for dispatch.
    val reportjumpType = jumpType
    // superRule stays 0 for every superType other than 2 and is only passed on by the game-detail
    // launches.
    if (superType == 2) {
        superRule = banner.superRule

    }

    // Sub-forum entries jump straight to the forum main page
    var forumId = -1
    if (superType == 27) {
        // With no subForumInfo the function returns at once, so nothing is reported and nothing
        // opens.
        val bean = banner.subForumInfo ?: return
        pkgname = bean.pkgName
        appName = bean.appName
        forumId = bean.id
        // Forcing 23 routes the entry to startForumMain, with forumId taken from the sub-forum
        // bean instead of the default -1.
        jumpType = 23
    }

    if (superType == 30 || superType == 33) {
        // A missing postInfo sets feedId to 0, which then makes clickId an empty string for these
        // two types.
        feedId = banner.postInfo?.postId ?: 0
    }
    // postTitle is non-empty only for superType 33 with a titled post; both video-player launches
    // pass it on.
    val postTitle = if (superType == 33) banner.postInfo?.postTitle
        ?: "" else ""
    // superValue is sent as the element id in reports: superResourceId for superType 33 and 7
    // through 14, and -1 for every other type.
    val superValue = when (superType) {
        33 -> {
            banner.superResourceId
        }
        in 7..14 -> {
            banner.superResourceId
        }
        else -> {
            -1
        }
    }

    // Id used for click position and resource id reporting
    val clickId = when (superType) {
        // Card-style types report the banner id, and the others report feedId as text, with 0
        // turned into "". For example, superType 30 with no postInfo gives clickId "", which every
        // parse below turns into -1.
        1, 2, 3, 4, 6, in 19..24 -> banner.id
        else -> if (feedId == 0) "" else feedId.toString()
    }

    // Only post cards (30 and 33) use the card element id in the reportPostContentClick calls made
    // by jumpType 17 and 11.
    val realClickModuleId = if (superType != 30 && superType != 33) {
        "post_module_element"
    } else {
        "post_card_element"
    }

    // These defaults stay in place when params is null, so pageUrl is "" and none of the
    // "/collection" checks below match.
    var tabName = ""
    var pageUrl = ""
    var collectionId = 0
    var lastScenarioType = ""
    var collectionName = ""
    params?.let {
        tabName = it.tabName
        pageUrl = it.pageUrl
        collectionId = it.collectionId
        lastScenarioType = it.lastScenarioType
        // collectionName comes from the collection only when the module has a parent flag;
        // otherwise the tab name stands in for it.
        collectionName = if (it.parentModuleFlag) {
            it.collectionName
        } else {
            it.tabName
        }
        // The home-page event fires before navigation for only these three pages. It uses the
        // possibly rewritten pkgname and jumpType, so a sub-forum entry reports jumpType 23.
        if ("/home" == it.pageUrl || "/collection" == it.pageUrl || "/discovery" == it.pageUrl) {
            BSAMAgentEventUtils.recordHomePageExposureOrClick(
                pkgname,
                superName,
                superType,
                jumpType,
                it
            )
        }
    }

    // Each branch maps one jumpType to one launcher; values with no branch fall to the else
    // branch.
    when (jumpType) {
        1 -> {
            // The id parses follow one pattern throughout: a non-numeric or empty string leaves -1
            // instead of throwing.
            var clickPositionId = -1
            try {
                clickPositionId = Integer.parseInt(clickId)
            } catch (e: Exception) {

            }
            var tidInt = -1
            try {
                tidInt = Integer.parseInt(tid)
            } catch (e: Exception) {

            }
            // The announcement page receives the raw params together with the parsed position and
            // tid.
            CommonStartActivity.startAnnouncementDetail(
                feedId,
                pageUrl, params, superType, superModelId, superValue,
                name, clickPositionId, reportjumpType, tidInt
            )
        }

        3 -> {
            var position = 0
            if ("/collection" == pageUrl) {
                // An entry point shown in "/collection" sends position 305; every other page sends
                // 0. Jump types 13 and 14 and the Tencent location use the same rule.
                position = 305
            }
            // Jump types 3, 13 and 14 make the same game-detail call and differ only in the second
            // argument: "", "detail_gift" or "detail_forum".
            CommonStartActivity.startGameDetail(
                pkgname, "",
                pageUrl, false, "", false, superType,
                superName, reportId, superDataSource, superSence, position, superModelId,
                clickId, name, collectionId, superRule, tid, reportjumpType, superValue,
                collectionName, params
            )
        }

        4 -> {
            var postiontId = -1
            try {
                postiontId = Integer.parseInt(clickId)
            } catch (e: Exception) {

            }
            var tidInt = -1
            try {
                tidInt = Integer.parseInt(tid)
            } catch (e: Exception) {

            }
            // The floor page receives floorPageType and description from the banner, and null in
            // the seventh argument.
            CommonStartActivity.startFloorPage(
                floorPageType,
                description,
                feedId,
                pageUrl,
                superModelId,
                superType,
                null, collectionId, name, postiontId, reportjumpType, tidInt
            )
        }
        5 -> {
            // This deep-link launch takes the link first, then its package, then the page.
            CommonStartActivity.startDeepLink(deepLink, deepLinkPkgName, pageUrl)
        }
        6 -> {
            var clickPositionId = -1
            var tidInt = -1
            try {
                clickPositionId = Integer.parseInt(clickId)
            } catch (e: Exception) {
            }
            try {
                tidInt = Integer.parseInt(tid)
            } catch (e: Exception) {
            }


            // The scenario fields and reqId are copied from params, or set to "" when params is
            // null.
            val firstScenarioType = params?.scenarioType ?: ""
            val secondScenarioType: String = params?.subScenarioType ?: ""
            val thirdScenarioType = params?.lastScenarioType ?: ""
            val reqId = params?.reqId ?: ""
            var resourceId: Long = -1L
            // resourceId is clickId read as a Long, with -1L when it is empty or not numeric; the
            // -1L set on the line above is always replaced.
            resourceId = try {
                java.lang.Long.parseLong(clickId)
            } catch (e: Exception) {
                -1L
            }
            // contentId comes from the caller's params, not from the banner, and the entity stores
            // it as an Int.
            val contentId = params?.resourceId ?: -1L

            // This entity includes tabName; the one built for jumpType 15 does not.
            val reportBean = AnalyticsExposureClickEntity(
                collectionId = collectionId,
                collectionName = collectionName,
                moduleId = superModelId,
                superType = superType,
                elementId = superValue,
                positionId = clickPositionId,
                name = name,
                jumpType = reportjumpType,
                tid = tidInt,
                tabName = tabName,
                scenarioType = firstScenarioType,
                lastScenarioType = thirdScenarioType,
                subScenarioType = secondScenarioType,
                reqId = reqId,
                resourceId = resourceId,
                contentId = contentId.toInt(),
                realSuperType = superType,
                realModuleId = superModelId,
                realSuperName = superName,
                realJumpType = reportjumpType
            )
            // The game list gets feedId as its list id, the banner description, and a literal 0 in
            // the fourth argument.
            CommonStartActivity.startGameListActivity(
                feedId, description, pageUrl, 0, reportBean
            )
        }
        9 -> {
            // startAction takes the package before the link, the reverse of startDeepLink above.
            CommonStartActivity.startAction(deepLinkPkgName, deepLink)
        }
        2, 7 -> {
            // Jump types 2 and 7 open drawUrl with feedId; 8 opens deepLink with feedId; 10 and 16
            // open deepLink with 0 in place of the id.
            CommonStartActivity.startLottery(drawUrl, feedId, pageUrl)
        }
        8 -> {
            CommonStartActivity.startLottery(deepLink, feedId, pageUrl)
        }
        10 -> {
            CommonStartActivity.startLottery(deepLink, 0, pageUrl)
        }
        16 -> {
            CommonStartActivity.startLottery(deepLink, 0, pageUrl)
        }
        13 -> {
            var position = 0
            if ("/collection" == pageUrl) {
                position = 305
            }
            CommonStartActivity.startGameDetail(
                pkgname, "detail_gift",
                pageUrl, false, "", false, superType,
                superName, reportId, superDataSource, superSence, position, superModelId,
                clickId, name, collectionId, superRule, tid, reportjumpType, superValue,
                collectionName, params
            )
        }

        14 -> {
            var position = 0
            if ("/collection" == pageUrl) {
                position = 305
            }
            CommonStartActivity.startGameDetail(
                pkgname, "detail_forum",
                pageUrl, false, "", false, superType,
                superName, reportId, superDataSource, superSence, position, superModelId,
                clickId, name, collectionId, superRule, tid, reportjumpType, superValue,
                collectionName, params
            )
        }

        // The thematic page is keyed by superValue, so it gets -1 for any superType outside 7
        // through 14 and 33.
        15 -> {
            var clickPositionId = -1
            try {
                clickPositionId = Integer.parseInt(clickId)
            } catch (e: Exception) {

            }
            var tidInt = -1
            try {
                tidInt = Integer.parseInt(tid)
            } catch (e: Exception) {

            }

            val firstScenarioType = params?.scenarioType ?: ""
            val secondScenarioType: String = params?.subScenarioType ?: ""
            val thirdScenarioType = params?.lastScenarioType ?: ""
            val reqId = params?.reqId ?: ""
            var resourceId: Long = -1L
            resourceId = try {
                java.lang.Long.parseLong(clickId)
            } catch (e: Exception) {
                -1L
            }
            val contentId = params?.resourceId ?: -1L
            val reportBean = AnalyticsExposureClickEntity(
                collectionId = collectionId,
                collectionName = collectionName,
                moduleId = superModelId,
                superType = superType,
                elementId = superValue,
                positionId = clickPositionId,
                name = name,
                jumpType = reportjumpType,
                tid = tidInt,
                scenarioType = firstScenarioType,
                lastScenarioType = thirdScenarioType,
                subScenarioType = secondScenarioType,
                reqId = reqId,
                resourceId = resourceId,
                contentId = contentId.toInt(),
                realSuperType = superType,
                realModuleId = superModelId,
                realSuperName = superName,
                realJumpType = reportjumpType
            )
            CommonStartActivity.startThematic(
                superValue, pageUrl, superModelId, superType, reportBean
            )
        }

        17 -> {
            // Every jumpType 17 click is reported with the "/post_list" target before the floor
            // type chooses the screen.
            BSAMAgentEventUtils.reportPostContentClick(
                params,
                banner,
                "/post_list",
                realClickModuleId
            )

            // Floor type 13 opens the video player
            if (floorPageType == 13) {
                var clickPositionId = -1
                try {
                    clickPositionId = Integer.parseInt(clickId)
                } catch (e: Exception) {

                }
                var tidInt = -1
                try {
                    tidInt = Integer.parseInt(tid)
                } catch (e: Exception) {

                }
                val firstScenarioType = params?.scenarioType ?: ""
                val secondScenarioType: String = params?.subScenarioType ?: ""
                val thirdScenarioType = params?.lastScenarioType ?: ""
                val reqId = params?.reqId ?: ""
                var resourceId: Long = -1L
                resourceId = try {
                    java.lang.Long.parseLong(clickId)
                } catch (e: Exception) {
                    -1L
                }
                val contentId = params?.resourceId ?: -1L
                // Unlike the entities for jumpTypes 6, 15 and 23, this one carries the banner
                // description as desc and no elementId.
                val reportBean = AnalyticsExposureClickEntity(
                    collectionId = collectionId,
                    collectionName = collectionName,
                    moduleId = superModelId,
                    superType = superType,
                    desc = description,
                    positionId = clickPositionId,
                    name = name,
                    jumpType = reportjumpType,
                    tid = tidInt,
                    scenarioType = firstScenarioType,
                    lastScenarioType = thirdScenarioType,
                    subScenarioType = secondScenarioType,
                    reqId = reqId,
                    resourceId = resourceId,
                    contentId = contentId.toInt(),
                    realSuperType = superType,
                    realModuleId = superModelId,
                    realSuperName = superName,
                    realJumpType = reportjumpType
                )
                // isLoadNetworkData is set only on this path. The jumpType 11 player call leaves
                // it at its default.
                CommonStartActivity.startVideoPalyer(
                    floorPageType,
                    postTitle,
                    feedId,
                    pageUrl,
                    reportBean,
                    -1,
                    firstWindow = videoPlayWindowIndex,
                    firstPosition = videoPlayPosition,
                    isLoadNetworkData = true
                )
            } else {
                var clickPositionId = -1
                try {
                    clickPositionId = Integer.parseInt(clickId)
                } catch (e: Exception) {

                }
                var tidInt = -1
                try {
                    tidInt = Integer.parseInt(tid)
                } catch (e: Exception) {

                }
                // The post floor page takes the same arguments as startFloorPage plus the banner's
                // rankType.
                CommonStartActivity.startPostFloorPage(
                    floorPageType,
                    description,
                    feedId,
                    pageUrl,
                    superModelId,
                    superType,
                    null, collectionId, name, clickPositionId, reportjumpType, tidInt, banner.rankType
                )
            }

        }
        11 -> {
            val postInfo = banner.postInfo
            // Video posts open the immersive player, others the post detail page
            if (postInfo != null && postInfo.forumType == 1) {
                // The banner's video list is handed to the PostVideoListData singleton before the
                // player opens; when the list is null this call updates nothing.
                val data = banner.videoDataList
                if (data != null) {
                    PostVideoListData.instance.setBannerList(data)
                }
                var clickPositionId = -1
                try {
                    clickPositionId = Integer.parseInt(clickId)
                } catch (e: Exception) {

                }
                var tidInt = -1
                try {
                    tidInt = Integer.parseInt(tid)
                } catch (e: Exception) {

                }
                val firstScenarioType = params?.scenarioType ?: ""
                val secondScenarioType: String = params?.subScenarioType ?: ""
                val thirdScenarioType = params?.lastScenarioType ?: ""
                val reqId = params?.reqId ?: ""
                var resourceId: Long = -1L
                resourceId = try {
                    java.lang.Long.parseLong(clickId)
                } catch (e: Exception) {
                    -1L
                }
                val contentId = params?.resourceId ?: -1L
                val reportBean = AnalyticsExposureClickEntity(
                    collectionId = collectionId,
                    collectionName = collectionName,
                    moduleId = superModelId,
                    superType = superType,
                    desc = description,
                    positionId = clickPositionId,
                    name = name,
                    jumpType = reportjumpType,
                    tid = tidInt,
                    scenarioType = firstScenarioType,
                    lastScenarioType = thirdScenarioType,
                    subScenarioType = secondScenarioType,
                    reqId = reqId,
                    resourceId = resourceId,
                    contentId = contentId.toInt(),
                    realSuperType = superType,
                    realModuleId = superModelId,
                    realSuperName = superName,
                    realJumpType = reportjumpType
                )
                // Video posts are reported with the "/video_immerse" target; other posts are
                // reported with "/post_detail" in the else branch.
                BSAMAgentEventUtils.reportPostContentClick(
                    params,
                    banner,
                    "/video_immerse",
                    realClickModuleId
                )
                // Here superValue goes in the third argument and feedId in the sixth, while the
                // jumpType 17 player call passes feedId third and -1 sixth.
                CommonStartActivity.startVideoPalyer(
                    floorPageType,
                    postTitle,
                    superValue,
                    pageUrl,
                    reportBean,
                    feedId,
                    firstWindow = videoPlayWindowIndex,
                    firstPosition = videoPlayPosition
                )
            } else {
                BSAMAgentEventUtils.reportPostContentClick(
                    params,
                    banner,
                    "/post_detail",
                    realClickModuleId
                )
                // The detail page gets the banner's own superResourceId as well as superValue,
                // which is -1 for most superTypes.
                val superResourceId = banner.superResourceId
                var clickPositionId = -1
                try {
                    clickPositionId = Integer.parseInt(clickId)
                } catch (e: Exception) {

                }
                var tidInt = -1
                try {
                    tidInt = Integer.parseInt(tid)
                } catch (e: Exception) {

                }
                CommonStartActivity.startPostDetailPage(
                    feedId, pageUrl, superModelId, params, superType, superValue,
                    superResourceId, name, clickPositionId, reportjumpType, tidInt
                )
            }
        }
        20 -> {
            // A blank lastScenarioType falls back to the helper's default source "/my"; otherwise
            // the caller's scenario is passed as the source.
            if (lastScenarioType.isBlank()) {
                bannerJumpMineMenu(userProfile)
            } else {
                bannerJumpMineMenu(userProfile, lastScenarioType)
            }
        }

        23 -> {
            var clickPositionId = -1
            var tidInt = -1
            try {
                clickPositionId = Integer.parseInt(clickId)
            } catch (e: Exception) {
            }
            try {
                tidInt = Integer.parseInt(tid)
            } catch (e: Exception) {
            }
            val firstScenarioType = params?.scenarioType ?: ""
            val secondScenarioType: String = params?.subScenarioType ?: ""
            val thirdScenarioType = params?.lastScenarioType ?: ""
            val reqId = params?.reqId ?: ""
            var resourceId: Long = -1L
            resourceId = try {
                java.lang.Long.parseLong(clickId)
            } catch (e: Exception) {
                -1L
            }
            val contentId = params?.resourceId ?: -1L
            val reportBean = AnalyticsExposureClickEntity(
                collectionId = collectionId,
                collectionName = collectionName,
                moduleId = superModelId,
                superType = superType,
                elementId = superValue,
                positionId = clickPositionId,
                name = name,
                jumpType = reportjumpType,
                tid = tidInt,
                scenarioType = firstScenarioType,
                lastScenarioType = thirdScenarioType,
                subScenarioType = secondScenarioType,
                reqId = reqId,
                resourceId = resourceId,
                contentId = contentId.toInt(),
                realSuperType = superType,
                realModuleId = superModelId,
                realSuperName = superName,
                realJumpType = reportjumpType
            )
            // forumId is the sub-forum id only when superType 27 routed the click here; a banner
            // whose own jumpType is 23 sends -1.
            CommonStartActivity.startForumMain(pkgname, appName, pageUrl, reportBean, forumId)
        }

        else -> {
            // An unknown jumpType opens nothing and shows a short error toast, but the Tencent
            // report below still runs.
            Log.i("AppUtil", "jumpType did not support = $jumpType")
            ToastUtils.showShort(R.string.server_error)
        }
    }
    // Content sourced from Tencent also reports the click to Tencent analytics
    if (superDataSource == 2) {
        // A "/collection" page gives Tencent type 2 and location 305; any other page, including an
        // empty pageUrl, gives type 1 and location 0.
        val tencentType = if ("/collection" == pageUrl) {
            2
        } else {
            1
        }
        var location = 0
        if ("/collection" == pageUrl) {
            location = 305
        }
        if (superType == 1) {
            // reportId is sent as text, together with superSence and the location worked out
            // above.
            TencentAnalytics.onTecentExposureOrClick(
                2,
                tencentType,
                0,
                reportId.toString(),
                0,
                superSence,
                location
            )
        } else {
            TencentAnalytics.onTecentExposureOrClick(
                2,
                tencentType,
                0,
                reportId.toString(),
                0,
                superSence,
                location
            )
        }
    }
}


/**
 * userProfile codes 1 to 9 each open one personal-menu screen; any other code only writes the log
 * line. subFrom is used only by code 1, and code 2 always sends "/my".
 */
private fun bannerJumpMineMenu(userProfile: Int, subFrom: String = "/my") {
    Log.i("AppUtil", "userProfile $userProfile")
    when (userProfile) {
        1 -> {
            // Codes 1 and 2 open the same download screen, and the title string read from the app
            // context is what tells them apart.
            CommonStartActivity.startWithDownload(CoreCenter.getContext().getString(R.string.my_list_2), subFrom)
        }
        2 -> {
            CommonStartActivity.startWithDownload(CoreCenter.getContext().getString(R.string.game_update), "/my")
        }
        3 -> {
            CommonStartActivity.startWithSubscribe()
        }
        4 -> {
            CommonStartActivity.startWithCoupon()
        }
        5 -> {
            CommonStartActivity.startWithPay()
        }
        6 -> {
            CommonStartActivity.startWithWin()
        }
        7 -> {
            CommonStartActivity.startWithContact()
        }
        8 -> {
            CommonStartActivity.startWithSetting()
        }
        9 -> {
            CommonStartActivity.startWithGIFT()
        }
    }
}
