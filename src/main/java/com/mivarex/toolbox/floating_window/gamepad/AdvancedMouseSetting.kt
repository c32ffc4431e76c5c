/*
 * Holds a gamepad's mouse-emulation settings: two axis sensitivities, two range-checked tuning
 * values, the game-mouse toggle with its switch key and swift-switch flag, and a game-mouse
 * sensitivity. setGameMouse updates the three switching fields together, and toString dumps every
 * field for logging.
 */
package com.mivarex.toolbox.floating_window.gamepad

class AdvancedMouseSetting {
    /**
     * The JvmName annotations give Java the accessor names with the m prefix kept, such as
     * getmMouseVerticalSensitivity.
     */
    @get:JvmName("getmMouseVerticalSensitivity")
    @set:JvmName("setmMouseVerticalSensitivity")
    var mMouseVerticalSensitivity = 1f
    @get:JvmName("getmMouseHorizontalSensitivity")
    @set:JvmName("setmMouseHorizontalSensitivity")
    var mMouseHorizontalSensitivity = 1f

    //手感-(3-7)
    @get:JvmName("getmMouseChirality")
    @set:JvmName("setmMouseChirality")
    var mMouseChirality = 5
        set(value) {
            if (value in 3..7)
                field = value
        }

    //稳定性-(1-5)
    @get:JvmName("getmMouseStability")
    @set:JvmName("setmMouseStability")
    var mMouseStability = 3
        set(value) {
            if (value in 1..5)
                field = value
        }
    @get:JvmName("ismGameMouseEnable")
    @set:JvmName("setmGameMouseEnable")
    var mGameMouseEnable = false

    @get:JvmName("ismSwiftSwitch")
    @set:JvmName("setmSwiftSwitch")
    var mSwiftSwitch = false

    //    (此按钮策划定为fn，也就是259(映射到手机按键)，H原生键值是105)
    @get:JvmName("getmSwitchKey")
    @set:JvmName("setmSwitchKey")
    var mSwitchKey = ButtonPad(259, 105)

    @get:JvmName("getmGameMouseSensitivity")
    @set:JvmName("setmGameMouseSensitivity")
    var mGameMouseSensitivity = 0

    /**
     * The noise levels span 1 to 5, matching mMouseStability's accepted range, and the threshold
     * levels span 3 to 7, matching mMouseChirality's.
     */
    companion object {
        const val TP_NOISE_LEVEL_XS = 1
        const val TP_NOISE_LEVEL_S = 2
        const val TP_NOISE_LEVEL_M = 3
        const val TP_NOISE_LEVEL_L = 4
        const val TP_NOISE_LEVEL_XL = 5
        const val TP_THRESHOLD_LEVEL_XS = 3
        const val TP_THRESHOLD_LEVEL_S = 4
        const val TP_THRESHOLD_LEVEL_M = 5
        const val TP_THRESHOLD_LEVEL_L = 6
        const val TP_THRESHOLD_LEVEL_XL = 7

    }

    fun setGameMouse(enable: Boolean, key: ButtonPad, swiftswitch: Boolean) {
        mGameMouseEnable = enable
        mSwitchKey = key
        mSwiftSwitch = swiftswitch
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("mMouseHorizontalSensitivity = ")
        sb.append(mMouseHorizontalSensitivity)
        sb.append(" mMouseVerticalSensitivity = ")
        sb.append(mMouseVerticalSensitivity)
        sb.append(" mGameMouseEnable = ")
        sb.append(mGameMouseEnable)
        sb.append(" mSwitchKey = ")
        // Printed through ButtonPad.toString, so the default key shows as Key {productid = 0x103,
        // keycode = 105}.
        sb.append(mSwitchKey)
        sb.append(" mSwiftSwitch = ")
        sb.append(mSwiftSwitch)
        sb.append(" mMouseChirality = ")
        sb.append(mMouseChirality)
        sb.append(" mMouseStability = ")
        sb.append(mMouseStability)
        sb.append(" mGameMouseSensitivity = ")
        sb.append(mGameMouseSensitivity)

        return sb.toString()
    }
}
