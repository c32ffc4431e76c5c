/*
 * Groups BsGamePadMapper entries with a current value and an app name.
 */
package com.mivarex.toolbox.floating_window.gamepad

class BsGamePadMapperConfigs {
    var current = 0
    var appName = ""
    var bsGamePadMapperList = mutableListOf<BsGamePadMapper>()

    /**
     * appName is left unchanged.
     */
    fun clear() {
        current = 0
        bsGamePadMapperList.clear()
    }
}
