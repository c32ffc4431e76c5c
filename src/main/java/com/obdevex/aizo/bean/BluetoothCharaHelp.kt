/*
 * Sends queued SendPackage data over one GATT characteristic, one write at a time. offer() appends
 * packages; each postRequest() reads the head package's next chunk, writes it, advances the
 * package on success and, once the package yields no more data, reports success and removes it
 * through postPoll(). isWrite marks a write in flight: it is set before the GATT write and cleared
 * when the write is refused or throws, but after an accepted write it stays set until cleared from
 * outside or by reset(). The next chunk therefore needs another postRequest() call after that.
 */
package com.obdevex.aizo.bean

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import com.obdevex.aizo.ble.ext.alog
import com.obdevex.aizo.ble.ext.alogB
import com.obdevex.aizo.ble.ext.alogI
import com.obdevex.aizo.ext.toHex
import java.util.concurrent.ConcurrentLinkedQueue

class BluetoothCharaHelp(
    val bluetoothGatt: BluetoothGatt,
    val characteristicWrite: BluetoothGattCharacteristic
) {
    /**
     * While true nothing is sent; after an accepted write only an outside assignment or reset()
     * clears it.
     */
    var isWrite = false;
    var queue: ConcurrentLinkedQueue<SendPackage> = ConcurrentLinkedQueue()
    private var writeSucTime = -1L;
    val mDeviceBusyLock = Any()
    private var queueSize = -1;
    fun setQueueSize(size: Int) {
        this.queueSize = size
    }

    /**
     * Reports the live queue length, not the value stored by setQueueSize().
     */
    fun getQueueSize(): Int {
        return queue.size
    }

    @Synchronized
    fun offer(sendPackage: SendPackage) {
        queue.offer(sendPackage)
    }

    fun reset() {
        queue.clear()
        isWrite = false
    }

    /**
     * 当前是否可以发送
     */
    private fun canSend(): Boolean {
        return !isWrite
    }

    // One caller at a time: two that both passed canSend() wrote the same queue, and the second's
    // refused write cleared isWrite and failed the next package, which then stalled the queue.
    @Synchronized
    fun postRequest() {
        "【postRequest】 start!".alogB()
        if (!canSend()) {
            "【postRequest】不再往下发送，原因:canSend()" + canSend() + ",可能其他报文正在写入但系统还未回调回来".alogB()
            return
        }
        // Peeked, not removed: the package stays at the head until postPoll() takes it, so after a
        // failed write it is still the head.
        var sendPackage = queue.peek()
        if (sendPackage == null || (sendPackage as Any as? List<*>)?.isEmpty() == true) {
            "->postRequest sendPackage.isNull()".alogB()
            return
        }
        synchronized(this@BluetoothCharaHelp) {
            // A null read means the head package is exhausted: it is reported successful and
            // removed, and the next package's first chunk is sent instead, so one call crosses at
            // most one package boundary.
            var bytes = sendPackage.read()
            if (bytes == null) {
                postPoll(true)
                sendPackage = queue.peek()

                if (sendPackage == null || (sendPackage as Any as? List<*>)?.isEmpty() == true) {
                    "->postRequest 取下一包内容为空。直接返回".alogB()
                    return
                }
                bytes = sendPackage.read()
            }
            if (bytes != null) {
                "【postRequest】 start writeCharacteristic..".alogB()
                val written = writeCharacteristic(bytes)
                // The emptiness check only applies if the package object is also a List; otherwise
                // the write result is always handled here.
                if ((sendPackage as Any as? List<*>)?.isEmpty() != true) {
                    if (written) {
                        // On success, the package's poll() runs. Once it has no more data,
                        // postPoll(true) reports success to the queue head and removes it.
                        sendPackage.poll()
                        if (sendPackage.read() == null) postPoll(true)
                    } else {
                        sendPackage.error(
                            7,
                            RuntimeException("BLE读写失败"),
                            characteristicWrite.uuid.toString()
                        )//报错
                    }
                }

            } else {
                "【postRequest】sendPackage read byte return null".alogB()
            }
        }
    }

    private fun writeCharacteristic(bytes: ByteArray): Boolean {
        if (!canSend()) {
            "1".alogI("writeCharacteristic")
            return false
        } else {
            try {
                // If setValue returns false, no write is attempted and false is returned without
                // touching isWrite.
                if (characteristicWrite.setValue(bytes)) {
                    val support = deviceSupportsNoResponse(characteristicWrite)
                    "【BluetoothCharaHelp】writeCharacteristic:UUID:${characteristicWrite.uuid}特征属性是否支持WRITE_NO_RESPONSE:$support".alogB()
                    characteristicWrite.writeType =
                        if (support) BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                        else BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                    // Busy before the write goes out: its completion may clear the flag before
                    // writeCharacteristic returns, and the flag must then stay clear.
                    isWrite = true
                    val written = bluetoothGatt.writeCharacteristic(characteristicWrite)
                    // A refused write clears the flag at once, so the next postRequest() is not
                    // blocked by it.
                    if (!written) isWrite = false
                    "【BluetoothCharaHelp】writeCharacteristic开始往蓝牙底层写入.. UUID:${characteristicWrite.uuid},数据内容:${bytes.toHex()}, isWrite:$written".alogB()
                    if (written) {
                        "【BluetoothCharaHelp】writeCharacteristic 写入返回成功!继续下一步处理..".alogB()
                        writeSucTime = System.currentTimeMillis()
                    } else {
                        "【BluetoothCharaHelp】writeCharacteristic 写入返回失败!请检查是否写入失败或者被系统回调清除..".alogB()
                        "4".alogI("writeCharacteristic")
                    }
                    "【BluetoothCharaHelp】writeCharacteristic 已完成所有操作! 是否能写入:$written..".alogB()
                    return written
                } else {
                    "2".alogI("writeCharacteristic")
                }
            } catch (e: Throwable) {
                "【BluetoothCharaHelp】writeCharacteristic 发生异常:${e},UUID:${characteristicWrite.uuid},isWrite:$isWrite".alogB()
                e.alog()
                isWrite = false
                "3".alogI("writeCharacteristic")
            }
        }
        return false
    }

    /**
     * Does nothing on an empty queue; otherwise passes the result to the head's callBack before
     * removing it.
     */
    fun postPoll(isSuccess: Boolean) {
        if (queue.size > 0) {
            queue.peek()?.callBack(isSuccess)
            queue.poll()
        }
    }

    /**
     * 判断Characteristic是否支持Write No Response，根据Properties实现
     */
    private fun deviceSupportsNoResponse(characteristic: BluetoothGattCharacteristic): Boolean {
        // A nonzero masked bit means write-without-response is advertised, which
        // writeCharacteristic then uses instead of the default acknowledged write type.
        return (characteristic.properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0
    }
}
