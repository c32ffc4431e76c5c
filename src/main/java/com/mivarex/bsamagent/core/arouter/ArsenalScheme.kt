/*
 * Defines seven scheme strings for forum, feedback and game pages and a test against them.
 */
package com.mivarex.bsamagent.core.arouter

object ArsenalScheme {

    // 论坛贴子详情
    const val BTPC = "btpc"

    //论坛贴子列表
    const val BTPL = "btpl"

    // 论坛板块列表
    const val BTFM = "btfm"

    //问题反馈列表
    const val BTFC = "btfc"

    //自定义游戏页
    const val BTGC = "btgc"

    //游戏评论列表页
    const val BTCC = "btcc"

    //游戏详情页
    const val BTTC = "bttc"

    /**
     * A null scheme, or any other string, returns false.
     */
    fun isSchemeValid(scheme: String?): Boolean {
        return when (scheme) {
            BTCC, BTFC, BTFM, BTGC, BTPC, BTPL, BTTC -> true
            else -> false
        }
    }
}
