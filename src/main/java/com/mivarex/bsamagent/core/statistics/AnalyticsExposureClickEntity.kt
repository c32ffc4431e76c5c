/*
 * Turns a numeric module type into the slash-prefixed page-position string used in exposure and
 * click analytics, and defines the Parcelable record that carries that context.
 * getPagePositionByModelType is a stateless when-lookup over the VALUE_PAGE_POSITION_ constants
 * and falls back to the unknown value for any type it does not list. The record's constructor
 * gives every field a default, "" for strings and -1 for numbers, so callers set only what they
 * know. clone returns copy(), a new instance with the same field values, so reassigning a field on
 * one instance leaves the other unchanged.
 */
package com.mivarex.bsamagent.core.statistics

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The unknown position is the empty string. It is both the else result of
 * getPagePositionByModelType and the entity's default pagePosition, so an unmapped type and a
 * position that was never set look the same to anything reading the record.
 */
const val VALUE_PAGE_POSITION_UNKNOWN = ""

/**
 * Every mapped position starts with a slash, and no two constants share a value, so each non-empty
 * position string identifies exactly one constant.
 */
const val VALUE_PAGE_POSITION_BIG_BANNER = "/big_banner"
const val VALUE_PAGE_POSITION_BIG_PICTURE = "/big_picture"
const val VALUE_PAGE_POSITION_LARGE_PICTURE = "/large_picture"
const val VALUE_PAGE_POSITION_MIDDLE_BANNER = "/middle_banner"
const val VALUE_PAGE_POSITION_SMALL_BANNER = "/small_banner"
const val VALUE_PAGE_POSITION_SMALL_PICTURE = "/small_picture"
const val VALUE_PAGE_POSITION_MULTIPLE_SMALL_PIC = "/multiple_small_pic"
const val VALUE_PAGE_POSITION_SINGLE_TITLE_HORIZONTAL_LIST = "/single_title_horizontal_list"
const val VALUE_PAGE_POSITION_NONE_TITLE_HORIZONTAL_LIST = "/none_title_horizontal_list"
const val VALUE_PAGE_POSITION_SINGLE_TITLE_VERTICAL_LIST = "/single_title_vertical_list"
const val VALUE_PAGE_POSITION_NONE_TITLE_VERTICAL_LIST = "/none_title_vertical_list"
const val VALUE_PAGE_POSITION_DOUBLE_TITLE_VERTICAL_LIST = "/double_title_vertical_list"
const val VALUE_PAGE_POSITION_DOUBLE_TITLE_HORIZONTAL_LIST = "/double_title_horizontal_list"
const val VALUE_PAGE_POSITION_TODAY_RECOMMEND_SINGLE_GAME = "/today_recommend_single_game"
const val VALUE_PAGE_POSITION_COLLECTION_TAB_LIST = "/collection_tab_list"
const val VALUE_PAGE_POSITION_SUBJECT_LIST = "/subject_list"
const val VALUE_PAGE_POSITION_CUSTOM_MODULAR = "/custom_modular"
const val VALUE_PAGE_POSITION_POST_VIDEO = "/post_video"
const val VALUE_PAGE_POSITION_PIC_ARTICLE = "/pic_article"
const val VALUE_PAGE_POSITION_CONTENT_ROTATION = "/content_rotation"
const val VALUE_PAGE_POSITION_FOLLOW_CIRCLE_LIST = "/follow_circle_list"
const val VALUE_PAGE_POSITION_GAME_LIST_WITH_BG_PICTURE = "/game_list_with_bg_picture"
/**
 * The constant name and its value differ here: the string reported is /forum_post, and it is what
 * model type 23 produces.
 */
const val VALUE_PAGE_POSITION_GAME_POST = "/forum_post"
const val VALUE_PAGE_POSITION_GAME_VIDEO = "/game_video"
/**
 * To add a position, declare it here and also add a branch in getPagePositionByModelType;
 * otherwise its model type keeps returning the unknown value.
 */
const val VALUE_PAGE_POSITION_PARENT_MODULE = "/parent_module"

/**
 * For example, modelType 20 returns "/large_picture", while 3 returns "" because 3 has no branch,
 * and neither do 5, 15 to 18, 27 or 29. Zero, negative values (including the entity's default
 * modelType of -1) and anything above 33 also return "".
 */
