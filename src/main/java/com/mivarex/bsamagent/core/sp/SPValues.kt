package com.mivarex.bsamagent.core.sp

/**
 * These numbers are stored; renumbering one makes settings already saved read as a different
 * option.
 */
object SPValues {

    /* startregion 视频静音状态记录 */
    /**
     * 默认不静音（此状态里面的 SP 只会存储“2”）
     */
    const val VOLUME_ON_DEFAULT = 2

    /**
     * 默认静音（此状态里面的 SP 只会存储“1”）
     */
    const val VOLUME_OFF_DEFAULT = 1

    /**
     * 根据上次用户静音数据（此状态里面的 SP 只会存储“3”）
     */
    const val VOLUME_BY_STATE = 3
    /* endregion 视频静音状态记录 */

    const val AUTO_PLAY_ON_ANY_NETWORK = 1
    const val AUTO_PLAY_ON_WIFI = 2
    const val AUTO_PLAY_OFF = 3

}
