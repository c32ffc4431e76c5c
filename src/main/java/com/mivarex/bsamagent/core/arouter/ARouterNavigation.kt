/*
 * Opens app screens through ARouter route paths. Each top-level function builds a Postcard for one
 * fixed path (NormalNavigation takes the path as an argument), puts its arguments into the
 * Postcard's bundle as typed extras, and calls navigation() to start the target. The key strings
 * and extra types are the contract with each receiving screen: renaming a key, or switching
 * withInt to withString, breaks the reads on the other side. The functions share no state, and the
 * order of the with calls does not matter because each one stores a value under its own key.
 * ARouter must be initialized before any of them runs.
 */
package com.mivarex.bsamagent.core.arouter

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.mivarex.bsamagent.core.data.GameLitter
import com.mivarex.bsamagent.core.data.SubInfo
import com.mivarex.bsamagent.core.data.UpgradeApp
import com.mivarex.bsamagent.core.data.UserInfo
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import java.util.ArrayList

/**
 * The caller supplies the whole route string and only subFrom is attached, so nothing here checks
 * that the path is registered or that the target needs no other extras.
 */
fun NormalNavigation(path: String, subFrom: String = "home") {
    ARouter.getInstance()
        .build(path)
        .withString("subFrom", subFrom)
        .navigation()
}

/**
 * The route is fixed to the game management screen; title and subFrom are the only extras sent.
 */
fun NavigationWithDownload(title: String, subFrom: String = "home") {
    ARouter.getInstance()
        .build("/mine/GameManageActivity")
        .withString("subFrom", subFrom)
        .withString("title", title)
        .navigation()
}

/**
 * The subFrom default here is "/my", not the "home" default most other helpers use, so callers
 * that omit it send that value.
 */
fun NavigationWithLatelyPlayer(subFrom: String = "/my") {
    ARouter.getInstance()
        .build("/mine/LatelyPlayerActivity")
        .withString("subFrom", subFrom)
        .navigation()
}

/**
 * title, url and subFrom have no defaults, so every caller must supply all three.
 */
fun NavigationWithPrivacyProtocol(title: String, url: String, subFrom: String) {
    ARouter.getInstance()
        .build("/bsamagent/PrivacyProtocolActivity")
        .withString("title", title)
        .withString("url", url)
        .withString("subFrom", subFrom)
        .navigation()
}

/**
 * images goes as a string array list and imageUrl goes under "selectedItem"; nothing here checks
 * that imageUrl is one of the images. This is one of two helpers that send no subFrom.
 */
fun NavigationWithGallery(images: ArrayList<String>, imageUrl: String) {
    ARouter.getInstance()
        .build("/gallery/BSGalleryActivity")
        .withStringArrayList("images", images)
        .withString("selectedItem", imageUrl)
        .navigation()
}

/**
 * drawUrl is sent under "url" and feedId under "actId", so the parameter names differ from the
 * keys the lottery screen reads. A call that passes only drawUrl sends actId -1, subFrom "home",
 * showToolbar and doBackFinish false, an empty title and a null param.
 */
fun NavigationWithLottery(
    drawUrl: String,
    feedId: Int = -1,
    subFrom: String = "home",
    showToolbar: Boolean = false,
    doBackFinish: Boolean = false,
    title: String = "",
    param: AnalyticsExposureClickEntity? = null,
) {
    ARouter.getInstance()
        .build("/campaign/LotteryActivity")
        .withString("url", drawUrl)
        .withInt("actId", feedId)
        .withString("subFrom", subFrom)
        .withBoolean("showToolbar", showToolbar)
        .withBoolean("doBackFinish", doBackFinish)
        .withString("title", title)
        .withParcelable("param", param)
        .navigation()
}


/**
 * feedId is sent under "actId". The content-tracking ints default to -1, except modelType, which
 * defaults to 0. modelContentName defaults to an empty string.
 */
