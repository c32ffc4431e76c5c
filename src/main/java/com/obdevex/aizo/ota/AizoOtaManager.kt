/*
 * Runs a firmware or resource file upgrade over Bluetooth commands on an AizoBtCommend connection.
 * startOta stores the file bean and either runs realOta at once, if already connected, or connects
 * first and lets ConnectCallBack launch realOta once services are discovered. realOta checks the
 * file, asks the device whether it can upgrade, sends the file checksum, streams the file in
 * packets with periodic device acknowledgements, and ends with a verification request. Progress,
 * success and errors all go to the single OtaListener, and any failure is reported through
 * otaError, which also cancels the running job.
 */
package com.obdevex.aizo.ota

import android.os.HandlerThread
import com.obdevex.aizo.ble.ext.alog
import com.obdevex.aizo.ble.ext.alogB
import com.obdevex.aizo.ble.ext.tryAwait
import com.obdevex.aizo.ble.ext.tryRepeatT
import com.obdevex.aizo.ble.util.ALifeScope
import com.android.ktx.coroutinescope.IAwait
import com.android.ktx.coroutinescope.Ktx
import com.obdevex.aizo.commend.AizoBtCommend
import com.obdevex.aizo.commend.AizoComHelp
import com.obdevex.aizo.ext.appendToBytes
import com.obdevex.aizo.ext.checkSum
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toByteBig
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.sdk.bean.OtaFileBean
import com.obdevex.aizo.sdk.callback.AizoDeviceConnectCallback
import com.obdevex.aizo.sdk.constant.OtaConstant
import com.obdevex.aizo.sdk.listener.OtaListener
import com.obdevex.aizo.util.ByteUtil
import com.obdevex.aizo.util.CRC16
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import java.io.File

/**
 * 通过蓝牙命令进行 Ota 升级
 */
class AizoOtaManager(aizoCom: AizoBtCommend) : IOtaManager {
    /**
     * Set by startOta; realOta, otaProcess and otaError all read it, so they need startOta to have
     * run first.
     */
    private lateinit var otaFileBean: OtaFileBean
    private var otaListener: OtaListener? = null

    /*是否正在发送 true:发送过程中*/
    private var isSend = false
    /**
     * The single running upgrade coroutine; each new start or reconnect cancels the previous one
     * before launching another.
     */
    private var otaJob: Job? = null

    /**
     * Set to the current time by one of the lambdas passed with the upgrade block in realOta.
     */
    private var otaTime: Long = 0

    /**
     * Scope that launches the upgrade job, created on first use.
     */
    private val rxLifeScope by lazy { ALifeScope() }

    /**
     * Message code used for the timeout message posted to timeHandler.
     */
    private val MSG = 1000

    /*超时消息的延时，120s*/
    private val MSG_DELEY_TIME = 120 * 1000L

    /**
     * On first access, unregisters the command object's BLE listener and turns its debug flag off;
     * apply returns the same object, so every later call works on the constructor's aizoCom.
     */
    private val aizoConnecter by lazy {
        aizoCom.apply {
            unRegisterBleListener()
            isDebug = false
        }
    }

    private var handlerThread: HandlerThread? = null

    /**
     * Creates and starts a HandlerThread named after this class on first use and keeps it in
     * handlerThread, so release can quit that looper later.
     */
    private val timeHandler: TimeHandler by lazy {
        val mHandlerThread = HandlerThread(this.javaClass.simpleName)
        handlerThread = mHandlerThread
        mHandlerThread.start()
        val mHandler = mHandlerThread.looper
        TimeHandler(this, mHandler)

    }

    /**
     * One shared instance, so startOta's addCallback and release's removeCallback refer to the
     * same object.
     */
    private val connectCallBack by lazy { ConnectCallBack(this) }

    /**
     * In protocol version 1, a packet waits for a device reply when its 1-based position is a
     * multiple of this value; for example, with 3 and 10 packets, indexes 2, 5, 8 and the last (9)
     * wait.
     */
    private var SEND_CHECK_ITEM = 1//发送包的时候，多少条校验一次

    /**
     * KB per chunk offered to the device in the checksum request; realOta overwrites it with 16 or
     * 4 from the reply, and the value persists on this instance, so after falling back to 4 later
     * runs offer 4.
     */
    private var ITEM_ALIGN_4k = 16//传输切分的KB数
    private val ITEM_ALIGN_4k_OLD = 4//手表不支持大包时传输切分的KB数
    /**
     * Chunk size in bytes, recomputed as ITEM_ALIGN_4k * 1024: 16384 for large-packet devices,
     * 4096 otherwise.
     */
    private var ALIGN_4k = 16 * 1024//每一大包的字节数，一大包发完后应答一次
    /**
     * The first packet of each chunk is prefixed with the chunk's byte length in this many bytes.
     */
    private var LENGHT_SIZE = 2;// 大包长度占用的字节数

