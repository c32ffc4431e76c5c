/*
 * Scans for ring devices and drives a single GATT connection on top of the Android Bluetooth
 * adapter. startScan runs a low-latency LE scan with no filters and keeps the first result per
 * address whose advertisement bytes pass isCareRingDevice. It decodes that result into a BleDevice
 * and hands it to the scan callback through post. The scan stops after a timeout or on cancelScan,
 * which also posts onFinish. connect stops any scan and opens the link into mGatt, which notify,
 * read, write and the pass-through calls use. Those calls return false or null while mGatt is null
 * or the service or characteristic is not found.
 */
package lib.linktop.carering.work

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.os.ParcelUuid
import java.util.UUID
import lib.linktop.carering.isCareRingDevice
import lib.linktop.carering.loge
import lib.linktop.carering.logi
import lib.linktop.carering.post
import lib.linktop.carering.postDelayed
import lib.linktop.carering.removePostCallback
import lib.linktop.carering.spell
import lib.linktop.carering.byteToBitArray
import lib.linktop.carering.bitArrayToByte
import lib.linktop.carering.toByteArrayString
import lib.linktop.carering.api.BleDevice
import lib.linktop.carering.api.OnBleScanCallback
import lib.linktop.carering.ota.OtaTool

class BleManager(val context: Context) {

    private val mTag = "BleManager"

    /**
     * Lazy, so the system service is looked up on first scan or connect rather than when the
     * manager is built.
     */
    private val mBluetoothAdapter: BluetoothAdapter by lazy {
        val bluetoothManager =
            context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothManager.adapter
    }

    private var mOnBleScanCallback: OnBleScanCallback? = null
    /**
     * Keyed by device address so each device is reported at most once per scan; cancelScan empties
     * it, so the next scan reports every device again.
     */
    private val scanResultMap = mutableMapOf<String, BleDevice>()

