/*
 * Runs one GATT link to the ring for a Bluetrum update. open connects over LE, the connected event
 * starts service discovery, and discovery picks the write characteristic and turns on
 * notifications before the listener hears ready. After that, the OTA library pushes packets
 * through send, each confirmed write returns as onSend, and notifications arrive as onReceive. The
 * gatt and write fields are shared by these callbacks and send, and stay null until open and
 * discovery have run.
 */
package com.obdevex.ringsdk.ota.ab_model.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import com.bluetrum.fota.abota.ABOta
import java.util.UUID

/**
 * The update channel over BLE: the ring's Bluetrum update service (FF12), written on FF15 and
 * notified on FF14. Ready once notifications are enabled; each written packet is reported as sent.
 */
@SuppressLint("MissingPermission")
class BleManager(private val context: Context, private val device: BluetoothDevice) : BluetoothManager, ABOta.SendCallback {
    private var listener: BluetoothEventListener? = null
    private var gatt: BluetoothGatt? = null
    private var write: BluetoothGattCharacteristic? = null

    override fun setEventListener(listener: BluetoothEventListener) {
        this.listener = listener
    }

    private val callback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            // Other states, such as connecting, are ignored, and status is not checked.
            if (newState == BluetoothProfile.STATE_CONNECTED) gatt.discoverServices()
            else if (newState == BluetoothProfile.STATE_DISCONNECTED) listener?.onBluetoothDisconnect()
        }

        @Suppress("DEPRECATION")
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            // If the update service is missing, this connection never raises a ready event.
            val service = gatt.getService(SERVICE) ?: return
            write = service.getCharacteristic(WRITE)
            val descriptor = service.getCharacteristic(NOTIFY)?.let {
                gatt.setCharacteristicNotification(it, true)
                it.getDescriptor(CCCD)
            }
            if (descriptor != null) {
                descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                // If the descriptor write is queued, ready waits for onDescriptorWrite. If the
                // notify characteristic, its descriptor or the queueing is missing, ready is
                // raised below at once.
                if (gatt.writeDescriptor(descriptor)) return
            }
            listener?.onBluetoothReady()
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            // Ready is reported whatever the write status was.
            if (descriptor.uuid == CCCD) listener?.onBluetoothReady()
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            if (characteristic.uuid == NOTIFY) listener?.onReceive(characteristic.value ?: return)
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            // A failed write raises no event.
            if (status == BluetoothGatt.GATT_SUCCESS) listener?.onSend(characteristic.value ?: ByteArray(0))
        }
    }

    override fun open() {
        gatt = device.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE)
    }

    override fun close() {
        // Disconnect comes before close. gatt is then cleared, so later sends have nothing to
        // reach.
        gatt?.disconnect()
        gatt?.close()
        gatt = null
    }

    @Suppress("DEPRECATION")
    override fun send(data: ByteArray) {
        // Until discovery finds the write characteristic, packets are dropped. Android runs one
        // GATT operation at a time, so a write issued before the previous onSend can be refused,
        // and its result is not checked.
        val characteristic = write ?: return
        characteristic.value = data
        gatt?.writeCharacteristic(characteristic)
    }

    private companion object {
        val SERVICE: UUID = UUID.fromString("0000ff12-0000-1000-8000-00805f9b34fb")
        val WRITE: UUID = UUID.fromString("0000ff15-0000-1000-8000-00805f9b34fb")
        val NOTIFY: UUID = UUID.fromString("0000ff14-0000-1000-8000-00805f9b34fb")
        val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
