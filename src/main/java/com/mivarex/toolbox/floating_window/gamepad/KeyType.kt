/*
 * Integer constants for a gamepad key's type, stored in GamepadKeyEntity.keyType.
 */
package com.mivarex.toolbox.floating_window.gamepad

class KeyType {
    companion object {
        const val GENERAL = 0
        const val CONTINUE_CLICK = 1
        const val HOLD_CLICK = 2
        const val PRESS_UP = 3
        const val BODILY = 4
        /**
         * Negative, so it lies outside the 0–4 range of the other types.
         */
        const val NULL = -1
    }
}