fun getPagePositionByModelType(modelType: Int): String {
    // Branches are grouped by position kind, not by number. Each integer appears once, so
    // reordering them changes nothing, but a duplicated number would make its later branch
    // unreachable because the first match wins.
    return when (modelType) {
        // Numbering does not follow declaration order: 1 and 2 are the big layouts, while 20, 21
        // and 24 fill in the other picture and banner sizes.
        1 -> VALUE_PAGE_POSITION_BIG_BANNER
        2 -> VALUE_PAGE_POSITION_BIG_PICTURE
        20 -> VALUE_PAGE_POSITION_LARGE_PICTURE
        21 -> VALUE_PAGE_POSITION_MIDDLE_BANNER
        24 -> VALUE_PAGE_POSITION_SMALL_BANNER
        4 -> VALUE_PAGE_POSITION_SMALL_PICTURE
        28 -> VALUE_PAGE_POSITION_MULTIPLE_SMALL_PIC
        // 9 to 14 is the only long contiguous run, covering the single-, none- and double-title
        // lists in both orientations. Here 13 is vertical and 14 horizontal, the reverse of the
        // horizontal-then-vertical order of 9/10 and 11/12.
        9 -> VALUE_PAGE_POSITION_SINGLE_TITLE_HORIZONTAL_LIST
        10 -> VALUE_PAGE_POSITION_NONE_TITLE_HORIZONTAL_LIST
        11 -> VALUE_PAGE_POSITION_SINGLE_TITLE_VERTICAL_LIST
        12 -> VALUE_PAGE_POSITION_NONE_TITLE_VERTICAL_LIST
        13 -> VALUE_PAGE_POSITION_DOUBLE_TITLE_VERTICAL_LIST
        14 -> VALUE_PAGE_POSITION_DOUBLE_TITLE_HORIZONTAL_LIST
        22 -> VALUE_PAGE_POSITION_TODAY_RECOMMEND_SINGLE_GAME
        8 -> VALUE_PAGE_POSITION_COLLECTION_TAB_LIST
        7 -> VALUE_PAGE_POSITION_SUBJECT_LIST
        31 -> VALUE_PAGE_POSITION_CUSTOM_MODULAR
        33 -> VALUE_PAGE_POSITION_POST_VIDEO
        30 -> VALUE_PAGE_POSITION_PIC_ARTICLE
        // 25 and 26 sit beside 24 and 28; 27 between them has no branch and yields the unknown
        // position.
        25 -> VALUE_PAGE_POSITION_CONTENT_ROTATION
        26 -> VALUE_PAGE_POSITION_FOLLOW_CIRCLE_LIST
        19 -> VALUE_PAGE_POSITION_GAME_LIST_WITH_BG_PICTURE
        23 -> VALUE_PAGE_POSITION_GAME_POST
        6 -> VALUE_PAGE_POSITION_GAME_VIDEO
        // 32 gives the parent-module position. This function never sets the entity's
        // parentModuleFlag, parentModuleName or parentModuleId; any type not listed above falls
        // through to the unknown value.
        32 -> VALUE_PAGE_POSITION_PARENT_MODULE
        else -> VALUE_PAGE_POSITION_UNKNOWN
    }
}

/**
 * Where a click or exposure happened (page, module, list, content, search, ad), carried from the
 * page to the download task's extension record and to the analytics maps. Unset values are "" or
 * -1, which the reports' filterEffectiveMap drops.
 */
