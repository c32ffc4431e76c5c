/*
 * Gives managers a lazily created ALifeScope, a helper that runs an action inline on the main
 * thread or otherwise launches it in that scope, and an install-check query over Bluetooth.
 */
package com.obdevex.ringsdk.be

import com.obdevex.aizo.ble.ext.tryAwait
import com.obdevex.aizo.ble.util.ALifeScope
import com.obdevex.aizo.ble.util.BleUtil
import com.android.ktx.coroutinescope.Ktx

abstract class BaseManager {
    val aLifeScope: ALifeScope by lazy { ALifeScope() }
    fun close(){
        aLifeScope?.close()
    }
    fun runMain(action: () -> Unit) {
        if (BleUtil.isMainThread()) {
            action()
            return
        }
        aLifeScope.launch {
            action()
        }
    }
    suspend fun installCheck(): Int {
        //-2表示未连接 -1表示数据错误
        if (!BtHelper.isConnect) {
            return -2
        }
        val result = Ktx.runIo {
            BleManager().getReaction(BeProtocol.installCheck()).tryAwait<ByteArray>()
        }.tryAwait<ByteArray>()
        // The status is the reply's third byte, so a 2-byte or null reply gives -1, and reply 0x??
        // 0x?? 0x05 gives 5.
        return if (result != null && result.size >= 3) result[2].toInt() else -1
    }
}