    val MAX_MTU_SPP_SEND = 478//协议版本是1时，单次发包的最大字节数
    val MAX_MTU_SPP_SEND_OTA = 955//协议版本不是1时，单次发包的最大字节数

    /**
     * 蓝牙连接回调事件
     */
    private class ConnectCallBack(private val otaManager: AizoOtaManager) : AizoDeviceConnectCallback() {
        /**
         * Only the services-discovered state starts the transfer; other connection states are
         * ignored.
         */
        override fun onConnectConnection(connectionInt: Int) {
            if (connectionInt != LiveDataBusConstant.BLE_SERVICES_DISCOVERED) return
            "Ota连接成功".alogB()
            otaManager.run {
                otaJob?.cancel()
                realOta()
            }
            "Ota是否继续执行:${otaManager.otaJob?.isActive}".alog()

        }

        /**
         * A failed connection is disconnected and reported with the connect-timeout code.
         */
        override fun onConnectError(msg: String) {
            "Ota启动连接失败".alogB()
            otaManager.aizoConnecter.disconnect()
            otaManager.otaError(OtaFailException(OtaConstant.OTA_ERROR_CONNECT_TIME, "连接超时"))
        }

        override fun onDisconnected() {
            "Ota启动断开连接成功".alogB()
        }

        /**
         * Reports a timeout with the same error code as a connect error but does not disconnect.
         */
        override fun onConnectTimeOut(rssi: Int) {
            "Ota启动连接超时成功".alogB()
            otaManager.otaError(OtaFailException(OtaConstant.OTA_ERROR_CONNECT_TIME, "连接超时"))

        }
    }

