package com.mivarex.toolbox.floating_window.gamepad

/**
 * As a data class, two entities with identical fields compare equal and hash alike.
 */
data class GamepadKeyEntity(
    val keyX: Int,// 按钮中心坐标
    val keyY: Int,// 按钮中心坐标
    val keyType: Int,// 按键类型，取值见 KeyType
    val keyInterval: Int,// 触发间隔
    val keyPressX: Int,// 按下模式的按下坐标
    val keyPressY: Int,// 按下模式的按下坐标
    val keyUpX: Int,// 抬起模式的抬起坐标
    val keyUpY: Int,// 抬起模式的抬起坐标
    val keySequence: Int,// 按键顺序
    val bodilyDirection: String,// 体感的方向标记
    val bodilySensitivity: Int// 体感的灵敏度
)
