/*
 * Holds the SharedPreferences key strings for video sound and auto-play, downloader brand choice,
 * device identifiers and system-account authorization, so every reader and writer uses the same
 * names.
 */
package com.mivarex.bsamagent.core.sp

/**
 * SharedPreferences 模块的值定义
 */
object SPKeys {
    /**
     * 视频静音状态记录
     */
    const val VIDEO_VOLUME_STATE = "video_volume_state"

    /**
     * 视频默认静音设置
     */
    const val VIDEO_VOLUME_SETTING = "video_volume_setting"

    /**
     * 是否为指定厂商的手机型号使用对应的下载器包名
     */
    const val DOWNLOADER_BRAND_ALTER = "downloader_brand_alter"

    /**
     * 当前使用的下载器对应手机的品牌名字
     */
    const val DOWNLOADER_BRAND_USING = "downloader_brand_using"

    /**
     * Renaming any key string here leaves values already stored under the old string unread.
     */
    const val ARSENAL_OAID = "arsenal_oaid"

    /**
     * 用来记录当前记录的设备id
     */
    const val SM_DEVICE_ID = "sm_device_id"

    /**
     * 是否授权系统账号登录返回数据给应用商店
     */
    const val AUTHORIZED_SYSTEM_ACCOUNT = "authorized_system_account"

    /**
     * This object only names the key; it defines no values for it.
     */
    const val VIDEO_AUTO_PLAY = "video_auto_play"
}