    /**
     * The whole exchange runs in one IO block: every precondition or reply check throws
     * OtaFailException, which ends the transfer and reaches otaError through the second lambda
     * passed to launch.
     */
    fun realOta() {
        otaJob = rxLifeScope.launch({
            var otaFilePath = otaFileBean.otaFilePath;
            var file = File(otaFilePath)
            // An empty or blank path and a missing file both fail with the no-file code before
            // anything is sent.
            var isContinue = Ktx.runIo {
                if ((otaFilePath.isBlank() || !file.exists())) {
                    throw OtaFailException(OtaConstant.OTA_ERROR_NO_FILE, "Ota升级文件不存在")
                }
                // Reading the length is used as an access probe; any throwable here becomes the
                // no-permission code.
                try {
                    file.length()
                } catch (e: Throwable) {
                    throw OtaFailException(OtaConstant.OTA_ERROR_NO_FILE_PERMISSION, "没有权限")
                }
                "Ota升级的类型${otaFileBean.otaFileType} ,文件路径:${otaFilePath}".alogB()
                // The protocol version is read once and picks both the packet size and the sending
                // scheme for the whole run.
                var beHexVersion = aizoConnecter.beHexVersion
                var bytes = file.readBytes()
                "获取到的协议版本:${aizoConnecter.beHexVersion}".alogB()
                //文件长度
                var lenthByte = bytes.size.toByteBig(4)

                //文件检验
                var checkSumByte =
                    bytes.checkSum().toByteBig(8)

                // Status query payload: 0x20 0x20, a type byte (0x05 for resource files, 0x04
                // otherwise), then the 4-byte file length; the reply must carry key 0x4040.
                var checkStatusHeadArray = AizoComHelp.getFileCommodHeadArray(
                    ByteUtil.concatAll(
                        //文件类型
                        byteArrayOf(
                            0x20,
                            0x20,
                            if (otaFileBean.otaFileType == OtaConstant.OTA_TYPE_RESOURCE) {
                                0x05
                            } else {
                                0x04
                            }
                        ),
                        lenthByte //文件长度
                    )
                )

                //询问手表是否能升级
                var checkStatusRe = aizoConnecter.requestHex(
                    checkStatusHeadArray, 0x4040.toByteBig(),
                )

                //检查是否能升级
                if (checkStatusRe == null || checkStatusRe?.size < 3) {
                    throw OtaFailException(
                        OtaConstant.OTA_ERROR_CHECK_STATUS_TIME_OUT,
                        "询问手表是否能升级，不能升级")
                }

                // A status byte of 0 means the device accepts; any other value is mapped by
                // getCheckStatusCode.
                var errorInt = checkStatusRe[2]
                if (errorInt.toInt() != 0) {
                    var checkStatusCode = getCheckStatusCode(errorInt.toInt())
                    throw OtaFailException(checkStatusCode, "询问手表是否能升级，不能升级")
                }

                //发送检查是否校验通过的包
                var checkSumArray = ByteUtil.concatAll(
                    byteArrayOf(
                        0x20,
                        0x2A,
                        1
                    ),
                    checkSumByte,
                    //1B(ITEM_ALIGN)
                    ITEM_ALIGN_4k.toByteBig(1)
                )
                // Checksum payload: 0x20 0x2A 0x01, the 8-byte checksum, then one byte with the
                // offered chunk size in KB.
                var checkSumRe =
                    aizoConnecter.requestHex(
                        checkSumArray,
                        0x404A.toByteBig(),
                    )
                // Unlike the status reply, here a byte[2] of 0 is the failure.
                if (checkSumRe == null || checkSumRe?.size < 3 || checkSumRe[2].toInt() == 0
                ) {
                    throw OtaFailException(
                        OtaConstant.OTA_ERROR_CHECK_SUM_SEND_ERROR,
                        "OtacheckSum失败")
                }
                // A reply of only 3 bytes makes checkSumRe[3] throw, which the catch also turns
                // into the 4 KB size.
                ITEM_ALIGN_4k = try {
                    //手表返回1的时候，支持传输大包
                    if (checkSumRe[3].toInt() == 1) {
                        ITEM_ALIGN_4k
                    } else {//不支持传输大包
                        ITEM_ALIGN_4k_OLD
                    }
                } catch (e: Throwable) {
                    ITEM_ALIGN_4k_OLD
                }
                // Example: a 1 reply keeps 16, so chunks are 16384 bytes; any other value gives
                // 4096.
                ALIGN_4k = ITEM_ALIGN_4k * 1024

                //按ALIGN_4k拆分大包
                //大包序号、大包里单次发送的包
                var contentMap = mutableMapOf<Int, MutableList<ByteArray>>()
                //所有单次发送的包
                var contentList = mutableListOf<ByteArray>()

                //协议版本不是1：先拆大包，再拆单次发送的包
                if (beHexVersion != 1) {
                    // mutableMapOf keeps insertion order, so chunks are later iterated by
                    // ascending chunk index; contentList gets the same packets in the same order
                    // and is used only for the total count here.
                    bytes.split(ALIGN_4k).forEachIndexed { index, item ->
                        contentMap[index] = item.split(MAX_MTU_SPP_SEND_OTA).toMutableList()
                        contentList.addAll(contentMap[index] ?: mutableListOf())
                    }
                }

                //协议版本是1：直接拆成单次发送的包
                if (beHexVersion == 1) {
                    // Version 1 sends fixed 478-byte packets with no chunking, so contentMap stays
                    // empty.
                    contentList.clear()
                    contentList.addAll(bytes.split(MAX_MTU_SPP_SEND))
                }
                // Waits 2 s after the checksum exchange before reporting 0 progress and sending
                // the first packet.
                delay(2 * 1000L)
                otaProcess(0f)
                // Packet counter across all chunks; it is sent with each packet and drives
                // progress.
                var index = 0
                isSend = true
                // isSend stays true during both packet loops and is reset after them, in the error
                // lambda and in the final lambda.
                if (beHexVersion != 1) {
                    // Per chunk, the first packet carries the chunk length, and the last carries a
                    // CRC16 of the whole chunk and waits for the device reply; a single-packet
                    // chunk gets both.
                    contentMap.forEach {
                        it.value.forEachIndexed { aIndex, _ ->
                            //大包的最后一包需要等待手表应答
                            var hasMore = aIndex + 1 == it.value.size
                            var data = it.value[aIndex]
                            // Concatenated chunk bytes, used for the length prefix and the CRC.
                            var contentChunk = it.value.appendToBytes()
                            var contentLen =
                                contentChunk.size
                                    .toByteBig(LENGHT_SIZE)
                            //设备crc传输
                            if (hasMore) {
                                var crc16 =
                                    CRC16.crc16Byte(
                                        contentChunk
                                    )
                                var checkAwait = object : IAwait<ByteArray?> {
                                    override suspend fun await(): ByteArray? {
                                        return aizoConnecter.requestOrigHex(
                                            AizoComHelp.getSendOtaByteArray(
                                                beHexVersion,
                                                if (aIndex == 0) {
                                                    ByteUtil.concatAll(contentLen, data, crc16)
                                                } else {
                                                    ByteUtil.concatAll(data, crc16)
                                                },
                                                index,
                                                contentList.size,
                                                null
                                            )
                                        )
                                    }
                                }
                                // A missing reply or one shorter than 6 bytes fails with the
                                // packet-timeout code.
                                var checkAwaitRe = checkAwait.tryAwait()
                                if (checkAwaitRe == null || checkAwaitRe.size < 6) {
                                    throw OtaFailException(
                                        OtaConstant.OTA_ERROR_PKG_TIME_OUT,
                                        "Ota超时或者协议包格式不对")
                                }
                                // The status is the second piece of the reply split at offsets 2
                                // and 4; any non-zero value aborts.
                                var splitPkg =
                                    checkAwaitRe.split(intArrayOf(2, 4))
                                var keyValue = splitPkg[1].toIntBig()
                                //校验是否成功
                                if (keyValue != 0) {
                                    throw OtaFailException(
                                        OtaConstant.OTA_ERROR_PKG_ERROR,
                                        "Ota发包失败")
                                }
                            } else {
                                //透传发包
                                aizoConnecter.requestOrigHex(
                                    AizoComHelp.getSendOtaByteArray(
                                        beHexVersion,
                                        if (aIndex == 0) {
                                            ByteUtil.concatAll(contentLen, data)
                                        } else {
                                            data
                                        },
                                        index,
                                        contentList.size,
                                        null
                                    )
                                )
                            }

                            ++index
                            // Example: after 11 of 44 packets, progress is 11 * 100 / 44 = 25.0.
                            otaProcess(index.toFloat() * 100 / contentList.size)
                        }
                    }
                } else {//协议版本是1
                    // Each qualifying packet waits for a reply; with SEND_CHECK_ITEM at 1 that is
                    // every packet, and the last packet always waits.
                    contentList.forEachIndexed { index, data ->
                        var tryCount = 0
                        //最后一包或者每SEND_CHECK_ITEM包需要等待手表应答
                        if (index + 1 == contentList.size || (index + 1) % SEND_CHECK_ITEM == 0) {
                            var checkAwait = object : IAwait<ByteArray?> {
                                override suspend fun await(): ByteArray? {
                                    return aizoConnecter.requestOrigHex(
                                        AizoComHelp.getSendOtaByteArray(beHexVersion, data, index, contentList.size, null)
                                    )
                                }
                            }
                            var checkAwaitRe: ByteArray? = null
                            // With one packet per check, the send goes through tryRepeatT with 3
                            // and a predicate that accepts any non-null reply, counting and
                            // logging every attempt.
                            if (SEND_CHECK_ITEM == 1) {
                                //发送内容校验是否成功，失败时重发
                                checkAwaitRe = checkAwait.tryRepeatT(3L) { re ->
                                    tryCount++
                                    "Ota第${index}包第${tryCount}次发送".alogB()
                                    re != null
                                }
                            } else {
                                checkAwaitRe = checkAwait.tryAwait()
                            }
                            // The reply must be at least 6 bytes, and the status from splitting at
                            // 2 and 4 must be 0, as in the chunked scheme.
                            if (checkAwaitRe == null || checkAwaitRe!!.size < 6) {
                                throw OtaFailException(OtaConstant.OTA_ERROR_PKG_TIME_OUT, "Ota超时或者协议包格式不对")
                            }
                            var splitPkg = checkAwaitRe.split(intArrayOf(2, 4))
                            var keyValue = splitPkg[1].toIntBig()
                            //校验是否成功
                            if (keyValue != 0) {
                                throw OtaFailException(OtaConstant.OTA_ERROR_PKG_ERROR, "Ota发包失败")
                            }
                        } else {
                            //透传发包
                            aizoConnecter.requestOrigHex(
                                AizoComHelp.getSendOtaByteArray(beHexVersion, data, index, contentList.size, null)
                            )
                        }
                        // Progress uses index + 1, so the last packet reports 100.
                        otaProcess((index.toFloat() + 1) * 100 / contentList.size)
                    }
                }
                isSend = false
                //最后解析发送校验
                var checkOkArray = AizoComHelp.getFileCommodHeadArray(0x2222.toByteBig(2))
                // Final verification request 0x2222, wrapped like the status query, waits up to 30
                // s for a reply keyed 0x42 0x42; a byte[2] of 0 fails.
                var checkSuccss = aizoConnecter.requestHex(checkOkArray, byteArrayOf(0x42, 0x42), 30 * 1000L)
                if (checkSuccss == null || checkSuccss.size < 3 || checkSuccss[2].toInt() == 0
                ) {
                    throw OtaFailException(OtaConstant.OTA_ERROR_CHECK_SUM_ERROR, "Ota2222校验包失败")
                }
                // After verification the link is closed and success is reported 3 s later.
                aizoConnecter.disconnect()
                delay(3 * 1000L)
                otaListener?.success(otaFileBean)
            }
            // Awaits the IO block, so the launched job lasts until the transfer ends or throws.
            isContinue.await()
        }, {
            // Receives the thrown failure; isSend is reset before the error is reported.
            isSend = false
            otaError(it)
        }, {
            otaTime = System.currentTimeMillis()
        }, {
            isSend = false
        })
    }


