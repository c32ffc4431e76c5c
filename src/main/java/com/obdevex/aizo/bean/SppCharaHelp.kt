/*
 * Streams queued SendPackage chunks to an OutputStream. postRequest() writes the head package's
 * next chunk through write() and clears isWrite right after, since the stream write has finished
 * when it returns. It then recurses, so a single call drains the whole queue. A package that
 * yields no more data is reported successful and removed; a failed write or an exception reports
 * failure and removes the head.
 */
package com.obdevex.aizo.bean

import com.obdevex.aizo.ble.ext.alog
import java.io.OutputStream
import java.util.concurrent.ConcurrentLinkedQueue

class SppCharaHelp(
    val outputStream: OutputStream
) {
    var isWrite = false;
    private var queue: ConcurrentLinkedQueue<SendPackage> = ConcurrentLinkedQueue()
    private var writeSucTime = -1L;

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

    /**
     * Recursion stops when the queue is empty or the peeked package is an empty List.
     */
    fun postRequest() {
        if (canSend()) {
            val sendPackage = queue.peek()
            if (sendPackage == null || (sendPackage as Any as? List<*>)?.isEmpty() == true) {
                return
            }
            try {
                val success = write(sendPackage)
                isWrite = false
                if (!success)
                    postPoll(false)
                postRequest()
            } catch (e: Throwable) {
                e.alog()
                isWrite = false
                postPoll(false)
                postRequest()
            }
        } else {
            return
        }
    }

    @Synchronized
    private fun write(sendPackage: SendPackage): Boolean {
        var sendPkg: SendPackage? = sendPackage
        var bytes = sendPackage.read()
        // An exhausted head is reported successful and removed, and the next package supplies the
        // chunk; with no next package write() returns false, and postRequest's postPoll(false)
        // then meets an empty queue and does nothing.
        if (bytes == null) {
            postPoll(true)
            sendPkg = queue.peek()

            if (sendPkg == null || (sendPkg as Any as? List<*>)?.isEmpty() == true) {
                sendPkg = null
            } else {
                bytes = sendPkg.read()
            }
        }
        if (bytes != null) {
            val writeCharacteristic = writeCharacteristic(bytes)
            if (sendPkg != null && (sendPkg as Any as? List<*>)?.isEmpty() != true) {
                if (writeCharacteristic) {
                    sendPkg.poll()
                } else {
                    sendPkg.error(
                        7,
                        RuntimeException("BLE读写失败"),
                        ""
                    )//报错
                }
            }
            return writeCharacteristic
        } else {
            return false
        }
    }

    private fun writeCharacteristic(bytes: ByteArray): Boolean {
        if (!canSend())
            return false
        try {
            // postRequest() resets this to false right after write() returns, whether or not the
            // write succeeded.
            isWrite = true
            outputStream.write(bytes)
            return true
        } catch (e: Throwable) {
            e.alog()
            isWrite = false
        }
        return false
    }

    /**
     * Passes the result to the head's callBack and removes it; a no-op when the queue is empty.
     */
    fun postPoll(isSuccess: Boolean) {
        if (queue.size > 0) {
            queue.peek()?.callBack(isSuccess)
            queue.poll()
        }
    }
}
