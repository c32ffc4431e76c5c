/*
 * Holds an editable keyboard layout (a rocker, an optional mouse and scroller, a list of keys and
 * a plan name) and converts it to and from KeyboardMappingData. convert builds the mapping form:
 * it scales the rocker radius against the screen height and fills in fixed attribute values. from
 * reads positions and radii back out. A round trip keeps positions, key codes, key types and the
 * plan name, but the mouse radius travels through the attribute's clickCycle field.
 */
package com.mivarex.toolbox.floating_window.keyboard

class KeyboardData {
    data class KeyCode(val code: Int, val name: String)


    data class Key(
        val keyCode: KeyCode,
        val x: Int,
        val y: Int,
        val keyType: String,
    )

    data class Rocker(
        val x: Int,
        val y: Int,
        val radius: Int
    )

    data class Mouse(
        val x: Int,
        val y: Int,
        val radius: Int
    )

    data class MouseScroller(
        val x: Int,
        val y: Int
    )

    /**
     * The fields are var so a recorded point can be moved or retimed in place.
     */
    data class MacroPoint(
        var x: Int,
        var y: Int,
        var interval: Int
    )

    /**
     * The key is fixed at construction, and points starts empty and is filled in afterwards.
     */
    class Macro(
        k: KeyCode
    ) {
        val key = k
        val points = mutableListOf<MacroPoint>()
        var name = ""
        var desc = ""
        var enabled = true
    }

    /**
     * This default stays in place when from reads mapping data that has no rocker.
     */
    var rocker: Rocker = Rocker(200, 200, 10)
    var mouse: Mouse? = null
    var mouseScroller: MouseScroller? = null
    val keyList = mutableListOf<Key>()
    var planName = "plan"

    fun convert(): KeyboardMappingData {
        val keyboardMappingData = KeyboardMappingData()
        // Scales the diameter as a share of screen height onto a 0–127 range; for example, radius
        // 100 on height 1080 gives 25400 / 1080, about 23.
        val realRadius = rocker.radius * 2 * 127 / KeyboardFloatWindow.screenHeight

        // The rocker is always bound to KeyCode.W, and the on-screen radius is stored next to the
        // scaled one.
        keyboardMappingData.rocker = KeyboardMappingData.Rocker(
            KeyboardMappingData.KeyCode.W, KeyboardMappingData.KeyPoint(
                rocker.x, rocker.y
            ), KeyboardMappingData.Attribute(
                rocker.radius, realRadius, 0x32, 0, 0
            )
        )

        // The mouse radius goes in the last attribute slot; from later reads the mouse radius from
        // clickCycle.
        mouse?.let {
            keyboardMappingData.mouse = KeyboardMappingData.Mouse(
                KeyboardMappingData.KeyCode.MOUSE, KeyboardMappingData.KeyPoint(
                    it.x, it.y
                ), KeyboardMappingData.Attribute(
                    0, 0xff, 0x33, 2, it.radius
                )
            )
        }

        mouseScroller?.let {
            keyboardMappingData.mouseScroller = KeyboardMappingData.MouseScroller(
                KeyboardMappingData.KeyCode.MOUSE_ROLLER, KeyboardMappingData.KeyPoint(
                    it.x, it.y
                ), KeyboardMappingData.Attribute(
                    0, 20, 0x35, 0, 30
                )
            )
        }

        // The !! throws NullPointerException if keyCodeOf finds no key code for a stored code,
        // which aborts the whole conversion.
        keyList.forEach {
            keyboardMappingData.keyList.add(
                KeyboardMappingData.Key(
                    KeyboardMappingData.keyCodeOf(it.keyCode.code)!!,
                    KeyboardMappingData.KeyPoint(it.x, it.y),
                    it.keyType
                )
            )
        }

        keyboardMappingData.planName = planName
        return keyboardMappingData
    }

    companion object {
        /**
         * A null mouse or scroller stays null in the result.
         */
        fun from(mappingData: KeyboardMappingData): KeyboardData {
            val result = KeyboardData()

            // Reads viewRadius, so the rocker gets back the unscaled radius that convert placed in
            // the first attribute slot, not realRadius.
            mappingData.rocker?.let {
                result.rocker = Rocker(
                    it.point.centerX, it.point.centerY, it.attribute.viewRadius
                )
            }

            mappingData.mouse?.let {
                result.mouse = Mouse(
                    it.point.centerX, it.point.centerY, it.attribute.clickCycle
                )
            }

            mappingData.mouseScroller?.let {
                result.mouseScroller = MouseScroller(
                    it.point.centerX, it.point.centerY
                )
            }

            mappingData.keyList.forEach {
                result.keyList.add(
                    Key(
                        KeyCode(it.keyCode.keyCode, it.keyCode.displayName),
                        it.point.centerX, it.point.centerY, it.keyType
                    )
                )
            }

            result.planName = mappingData.planName
            return result
        }
    }
}