fun NavigationWithBulletin(
    feedId: Int,
    subFrom: String = "home",
    param: AnalyticsExposureClickEntity? = null,
    modelType: Int = 0,
    modelId: Int = -1,
    listId: Int = -1,
    modelContentName: String = "",
    modelContentId: Int = -1,
    jumpContentType: Int = -1,
    jumpContentId: Int = -1,
) {
    ARouter.getInstance()
        .build("/bulletin/CampaignBulletinActivity")
        .withInt("actId", feedId)
        .withString("subFrom", subFrom)
        .withInt("modelId", modelId)
        .withInt("modelType", modelType)
        .withInt("listId", listId)
        .withString("modelContentName", modelContentName)
        .withInt("modelContentId", modelContentId)
        .withInt("jumpContentType", jumpContentType)
        .withInt("jumpContentId", jumpContentId)
        .withParcelable("param", param)
        .navigation()
}

/**
 * modelId and modelType have no defaults but come after the defaulted subFrom, so a caller that
 * relies on the subFrom default must pass them by name. collectionId, modelContentId,
 * jumpContentType and jumpContentId default to -1.
 */
fun NavigationWithFloorPage(
    listFloorPageType: Int,
    listPageName: String,
    listResourceId: Int,
    subFrom: String = "home",
    modelId: Int,
    modelType: Int,
    param: AnalyticsExposureClickEntity? = null,
    collectionId: Int = -1,
    modelContentName: String = "",
    modelContentId: Int = -1,
    jumpContentType: Int = -1,
    jumpContentId: Int = -1
) {
    ARouter.getInstance()
        .build("/ui/FloorPageActivity")
        .withInt("listFloorPageType", listFloorPageType)
        .withString("listPageName", listPageName)
        .withInt("listResourceId", listResourceId)
        .withString("subFrom", subFrom)
        .withInt("modelId", modelId)
        .withInt("modelType", modelType)
        .withParcelable("param", param)
        .withInt("collectionId", collectionId)
        .withString("modelContentName", modelContentName)
        .withInt("modelContentId", modelContentId)
        .withInt("jumpContentType", jumpContentType)
        .withInt("jumpContentId", jumpContentId)
        .navigation()
}

/**
 * Takes the same extras as NavigationWithFloorPage, plus rankType (default 0), and routes to the
 * post floor page. A caller switching between the two helpers must keep the same named arguments.
 */
fun NavigationWithPostFloorPage(
    listFloorPageType: Int,
    listPageName: String,
    listResourceId: Int,
    subFrom: String = "home",
    modelId: Int,
    modelType: Int,
    param: AnalyticsExposureClickEntity? = null,
    collectionId: Int = -1,
    modelContentName: String = "",
    modelContentId: Int = -1,
    jumpContentType: Int = -1,
    jumpContentId: Int = -1,
    rankType: Int = 0
) {
    ARouter.getInstance()
        .build("/ui/PostFloorPageActivity")
        .withInt("listFloorPageType", listFloorPageType)
        .withString("listPageName", listPageName)
        .withInt("listResourceId", listResourceId)
        .withInt("rankType", rankType)
        .withString("subFrom", subFrom)
        .withInt("modelId", modelId)
        .withInt("modelType", modelType)
        .withParcelable("param", param)
        .withInt("collectionId", collectionId)
        .withString("modelContentName", modelContentName)
        .withInt("modelContentId", modelContentId)
        .withInt("jumpContentType", jumpContentType)
        .withInt("jumpContentId", jumpContentId)
        .navigation()
}

/**
 * firstPosition is sent with withLong, so the player must read it as a long. With the defaults the
 * player gets firstWindow -1, firstPosition 0 and isLoadNetworkData false.
 */
fun NavigationWithVideoPlayer(
    listFloorPageType: Int,
    listPageName: String,
    listResourceId: Int,
    subFrom: String = "home",
    param: AnalyticsExposureClickEntity? = null,
    postId: Int,
    firstWindow: Int = -1,
    firstPosition: Long = 0,
    isLoadNetworkData: Boolean = false,
) {
    ARouter.getInstance()
        .build("/ui/VideoPlayerActivity")
        .withInt("listFloorPageType", listFloorPageType)
        .withBoolean("isLoadNetworkData", isLoadNetworkData)
        .withParcelable("param", param)
        .withString("subFrom", subFrom)
        .withInt("listResourceId", listResourceId)
        .withInt("postId", postId)
        .withLong("firstPosition", firstPosition)
        .withInt("firstWindow", firstWindow)
        .navigation()
}

