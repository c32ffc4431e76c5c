/*
 * Describes a mapped key by its centre point, radius and an extra int. It also carries optional
 * press and release coordinates, bodily-mode flags, a sensitivity, a key type drawn from the
 * companion constants, and an interval.
 */
package com.mivarex.toolbox.floating_window.gamepad

/**
 * 按键映射 中心点 半径
 */
class ButtonPadMap(x: Float, y: Float, r: Float, extra: Int) {
    var centerX = 0f
    var centerY = 0f
    var radius = 0f
    // 连发功能使用时的短按
    var keyPressX: Int = 0
    var keyPressY: Int = 0
    // 连发功能使用时的长按
    var keyUpX: Int = 0
    var keyUpY: Int = 0
    var extra = 0
    //体感模式是否可用
    var bodilyEnable = false
    var reverseDirection = false
    var sensitivity = 0
    var keyType = TYPE_GENERAL
    /**
     * Neither constructor sets keyInterval or the four press/up coordinates, so they stay at 2 and
     * 0 until assigned.
     */
    var keyInterval = 2
    companion object {
        const val TYPE_GENERAL = "type_general"
        const val TYPE_CONTINUOUS_CLICK = "type_continuous_click"
        const val TYPE_HOLD_CLICK = "type_hold_click"
        const val TYPE_BODILY = "type_bodily"
        // 普通键盘按键(单按按键)
        const val TYPE_PRESS = "type_press"
        // 普通键盘按键(松按按键)
        const val TYPE_UP = "type_up"
        //无
        const val TYPE_NULL = "type_null"

    }

    /**
     * Delegates to the primary constructor, so the init block has already stored x, y, r and extra
     * before these four settings apply; the shorter constructor leaves keyType as TYPE_GENERAL.
     */
    constructor(x: Float, y: Float, r: Float, extra: Int,bodilyEnable: Boolean, reverseDirection: Boolean, sensitivity: Int,keyType: String) : this(x, y, r, extra) {
        this.bodilyEnable = bodilyEnable
        this.reverseDirection = reverseDirection
        this.sensitivity = sensitivity
        this.keyType = keyType
    }

    /**
     * Runs after the property initialisers above it, so these assignments replace the zero
     * defaults.
     */
    init {
        centerX = x
        centerY = y
        radius = r
        this.extra = extra
    }
    override fun toString(): String {
        return "ButtonPadMap(centerX=$centerX, centerY=$centerY, radius=$radius, extra=$extra, bodilyEnable=$bodilyEnable, reverseDirection=$reverseDirection, sensitivity=$sensitivity, keyType='$keyType', keyInterval=$keyInterval, keyPressX=$keyPressX, keyPressY=$keyPressY, keyUpX=$keyUpX, keyUpY=$keyUpY)"
    }
}