    /**
     * Set by startScan and cleared only inside cancelScan; connect reads it to decide whether to
     * wait before opening the link.
     */
    var isScanning: Boolean = false
    private val mScanCallback: ScanCallback = object : ScanCallback() {

        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            result.scanRecord?.let { scanRecord ->
                val data = scanRecord.bytes

                val address = result.device.address

                // The first qualifying advertisement per address wins; later results for that
                // address, even with a different RSSI, are dropped until the map is cleared.
                if (data!!.isCareRingDevice() && !scanResultMap.containsKey(address)) {
                    val bleDevice = data.toBleDevice(result.device, result.rssi)
                    scanResultMap[address] = bleDevice
                    mOnBleScanCallback?.let {
                        post { it.onNewDeviceScanned(bleDevice) }
                    }
                }
            }
        }
    }

    /**
     * Scheduled by startScan with the timeout; cancelScan removes it so a manual stop leaves no
     * pending stop behind.
     */
    private val scanStopRunnable = Runnable {
        cancelScan()
    }

    /**
     * Holds the connection that every GATT helper below goes through; each connect replaces it and
     * disconnect sets it to null.
     */
    var mGatt: BluetoothGatt? = null

    fun isSupportBLE() =
        context.applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)

    //scan

    fun startScan(timeoutMillis: Long, callback: OnBleScanCallback) {
        isScanning = true
        mOnBleScanCallback = callback
        arrayListOf(ScanFilter.Builder().setServiceUuid(ParcelUuid(OtaTool.OTA_UUID_SERVICE)).build())
        // With null filters every nearby advertisement reaches mScanCallback, and the device check
        // happens there instead.
        mBluetoothAdapter.bluetoothLeScanner.startScan(
            null,
            ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
            mScanCallback
        )

        postDelayed(scanStopRunnable, timeoutMillis)
    }

    fun cancelScan() {
        // The guard keeps a second call from stopping the scanner or posting onFinish twice, while
        // the map below is cleared on every call.
        if (isScanning) {
            isScanning = false
            mBluetoothAdapter.bluetoothLeScanner.stopScan(mScanCallback)
            // The callback is captured by let before the field is nulled, so the posted onFinish
            // still reaches it.
            mOnBleScanCallback?.let { post { it.onFinish() } }
            mOnBleScanCallback = null

            removePostCallback(scanStopRunnable)
        }
        scanResultMap.clear()
    }

    //connect

    private fun connectInterval(device: BluetoothDevice, callback: BluetoothGattCallback) {

        loge(mTag, "connectInterval connect gatt to ${device.address}")
        // autoConnect is false and the LE transport is forced; the result arrives on the given
        // callback, not as a return value.
        val gatt = device.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE)
        loge(mTag, "connectInterval connect done")
        gatt.connect()

        mGatt = gatt
    }

    /**
     * Returns false without connecting when the adapter reports no name for the address. It
     * returns true as soon as the attempt is started or scheduled, not when the link is up.
     */
    fun connect(address: String, gattCallback: BluetoothGattCallback): Boolean {
        val remote = mBluetoothAdapter.getRemoteDevice(address)
        loge("JKL", "connect to remoteDevice by address, ${remote.name}")

        return if (!remote.name.isNullOrEmpty()) {
            connect(remote, gattCallback)
            true
        } else {
            loge("JKL", "reject, because it cannot connect success.")
            false
        }
    }

    fun connect(device: BluetoothDevice, gattCallback: BluetoothGattCallback) {

        // Copied before cancelScan clears the field, so the branch below still knows whether a
        // scan was running.
        val isScanning = this.isScanning

        cancelScan()

        if (isScanning) {
            // When a scan was running, the connection is opened 200 ms after the scanner is
            // stopped rather than immediately.
            val delay = 200L
            loge("JKL", "connect to ${device.address}, delay 200L")
            postDelayed({
                loge("JKL", "delay finish, connect to ${device.address}")
                connectInterval(device, gattCallback)
            }, delay)
        } else {
            loge("JKL", "connect to ${device.address} right now.")
            connectInterval(device, gattCallback)
        }

    }

    fun disconnect() {
        mGatt?.disconnect()
        // After this every helper returns false or null until connect runs again.
        mGatt = null
    }

    /**
     * Enabling needs both the local setCharacteristicNotification call and a write of the standard
     * Client Characteristic Configuration descriptor (0x2902), matched case-insensitively. The
     * result is whether that descriptor write was started. It is false if the service,
     * characteristic or descriptor is missing or the local call fails.
     */
    fun notify(tag: String, serviceUUID: UUID, characteristicUUID: UUID, enable: Boolean): Boolean {
        logi(mTag, "notify() from $tag,mGatt is null ? ${mGatt == null}, serviceUUID: $serviceUUID, characteristicUUID: $characteristicUUID, enable: $enable")

        mGatt?.let { gatt ->
            gatt.getService(serviceUUID)?.let { service ->
                service.getCharacteristic(characteristicUUID)?.let { characteristic ->
                    val cccDescriptor = characteristic.descriptors.find {
                        "00002902-0000-1000-8000-00805f9b34fb".contentEquals(
                            it.uuid.toString(),
                            true
                        )
                    }

                    logi(mTag, "notify() from $tag, cccDescriptor:$cccDescriptor")

                    return if (cccDescriptor != null && gatt.setCharacteristicNotification(
                            characteristic,
                            enable
                        )
                    ) {
                        characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT

                        // The same descriptor is written with the disable value to turn
                        // notifications off, so enable=false follows the same path.
                        cccDescriptor.value = if (enable) {
                            BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        } else {
                            BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                        }

                        gatt.writeDescriptor(cccDescriptor)
                    } else {
                        false
                    }
                }
            }
        }
        return false
    }

    /**
     * True only means the read request was started; the value comes back through the
     * BluetoothGattCallback passed to connect.
     */
    fun read(tag: String, serviceUUID: UUID, characteristicUUID: UUID): Boolean {
        logi(mTag, "read() from $tag,mGatt is null ? ${mGatt == null}, serviceUUID: $serviceUUID, characteristicUUID: $characteristicUUID")

        mGatt?.let { gatt ->
            gatt.getService(serviceUUID)?.let { service ->
                service.getCharacteristic(characteristicUUID)?.let { characteristic ->
                    return gatt.readCharacteristic(characteristic)
                }
            }
        }
        return false
    }

    fun write(tag: String, serviceUUID: UUID, characteristicUUID: UUID, noRespond: Boolean, data: ByteArray): Boolean {
        logi(mTag, "write() from $tag,mGatt is null ? ${mGatt == null}, serviceUUID: $serviceUUID, characteristicUUID: $characteristicUUID, data:${data.toByteArrayString()}")

        mGatt?.let { gatt ->
            gatt.getService(serviceUUID)?.let { service ->
                service.getCharacteristic(characteristicUUID)?.let { characteristic ->
                    characteristic.value = data
                    // noRespond=true selects WRITE_TYPE_NO_RESPONSE. This write type stays on the
                    // characteristic object and is reused by the Int overload, which does not set
                    // one.
                    characteristic.writeType = if (!noRespond) {
                        BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                    } else {
                        BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                    }
                    return gatt.writeCharacteristic(characteristic)
                }
            }
        }
        return false
    }

    /**
     * Uses acknowledged writes (WRITE_TYPE_DEFAULT).
     */
    fun write(tag: String, serviceUUID: UUID, characteristicUUID: UUID, data: ByteArray): Boolean {
        return write(tag, serviceUUID, characteristicUUID, false, data)
    }

    fun write(tag: String, serviceUUID: UUID, characteristicUUID: UUID, value: Int, formatType: Int): Boolean {
        logi(mTag, "write() from $tag,mGatt is null ? ${mGatt == null}, serviceUUID: $serviceUUID, characteristicUUID: $characteristicUUID, value: $value, formatType: $formatType")

        mGatt?.let { gatt ->
            gatt.getService(serviceUUID)?.let { service ->
                service.getCharacteristic(characteristicUUID)?.let { characteristic ->
                    characteristic.setValue(value, formatType, 0)
                    return gatt.writeCharacteristic(characteristic)
                }
            }
        }
        return false
    }

    fun getGattService(serviceUUID: UUID): BluetoothGattService? {
        return mGatt?.getService(serviceUUID)
    }

    /**
     * Null when not connected, so callers can tell that apart from a failed request (false); the
     * same holds for requestMtu and requestConnectionPriority.
     */
    fun readGattCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean? {
        return mGatt?.readCharacteristic(characteristic)
    }

    fun requestMtu(mtu: Int): Boolean? {
        return mGatt?.requestMtu(mtu)
    }

    fun requestConnectionPriority(connectionPriority: Int): Boolean? {
        return mGatt?.requestConnectionPriority(connectionPriority)
    }

    fun readRemoteRssi() {
        mGatt?.readRemoteRssi()
    }

    /**
     * Reads fixed offsets of the raw scan record, so the record must hold at least 19 bytes. Bytes
     * 15 and 16 always give wrong and odd. The psg and noise fields are filled only for the marker
     * checked below; otherwise they stay null and noise stays 0.
     */
    private fun ByteArray.toBleDevice(device: BluetoothDevice, rssi: Int): BleDevice {

        val wrong = this[15].spell()
        val odd = this[16].spell()

        var psgStateFlag: Int? = null
        var psgState: Int? = null
        var noise = 0
        var noiseTh: Int? = null
        // Extra state fields are only present when bytes 9 and 10 are 0x09 0xFF
        if (this[9].toInt() == 9 && this[10].toInt() == -1) {
            // Element 7 of the bit array becomes psgStateFlag; elements 6 down to 0, in that
            // order, are packed back into psgState.
            val psgStateBit = this[17].byteToBitArray()
            val psgStateIntArray = intArrayOf(psgStateBit[6], psgStateBit[5], psgStateBit[4], psgStateBit[3], psgStateBit[2], psgStateBit[1], psgStateBit[0])
            psgStateFlag = psgStateBit[7]
            psgState = psgStateIntArray.bitArrayToByte().spell()

            // Row 0 takes elements 7..4 of byte 18's bit array and becomes noise; row 1 takes
            // elements 3..0 and becomes noiseTh.
            val noiseIntArray = Array(2) { IntArray(4) }

            val noiseBit = this[18].byteToBitArray()

            noiseIntArray[1][0] = noiseBit[3]
            noiseIntArray[1][1] = noiseBit[2]
            noiseIntArray[1][2] = noiseBit[1]
            noiseIntArray[1][3] = noiseBit[0]

            noiseIntArray[0][0] = noiseBit[7]
            noiseIntArray[0][1] = noiseBit[6]
            noiseIntArray[0][2] = noiseBit[5]
            noiseIntArray[0][3] = noiseBit[4]

            noise = noiseIntArray[0].bitArrayToByte().spell()
            noiseTh = noiseIntArray[1].bitArrayToByte().spell()

        }

        return BleDevice(device, wrong, odd, psgStateFlag, psgState, noise, noiseTh, rssi)
    }
}
