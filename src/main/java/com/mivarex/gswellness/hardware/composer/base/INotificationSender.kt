/*
 * Pushes events from a ring SDK to the plugin's listener. notify takes a method name and any
 * argument object. Each other member passes one typed model for one kind of event, from scan
 * results to firmware progress.
 */
package com.mivarex.gswellness.hardware.composer.base

import com.mivarex.gswellness.hardware.composer.model.DailySportData
import com.mivarex.gswellness.hardware.composer.model.DeviceActionNotification
import com.mivarex.gswellness.hardware.composer.model.DeviceState
import com.mivarex.gswellness.hardware.composer.model.OtaProgressNotification
import com.mivarex.gswellness.hardware.composer.model.OtaUpgradeNotification
import com.mivarex.gswellness.hardware.composer.model.ScanDeviceItem
import com.mivarex.gswellness.hardware.composer.model.SportDetailItem
import com.mivarex.gswellness.hardware.composer.model.SportRecordItem
import com.mivarex.gswellness.hardware.composer.model.TrainingResult

interface INotificationSender {
    /**
     * arguments is a non-null Any, so an event without a payload still needs some value.
     */
    fun notify(method: String, arguments: Any)
    fun onScanNotification(item: ScanDeviceItem)
    fun onDeviceStateChanged(state: DeviceState)
    fun onSportDataUpdate(data: DailySportData)
    fun trainingResultNotification(data: TrainingResult)
    fun activeSportDataNotification(item: SportDetailItem)
    fun activeSportRecordNotification(item: SportRecordItem)
    fun actionRequestNotification(action: DeviceActionNotification)
    fun otaUpgradeNotification(data: OtaUpgradeNotification)
    fun otaProgressNotification(data: OtaProgressNotification)
}
