/*
 * Converts a byte array to chars, one char per byte.
 */
package io.github.welvatec.flutterbluetoothserial

object Util {
    fun getCharCommand(data: ByteArray): CharArray {
        // Masking with 0xFF makes byte -1 become char 255 instead of a negative value.
        return CharArray(data.size) { i -> (data[i].toInt() and 0xFF).toChar() }
    }
}
