/*
 * Pairs a byte payload with an address, tracking its state (default NOTSTARTED) and retry count
 * (default zero).
 */
package io.github.welvatec.flutterbluetoothserial

class RequestBean(var byteArray: ByteArray, var address: String, var state: Int = NOTSTARTED, var retryCount: Int = 0) {
    companion object {
        const val NOTSTARTED = 0
        const val REQUEST = 1
        const val DONE = 2
    }
}