/**
 * Matches NavigationWithFloorPage except for the route and the extra titleType int, which defaults
 * to -1.
 */
fun NavigationWithMultipleSpFloorPage(
    listFloorPageType: Int,
    listPageName: String,
    listResourceId: Int,
    subFrom: String = "home",
    modelId: Int,
    modelType: Int,
    param: AnalyticsExposureClickEntity? = null,
    collectionId: Int = -1,
    titleType: Int = -1,
    modelContentName: String = "",
    modelContentId: Int = -1,
    jumpContentType: Int = -1,
    jumpContentId: Int = -1
) {
    ARouter.getInstance()
        .build("/ui/MultipleSpFloorPageActivity")
        .withInt("listFloorPageType", listFloorPageType)
        .withString("listPageName", listPageName)
        .withInt("listResourceId", listResourceId)
        .withString("subFrom", subFrom)
        .withInt("modelId", modelId)
        .withInt("modelType", modelType)
        .withParcelable("param", param)
        .withInt("collectionId", collectionId)
        .withInt("titleType", titleType)
        .withString("modelContentName", modelContentName)
        .withInt("modelContentId", modelContentId)
        .withInt("jumpContentType", jumpContentType)
        .withInt("jumpContentId", jumpContentId)
        .navigation()
}

/**
 * modelType has no default and is declared after several defaulted parameters. Callers that skip
 * any of those defaults must pass modelType by name. homeId and homeName are sent unchanged under
 * their own names.
 */
fun NavigationWithParentModuleFloorPage(
    homeId: Int,
    homeName: String,
    subFrom: String = "home",
    listFloorPageType: Int,
    listPageName: String,
    listResourceId: Int,
    collectionId: Int = -1,
    titleType: Int = -1,
    modelContentName: String = "",
    modelContentId: Int = -1,
    jumpContentType: Int = -1,
    jumpContentId: Int = -1,
    modelType:Int,
    param:AnalyticsExposureClickEntity?=null
) {
    ARouter.getInstance()
        .build("/app/ParentModuleFloorPageActivity")
        .withInt("homeId", homeId)
        .withString("homeName", homeName)
        .withString("subFrom", subFrom)
        .withParcelable("param", param)
        .withInt("listFloorPageType", listFloorPageType)
        .withString("listPageName", listPageName)
        .withInt("listResourceId", listResourceId)
        .withInt("modelType",modelType)
        .withParcelable("param", param)
        .withInt("collectionId", collectionId)
        .withInt("titleType", titleType)
        .withString("modelContentName", modelContentName)
        .withInt("modelContentId", modelContentId)
        .withInt("jumpContentType", jumpContentType)
        .withInt("jumpContentId", jumpContentId)
        .navigation()
}

/**
 * upgradeApp defaults to null and is attached as a Parcelable anyway, so the settings screen must
 * cope with no upgrade being present. tipUpdateAutoFlag defaults to false.
 */
fun NavigationWithSetting(
    subFrom: String = "home",
    upgradeApp: UpgradeApp? = null,
    tipUpdateAutoFlag:Boolean=false
) {
    ARouter.getInstance()
        .build("/mine/AppSettingActivity")
        .withString("subFrom", subFrom)
        .withBoolean("tipUpdateAutoFlag",tipUpdateAutoFlag)
        .withParcelable("upgradeApp", upgradeApp)
        .navigation()
}


/**
 * hotData is nullable, defaults to null and is handed to withString unchanged.
 */
fun NavigationWithSearch(
    hotData:String?=null,
    subFrom: String = "home"
) {
    ARouter.getInstance()
        .build("/search/SearchGameActivity")
        .withString("hotData",hotData)
        .withString("subFrom", subFrom)
        .navigation()
}


/**
 * modelId and modelType have no defaults and follow the defaulted subFrom, so callers that omit
 * subFrom must name them.
 */
