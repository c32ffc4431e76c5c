/*
 * Collects the integer and string codes for banner marking rules, jump targets (with a separate
 * sub-code set for the mine menu), content kinds, module layout types, floor page types and tab
 * keys. Three annotation classes limit annotated parameters and fields to some of these codes at
 * compile time. The constants carry no behaviour of their own and are inlined wherever they are
 * used.
 */
package com.mivarex.bsamagent.core

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

object GameListConstants {

    //banner打标规则
    @IntDef(
        flag = true,
        value = [BANNER_RULE_PURE,
            BANNER_RULE_ICON_ABOVE,
            BANNER_RULE_ICON_BELOW,
            BANNER_RULE_TITLE_ABOVE,
            BANNER_RULE_TITLE_BELOW]
    )
    /**
     * Source retention means BannerRule only guides lint checks on annotated parameters and fields
     * and is absent from bytecode; it covers exactly the five rules numbered 1 to 5.
     */
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
    @Retention(AnnotationRetention.SOURCE)
    annotation class BannerRule

    const val BANNER_RULE_PURE = 1
    const val BANNER_RULE_ICON_ABOVE = 2
    const val BANNER_RULE_ICON_BELOW = 3
    const val BANNER_RULE_TITLE_ABOVE = 4
    const val BANNER_RULE_TITLE_BELOW = 5

    //banner跳转类型 1文章3游戏详情4列表（板块）5深度链接6合集列表7每日捞金抽奖8积分商城9挑战(任务中心跳转) 10 H5 11 帖子详情 13 游戏专享礼包 14论坛 17 游戏帖子列表
    @IntDef(
        flag = true,
        value = [JUMP_TYPE_ARTICLE,
            JUMP_TYPE_LOTTERY,
            JUMP_TYPE_APP_DETAIL,
            JUMP_TYPE_LIST,
            JUMP_TYPE_DEEP_LINK,
            JUMP_TYPE_COLLECTION,
            JUMP_TYPE_DAILY_LOTTERY,
            JUMP_TYPE_POINTS_RELATED,
            JUMP_TYPE_ACTION,
            JUMP_TYPE_H5,
            JUMP_TYPE_POST_DETAIL,
            JUMP_TYPE_FORUM_MAIN,
            JUMP_TYPE_APP_DETAIL_GIFT,
            JUMP_TYPE_APP_DETAIL_FORUM,
            JUMP_TYPE_VIP_GAME_ACTIVITY,
            JUMP_TYPE_POST_LIST,
            JUMP_TYPE_THEMETIC_LIST]
    )
    /**
     * JumpType lists seventeen codes; JUMP_TYPE_MINE_MENU (20), JUMP_TYPE_MINE_INTEGRAL_TASK (21)
     * and JUMP_TYPE_MINE_INTEGRAL_SHOP (22) are defined below but fall outside the values this
     * annotation accepts.
     */
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
    @Retention(AnnotationRetention.SOURCE)
    annotation class JumpType

    //专题列表
    const val JUMP_TYPE_THEMETIC_LIST = 15

    //帖子列表
    const val JUMP_TYPE_POST_LIST = 17

    //文章
    const val JUMP_TYPE_ARTICLE = 1

    //抽奖
    const val JUMP_TYPE_LOTTERY = 2

    //应用详情
    const val JUMP_TYPE_APP_DETAIL = 3

    //列表(板块)
    const val JUMP_TYPE_LIST = 4

    //深度链接
    const val JUMP_TYPE_DEEP_LINK = 5

    //合集
    const val JUMP_TYPE_COLLECTION = 6

    //每日捞金跳转
    const val JUMP_TYPE_DAILY_LOTTERY = 7

    //积分相关跳转,积分商城 挑战
    const val JUMP_TYPE_POINTS_RELATED = 8
    const val JUMP_TYPE_ACTION = 9
    const val JUMP_TYPE_H5 = 10
    const val JUMP_TYPE_POST_DETAIL = 11

