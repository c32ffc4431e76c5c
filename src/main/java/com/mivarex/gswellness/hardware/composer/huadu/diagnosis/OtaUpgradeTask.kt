/*
 * Downloads a firmware file and, once the download reports 100, hands the local path to the device
 * for file OTA, sending OtaProgressNotification updates through HwDispatcher along the way.
 */
package com.mivarex.gswellness.hardware.composer.huadu.diagnosis

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import com.mivarex.gswellness.hardware.composer.huadu.RemoteCall
import com.mivarex.gswellness.hardware.composer.model.OtaProgressNotification
import com.mivarex.gswellness.hardware.composer.utils.DownloadUtils
import com.sxr.sdk.ble.keepfit.aidl.IRemoteService

internal class OtaUpgradeTask(
    private val mService: IRemoteService?,
    private val mRemoteCall: RemoteCall
) {

    fun startUpdate(downloadUrl: String, filePath: String) {
        val notification = OtaProgressNotification(
            1,
            0
        )
        HwDispatcher.instance().notificationSender().otaProgressNotification(notification)
        // Progress above zero is forwarded as it is, and 100 also triggers the private
        // startUpdate; zero or negative values take the failure branch.
        DownloadUtils.downloadFile(downloadUrl, filePath) {
            if (it > 0) {
                val p = OtaProgressNotification(1, it)
                HwDispatcher.instance().notificationSender().otaProgressNotification(p)
                if (it == 100) {
                    startUpdate(filePath)
                }
            } else {
                // -1: download failed
                val p = OtaProgressNotification(
                    1,
                    -1
                )
                HwDispatcher.instance().notificationSender().otaProgressNotification(p)
            }
        }
    }

    private fun startUpdate(filePath: String) {
        mRemoteCall.callStartFileOta(mService, filePath)
    }
}
