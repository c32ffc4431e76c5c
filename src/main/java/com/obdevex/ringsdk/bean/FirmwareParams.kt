package com.obdevex.ringsdk.bean

/**
 * 固件信息
 */
data class FirmwareParams(
    /**
     * 平台
     */
    val platform: String = "",
    /**
     * 品牌
     */
    val brandName: String = "",
    /**
     * 型号
     */
    val modelName: String = "",
    /**
     * 固件版本
     */
    val fwmVersion: String = "",
    /**
     * 资源版本
     */
    val resVersion: String = "",
    /**
     * 电池
     */
    val batteryCode: String = "",
    /**
     * 生产序列号
     */
    val productSn: String = "",
    /**
     * 保留
     */
    val reserved: String = "",
)
