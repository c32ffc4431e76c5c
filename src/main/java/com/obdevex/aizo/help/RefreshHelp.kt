package com.obdevex.aizo.help

import com.obdevex.aizo.commend.AizoBtCommend
import com.obdevex.aizo.commend.AizoComHelp

/**
 * Asks the device to send a value again now; the answer comes back as the device's own push
 * (0x71 0x71 heart rate, 0x71 0x72 pressure, 0x72 0x72 SpO2, 0x73 0x73 steps, 0x78 0x78 status,
 * 0x75 0x75 sleep, 0x76 0x76 sport, ...) and is handled where pushes are.
 */
class RefreshHelp(val aizoBtCommend: AizoBtCommend) : BaseBeHelp(aizoBtCommend) {

    private fun refresh(vararg cmd: Byte) {
        if (aizoBtCommend.isConnect) aizoBtCommend.requestHex(AizoComHelp.getCommod(*cmd))
    }

    fun heartRate() = refresh(0x31, 0x31)

    fun pressure() = refresh(0x31, 0x32)

    fun bloodOxygen() = refresh(0x32, 0x32)

    fun step() = refresh(0x33, 0x33)

    fun bloodPressure() = refresh(0x34, 0x31)

    fun sleep() = refresh(0x35, 0x35)

    fun sport() = refresh(0x36, 0x36)

    fun temperature() = refresh(0x37, 0x37)

    fun battery() {
        if (aizoBtCommend.isConnect) aizoBtCommend.requestHex(AizoComHelp.getWatchInfo(2))
    }

    fun allData() {
        step()
        battery()
        heartRate()
        bloodOxygen()
        pressure()
        temperature()
        bloodPressure()
        sleep()
        sport()
    }
}