    /**
     * Maps the device status byte to an error code; the byte is signed, so 0xFF becomes -1 and,
     * like unlisted values, maps to the status-timeout code.
     */
    private fun getCheckStatusCode(errorInt: Int): Int {
        return when (errorInt) {
            -1 -> {
                OtaConstant.OTA_ERROR_CHECK_STATUS_TIME_OUT
            }
            1 -> {
                OtaConstant.OTA_ERROR_CHECK_STATUS_REJECT
            }
            2 -> {
                OtaConstant.OTA_ERROR_CHECK_STATUS_LOWPOWER
            }
            3 -> {
                OtaConstant.OTA_ERROR_CHECK_STATUS_CHARGING

            }
            4 -> {
                OtaConstant.OTA_ERROR_CHECK_STATUS_BUSY

            }
            5 -> {
                OtaConstant.OTA_ERROR_CHECK_STATUS_CALLING

            }
            6 -> {
                OtaConstant.OTA_ERROR_CHECK_STATUS_FILE_NO_MATCH

            }
            else -> {
                OtaConstant.OTA_ERROR_CHECK_STATUS_TIME_OUT

            }
        }
    }

    /**
     * Ota进度
     */
    private fun otaProcess(float: Float) {
        "Ota进度:$float".alogB()
        otaListener?.otaProgress(otaFileBean, float)
    }

