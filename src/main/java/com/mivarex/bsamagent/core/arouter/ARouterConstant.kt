package com.mivarex.bsamagent.core.arouter

/**
 * Each path is looked up as a string, so it must match the path registered for its target activity
 * exactly. A mismatch shows up only when navigating, not at compile time. ARouter takes the first
 * segment as the route group, so every new path needs a leading slash and a group segment like the
 * others. Constant names do not always mirror the string. PATH_APP_PROFILE_ACTIVITY is
 * "/profile/UserProfileActivity" and PATH_PERMISSION_ACTIVITY sits under "/home", so go by the
 * value. These are const vals, so other modules inline them; after changing one, rebuild every
 * module that uses it.
 */
object ARouterConstant {

    /**
     * component Activity path provider AppMainActivity
     */
    const val PATH_APP_MAIN_ACTIVITY = "/bsamagent/AppMainActivity"
    /**
     * component Activity path provider messageCenterActivity
     */
    const val PATH_APP_MESSAGE_CENTER_ACTIVITY = "/bsamagent/MessageCenterActivity"
    /**
     * component Activity path provider permissionManagementActivity
     */
    const val PATH_PERMISSION_MANAGEMENT_ACTIVITY = "/bsamagent/PermissionManagementActivity"

    /**
     * component Activity path provider privacyProtocolActivity
     */
    const val PATH_PRIVACY_PROTOCOL_ACTIVITY = "/bsamagent/PrivacyProtocolActivity"

    /**
     * component Activity path provider privacyActivity
     */
    const val PATH_PRIVACY_ACTIVITY = "/bsamagent/PrivacyActivity"

    /**
     * component Activity path provider permissionActivity
     */
    const val PATH_PERMISSION_ACTIVITY = "/home/PermissionActivity"

    /**
     * component Activity path provider gameListActivity
     */
    const val PATH_GAME_LIST_ACTIVITY = "/bsamagent/GameListActivity"

    /**
     * Path for the search page. "/search" is used by no other constant in this object, so it is
     * the only route in that group here.
     */
    const val PATH_SEARCH_GAME_ACTIVITY = "/search/SearchGameActivity"

    /**
     * component Activity path provider galleryActivity
     */
    const val PATH_GALLERY_ACTIVITY = "/gallery/BSGalleryActivity"
    /**
     * component Activity path provider floorPageActivity
     */
    const val PATH_FLOOR_PAGE_ACTIVITY = "/ui/FloorPageActivity"

    /**
     * component Activity path provider postFloorPageActivity
     */
    const val PATH_POST_FLOOR_PAGE_ACTIVITY = "/ui/PostFloorPageActivity"

    /**
     * component Activity path provider detailActivity
     */
    const val PATH_DETAIL_ACTIVITY = "/ui/DetailActivity"

    /**
     * component Activity path provider postDetailActivity
     */
    const val PATH_POST_DETAIL_ACTIVITY = "/ui/PostDetailActivity"

    /**
     * component Activity path provider thematicListActivity
     */
    const val PATH_THEMATIC_LIST_ACTIVITY = "/home/ThematicListActivity"

    /**
     * component Activity path provider CampaignBulletinActivity
     */
    const val PATH_CAMPAIGN_BULLETIN_ACTIVITY = "/bulletin/CampaignBulletinActivity"

    /**
     * component Activity path provider LotteryActivity
     */
    const val PATH_LOTTERY_ACTIVITY = "/campaign/LotteryActivity"

    /**
     * component Activity path provider ConsumingRecorderActivity
     */
    const val PATH_CONSUMING_RECORDER_ACTIVITY = "/recorder/ConsumingRecorderActivity"

    /**
     * component Activity path provider WinningRecorderActivity
     */
    const val PATH_WINNING_RECORDER_ACTIVITY = "/ui/WinningRecorderActivity"

    /**
     * component Activity path provider DetailPermissionsActivity
     */
    const val PATH_PERMISSIONS_DETAIL = "/ui/DetailPermissionsActivity"

    /**
     * component Activity path provider VideoPlayerActivity
     */
    const val PATH_VIDEO_PLAYER_ACTIVITY = "/ui/VideoPlayerActivity"

