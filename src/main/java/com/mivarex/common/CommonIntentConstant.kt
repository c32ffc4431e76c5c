/*
 * Shared keys and codes for building and reading intents between screens. These cover jump target
 * types, extra names, switch keys and activity request codes. Sender and receiver must use the
 * same constant, because several extras here differ only in spelling.
 */
package com.mivarex.common

class CommonIntentConstant {
    companion object {
        /**
         * The four jump types are the distinct integers 1 to 4.
         */
        const val TYPE_APP = 1
        const val TYPE_H5 = 2
        const val TYPE_DEEP_LINK = 3
        const val TYPE_BULLETIN = 4
        /**
         * These early keys use camelCase strings, while the EXTRA_ keys below use snake_case. For
         * example, MODEL_TYPE is "modelType" but EXTRA_MODEL_TYPE is "model_type", so the two
         * address different extras.
         */
        const val URL = "url"
        const val TITLE = "title"
        const val ISBOX = "isBox"
        const val SPLASH_DATA = "splash"
        const val ISGIFT = "isGift"
        const val TAB = "tab"
        const val SUBFROM = "subFrom"
        const val FLOORPAGETYPE = "floorPageType"
        const val ACTID = "actId"
        const val RANKID = "rankId"
        const val FROM = "from"
        const val DETAIL_GIFT = "detail_gift"//跳转tab
        const val DETAIL_COMMENT = "detail_comment"
        const val DETAIL_FORUM = "detail_forum"

        const val POST_ID = "post_id"
        const val MODEL_TYPE = "modelType"
        const val MODEL_NAME = "modelName"

        const val APP_IDS = "app_ids"
        const val TAB_WELFARE = "tab_welfare"
        const val TAB_WELFARE_GIFT = "tab_welfare_gift"
        const val TAB_WELFARE_COUPON = "tab_welfare_coupon"
        /**
         * This shares the string "feed_id" with EXTRA_FEED_ID, so either constant reads the same
         * extra.
         */
        const val TAB_FEED_ID = "feed_id"
        const val RELATED_GAME = "related_game"
        const val RELATE_CIRCLE = "relate_circle"
        const val AT_FRIEND = "at_friend"
        const val AT_UNION_IDS = "at_union_ids"
        const val UNION_ID = "union_id"

        /**
         * "autoinstall" is a different key from EXTRA_AUTO_INSTALL's "auto_install". Writing with
         * one and reading with the other finds nothing.
         */
        const val AUTOINSTALL = "autoinstall"
        /**
         * This has the same value as EXTRA_PKG_NAME, so the two name one extra.
         */
        const val PROMOTION_PKG_NAME = "promotion_pkg_name"

        /**
         * These are three consecutive request codes, so a result handler can tell which picker
         * returned.
         */
        const val REQUEST_CODE_RELATED_GAME = 0x3E8 // 1000
        const val REQUEST_CODE_AT_FRIEND = 0x3E9  // 1001
        const val REQUEST_CODE_RELATE_CIRCLE = 0x3EA // 1002

        /**
         * Keys for on/off switch settings, separate from the intent extras above.
         */
        const val SWITCH_WLAN_ON = "switch_wlan_on"
        const val SWITCH_DATA_ON = "switch_data_on"
        const val SWITCH_AUTO_INSTALL_ON = "switch_auto_install_on"

        /**
         * The value is "promotion_pkg_name", not a plain package-name key, which matches
         * PROMOTION_PKG_NAME.
         */
        const val EXTRA_PKG_NAME = "promotion_pkg_name"
        const val EXTRA_APP_NAME = "app_name"
        const val EXTRA_APP_VERSION_CODE = "app_version_code"
        const val EXTRA_APP_VERSION_NAME = "app_version_name"
        const val EXTRA_AUTO_INSTALL = "auto_install"
        const val EXTRA_TAB_NAME = "tab_name"
        const val EXTRA_DESCRIPTION = "description"
        const val EXTRA_LIST_ID = "list_id"
        const val EXTRA_TAB_LOCATION = "tab_location"
        const val EXTRA_DATA_SOURCE = "data_source"
        const val EXTRA_SCENE = "scene"
        const val EXTRA_SOURCE_SCENE = "source_scene"
        const val EXTRA_COLLECTION_ID = "collection_id"
        const val EXTRA_REPORT_ID = "report_id"
        const val EXTRA_AUTO_INSTALL_TYPE = "auto_install_type"
        const val EXTRA_MODEL_TYPE = "model_type"
        const val EXTRA_MODEL_NAME = "model_name"
        const val EXTRA_MODEL_ID = "model_id"
        const val EXTRA_MODEL_CONTENT_NAME = "model_content_name"
        const val EXTRA_MODEL_CONTENT_ID = "model_content_id"
        const val EXTRA_JUMP_CONTENT_TYPE = "jump_content_type"
        const val EXTRA_JUMP_CONTENT_ID = "jump_content_id"
        const val EXTRA_VALUE_PAGE = "page_url"
        const val EXTRA_AUTO_REGISTER = "auto_register"
        const val EXTRA_PAGE_THEME_CONFIG = "page_theme_config"
        const val EXTRA_ANALYTICS_PARAMS = "analytics_params"
        const val EXTRA_GAME_DETAIL_ANALYTIC_PARAM = "game_detail_analytic_param"
        const val EXTRA_PARENT_MODULE_ID = "parent_module_id"
        const val EXTRA_PARENT_MODULE_NAME = "parent_module_name"
        const val EXTRA_BANNER_TYPE = "banner_type"
        const val EXTRA_SUB_FROM = "sub_from"
        const val EXTRA_COLLECTION_NAME = "collection_name"
        const val EXTRA_FEED_ID = "feed_id"
        const val EXTRA_IS_SUBSCRIBE = "is_subscribe"
        const val EXTRA_FILE_SIZE = "file_size"
        const val EXTRA_IS_BETA_TEST = "is_beta_test"

        const val WELFARE_TYPE = "welfare_type"
    }
}
