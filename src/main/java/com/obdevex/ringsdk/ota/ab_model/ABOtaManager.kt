/*
 * Runs a firmware update on the current ring through the ABOta library over its own BLE link.
 * startOta first checks install readiness on an IO thread and drops the regular connection. It
 * then builds the ABOta engine and its BleManager, opens the link and hands over the file bytes.
 * After that the two listener objects drive the update: link-ready calls prepareToUpdate, received
 * bytes go to handleData, each completed send calls nextRun, and status callbacks report start,
 * progress, success or failure to the caller's OtaListener. otaRelease closes the link and clears
 * all three shared fields.
 */
package com.obdevex.ringsdk.ota.ab_model

import android.content.Context
import com.bluetrum.fota.abota.ABOta
import com.obdevex.aizo.ext.macToDevice
import com.obdevex.ringsdk.be.BaseManager
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.be.currentMac
import com.obdevex.ringsdk.context
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.logIx
import com.obdevex.ringsdk.ota.IOtaManager
import com.obdevex.ringsdk.ota.OtaListener
import com.obdevex.ringsdk.ota.ab_model.bluetooth.BleManager
import com.obdevex.ringsdk.ota.ab_model.bluetooth.BluetoothEventListener
import com.obdevex.ringsdk.ota.ab_model.bluetooth.BluetoothManager
import com.brinobex.product.util.runIo
import java.io.File
import java.util.Locale
import kotlinx.coroutines.delay

/**
 * 中科蓝讯芯片OTA管理类
 */
class ABOtaManager: BaseManager(), IOtaManager {

    private var abOta: ABOta? = null
    private var bluetoothManager: BluetoothManager? = null
    private var otaListener: OtaListener? = null

    /**
     * Resolves currentMac to a device. If that fails it reports error 10 and leaves abOta and
     * bluetoothManager unchanged, so startOta's later abOta!! throws into its error handler.
     */
    private fun initABOta(context: Context) {
        val device = macToDevice(currentMac)
        if (device == null) {
            otaListener?.onError(10)
            return
        }
        logBx("init ota current device mac ${device.address}")
        abOta = ABOta().apply {
            setEventListener(abOtaEventListener)
            bluetoothManager = BleManager(context, device).apply {
                setSendCallback(this)
                setEventListener(blueEventListener)
            }
        }
    }

    override fun startOta(filePath: String, otaType: Int, listener: OtaListener) {
        otaListener = listener
        aLifeScope.launch({
            val status = runIo {
                installCheck()
            }.await()
            // Only 0 continues. -1 and 1 to 6 are forwarded to the listener as the error code, and
            // any other value ends the launch without a callback.
            when(status) {
                0 -> {
                    // Marks the disconnect as user-requested before dropping the normal
                    // connection, then waits 2 s so the OTA link is opened only after that.
                    BtHelper.userIntercept = true
                    BtHelper.disconnect()
                    delay(2000L)
                }
                -1, in (1..6) -> {
                    otaListener?.onError(status)
                    return@launch
                }
                else -> {
                    return@launch
                }
            }
            //准备打开传输通道，并加载ota数据
            initABOta(context)
            bluetoothManager?.open()
            val otaDataDeferred = runIo {
                File(filePath).readBytes()
            }
            val otaData = otaDataDeferred.await()
            // The transfer does not start here, because setOtaData only loads the bytes. It begins
            // once the link reports ready (onBluetoothReady → prepareToUpdate) and the library
            // answers with status 0.
            abOta!!.setOtaData(otaData)
        }, {
            otaListener?.onError(1)
            logIx(it, "------->startDeviceOtaUpdate catch error")
        })
    }

    private val abOtaEventListener = object: ABOta.EventListener {
        override fun onStatusChanged(status: Int, progress: Int) {
            when(status) {
                0 -> {
                    logBx("OTA_STATUS_READY =>>>>>>>>>>>>>>>>>>>>>>>>")
                    // Status 0 starts the transfer and is the only place otaStart is sent to the
                    // caller.
                    abOta?.startOTA()
                    otaListener?.otaStart()
                }
                1 -> {
                    logBx("OTA_STATUS_START =>>>>>>>>>>>>>>>>>>>>>>>>")
                }
                2 -> {
                    logBx("OTA_STATUS_UPDATING =>>>>>>>>>>>>>>>>>>>>>>>>  $progress")
                    otaListener?.onProgress(progress, null)
                }
                3 -> {
                    logBx("OTA_STATUS_PAUSE =>>>>>>>>>>>>>>>>>>>>>>>>")
                }
                4 -> {
                    logBx("OTA_STATUS_CONTINUE =>>>>>>>>>>>>>>>>>>>>>>>>")
                }
                5 -> {
                    logBx("OTA_STATUS_SUCCESS =>>>>>>>>>>>>>>>>>>>>>>>>")
                }
                // 升级完成
                6 -> {
                    // Status 6 closes the link before reporting success, while status 5 only logs.
                    bluetoothManager?.close()
                    otaListener?.otaSuccess()
                }
                // 升级失败
                7 -> {
                    // The text is only logged. The listener receives the raw progress value as its
                    // error code, for example 4099.
                    val errorStr = when(progress) {
                        1 -> "固件相同"
                        2 -> "Key不对应"
                        11 -> "CRC错误"
                        4097 -> "设备拒绝升级"
                        4099 -> "接收超时"
                        4100 -> "TWS已断开，停止升级"
                        else -> "未知错误"
                    }
                    logBx("中科蓝讯芯片OTA失败原因=>>>>>>>>>>>>>>>>>>>>>>>>> $errorStr", "OTA")
                    otaListener?.onError(progress)
                }
            }
        }

        override fun onReceiveChannel(channel: Boolean) {
        }

        override fun onReceiveTwsInfo(master: Boolean, connected: Boolean) {
        }

        override fun onReceiveVersion(version: Int) {
            val versionStr = String.format(Locale.getDefault(), "版本号：%d.%d.%d.%d",
                (version shr 12) and 0xf,
                (version shr 8) and 0xf,
                (version shr 4) and 0xf,
                version and 0xf)
            logBx("获取到固件版本号=>>>>>>>>>>>>>>>>>>>>>>>>> $versionStr", "OTA")
        }
    }

    private val blueEventListener = object : BluetoothEventListener {
        override fun onBluetoothReady() {
            abOta!!.prepareToUpdate()
        }

        override fun onBluetoothDisconnect() {

        }

        override fun onReceive(data: ByteArray) {
            abOta!!.handleData(data)
        }

        override fun onSend(data: ByteArray) {
            abOta?.nextRun()
        }
    }

    override fun otaRelease() {
        // Closes the link before dropping the reference. The listener is cleared too, so later
        // status callbacks no longer reach the caller.
        bluetoothManager?.close()
        abOta = null
        bluetoothManager = null
        otaListener = null
    }
}
