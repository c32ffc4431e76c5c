/*
 * Sends an SOS on or off command over Bluetooth and returns true only when the device's reply has
 * a third byte equal to 1.
 */
package com.obdevex.ringsdk.sos

import com.obdevex.ringsdk.be.BtHelper

/**
 * @Description: 开启关闭 sos
 * @por 确认读取指令
 *    > 写：81 32 01
 *    < 写成功：81 32 01
 *    < 写失败：81 32 00
 */
fun setDeviceSosResult(isOpen: Boolean): Boolean {
    val setRes = if (isOpen) 1 else 0
    val send = byteArrayOf(0x81.toByte(), 0x32.toByte(), setRes.toByte())
    BtHelper.requestHex(send, 0x8242)?.apply {
        // Any reply of two bytes or fewer, a failure byte, or a null reply from requestHex all
        // give false.
        return size > 2 && this[2] == 1.toByte()
    }
    return false
}
