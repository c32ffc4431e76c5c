/*
 * Defines the scheme strings accepted on the agent side and a test that checks a scheme against
 * them.
 */
package com.mivarex.bsamagent.core.arouter

object AgentScheme {

    const val APP = "app"
    const val BSAM = "bsam"

    // 问题反馈
    const val BSFC = "bsfc"

    //游戏详情
    const val BSGC = "bsgc"

    // 广播
    const val BSIC = "bsic"

    // 图集
    const val BSPC = "bspc"

    // 论坛贴子列表
    const val BSPL = "bspl"

    //论坛贴子详情
    const val BSTC = "bstc"

    // 每日精选
    const val BSCLT = "bsclt"

    // 论坛板块列表
    const val BSFM = "bsfm"

    // 积分库
    const val BSCC = "bscc"

    // 兑券中心
    const val BSWC = "bswc"

    // 我的券包
    const val BSUF = "bsuf"

    // 分会场
    const val BSMWC = "bsmwc"

    //客户端游戏列表
    const val BSTAB = "bstab"

    // 点评
    const val BSVCG = "bsvcg"

    /**
     * Matching is exact and case-sensitive, and every one of the sixteen constants above is
     * listed, so "app" passes but "APP", "" or an unknown scheme returns false.
     */
    fun isSchemeValid(scheme: String): Boolean {
        return when (scheme) {
            APP, BSAM, BSCC, BSFC, BSFM, BSGC, BSIC, BSPC, BSPL, BSTC,
            BSUF, BSWC, BSCLT, BSMWC, BSTAB, BSVCG -> true
            else -> false
        }
    }
}