fun NavigationWithThematic(
    rankId: Int, subFrom: String = "home",
    modelId: Int,
    modelType: Int,
    param: AnalyticsExposureClickEntity? = null,
) {
    ARouter.getInstance()
        .build("/home/ThematicListActivity")
        .withInt("rankId", rankId)
        .withString("subFrom", subFrom)
        .withInt("modelId", modelId)
        .withInt("modelType", modelType)
        .withParcelable("param", param)
        .navigation()
}

/**
 * couponUserId is sent under "CouponUserId" with a capital C, so the coupon screen must read that
 * exact spelling. title may be null, and isVIPPlayGame defaults to false.
 */
fun NavigationWithUseCoupon(
    couponId: Int, title: String? = null,
    subFrom: String = "home",
    couponUserId: Int, isVIPPlayGame: Boolean = false
) {
    ARouter.getInstance()
        .build("/coupon/UseCouponToGameActivity")
        .withInt("couponId", couponId)
        .withInt("CouponUserId", couponUserId)
        .withString("title", title)
        .withString("subFrom", subFrom)
        .withBoolean("isVIPPlayGame", isVIPPlayGame)
        .navigation()
}

/**
 * Sends only rankId. This is one of two helpers that attach no subFrom.
 */
fun NavigationWithEBoxFloorPage(rankId: Int) {
    ARouter.getInstance()
        .build("/ui/EquipmentBoxFloorPageActivity")
        .withInt("rankId", rankId)
        .navigation()
}

/**
 * navigation(context, requestCode) starts the writing screen for a result, so the passed Activity
 * receives requestCode in onActivityResult when that screen finishes. type and status are sent
 * under "CommentType" and "CommentAppStatus". pkgName is nullable but defaults to an empty string,
 * not null.
 */
fun NavigationWithComment(
    actId: Int = 0, type: Int = 0, status: Int = -1, pkgName: String? = "",
    context: Activity,
    requestCode: Int, subFrom: String = "home"
) {
    ARouter.getInstance()
        .build("/ui/WritingCommentActivity")
        .withInt("actId", actId)
        .withInt("CommentType", type)
        .withInt("CommentAppStatus", status)
        .withString("PkgName", pkgName)
        .withString("subFrom", subFrom)
        .navigation(context, requestCode)
}

/**
 * pkgName and appName are sent under the capitalised keys "PkgName" and "AppName". appName may be
 * null. circleId defaults to -1.
 */
fun NavigationWithForumMain(
    pkgName: String = "",
    appName: String? = "",
    subFrom: String = "home",
    param: AnalyticsExposureClickEntity? = null,
    circleId: Int = -1
) {
    ARouter.getInstance()
        .build("/ui/ForumMainActivity")
        .withString("PkgName", pkgName)
        .withString("AppName", appName)
        .withString("subFrom", subFrom)
        .withParcelable("param", param)
        .withInt("circleId", circleId)
        .navigation()
}

/**
 * appName is sent under "permission_title" and the list under "permission_list_data"; all three
 * parameters are required.
 */
fun NavigationWithPermissionDetail(
    list: ArrayList<String>,
    appName: String,
    subFrom: String
) {
    ARouter.getInstance()
        .build("/ui/DetailPermissionsActivity")
        .withString("permission_title", appName)
        .withString("subFrom", subFrom)
        .withStringArrayList("permission_list_data", list)
        .navigation()
}

/**
 * Many parameter names differ from their keys. pkg goes as "promotion_pkg_name", isAutoInstall as
 * "autoinstall", isAutoRegister as "autoRegister" and dataSource as "data_source". jumpContentId
 * is a String here, while most other helpers send it as an Int. pkg and collectionName are the
 * only parameters without defaults, and collectionName follows defaulted ones, so callers usually
 * pass it by name.
 */
