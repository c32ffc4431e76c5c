/*
 * Classifies an image file by its leading bytes. The public method opens the file, the stream
 * overload reads up to 12 bytes, and the byte overload turns those bytes into uppercase hex text
 * and checks it against known signatures. Any I/O error is logged through alog and gives
 * ImageType.TYPE_UNKNOW, as does content that matches no signature.
 */
package com.obdevex.aizo.util

import com.obdevex.aizo.bean.ImageType
import com.obdevex.aizo.ble.ext.alog
import com.obdevex.aizo.ext.toHex
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale

object ImageUtil {

    /**
     * The stream is closed in finally whether detection returns or throws; a failure to close is
     * only logged, so the result already chosen is still returned.
     */
    fun getImageType(file: File): Int {
        var inpStr: InputStream? = null
        try {
            inpStr = FileInputStream(file)
            return getImageType(inpStr)
        } catch (e: IOException) {
            e.alog()
        } finally {
            if (inpStr != null) {
                try {
                    inpStr.close()
                } catch (e: IOException) {
                    e.alog()
                }
            }
        }
        return ImageType.TYPE_UNKNOW
    }

    private fun getImageType(inpStr: InputStream?): Int {
        if (inpStr == null) {
            return ImageType.TYPE_UNKNOW
        }

        try {
            // A single read may fill fewer than 12 bytes, and the rest stay zero, so a very short
            // file is matched with zero padding; only an empty stream, where read returns -1, is
            // reported unknown here.
            val b = ByteArray(12)
            return if (inpStr.read(b) != -1) getImageType(b) else ImageType.TYPE_UNKNOW
        } catch (e: IOException) {
            e.alog()
        }
        return ImageType.TYPE_UNKNOW
    }

    private fun getImageType(b: ByteArray): Int {
        // Checks run in order and the first match wins; most use contains, so a signature is found
        // at any offset within the 12 bytes, not only at the start.
        val type = b.toHex(false).uppercase(Locale.getDefault())

        // JPEG 文件的文件头为 FFD8FF
        if (type.contains("FFD8FF")) {
            return ImageType.TYPE_JPG
        }
        if (type.contains("89504E47")) {
            return ImageType.TYPE_PNG
        }
        // GIF 文件的文件头为 47494638
        if (type.contains("47494638")) {
            return ImageType.TYPE_GIF
        }
        // TIFF 文件的文件头为 4D4D 002A 或 4949 2A00
        if (type.contains("49492A00") || type.contains("4D4D002A")) {
            return ImageType.TYPE_TIFF
        }
        // Windows Bitmap (BMP) 文件的文件头为424D
        if (type.contains("424D")) {
            return ImageType.TYPE_BMP
        }
        // WebP 文件的文件头为 52494646开头，57454250 结尾
        if (type.startsWith("52494646") && type.endsWith("57454250")) {
            return ImageType.TYPE_WEBP
        }
        // ICO 文件的文件头包含 00000100 或 00000200
        if (type.contains("00000100") || type.contains("00000200")) {
            return ImageType.TYPE_ICO
        }
        return ImageType.TYPE_UNKNOW
    }

}
