package com.obdevex.ringsdk.bean

/**
 * 情绪数据
 */
data class EmotionModel(
    var address: String = "",
    /**
     * 时间戳
     */
    var datetime: Long = 0,
    /**
     * 情绪数据日期
     */
    var date: Long = 0,
    /**
     * 压力值
     */
    var stress: Int = 0,
    /**
     * 愉悦值
     */
    var valence: Float = -11f,
    /**
     * 情绪等级
     */
    var emotionLevel: Int = 0,
    /**
     * rpe
     */
    var rpe: Float = 0f,

    )
