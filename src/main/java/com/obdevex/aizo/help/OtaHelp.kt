package com.obdevex.aizo.help

import com.obdevex.aizo.commend.AizoBtCommend
import com.obdevex.aizo.commend.AizoComHelp
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toByteBig
import com.obdevex.aizo.sdk.bean.OtaFileBean
import com.obdevex.aizo.sdk.constant.OtaConstant
import com.obdevex.aizo.sdk.listener.OtaListener
import com.obdevex.aizo.util.ByteUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Sends update files to the watch one after the other over the file transfer the watch faces use
 * (0x20 0x20 head with the file kind and size, 0x21 0x21 packets, 0x22 0x22 end; answers 0x40,
 * 0x41, 0x42). The link is set up again first (AizoBtCommend.startOta drops it), waiting up to 120 s.
 */
class OtaHelp(val aizoBtCommend: AizoBtCommend) : BaseBeHelp(aizoBtCommend) {
    private var otaJob: Job? = null

    fun startOta(list: List<OtaFileBean>, otaListener: OtaListener) {
        otaRelease()
        otaJob = aLifeScope.launch {
            aizoBtCommend.connect()
            var waited = 0
            while (!aizoBtCommend.isConnect && waited < 120_000) {
                delay(500)
                waited += 500
            }
            for (file in list) {
                val error = withContext(Dispatchers.IO) { send(file, otaListener) }
                if (error != 0) {
                    otaListener.error(file, error)
                    return@launch
                }
                otaListener.success(file)
            }
        }
    }

    /** 0 when the watch took the whole file, else an OtaConstant error. */
    private fun send(bean: OtaFileBean, otaListener: OtaListener): Int {
        if (!aizoBtCommend.isConnect) return OtaConstant.OTA_ERROR_CONNECT_TIME
        val file = File(bean.otaFilePath)
        if (bean.otaFilePath.isBlank() || !file.isFile) return OtaConstant.OTA_ERROR_NO_FILE
        val bytes = runCatching { file.readBytes() }.getOrNull() ?: return OtaConstant.OTA_ERROR_NO_FILE_PERMISSION
        val head = AizoComHelp.getFileCommodHeadArray(
            ByteUtil.concatAll(byteArrayOf(0x20, 0x20, bean.otaFileType.toByte()), bytes.size.toByteBig(4))
        )
        val status = aizoBtCommend.requestHex(head, byteArrayOf(0x40, 0x40))
            ?: return OtaConstant.OTA_ERROR_CHECK_STATUS_TIME_OUT
        if (status.size < 3 || status[2].toInt() != 0) return OtaConstant.OTA_ERROR_CHECK_STATUS_REJECT
        val packets = bytes.split(220)
        packets.forEachIndexed { index, packet ->
            val answer = aizoBtCommend.requestHex(AizoComHelp.sendFile(packet, index, packets.size), byteArrayOf(0x41, 0x41))
                ?: return OtaConstant.OTA_ERROR_PKG_TIME_OUT
            if (answer.size < 3 || answer[2].toInt() != 0) return OtaConstant.OTA_ERROR_PKG_ERROR
            otaListener.otaProgress(bean, (index + 1) * 100f / packets.size)
        }
        val end = aizoBtCommend.requestHex(AizoComHelp.getFileCommodHeadArray(0x2222.toByteBig(2)), byteArrayOf(0x42, 0x42), 30_000L)
        if (end == null || end.size < 3 || end[2].toInt() != 1) return OtaConstant.OTA_ERROR_CHECK_SUM_ERROR
        return 0
    }

    fun otaRelease() {
        otaJob?.cancel()
        otaJob = null
    }
}
