/*
 * Provides one static place that opens the app's screens and hands off to other apps. Most entry
 * points log their arguments and forward them, with default analytics values filled in, to
 * top-level Navigation helpers or to NormalNavigation with a route path. A few build ARouter
 * requests themselves. Deep-link, action and URL launches use Android intents instead, checking
 * installation where asked and showing a short toast when nothing can be opened. No state is kept
 * between calls; the launch context is looked up again on each call.
 */
package com.mivarex.bsamagent.core.arouter

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.R
import com.mivarex.bsamagent.core.data.GameLitter
import com.mivarex.bsamagent.core.data.SubInfo
import com.mivarex.bsamagent.core.data.UpgradeApp
import com.mivarex.bsamagent.core.data.UserInfo
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.util.DialogUtils
import com.mivarex.common.util.isAppInstalled
import com.blankj.utilcode.util.ToastUtils

/**
 * The class has no instance members, and every entry point sits in the companion object, so
 * callers use CommonStartActivity.startX(...) without creating an instance.
 */
class CommonStartActivity {
    companion object {
        /**
         * Shared log tag for every Log call in the companion object.
         */
        const val TAG = "CommonStartActivity"

        // Prefer the top activity, fall back to the application context
        private fun getAvailableContext(): Context {
            // Resolved on each call rather than cached, so the context is whatever is on top at
            // that moment. An application context can only start an activity when
            // FLAG_ACTIVITY_NEW_TASK is set, which is why both callers of this method add that
            // flag.
            return ActivityUtils.getTopActivity() ?: CoreCenter.getContext()
        }

        /**
         * Logs, then passes the permission strings, app name and source straight through.
         */
        fun startPermissionDetail(list: ArrayList<String>, appName: String, subFrom: String) {
            Log.i(TAG, "startPermissionDetail appName = $appName subFrom = $subFrom")
            NavigationWithPermissionDetail(list, appName, subFrom)
        }

        /**
         * Nearly every argument is optional analytics context. For example, a call with only pkg
         * sends tab "", subFrom "home", dataSource 1, modelType -1 and zeros for the ids.
         */
        fun startGameDetail(
            pkg: String,
            tab: String = "",
            subFrom: String = "home",
            isAutoInstall: Boolean = false,
            autoInstallType: String = "",
            isAutoRegister: Boolean = false,
            modelType: Int = -1,
            modelName: String = "",
            reportId: String = "",
            dataSource: Int = 1,
            sence: Int = 0,
            sourceSence: Int = 0,
            modelId: Int = 0,
            modelContentIdStr: String = "",
            modelContentName: String = "",
            collectionId: Int = 0,
            bannerType: Int = 0,
            jumpContentId: String = "",
            jumpContentType: Int = 0,
            listId: Int = 0,
            collectionName: String = "",
            param: AnalyticsExposureClickEntity? = null
        ) {
            Log.i(TAG, "startGameDetail_pkg = $pkg modelId = $modelId")
            // The first six arguments are positional, so their order must match
            // NavigationWithGameDetail's leading parameters. The rest are passed by name, so
            // reordering those is harmless.
            NavigationWithGameDetail(
                pkg, tab, subFrom, isAutoInstall, autoInstallType, isAutoRegister,
                modelName = modelName,
                modelType = modelType,
                reportId = reportId,
                dataSource = dataSource,
                sence = sence,
                sourceSence = sourceSence,
                modelId = modelId,
                modelContentIdStr = modelContentIdStr,
                modelContentName = modelContentName,
                bannerType = bannerType,
                jumpContentId = jumpContentId,
                jumpContentType = jumpContentType,
                listId = listId,
                collectionName = collectionName,
                param = param,
                collectionId = collectionId
            )
        }

        /**
         * appName is nullable even though it defaults to "", so an explicit null can reach
         * NavigationWithForumMain.
         */
        fun startForumMain(
            pkg: String,
            appName: String? = "",
            subFrom: String = "home",
            param: AnalyticsExposureClickEntity? = null,
            circleId: Int = -1
        ) {
            Log.i(TAG, "startForumMain_pkg = $pkg - circleId = $circleId")
            NavigationWithForumMain(pkg, appName, subFrom, param, circleId)
        }

        /**
         * modelType defaults to 0 here, while every id-like parameter defaults to -1.
         */
        fun startAnnouncementDetail(
            feedId: Int,
            subFrom: String = "home",
            param: AnalyticsExposureClickEntity? = null,
            modelType: Int = 0,
            modelId: Int = -1,
            listId: Int = -1,
            modelContentName: String = "",
            modelContentId: Int = -1,
            jumpContentType: Int = -1,
            jumpContentId: Int = -1
        ) {
            Log.i(TAG, "startAnnouncementDetail_feedId = $feedId")
            // All arguments are positional, and several are adjacent Ints. Swapping two of them,
            // for example modelContentId and jumpContentId, would still compile and would send the
            // wrong values.
            NavigationWithBulletin(
                feedId,
                subFrom,
                param,
                modelType,
                modelId,
                listId,
                modelContentName,
                modelContentId,
                jumpContentType,
                jumpContentId
            )
        }

        fun startLottery(
            drawUrl: String,
            feedId: Int = -1,
            subFrom: String = "home",
            showToolbar: Boolean = false,
            doBackFinish: Boolean = false,
            title: String = "",
            param: AnalyticsExposureClickEntity? = null
        ) {
            // feedId -1 is the default when the lottery does not come from a feed item.
            Log.i(TAG, "startLottery drawUrl = $drawUrl -- feedId = $feedId")
            NavigationWithLottery(drawUrl, feedId, subFrom, showToolbar, doBackFinish, title, param)
        }

        /**
         * 楼层跳转
         */
        fun startFloorPage(
            floorPageType: Int,
            title: String,
            rankId: Int,
            subFrom: String = "home",
            modelId: Int = -1,
            modelType: Int = -1,
            param: AnalyticsExposureClickEntity? = null,
            collectionId: Int = -1,
            modelContentName: String = "",
            modelContentId: Int = -1,
            jumpContentType: Int = -1,
            jumpContentId: Int = -1

        ) {
            // The values are forwarded unchanged. The -1 defaults for modelId, modelType,
            // collectionId and the content ids mark them as absent.
            Log.i(TAG, "startFloorPage:::floorPageType = $floorPageType")
            // Positional call: the order of these twelve arguments must stay aligned with
            // NavigationWithFloorPage's parameter list.
            NavigationWithFloorPage(
                floorPageType,
                title,
                rankId,
                subFrom,
                modelId,
                modelType,
                param,
                collectionId,
                modelContentName,
                modelContentId,
                jumpContentType,
                jumpContentId
            )
        }

        /**
         * Same inputs as startFloorPage, plus rankType, which defaults to 0.
         */
        fun startPostFloorPage(
            floorPageType: Int,
            title: String,
            rankId: Int,
            subFrom: String = "home",
            modelId: Int = -1,
            modelType: Int = -1,
            param: AnalyticsExposureClickEntity? = null,
            collectionId: Int = -1,
            modelContentName: String = "",
            modelContentId: Int = -1,
            jumpContentType: Int = -1,
            jumpContentId: Int = -1,
            rankType: Int = 0

        ) {
            Log.i(TAG, "startPostFloorPage:::floorPageType = $floorPageType")
            NavigationWithPostFloorPage(
                floorPageType,
                title,
                rankId,
                subFrom,
                modelId,
                modelType,
                param,
                collectionId,
                modelContentName,
                modelContentId,
                jumpContentType,
                jumpContentId,
                rankType
            )
        }

        /**
         * postId has no default but follows defaulted parameters, so a caller that skips subFrom
         * or param must pass postId by name. firstWindow -1 and firstPosition 0 are the defaults.
         */
        fun startVideoPalyer(
            floorPageType: Int,
            title: String,
            rankId: Int,
            subFrom: String = "home",
            param: AnalyticsExposureClickEntity? = null,
            postId: Int,
            firstWindow: Int = -1,
            firstPosition: Long = 0,
            isLoadNetworkData: Boolean = false
        ) {
            Log.i(TAG, "startPostFloorPage:::floorPageType = $floorPageType")
            NavigationWithVideoPlayer(
                floorPageType,
                title,
                rankId,
                subFrom,
                param,
                postId,
                firstWindow,
                firstPosition,
                isLoadNetworkData
            )
        }

        /**
         * Same shape as startFloorPage, plus titleType (default -1) placed before the content
         * fields.
         */
        fun startMultipleSpFloorPage(
            floorPageType: Int,
            title: String,
            rankId: Int,
            subFrom: String = "home",
            modelId: Int = -1,
            modelType: Int = -1,
            param: AnalyticsExposureClickEntity? = null,
            collectionId: Int = -1,
            titleType: Int = -1,
            modelContentName: String = "",
            modelContentId: Int = -1,
            jumpContentType: Int = -1,
            jumpContentId: Int = -1
        ) {
            Log.i(TAG, "startMultipleSpFloorPage:::floorPageType = $floorPageType")
            NavigationWithMultipleSpFloorPage(
                floorPageType,
                title,
                rankId,
                subFrom,
                modelId,
                modelType,
                param,
                collectionId,
                titleType,
                modelContentName,
                modelContentId,
                jumpContentType,
                jumpContentId
            )
        }

        /**
         * 带父容器的楼层
         */
        fun startParentModuleFloorPage(
            homeId: Int,
            homeName: String = "",
            floorPageType: Int,
            title: String,
            rankId: Int,
            subFrom: String = "home",
            modelType: Int = -1,
            param: AnalyticsExposureClickEntity? = null,
            collectionId: Int = -1,
            titleType: Int = -1,
            modelContentName: String = "",
            modelContentId: Int = -1,
            jumpContentType: Int = -1,
            jumpContentId: Int = -1
        ) {
            // homeName has a default but comes before the required floorPageType, so positional
            // calls must still supply it. There is no modelId parameter on this path.
            Log.i(TAG, "startParentModuleFloorPage:::homeId = $homeId")
            // The argument order differs from this method's own parameter order. subFrom moves to
            // third place, and modelType and param go last, following
            // NavigationWithParentModuleFloorPage's positional list.
            NavigationWithParentModuleFloorPage(
                homeId,
                homeName,
                subFrom,
                floorPageType,
                title,
                rankId,
                collectionId,
                titleType,
                modelContentName,
                modelContentId,
                jumpContentType,
                jumpContentId,
                modelType,
                param
            )
        }

        fun startThematic(
            rankId: Int,
            subFrom: String = "home",
            modelId: Int = -1,
            modelType: Int = -1,
            param: AnalyticsExposureClickEntity? = null
        ) {
            // Only rankId and the analytics fields are needed to open a thematic page.
            Log.i(TAG, "startFloorPage:::rankId = $rankId")
            NavigationWithThematic(rankId, subFrom, modelId, modelType, param)
        }

        fun startSetting(
            subFrom: String = "home",
            upgradeApp: UpgradeApp? = null,
            tipUpdateAutoFlag: Boolean = false
        ) {
            // upgradeApp is nullable, and tipUpdateAutoFlag defaults to false.
            Log.i(TAG, "startSetting:::tipUpdateFlag = $tipUpdateAutoFlag")
            NavigationWithSetting(subFrom, upgradeApp, tipUpdateAutoFlag)
        }

        /**
         * Picks one of three outcomes. If the primary package is installed, its link opens.
         * Otherwise, if isConfigBackUp is true and the backup package is installed, the backup
         * link opens. Otherwise an app_not_installed toast is shown. For example, with the primary
         * missing and isConfigBackUp false, the backup is never checked. If the primary is
         * installed but its link resolves to no activity, the illegal_link toast appears and the
         * backup is not tried.
         */
        fun startDeepLink(
            deepLink: String,
            deepLinkPkgName: String,
            subFrom: String = "home",
            isConfigBackUp: Boolean = false,
            backupDeepLink: String = "",
            backupDeepLinkPkgName: String = ""
        ) {
            Log.i(
                TAG,
                "startDeepLink:::deepLink = $deepLink -- deepLinkPkgName = $deepLinkPkgName -- isConfigBackUp = $isConfigBackUp" +
                        "-- backupDeepLink = $backupDeepLink -- backupDeepLinkPkgName = $backupDeepLinkPkgName"
            )
            // One context serves both the launch and the toast string lookups below.
            val context = getAvailableContext()
            if (isAppInstalled(deepLinkPkgName)) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
                // Tells the receiving app where the jump came from: the route source plus the
                // caller's subFrom.
                intent.putExtra("from", AgentEnv.getRouteSource())
                intent.putExtra("subFrom", subFrom)
                // Required because the context may be the application context instead of an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // Only ActivityNotFoundException is caught here, so any other launch failure
                    // propagates to the caller.
                    ToastUtils.showShort(context.getString(R.string.illegal_link))
                }
            } else if (isConfigBackUp && isAppInstalled(backupDeepLinkPkgName)) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(backupDeepLink))
                intent.putExtra("from", AgentEnv.getRouteSource())
                intent.putExtra("subFrom", subFrom)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    ToastUtils.showShort(context.getString(R.string.illegal_link))
                }
            } else {
                // Reached when neither package qualifies, including when the backup package name
                // is blank.
                ToastUtils.showShort(context.getString(R.string.app_not_installed))
            }
        }

        /**
         * This overload opens nothing until the user confirms the prompt. The intent is built
         * inside positiveAction, and no installation check is made.
         */
        fun startDeepLink(context: Context, deepLink: String) {
            DialogUtils.showOpenOtherAppPrompt(context, positiveAction = {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
                if (context !is Activity) {
                    // Assigning flags replaces any existing ones. It is only needed when context
                    // is not an Activity, because an Activity can start the target in its own
                    // task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showShort(context.getString(R.string.illegal_link))
                }
            })
        }

        fun startClassifyPage(
            resourceId: Int,
            floorPageType: Int,
            title: String,
            subFrom: String = "home",
            modelId: Int = -1,
            modelType: Int = -1,
            collectionId: Int = -1
        ) {
            // Logs every routing field, which helps trace classify jumps that land on the wrong
            // resource.
            Log.i(
                TAG,
                "startClassifyPage:::resourceId = $resourceId, title=$title, subFrom = $subFrom, " +
                        "modelId = $modelId, modelType = $modelType, collectionId = $collectionId"
            )
            // The call order (title, floorPageType, resourceId) differs from this method's
            // parameter order (resourceId, floorPageType, title), matching
            // NavigationWithClassifyPage's own list.
            NavigationWithClassifyPage(
                title,
                floorPageType,
                resourceId,
                subFrom,
                modelId,
                modelType,
                collectionId
            )
        }

        fun startAllForumPage(
            subFrom: String = "home",
            modelId: Int = -1,
            modelType: Int = -1,
            collectionId: Int = -1,
            param: AnalyticsExposureClickEntity? = null
        ) {
            Log.i(
                TAG,
                "startAllForumPage:::subFrom = $subFrom, " +
                        "modelId = $modelId, modelType = $modelType, collectionId = $collectionId"
            )
            // The forum list needs no content id, only the source and analytics fields.
            NavigationWithAllForumPage(subFrom, modelId, modelType, collectionId, param)
        }

        /**
         * 跳转主页
         * [tab] 底部tab
         * [welfareTab] 福利中心tab
         *
         */
        fun startMain(
            tab: String = "",
            welfareTab: String = "",
            subFrom: String = "home",
            splashData: PassPort? = null,
            feedId: Int = -1
        ) {
            // splashData is a nullable PassPort passed through unchanged, with feedId -1 when
            // there is none.
            Log.i(TAG, "startMain:::tab = $tab")
            NavigationWithMain(tab, welfareTab, subFrom, splashData, feedId)
        }

        fun startBoxFloorPage(floorPageId: Int) {
            Log.i(TAG, "startBoxFloorPage = $floorPageId")
            // Passes the id alone; no subFrom or analytics data goes along on this path.
            NavigationWithEBoxFloorPage(floorPageId)
        }

        fun startMyWelfarePage(welfareType: String, subFrom: String = "home") {
            Log.i(TAG, "startMyWelfarePage welfareType = $welfareType")
            // Matching is exact and case-sensitive. "coupon" and "gift" map to fixed routes, while
            // any other value, including "", only logs a warning and opens nothing.
            when (welfareType) {
                "coupon" -> NormalNavigation("/coupon/MyCouponActivity", subFrom)
                "gift" -> NormalNavigation("/gift/AppMineGiftActivity", subFrom)
                else -> Log.w(TAG, "unknown welfare type")
            }
        }

        /**
         * modelId and modelType default to 0, while the list and content ids default to -1.
         */
        fun startPostDetailPage(
            postId: Int,
            subFrom: String = "home",
            modelId: Int = 0,
            param: AnalyticsExposureClickEntity? = null,
            modelType: Int = 0,
            listId: Int = -1,
            postListId: Int = -1,
            modelContentName: String = "",
            modelContentId: Int = -1,
            jumpContentType: Int = -1,
            jumpContentId: Int = -1
        ) {
            Log.i(TAG, "startPostDetailPage postId = $postId")
            // All arguments but param are positional. param is passed by name, so
            // NavigationWithPostDetail can take more parameters between jumpContentId and param.
            NavigationWithPostDetail(
                postId,
                subFrom,
                modelId,
                modelType,
                listId,
                postListId,
                modelContentName,
                modelContentId,
                jumpContentType,
                jumpContentId,
                param = param
            )
        }

        /**
         * Three gates apply in order: packageName must be installed, the action must resolve to at
         * least one activity, and the launch must not throw. Any failure shows an
         * app_not_installed toast. The intent carries only the action, so which app resolves it is
         * not tied to packageName.
         */
        fun startAction(packageName: String, action: String) {
            Log.i(TAG, "startAction:::packageName = $packageName -- action = $action")
            val context = getAvailableContext()

            if (isAppInstalled(packageName)) {
                try {
                    val intent = Intent(action)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val packageManager = context.packageManager
                    // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, the
                    // same set an implicit startActivity can reach. packageManager is called with
                    // a safe call, so list may be null.
                    val list = packageManager?.queryIntentActivities(
                        intent,
                        PackageManager.MATCH_DEFAULT_ONLY
                    )
                    if (list != null && list.size > 0) {
                        context.startActivity(intent)
                    } else {
                        ToastUtils.showShort(context.getString(R.string.app_not_installed))
                        Log.i(TAG, "No Activity found to handle Intent $action")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showShort(context.getString(R.string.app_not_installed))
                }
            } else {
                ToastUtils.showShort(context.getString(R.string.app_not_installed))
            }
        }

        fun startGameListActivity(
            feedId: Int,
            title: String,
            subFrom: String = "home",
            collectionId: Int = -1,
            param: AnalyticsExposureClickEntity? = null
        ) {
            Log.i(
                TAG,
                "startGameListActivity: feedId = $feedId title = $title subFrom = $subFrom"
            )
            // collectionId defaults to -1 and param to null when the list is opened without a
            // collection.
            NavigationWithGameList(feedId, title, subFrom, collectionId, param)
        }

        fun startWithDownload(string: String, subFrom: String) {
            // Both values are forwarded as given; neither has a default.
            NavigationWithDownload(string, subFrom)
        }

        fun startWithSubscribe() {
            // Like the other startWith* shortcuts below, this opens a fixed route and always
            // reports "/my" as the source.
            NormalNavigation("/subscribe/AppMineSubscribeActivity", "/my")
        }

        fun startWithCoupon() {
            NormalNavigation("/coupon/MyCouponActivity", "/my")
        }

        fun startWithPay() {
            NormalNavigation("/recorder/ConsumingRecorderActivity", "/my")
        }

        fun startWithWin() {
            NormalNavigation("/ui/WinningRecorderActivity", "/my")
        }

        fun startWithContact() {
            NormalNavigation("/mine/MineContactActivity", "/my")
        }

        fun startWithSetting() {
            NormalNavigation("/mine/AppSettingActivity", "/my")
        }

        fun startWithGIFT() {
            NormalNavigation("/gift/AppMineGiftActivity", "/my")
        }

        fun startGameSearchPage(hotData: String? = null, subFrom: String = "home") {
            Log.i(TAG, "startGameSearchPage")
            // hotData may be null when the search opens without a preset term.
            NavigationWithSearch(hotData, subFrom)
        }

        fun startMessageCenterPage(unreadForumListType: Boolean = false) {
            // Built directly with ARouter, not through a helper. subFrom is fixed to "/home",
            // unlike the "home" default used elsewhere in this class.
            ARouter.getInstance().build("/bsamagent/MessageCenterActivity")
                .withString("subFrom", "/home")
                .withBoolean("forumListType", unreadForumListType)
                .navigation()
        }

        fun startGalleryPage(images: ArrayList<String>, imageUrl: String) {
            // imageUrl is passed next to the full images list and is forwarded unchanged.
            NavigationWithGallery(images, imageUrl)
        }

        fun startProfilePage(unionId: String, subFrom: String) {
            // No defaults: both the profile's unionId and the source must be supplied.
            NavigationWithUserProfile(unionId, subFrom)
        }

        fun startCouponUsingPage(
            couponId: Int,
            title: String? = null,
            subFrom: String = "home",
            useType: Int,
            isVIPPlayGame: Boolean = false
        ) {
            // useType has no default but follows defaulted parameters, so callers that skip title
            // or subFrom must name it.
            NavigationWithUseCoupon(couponId, title, subFrom, useType, isVIPPlayGame)
        }

        fun startGameCommentPage(
            actId: Int = 0,
            type: Int = 0,
            status: Int = -1,
            pkgName: String? = "",
            context: Activity,
            requestCode: Int,
            subFrom: String = "home"
        ) {
            Log.i(
                TAG,
                "startGameCommentPage type = $type requestCode = $requestCode"
            )
            // The calling Activity and requestCode are forwarded, so the comment screen is tied to
            // the activity that asked for it.
            NavigationWithComment(
                actId,
                type,
                status,
                pkgName,
                context,
                requestCode,
                subFrom
            )
        }

        fun startPostEditorPageWithGameInfo(
            game: GameLitter?,
            subFrom: String,
            pointInfo: String = "",
            subInfo: SubInfo? = null
        ) {
            Log.i(TAG, "startPostEditorPage")
            // game and subInfo may be null, and pointInfo defaults to "".
            NavigationWithEditorRelatedGame(game, subFrom, pointInfo, subInfo)
        }

        fun startPostEditorPage() {
            // Unlike the other NormalNavigation calls in this class, no subFrom is passed here.
            NormalNavigation("/discover/AppEditorActivity")
        }

        fun startFollowedPickerPage(activity: Activity, subFrom: String, requestCode: Int) {
            // The picking Activity and requestCode are forwarded so the pick is linked to its
            // caller.
            NavigationWithFollowedPick(activity, subFrom, requestCode)
        }

        fun startPrivacyProtocolPage(title: String, url: String, subFrom: String) {
            // The title and url are forwarded as given to the protocol page.
            NavigationWithPrivacyProtocol(title, url, subFrom)
        }

        fun startPrivacyPage(subFrom: String = "/my/setting") {
            // Like the next two settings pages, subFrom defaults to "/my/setting".
            NormalNavigation("/bsamagent/PrivacyActivity", subFrom)
        }

        fun startBetaPage(subFrom: String = "/my/setting") {
            NormalNavigation("/bsamagent/BetaTestActivity", subFrom)
        }

        fun startPermissionManagementPage(subFrom: String = "/my/setting") {
            NormalNavigation("/bsamagent/PermissionManagementActivity", subFrom)
        }

        fun startDailyChosenPage(title: String, actId: Int, subFrom: String = "home") {
            // actId and title come from the caller; subFrom defaults to "home".
            NavigationWithDailyChosen(title, actId, subFrom)
        }

        fun startEditorPickGamePage(activity: Activity, subFrom: String, requestCode: Int) {
            // The picking Activity and requestCode are forwarded, as in startFollowedPickerPage.
            NavigationWithGamePick(activity, subFrom, requestCode)
        }

        fun startMyFollowerPage(unionId: String, category: Int, subFrom: String) {
            // category is forwarded as a bare Int together with the profile's unionId.
            NavigationWithFollow(unionId, category, subFrom)
        }

        fun startLatelyPlayedGamesPage(subFrom: String = "/my") {
            // subFrom defaults to "/my", matching the startWith* shortcuts.
            NavigationWithLatelyPlayer(subFrom)
        }

        fun startProfileModifyPage(userInfo: UserInfo, subFrom: String) {
            // The UserInfo object goes to NavigationWithProfileModify as it is.
            NavigationWithProfileModify(userInfo, subFrom)
        }

        fun openUrl(context: Context?, url: String) {
            // No NEW_TASK flag is added here, unlike startDeepLink, so the flags depend entirely
            // on what context the caller passes.
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val uri = Uri.parse(url)
            intent.data = uri
            try {
                // With a null context the safe call skips the launch, so nothing opens and no
                // toast is shown.
                context?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                ToastUtils.showShort(context?.getString(R.string.illegal_link))
            }
        }

        fun startPermissionPage(activity: Activity, requestPer: Int, subFrom: String, requestCode: Int = 0) {
            // The navigation(activity, requestCode) overload starts the page from that activity
            // with a request code. With the default of 0, a result comes back to the activity
            // under code 0.
            ARouter.getInstance().build("/home/PermissionActivity")
                .withInt("requestPer", requestPer)
                .withString("subFrom", subFrom)
                .navigation(activity, requestCode)
        }
    }
}