@Parcelize
data class AnalyticsExposureClickEntity(
    var pageUrl: String = "",
    var subFrom: String = "",
    var pagePosition: String = VALUE_PAGE_POSITION_UNKNOWN,
    var collectionId: Int = -1,
    var collectionName: String = "",
    var tabName: String = "",
    var modelId: Int = -1,
    var modelType: Int = -1,
    var modelName: String = "",
    var listId: Int = -1,
    var tagName: String = "",
    var listPgeName: String = "",
    var listFloorPageType: Int = -1,
    var modelContentId: Int = -1,
    var modelContentName: String = "",
    var jumpType: Int = -1,
    var jumpContentId: Int = -1,
    var jumpContentType: Int = -1,
    var contentId: Int = -1,
    var articleId: Int = -1,
    var postId: Int = -1,
    var searchId: String = "",
    var searchEntry: Int = -1,
    var searchPos: Int = -1,
    var searchKeywords: String = "",
    var recommendGame: Boolean = false,
    var adId: Int = -1,
    var adContentType: String = "",
    var adContentId: String = "",
    var bannerType: Int = -1,
    var isImmersionOn: Boolean = false,
    var scenarioType: String = "",
    var lastScenarioType: String = "",
    var subScenarioType: String = "",
    var hostDetailPackageName: String = "",
    var resourceId: Long = -1L,
    var posIndex: Int = -1,
    var reqId: String = "",
    var postListId: Int = -1,
    var packageName: String = "",
    var appName: String = "",
    var appVersionCode: Long = -1L,
    var appVersionName: String = "",
    var fileSize: Long = -1L,
    var isSubscribe: Boolean = false,
    var isBetaTest: Boolean = false,
    var autoRegister: Boolean = false,
    var pushMsgId: String = "",
    var clickContent: String = "",
    var pageName: String = "",
    var pageType: String = "",
    var keyId: String = "",
    var webUrl: String = "",
    var reportId: String = "",
    var dataSource: Int = -1,
    var sence: Int = -1,
    var sourceSence: Int = -1,
    var parentModuleFlag: Boolean = false,
    var parentModuleName: String = "",
    var parentModuleId: Int = -1,
    var actId: Int = -1,
    var actionType: Int = -1,
    var adName: Int = -1,
    var adType: String = "",
    var ad_id: Int = -1,
    var ad_url_type: String = "",
    var ad_url_type_id: String = "",
    var analyticsPageId: Int = -1,
    var analyticsPageName: String? = "",
    var appAppstore: String = "",
    var appID: Int = -1,
    var appType: String = "",
    var area: String = "",
    var autoRegSuc: Boolean = false,
    var categoryType: Int = -1,
    var cid: String = "",
    var clientPage: String = "",
    var componentFormat: String = "",
    var componentPosName: String = "",
    var contentId2: Long = -1L,
    var contentName: String = "",
    var contentPosition: Int = -1,
    var contentResourceId: Int = -1,
    var contentResourceName: String? = "",
    var contentResourceType: Int = -1,
    var contentTitle: String = "",
    var contentType: Int = -1,
    var contentTypeId: Long = -1L,
    var currentContentId: String = "",
    var currentContentType: Int = -1,
    var currentModelName: String = "",
    var currentPage: String = "",
    var currentPageName: String = "",
    var desc: String = "",
    var elementId: Int = -1,
    var feedID: Int = -1,
    var floorName: String = "",
    var floorPageType: Int = -1,
    var from: String = "",
    var fromSourceId: Int = -1,
    var fromSourceType: Int = -1,
    var gameId: Int = -1,
    var gameTagName: String = "",
    var homeId: Int = -1,
    var isBeta: Boolean = false,
    var isSubScene: Boolean = false,
    var jumpContentId2: Long = -1L,
    var jumpContentType2: Int = -1,
    var jumpContentTypeStr: Int = -1,
    var jump_content_id: Int = -1,
    var jump_content_type: Int = -1,
    var listResourceId: Int = -1,
    var location: Int = -1,
    var modId: Long = -1L,
    var modPolicy: String = "",
    var modType: Int = -1,
    var modelContentIdStr: Long = -1L,
    var modelId2: Int = -1,
    var modelIdStr: Long = -1L,
    var modelItemPosition: Long = -1L,
    var modelName2: String = "",
    var modelNameStr: String = "",
    var modelResourceType: Int = -1,
    var modelTypeStr: Int = -1,
    var model_content_id: Int = -1,
    var model_content_name: String = "",
    var model_id: Int = -1,
    var model_sub_id: Int = -1,
    var model_sub_name: String = "",
    var model_type: Int = -1,
    var moduleId: Int = -1,
    var moduleName: String = "",
    var moduleType: Int = -1,
    var name: String = "",
    var navigation: String = "",
    var opUniqueId: Int = -1,
    var operateResName: String = "",
    var page: String = "",
    var pageArea: String = "",
    var pageComponentFormat: String = "",
    var pageId: String = "",
    var pageIndex: Int = -1,
    var pageLocation: String = "",
    var pagePolicy: String = "",
    var pageScenarioType: String = "",
    var pageSource: String? = "",
    var pageSrc: String = "",
    var pageStrategy: String = "",
    var page_type: String = "",
    var pkg: String = "",
    var position: Int = -1,
    var positionId: Int = -1,
    var positionModuleId: String = "",
    var positionModuleSubId: Int = -1,
    var realJumpType: Int = -1,
    var realModuleId: Int = -1,
    var realSuperName: String = "",
    var realSuperType: Int = -1,
    var refPageId: String = "",
    var refPageScenarioType: String = "",
    var requestCode: String = "",
    var resourceElementCode: String = "",
    var resourceElementType: String = "",
    var resourceTabName: String = "",
    var resourceType: Int = -1,
    var routerRef: String = "",
    var routerType: Int = -1,
    var scenario: String = "",
    var scenarioID: String = "",
    var scene: Int = -1,
    var scopeUrl: String = "",
    var sourceId: Int = -1,
    var sourceModule: String = "",
    var sourcePageName: String = "",
    var sourceScene: Int = -1,
    var subContentId: Int = -1,
    var subContentName: String = "",
    var subPage: String = "",
    var subPageUrl: String = "",
    var superType: Int = -1,
    var tid: Int = -1,
    var msgId: String = "",
    var pageTitle: String = "",
) : Parcelable, Cloneable { public override fun clone(): Any = copy() }
