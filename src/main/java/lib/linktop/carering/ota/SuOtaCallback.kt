package lib.linktop.carering.ota

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Intent

import lib.linktop.carering.loge

/**
 * Turns GATT callbacks into Intents for OtaTool.processStep: "step" advances the upgrade, "error"
 * reports a failure, and named extras carry values that were read.
 */
class SuOtaCallback(private val otaTool: OtaTool) : BluetoothGattCallback() {
    private val tag = "SuOtaCallback"

    /**
     * MTU change result
     *
     * Callback indicating the MTU for a given device connection has changed.
     *
     * This callback will be invoked if a remote client has requested to change the MTU for a given connection.
     *
     * @param gatt GATT client involved
     * @param mtu  the new MTU
     * @param status Status of the MTU request This will be [BluetoothGatt]#GATT_SUCCESS if the MTU
     * has been changed successfully.
     */
    override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Only a successful MTU change is reported. It uses the same "otaMtu" key as a read of
            // OTA_UUID_MTU, so both feed the same value.
            postIntent(Intent().putExtra("otaMtu", mtu))
        }
    }

    /**
     * Callback reporting the result of a characteristic read operation.
     *
     * @param status GATT_SUCCESS if the read operation was completed successfully.
     */
    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        var name: String? = null
        // Stays -1 for UUIDs that are not handled, which post nothing, and for a value that
        // could not be read.
        var value = -1
        var handle = false
        when (characteristic.uuid) {
            OtaTool.OTA_UUID_VERSION -> {
                handle = true
                name = "otaVersion"
                value = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0) ?: -1
            }
            OtaTool.OTA_UUID_PATCH_DATA_CHAR_SIZE -> {
                handle = true
                name = "otaPathDataSize"
                value = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0) ?: -1
            }
            OtaTool.OTA_UUID_MTU -> {
                handle = true
                name = "otaMtu"
                value = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0) ?: -1
            }
            OtaTool.OTA_UUID_L2CAP_PSM -> {
                handle = true
                name = "otaL2capPsm"
                value = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0) ?: -1
            }
            // This read has no name, so it is posted as step 5 with the value under "value".
            OtaTool.OTA_UUID_MEM_INFO -> {
                handle = true
                value = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 0) ?: -1
            }
            else -> {}
        }
        if (handle) {
            val it = Intent()
            if (status != BluetoothGatt.GATT_SUCCESS || value < 0) {
                it.putExtra("error", 0xffff)
            } else if (name != null) {
                it.putExtra(name, value)
            } else {
                it.putExtra("step", 5)
                it.putExtra("value", value)
            }
            postIntent(it)
        }
    }

    /**
     * Callback indicating the result of a characteristic write operation.
     *
     * If this callback is invoked while a reliable write transaction is in progress, the value of the characteristic
     * represents the value reported by the remote device. An application should compare this value to the desired
     * value to be written. If the values don't match, the application must abort the reliable write transaction.
     *
     * @param status Status of the write operation GATT_SUCCESS if the operation succeeds.
     */
    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        loge(
            tag,
            "onCharacteristicWrite: status = $status, characteristic?.uuid:${characteristic.uuid}"
        )
        var it: Intent? = null
        if (status == BluetoothGatt.GATT_SUCCESS) {
            val step = when (characteristic.uuid) {
                // A MEM_DEV write counts as step 3 only while the tool is at step 2 or 3. At any
                // other step it posts nothing.
                OtaTool.OTA_UUID_MEM_DEV -> if (otaTool.mStep == 2 || otaTool.mStep == 3) 3 else -1
                OtaTool.OTA_UUID_GPIO_MAP -> 4
                OtaTool.OTA_UUID_PATCH_LEN -> 5
                OtaTool.OTA_UUID_PATCH_DATA -> {
                    // Each acknowledged data write sends the next block until chunkCounter is -1.
                    // A data write itself never posts a step.
                    if (otaTool.chunkCounter != -1) {
                        otaTool.sendBlock()
                    }
                    -1
                }
                else -> -1
            }
            if (step > 0) {
                it = Intent().putExtra("step", step)
            }
        } else if (!otaTool.rebootSignalSent) {
            it = Intent().putExtra("error", 0xffff)
        }
        if (it != null) {
            postIntent(it)
        }
    }

    /**
     * Callback indicating the result of a descriptor write operation.
     *
     * @param status [BluetoothGatt]#GATT_SUCCESS if the read operation
     * was completed successfully.
     */
    override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
        loge(tag, "onDescriptorWrite: status = $status, descriptor?.uuid:${descriptor.uuid}")
        val it = if (status == BluetoothGatt.GATT_SUCCESS) {
            var step = -1
            // Only the descriptor on the status characteristic advances the upgrade to step 2.
            // Other successful descriptor writes post nothing.
            if (descriptor.characteristic?.uuid == OtaTool.OTA_UUID_SERV_STATUS) {
                step = 2
            }
            if (step > 0) Intent().putExtra("step", step) else null
        } else {
            Intent().putExtra("error", 0xffff)
        }
        if (it != null) {
            postIntent(it)
        }
    }

    /**
     * Callback triggered as a result of a remote characteristic notification.
     */
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?
    ) {
        loge(tag, "onCharacteristicChanged: characteristic?.uuid:${characteristic?.uuid}")
        // A null characteristic, or a value shorter than one byte, returns without posting
        // anything.
        val status =
            characteristic?.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0) ?: return
        var step = -1
        var error = status
        // 2 and 16 advance the step, any other status is reported as an error
        when (status) {
            2 -> {
                step = 5
                error = -1
            }
            16 -> {
                step = 3
                error = -1
            }
        }
        // A UINT8 status is 0..255, so every status other than 2 and 16 posts error = status with
        // step -1.
        if (step >= 0 || error >= 0) {
            postIntent(Intent().putExtra("step", step).putExtra("error", error))
        }
    }

    private fun postIntent(intent: Intent) {
        otaTool.processStep(intent)
    }
}