fun NavigationWithGameDetail(
    pkg: String,
    tab: String = "",
    subFrom: String = "home",
    isAutoInstall: Boolean = false,
    autoInstallType: String = "",
    isAutoRegister: Boolean = false,
    modelName: String = "",
    modelType: Int = 0,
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
    collectionName: String,
    param: AnalyticsExposureClickEntity? = null,
) {
    // modelId is sent as a String, with 0 turned into an empty string. modelId 0 sends "", and
    // modelId 57 sends "57". The detail screen must read it with a string getter.
    val modelIdStr = if (modelId == 0) "" else modelId.toString()
    ARouter.getInstance()
        .build("/ui/DetailActivity")
        .withString("promotion_pkg_name", pkg)
        .withString("subFrom", subFrom)
        .withString("tab", tab)
        .withString("modelName", modelName)
        .withInt("modelType", modelType)
        .withBoolean("autoinstall", isAutoInstall)
        .withString("autoInstallType", autoInstallType)
        .withBoolean("autoRegister", isAutoRegister)
        .withString("reportId", reportId)
        .withInt("sence", sence)
        .withInt("sourceSence", sourceSence)
        .withInt("data_source", dataSource)
        .withString("modelId", modelIdStr)
        .withString("modelContentIdStr", modelContentIdStr)
        .withString("modelContentName", modelContentName)
        .withInt("collectionId", collectionId)
        .withInt("bannerType", bannerType)
        .withInt("jumpContentType", jumpContentType)
        .withString("jumpContentId", jumpContentId)
        .withInt("listId", listId)
        .withString("collectionName", collectionName)
        .withParcelable("param", param)
        .navigation()
}

/**
 * This screen uses "resourceId" and "floorPageType", not the "list"-prefixed keys of the
 * floor-page helpers.
 */
fun NavigationWithClassifyPage(
    title: String,
    floorPageType: Int,
    resourceId: Int,
    subFrom: String = "home",
    modelId: Int = 0,
    modelType: Int = 0,
    collectionId: Int = -1
) {
    // modelId and modelType both become strings, with 0 mapped to empty. modelId 0 and modelType 3
    // send "" and "3". collectionId stays an Int with default -1.
    val modelIdStr = if (modelId == 0) "" else modelId.toString()
    val modelTypeStr = if (modelType == 0) "" else modelType.toString()
    ARouter.getInstance()
        .build("/home/ClassifyPageActivity")
        .withInt("resourceId", resourceId)
        .withString("title", title)
        .withInt("floorPageType", floorPageType)
        .withString("subFrom", subFrom)
        .withString("modelId", modelIdStr)
        .withString("modelType", modelTypeStr)
        .withInt("collectionId", collectionId)
        .navigation()
}

/**
 * The analytics entity is attached under "params" here, not "param" as in the other helpers, so
 * the forum list screen must read that key.
 */
fun NavigationWithAllForumPage(
    subFrom: String = "home",
    modelId: Int = 0,
    modelType: Int = 0,
    collectionId: Int = -1,
    param: AnalyticsExposureClickEntity? = null,
) {
    // This uses the same 0-to-empty conversion as the classify page. With the defaults, both
    // "modelId" and "modelType" arrive as empty strings.
    val modelIdStr = if (modelId == 0) "" else modelId.toString()
    val modelTypeStr = if (modelType == 0) "" else modelType.toString()

    ARouter.getInstance()
        .build("/bsamagent/AllForumActivity")
        .withString("subFrom", subFrom)
        .withString("modelId", modelIdStr)
        .withString("modelType", modelTypeStr)
        .withInt("collectionId", collectionId)
        .withParcelable("params", param)
        .navigation()
}

/**
 * welfareTab is sent as "tab_welfare", feedId as "feed_id" and splashData as "splash". splashData
 * defaults to null and feedId to -1.
 */
fun NavigationWithMain(
    tab: String = "",
    welfareTab: String = "",
    subFrom: String = "home",
    splashData: PassPort? = null,
    feedId: Int = -1
) {
    ARouter.getInstance()
        .build("/bsamagent/AppMainActivity")
        .withString("tab", tab)
        .withString("tab_welfare", welfareTab)
        .withString("subFrom", subFrom)
        .withInt("feed_id", feedId)
        .withParcelable("splash", splashData)
        .navigation()
}

/**
 * All three values go under keys that match their parameter names. Only subFrom has a default.
 */
fun NavigationWithDailyChosen(title: String, actId: Int, subFrom: String = "home") {
    ARouter.getInstance()
        .build("/chosen/DailyChosenActivity")
        .withString("title", title)
        .withInt("actId", actId)
        .withString("subFrom", subFrom)
        .navigation()
}

