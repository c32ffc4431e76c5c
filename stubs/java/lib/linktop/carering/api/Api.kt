// Stand-in for the linktop care-ring SDK's api types (lib.linktop.carering.api), which are not
// served. Only the members this app calls; CareRingManager.kt holds the ring itself.
package lib.linktop.carering.api

import android.bluetooth.BluetoothDevice
import android.net.Uri

/** A ring seen by a scan or stored as the bound ring. */
class BleDevice(
    val device: BluetoothDevice,
    val color: Int,
    val size: Int,
    val psgStateFlag: Int?,
    val psgState: Int?,
    val chipMode: Int,
    val generation: Int?,
    val rssi: Int
) {
    override fun toString() = "BleDevice(${device.address}, color=$color, size=$size, chipMode=$chipMode)"
}

/** state: 0 not charging, 1 charging; level in percent. */
class BatteryInfo(val level: Int, val state: Int)

class BoMeasureResult(val heartRate: Int, val spo2: Int)

/** state: 1 started, 2 progress (value in percent), 3 success, -1 error (value the code). */
class UpgradeResult(val state: Int, val value: Int?)

interface OnBleScanCallback {
    fun onScanning(result: BleDevice)
    fun onScanFinished()
}

interface OnBleConnectionListener {
    fun onBleState(state: Int)
    fun onBleConnectedDevice(bleDevice: BluetoothDevice?)
    fun onBleReady()
    fun onOEMCertificationError(code: Int, error: String?)
}

interface OnHistoricalDataListener {
    fun onNumberOfHistoricalData(totalNumber: Int, uuidMax: Int, uuidMin: Int)
    fun onHistoricalData(index: Int, historicalData: HistoricalData, data: ByteArray)
    fun onHistoricalDataCompleted()
    fun onHistoricalDataTimeout()
    fun onSyncHistoricalDataError(code: Int)
}

interface OnBloodOxygenMeasurementListener {
    fun onMeasurementStart()
    fun onMeasurementEnd()
    fun onIrRawData(value: Int)
    fun onRedRawData(value: Int)
    fun onMeasurementResult(boMeasureResult: BoMeasureResult)
}

interface DeviceApi {
    fun getBindState(result: ((Boolean) -> Unit)?)
    fun bind(result: ((Int) -> Unit)?)
    fun getDeviceInfo(result: ((DeviceInfo) -> Unit)?)
    fun getSN(result: ((String) -> Unit)?)
    fun getBatteryInfo(result: ((BatteryInfo) -> Unit)?)
    fun reboot()
    fun reset(result: ((Int) -> Unit)?)
}

interface HealthApi {
    fun setOnHistoricalDataListener(listener: OnHistoricalDataListener?)
    fun getHistoricalData(beginUUID: Int?, onlyCount: Boolean)
    fun clearHistoricalData(result: ((Int) -> Unit)?)
    fun getSkinTemperature(result: ((Double) -> Unit)?)
    fun setOnBloodOxygenMeasurementListener(listener: OnBloodOxygenMeasurementListener?)
    fun measureBloodOxygen(enable: Boolean, onlyHr: Boolean, result: ((Int) -> Unit)?)
}

interface SettingsApi {
    fun timestampSync(timestamp: Long, result: ((Int) -> Unit)?)
}

interface UpgradeApi {
    fun upgrade(filePath: String?, fileStreamUri: Uri?, result: ((UpgradeResult) -> Unit)?)
    fun reboot()
}

interface CareRingManagerApi {
    fun isScanning(): Boolean
    fun startScan(timeoutMillis: Long, callback: OnBleScanCallback)
    fun cancelScan()
    fun connect(dev: BluetoothDevice)
    fun connect(address: String): Boolean
    fun disconnect()
    fun setOnBleConnectionListener(listener: OnBleConnectionListener?)
    fun healthApi(): HealthApi
    fun deviceApi(): DeviceApi
    fun settingsApi(): SettingsApi
    fun upgradeApi(): UpgradeApi
}
