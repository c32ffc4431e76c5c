/*
 * Holds a key code with enable, direction-enable and sensitivity settings, set only through the
 * four-argument constructor, whose values overwrite the property defaults.
 */
package com.mivarex.toolbox.floating_window.gamepad

class BodilyConfig {
    var keyCode = 0
    var isEnable = false
    var isDirectionEnable = true
    var sensitivity = 0

    constructor(code: Int, enable: Boolean, direction: Boolean, sensitivity: Int) {
        keyCode = code
        isEnable = enable
        isDirectionEnable = direction
        this.sensitivity = sensitivity
    }
}