/**
 * Both unionId and subFrom are required; no default applies.
 */
fun NavigationWithUserProfile(unionId: String, subFrom: String) {
    ARouter.getInstance()
        .build("/profile/UserProfileActivity")
        .withString("unionId", unionId)
        .withString("subFrom", subFrom)
        .navigation()
}

/**
 * postId is sent under "post_id". listId and postListId are separate extras, both defaulting to
 * -1, while modelId and modelType default to 0.
 */
fun NavigationWithPostDetail(
    postId: Int,
    subFrom: String = "home",
    modelId: Int = 0,
    modelType: Int = 0,
    listId: Int = -1,
    postListId: Int = -1,
    modelContentName: String = "",
    modelContentId: Int = -1,
    jumpContentType: Int = -1,
    jumpContentId: Int = -1,
    param: AnalyticsExposureClickEntity? = null
) {
    ARouter.getInstance()
        .build("/ui/PostDetailActivity")
        .withInt("post_id", postId)
        .withString("subFrom", subFrom)
        .withInt("modelId", modelId)
        .withInt("modelType", modelType)
        .withInt("listId", listId)
        .withInt("postListId", postListId)
        .withString("modelContentName", modelContentName)
        .withInt("modelContentId", modelContentId)
        .withInt("jumpContentType", jumpContentType)
        .withInt("jumpContentId", jumpContentId)
        .withParcelable("param", param)
        .navigation()
}

/**
 * category is sent as an Int alongside the user's unionId, and every parameter is required.
 */
fun NavigationWithFollow(unionId: String, category: Int, subFrom: String) {
    ARouter.getInstance()
        .build("/profile/FollowActivity")
        .withString("unionId", unionId)
        .withInt("category", category)
        .withString("subFrom", subFrom)
        .navigation()
}

/**
 * game is nullable and sent under "related_game". subInfo defaults to null. pointInfo is a
 * required string.
 */
fun NavigationWithEditorRelatedGame(
    game: GameLitter?,
    subFrom: String,
    pointInfo: String,
    subInfo: SubInfo? = null
){
    ARouter.getInstance().build("/discover/AppEditorActivity")
        .withString("subFrom", subFrom)
        .withParcelable("related_game", game)
        .withString("pointInfo", pointInfo)
        .withParcelable("subInfo",subInfo)
        .navigation()
}

/**
 * Starts the picker for a result, so the given activity receives requestCode in onActivityResult.
 * The caller must match that same code.
 */
fun NavigationWithFollowedPick(activity: Activity, subFrom: String, requestCode: Int) {
    ARouter.getInstance().build("/discover/FollowedPickActivity").withString(
        "subFrom",
        subFrom
    ).navigation(activity, requestCode)
}

/**
 * This helper works like NavigationWithFollowedPick but routes to the game picker, so result
 * handling depends on the same requestCode.
 */
fun NavigationWithGamePick(activity: Activity, subFrom: String, requestCode: Int) {
    ARouter.getInstance().build("/discover/GamePickActivity").withString(
        "subFrom",
        subFrom
    ).navigation(activity, requestCode)
}

/**
 * userInfo is non-null and is passed whole as a Parcelable, so the edit screen receives the full
 * object rather than separate fields.
 */
fun NavigationWithProfileModify(userInfo: UserInfo, subFrom: String) {
    ARouter.getInstance().build("/mine/ProfileModifyActivity").withParcelable(
        "userInfo", userInfo
    ).withString("subFrom", subFrom).navigation()
}

/**
 * feedId is sent under "feedId" here, while the lottery and bulletin helpers send their feedId
 * under "actId". collectionId defaults to -1, and param defaults to null.
 */
fun NavigationWithGameList(
    feedId: Int,
    title: String,
    subFrom: String,
    collectionId: Int = -1,
    param: AnalyticsExposureClickEntity? = null,
) {
    ARouter.getInstance().build("/bsamagent/GameListActivity").withInt("feedId", feedId)
        .withString("title", title).withString("subFrom", subFrom)
        .withInt("collectionId", collectionId)
        .withParcelable("param", param)
        .navigation()
}
