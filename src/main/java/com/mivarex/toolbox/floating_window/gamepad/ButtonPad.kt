/*
 * Identifies a button by product id and key code, checks equality on both, and defines distinct
 * negative sentinel ids.
 */
package com.mivarex.toolbox.floating_window.gamepad

class ButtonPad(val productId: Int, var keyCode: Int) {
    fun equals(buttonPad: ButtonPad): Boolean {
        return this.productId == buttonPad.productId && this.keyCode == buttonPad.keyCode
    }

    /**
     * productId is printed in hex and keyCode in decimal, so ButtonPad(259, 105) gives productid =
     * 0x103.
     */
    override fun toString(): String {
        return String.format("Key {productid = 0x%x, keycode = %d}", productId, keyCode)
    }

    companion object {
        //        无法获取的按键索引
        const val INVAIABLE_INDEX = -5

        //        连接器输入流的id
        const val DIRECTION_PAD_L = -3

        const val DIRECTION_PAD_R = -2

        const val DIRECTION_PAD_HAT = -1

        // 虚拟设备 鼠标追踪点唯一 id
        const val MOUSE_TRACKER = -4
    }
}
