/*
 * Forwards device events to the Flutter side over one MethodChannel. Each typed callback
 * serialises its model to a JSON string with GsonUtils. It passes that string to notify under a
 * method name equal to the callback's own name, which the Dart side must match. notify then
 * invokes the channel, calling it directly on the main thread and going through TaskExecutor from
 * any other thread.
 */
package com.mivarex.gswellness.hardware.composer.control

import android.os.Looper

import com.mivarex.gswellness.hardware.composer.base.INotificationSender
import com.mivarex.gswellness.hardware.composer.model.DailySportData
import com.mivarex.gswellness.hardware.composer.model.DeviceActionNotification
import com.mivarex.gswellness.hardware.composer.model.DeviceState
import com.mivarex.gswellness.hardware.composer.model.OtaProgressNotification
import com.mivarex.gswellness.hardware.composer.model.OtaUpgradeNotification
import com.mivarex.gswellness.hardware.composer.model.ScanDeviceItem
import com.mivarex.gswellness.hardware.composer.model.SportDetailItem
import com.mivarex.gswellness.hardware.composer.model.SportRecordItem
import com.mivarex.gswellness.hardware.composer.model.TrainingResult
import com.mivarex.gswellness.hardware.composer.utils.GsonUtils
import com.mivarex.gswellness.hardware.composer.utils.TaskExecutor

import io.flutter.plugin.common.MethodChannel

/**
 * 发送通知到flutter侧
 */
class NotificationSender(private val channel: MethodChannel) : INotificationSender {

    /**
     * Flutter expects channel calls on the platform's main thread, so calls from background
     * threads are handed to TaskExecutor.runOnMain instead of invoking directly.
     */
    override fun notify(method: String, arguments: Any) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            channel.invokeMethod(method, arguments)
        } else {
            TaskExecutor.runOnMain {
                channel.invokeMethod(method, arguments)
            }
        }
    }

    /**
     * For example, a scanned device becomes invokeMethod("onScanNotification", json), where json
     * is the GsonUtils form of the ScanDeviceItem.
     */
    override fun onScanNotification(item: ScanDeviceItem) {
        notify("onScanNotification", GsonUtils.toJson(item))
    }

    override fun onDeviceStateChanged(state: DeviceState) {
        notify("onDeviceStateChanged", GsonUtils.toJson(state))
    }

    override fun onSportDataUpdate(data: DailySportData) {
        notify("onSportDataUpdate", GsonUtils.toJson(data))
    }

    override fun trainingResultNotification(data: TrainingResult) {
        notify("trainingResultNotification", GsonUtils.toJson(data))
    }

    override fun activeSportDataNotification(item: SportDetailItem) {
        notify("activeSportDataNotification", GsonUtils.toJson(item))
    }

    override fun activeSportRecordNotification(item: SportRecordItem) {
        notify("activeSportRecordNotification", GsonUtils.toJson(item))
    }

    override fun actionRequestNotification(action: DeviceActionNotification) {
        notify("actionRequestNotification", GsonUtils.toJson(action))
    }

    /**
     * Renaming any of these string literals breaks delivery unless the Flutter handler is renamed
     * too.
     */
    override fun otaUpgradeNotification(data: OtaUpgradeNotification) {
        notify("otaUpgradeNotification", GsonUtils.toJson(data))
    }

    override fun otaProgressNotification(data: OtaProgressNotification) {
        notify("otaProgressNotification", GsonUtils.toJson(data))
    }
}
