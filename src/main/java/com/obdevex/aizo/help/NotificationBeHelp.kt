package com.obdevex.aizo.help

import com.obdevex.aizo.commend.AizoBtCommend
import com.obdevex.aizo.commend.AizoComHelp

/** Phone notifications shown on the device (ANCS-style app id, title, content). */
class NotificationBeHelp(val aizoBtCommend: AizoBtCommend) : BaseBeHelp(aizoBtCommend) {

    fun send(wryType: String, title: String, content: String) {
        if (!aizoBtCommend.isConnect) return
        aizoBtCommend.requestHex(AizoComHelp.getAncsBytes(wryType, title, content, aizoBtCommend.writeMtu))
    }
}
