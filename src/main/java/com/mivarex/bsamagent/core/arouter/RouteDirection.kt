/*
 * Integer codes that choose which page or action a route leads to.
 */
package com.mivarex.bsamagent.core.arouter

object RouteDirection {
    /**
     * 1000, 100 and 101 are kept apart from the page codes, which run from 1 to 17.
     */
    const val TYPE_MAIN = 1000

    //游戏链接
    const val TYPE_GAME_LIST = 100

    //深层链接
    const val TYPE_DEEPLINK = 101

    //公告
    const val TYPE_CAMPAIGN_BULLETIN = 1

    //抽奖
    const val TYPE_LOTTERY = 2

    //详情
    const val TYPE_DETAIL = 3

    //楼层页
    const val TYPE_FLOOR_PAGE = 4

    //专题列表
    const val TYPE_THEMATIC_LIST = 5

    //我的福利
    const val TYPE_MY_WELFARE = 6

    //帖子详情
    const val TYPE_POST_DETAIL = 7

    //H5
    const val TYPE_H5 = 8

    //动作
    const val TYPE_ACTION = 9

    //联系咨询
    const val TYPE_CONSULTING = 10

    //去积分商城
    const val TYPE_INTEGRAL = 11

    //论坛首页
    const val TYPE_FORUM_MAIN = 12

    //帖子楼层页
    const val TYPE_POST_FLOOR_PAGE = 15

    //个人信息修改页
    const val TYPE_PROFILE_MODIFY = 16

    const val TYPE_COUPON_GAME = 17

    /**
     * Its value 8 is the same as TYPE_H5, so a bare 8 does not show which of the two was meant.
     */
    const val FLOOR_TYPE_BOX = 8
}