    /**
     * The callback is added before any connect, so a services-discovered event from this connect
     * reaches ConnectCallBack.
     */
    override fun startOta(otaFileBean: OtaFileBean) {
        aizoConnecter.addCallback(connectCallBack)
        otaJob?.cancel()
        this.otaFileBean = otaFileBean
        // Only removes a pending timeout message; nothing new is posted here.
        cleanMsgAndSend(false)

        // When already connected the transfer starts at once and no timeout is scheduled;
        // otherwise MSG is posted to arrive after 120 s and a connect with continued reconnection
        // starts.
        if (aizoConnecter.isConnect()) {
            otaJob?.cancel()
            realOta()
        } else {
            //超时发送
            cleanMsgAndSend(true)
            aizoConnecter.connect()
            aizoConnecter.continueReconnect()
        }
    }

    /**
     * Any throwable during teardown is logged and dropped, so release does not throw.
     */
    override fun release() {
        try {
            aizoConnecter.removeCallback(connectCallBack)
            aizoConnecter.disconnect()
            otaJob?.cancel()
            // Safe-call: handlerThread stays null if timeHandler was never created.
            handlerThread?.quitSafely()
        } catch (e: Throwable) {
            e.alog()
        }

    }

    override fun setOtaCallBack(otaListener: OtaListener?) {
        this.otaListener = otaListener
    }

    /**
     * 报错返回
     */
    private fun otaError(
        e: Throwable? = null,
        errorInt: Int = OtaConstant.OTA_ERROR_CONNECT_TIME
    ) {
        // Cancels the job first, so an error from a callback also stops a transfer in progress.
        e?.alog()
        try {
            otaJob?.cancel()
            // OtaFailException carries its own code; any other throwable uses the errorInt
            // argument, by default the connect-timeout code.
            var errorInt = if (e is OtaFailException) {
                e.errorInt
            } else {
                errorInt
            }
            // If startOta never ran, reading otaFileBean throws and the empty catch drops the
            // report.
            otaListener?.error(otaFileBean, errorInt)
        } catch (e: Throwable) {

        }
    }

    /**
     * Removing MSG before any re-post keeps at most one timeout message pending.
     */
    private fun cleanMsgAndSend(needSend: Boolean = true) {
        timeHandler.removeMessages(MSG)

        if (needSend) {
            timeHandler.sendEmptyMessageDelayed(MSG, MSG_DELEY_TIME)
        }
    }

}