    //论坛主界面
    const val JUMP_TYPE_FORUM_MAIN = 23

    //跳转类型已经定义
    const val JUMP_TYPE_APP_DETAIL_GIFT = 13
    const val JUMP_TYPE_APP_DETAIL_FORUM = 14

    //跳转游戏vip游戏活动界面
    const val JUMP_TYPE_VIP_GAME_ACTIVITY = 16

    //我的菜单跳转 1：下载管理 2：应用更新 3：我的预约 4. 我的优惠券 5. 我的实付 6.我的中奖 7.联系客服 8.情景模式设置
    const val JUMP_TYPE_MINE_MENU = 20

    /**
     * Menu sub-codes 1 to 9 reuse the numbers of jump types 1 to 9, so they only name a menu entry
     * when read alongside JUMP_TYPE_MINE_MENU (20); for example, 3 is the subscribe menu there but
     * the app detail jump elsewhere. Code 9 (gift) adds to the eight entries in the comment above.
     */
    const val JUMP_TYPE_MINE_MENU_DOWLOAD = 1
    const val JUMP_TYPE_MINE_MENU_UPDATA = 2
    const val JUMP_TYPE_MINE_MENU_SUBSCRIBE = 3
    const val JUMP_TYPE_MINE_MENU_COUPON = 4
    const val JUMP_TYPE_MINE_MENU_PAY = 5
    const val JUMP_TYPE_MINE_MENU_WIN = 6
    const val JUMP_TYPE_MINE_MENU_CONTACT = 7
    const val JUMP_TYPE_MINE_MENU_SETTING = 8
    const val JUMP_TYPE_MINE_MENU_GIFT = 9

    //积分任务
    const val JUMP_TYPE_MINE_INTEGRAL_TASK = 21

    //积分商城
    const val JUMP_TYPE_MINE_INTEGRAL_SHOP = 22

    /**
     * Content kinds 1 to 4 (coupon, gift, activity, post) are their own numbering and overlap
     * other families, so a value must be matched against the set it belongs to.
     */
    const val GAME_CONTEN_COPON = 1
    const val GAME_CONTEN_GIFT = 2
    const val GAME_CONTEN_ACTIVITY = 3
    const val GAME_CONTEN_POST = 4

    //优惠券礼包普通游戏类型1普通游戏 2横版游戏
    const val COUPON_GAME_TYPE_LINE = 1

    //应用详情状态 1.上线（下载） 2.下线 3.预约（待开测） 4APK尚未提供(待下载)
    const val APP_INFO_STATUS_ONLINE = 1
    /**
     * Of the four statuses listed above, only 1 (online) and 3 (subscribe) get named constants
     * here.
     */
    const val APP_INFO_STATUS_SUBSCRIBE = 3

    @IntDef(
        flag = true,
        value = [MODEL_TYPE_BIG_PIC,
            MODEL_TYPE_MEDIUM_PIC,
            MODEL_TYPE_SMALL_PIC,
            MODEL_TYPE_GAME_VIDEO,
            MODEL_TYPE_LIST_SUBJECT,
            MODEL_TYPE_MODULE_COLLECTION,
            MODEL_TYPE_CUSTOM_MODULAR])
    /**
     * ModelType admits only seven layout codes (2, 3, 4, 6, 7, 8 and 31); the banner, list,
     * recommend, post and other model types below lie outside it.
     */
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ModelType