    /**
     * component Activity path provider WritingCommentActivity
     */
    const val PATH_WRITING_COMMENT_ACTIVITY = "/ui/WritingCommentActivity"

    /**
     * component Activity path provider LatelyPlayerActivity
     */
    const val PATH_LATELY_PLAYER_ACTIVITY = "/mine/LatelyPlayerActivity"

    /**
     * component Activity path provider ProfileModifyActivity
     */
    const val PATH_PROFILE_MODIFY_ACTIVITY = "/mine/ProfileModifyActivity"

    /**
     * component Activity path provider BetaTestActivity
     */
    const val PATH_BETA_TEST_ACTIVITY = "/bsamagent/BetaTestActivity"

    /**
     * component Activity path provider AppSettingActivity
     */
    const val PATH_APP_SETTING_ACTIVITY = "/mine/AppSettingActivity"

    /**
     * component Activity path provider AllForumActivity
     */
    const val PATH_ALL_FORUM_ACTIVITY = "/bsamagent/AllForumActivity"

    /**
     * component Activity path provider MyCouponActivity
     */
    const val PATH_MY_COUPON_ACTIVITY = "/coupon/MyCouponActivity"

    /**
     * component Activity path provider UseCouponToGameActivity
     */
    const val PATH_USE_COUPON_TO_GAME_ACTIVITY = "/coupon/UseCouponToGameActivity"

    /**
     * component Activity path provider ForumMainActivity
     */
    const val PATH_FORUM_MAIN = "/ui/ForumMainActivity"

    /**
     * component Activity path provider MineContactActivity
     */
    const val PATH_MINE_CONTACT_ACTIVITY = "/mine/MineContactActivity"

    /**
     * component Activity path provider AppEditorActivity
     */
    const val PATH_APP_EDITOR_ACTIVITY = "/discover/AppEditorActivity"

    /**
     * component Activity path provider ProfileFollowActivity
     */
    const val PATH_PROFILE_FOLLOW_ACTIVITY = "/profile/FollowActivity"

    /**
     * component Activity path provider AppProfileActivity
     */
    const val PATH_APP_PROFILE_ACTIVITY = "/profile/UserProfileActivity"

    /**
     * component Activity path provider EquipmentBoxFloorPageActivity
     */
    const val PATH_EQUIPMENT_BOX_FLOOR_PAGE_ACTIVITY = "/ui/EquipmentBoxFloorPageActivity"

    /**
     * component Activity path provider MultipleSpFloorPageActivity
     */
    const val PATH_MULTIPLE_SP_FLOOR_PAGE_ACTIVITY = "/ui/MultipleSpFloorPageActivity"

    /**
     * component Activity path provider parentModuleFloorPageActivity
     */
    const val PATH_PARENT_MODULE_FLOOR_PAGE_ACTIVITY = "/app/ParentModuleFloorPageActivity"

    /**
     * component Activity path provider GameManageActivity
     */
    const val PATH_GAME_MANAGE_ACTIVITY = "/mine/GameManageActivity"

    /**
     * component Activity path provider AppMineGiftActivity
     */
    const val PATH_APP_MINE_GIFT_ACTIVITY = "/gift/AppMineGiftActivity"

    /**
     * component Activity path provider AppMineSubscribeActivity
     */
    const val PATH_APP_MINE_SUBSCRIBE_ACTIVITY = "/subscribe/AppMineSubscribeActivity"

    /**
     * component Activity path provider DailyChosenActivity
     */
    const val PATH_DAILY_CHOSEN_ACTIVITY = "/chosen/DailyChosenActivity"

    /**
     * component Activity path provider AppEditorGamePickActivity
     */
    const val PATH_APP_EDITOR_GAME_PICK_ACTIVITY = "/discover/GamePickActivity"

    /**
     * component Activity path provider AppEditorFollowedPickActivity
     */
    const val PATH_APP_EDITOR_FOLLOWED_PICK_ACTIVITY = "/discover/FollowedPickActivity"

    /**
     * component Activity path provider ClassifyPageActivity
     */
    const val PATH_CLASSIFY_PAGE_ACTIVITY = "/home/ClassifyPageActivity"
}
