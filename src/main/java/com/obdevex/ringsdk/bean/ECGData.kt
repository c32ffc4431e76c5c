package com.obdevex.ringsdk.bean

/**
 * 心电图数据
 */
data class ECGData(
    /**
     * 测试开始时间戳
     */
    var startTimestamp: Long = 0,
    /**
     * 心电数据
     */
    var ecgValue: Float = 0f,
    /**
     * 当前包序号
     */
    var currentPktNum: Int = 1,
    /**
     * 当前包偏移量
     */
    var offset: Long = 0,
    /**
     * 采样率
     */
    var sampleRate: Int = 0
)