    /**
     * Model type numbers are unique within this group but not sequential: 5 and 15 to 18 are
     * unassigned, and 19 to 26 are declared out of order, so look a value up by its number, not by
     * its position in the file.
     */
    const val MODEL_TYPE_BANNER_BIG_PIC = 1
    const val MODEL_TYPE_BIG_PIC = 2
    const val MODEL_TYPE_MEDIUM_PIC = 3
    const val MODEL_TYPE_SMALL_PIC = 4
    const val MODEL_TYPE_GAME_VIDEO = 6
    const val MODEL_TYPE_LIST_SUBJECT = 7
    const val MODEL_TYPE_MODULE_COLLECTION = 8
    const val MODEL_TYPE_LIST_HORIZONTAL_SINGLE_TITLE = 9
    const val MODEL_TYPE_LIST_HORIZONTAL_NO_TITLE = 10
    const val MODEL_TYPE_LIST_VERTICAL_SINGLE_TITLE = 11
    const val MODEL_TYPE_LIST_VERTICAL_NO_TITLE = 12
    const val MODEL_TYPE_LIST_VERTICAL_DOUBLE_TITLE = 13
    const val MODEL_TYPE_LIST_CLASSIFY = 14
    const val MODEL_TYPE_LARGE_PIC_ICON_ABOVE = 20
    const val MODEL_TYPE_LIST_WITH_BIG_PIC = 19
    const val MODEL_TYPE_MIDDLE_PIC_BANNER_WITH_SINGLE_TITLE = 21
    const val MODEL_TYPE_TODAY_RECOMMEND_GAME = 22
    const val MODEL_TYPE_TODAY_RECOMMEND_FORUM_POST = 23
    const val MODEL_TYPE_BANNER_SMALL_PIC = 24//海报定义
    const val MODEL_TYPE_BANNER_FOLLOW_CIRCLE_LIST = 26//海报定义
    const val MODEL_TYPE_BANNER_CONTENT_ROTATION = 25//内容轮播条

    const val MODEL_TYPE_CUSTOM_MODULAR = 31//自定义 模块

    const val MODEL_TYPE_LIST_HOT_CIRCLE = 27//热门圈子
    const val MODEL_TYPE_MULTIPLE_SMALL_PIC = 28//多个小图
    const val MODEL_TYPE_POST_LIST = 29


    const val MODEL_TYPE_PIC_ARTICLE = 30

    const val MODEL_TYPE_PARENT_MODULE = 32//父类 转发划屏

    const val MODEL_TYPE_POST_VIDEO = 33

    /**
     * Floor page types 1 to 8 cover general floors, and the post list floor types continue at 9 to
     * 14, so the two sets never share a number.
     */
    const val FLOOR_PAGE_TYPE_LAND_DEFAULT = 1//横版海报
    const val FLOOR_PAGE_TYPE_LAND_BANNER = 2//横幅海报
    const val FLOOR_PAGE_TYPE_PORTRAIT_DEFAULT = 3//竖版海报
    const val FLOOR_PAGE_TYPE_VIDEO_LIST = 4//视频列表
    const val FLOOR_PAGE_TYPE_SUBJECT = 5//专题封面
    const val FLOOR_PAGE_TYPE_CLASSIFY = 6//游戏分类
    const val FLOOR_PAGE_TYPE_NEW_GAME = 7//新游十日禁横版海报（10）
    const val FLOOR_PAGE_TYPE_GAME_LIST = 8//游戏列表

    //帖子列表 楼层类型
    const val POST_FLOOR_PAGE_TYPE_DEFAULT = 9//默认
    const val POST_FLOOR_PAGE_TYPE_PIC_ARTICLE = 10//资讯
    const val POST_FLOOR_PAGE_TYPE_PIC_CAROUSEL = 11//轮播游戏封面
    const val POST_FLOOR_PAGE_TYPE_PIC_GAME = 12//游戏封面
    const val POST_FLOOR_PAGE_TYPE_PIC_ALL_VIDEO = 13//全部视频
    const val POST_FLOOR_PAGE_TYPE_POST_VIDEO = 14//视频帖子 跳转详情


    //标签
    const val TAB_DESCRIPTION_COUPON = "coupon"
    const val TAB_DESCRIPTION_GIFT = "gift"
    const val TAB_DESCRIPTION_ACTIVITY = "activity"
    const val TAB_DESCRIPTION_FOLLOW = "follow"
    const val TAB_DESCRIPTION_FORUM = "forum"



    //关注圈子
    const val MODEL_NAME_BANNER_FOLLOW_CIRCLE_LIST="已关注圈子"

}
