/*
 * Queries the platform DownloadManager for a task's status, byte counts and file Uri, and removes
 * every task whose notificationPackage matches this app's package. It also reads system properties
 * to decide whether the system downloader can be used, falling through a getprop shell command,
 * then the system build.prop file, then reflection on SystemProperties. Each query helper catches
 * its own exceptions and returns a fallback value (-1, zero sizes, null), so callers must read
 * those as unknown rather than real state.
 */
package com.mivarex.bsamagent.butler.download.utils

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Log

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Method
import java.util.Properties

object SystemDownloadUtils {

    private const val TAG = "SystemDownloadUtils"

    /**
     * True only when both ro.miui.ui.version properties are non-empty and
     * DownloaderReflection.reflectionUsable() also returns true; the reflection check is skipped
     * when the property check fails.
     */
    fun systemDownloaderUsable(): Boolean {
        return isMIUI() && DownloaderReflection.reflectionUsable()
    }

    private fun isMIUI(): Boolean {
        val miuiName = getSystemProperty("ro.miui.ui.version.name")
        val miuiVersion = getSystemProperty("ro.miui.ui.version.code")

        Log.i(TAG, "miui: $miuiName, $miuiVersion")

        // An empty string here means every lookup source failed or the property is unset.
        return miuiName.isNotEmpty() && miuiVersion.isNotEmpty()
    }

    /**
     * Maps DownloadManager paused and error reason codes to lowercase log labels; an unlisted code
     * such as 42 becomes unknown_reason_42.
     */
    fun getReadableReason(reason: Int): String {
        return when (reason) {
            DownloadManager.PAUSED_UNKNOWN -> "paused_unknown"
            DownloadManager.PAUSED_QUEUED_FOR_WIFI -> "paused_queued_for_wifi"
            DownloadManager.PAUSED_WAITING_FOR_NETWORK -> "paused_waiting_for_network"
            DownloadManager.PAUSED_WAITING_TO_RETRY -> "paused_waiting_to_retry"
            DownloadManager.ERROR_CANNOT_RESUME -> "error_cannot_resume"
            DownloadManager.ERROR_DEVICE_NOT_FOUND -> "error_device_not_found"
            DownloadManager.ERROR_FILE_ALREADY_EXISTS -> "error_file_already_exists"
            DownloadManager.ERROR_FILE_ERROR -> "error_file_error"
            DownloadManager.ERROR_HTTP_DATA_ERROR -> "error_http_data_error"
            DownloadManager.ERROR_INSUFFICIENT_SPACE -> "error_insufficient_space"
            DownloadManager.ERROR_TOO_MANY_REDIRECTS -> "error_too_many_redirects"
            DownloadManager.ERROR_UNHANDLED_HTTP_CODE -> "error_unhandled_http_code"
            DownloadManager.ERROR_UNKNOWN -> "error_unknown"
            else -> "unknown_reason_$reason"
        }
    }

    @Suppress("DEPRECATION")
    fun getDownloadStatus(downloadManager: DownloadManager, id: Long): Int {
        // -1 is returned when no row matches the id or the query throws, which keeps it apart from
        // the positive STATUS_* constants.
        var status = -1
        try {
            val query = DownloadManager.Query()
            query.setFilterById(id)
            val cursor = downloadManager.query(query)
            if (cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return status
    }

    /**
     * Returns (downloaded so far, total) in that order; both stay 0 when the id matches no row or
     * the query throws.
     */
    fun getDownloadedSize(downloadManager: DownloadManager, id: Long): Pair<Long, Long> {
        var totalSize = 0L
        var currentSize = 0L

        try {
            val query = DownloadManager.Query()
            query.setFilterById(id)
            val cursor = downloadManager.query(query)
            if (cursor.moveToFirst()) {
                currentSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                totalSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Pair(currentSize, totalSize)
    }

    /**
     * Null is returned when the lookup throws; DownloadManager may also return null itself for a
     * download that has not completed successfully.
     */
    fun getDownloadUri(downloadManager: DownloadManager, id: Long): Uri? {
        return try {
            downloadManager.getUriForDownloadedFile(id)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // 获取系统属性值
    fun getSystemProperty(name: String): String {
        var ret: String = ""
        // Each later source runs only when the earlier ones give an empty string, so the first
        // non-empty value wins.
        ret = getSystemPropertyByShell(name)
        if (!TextUtils.isEmpty(ret))
            return ret
        ret = getSystemPropertyByStream(name)
        if (!TextUtils.isEmpty(ret))
            return ret
        // 9.0及以上的手机读不到，忽略不计
        if (Build.VERSION.SDK_INT < 28)
            ret = getSystemPropertyByReflect(name)
        return ret
    }

    fun getSystemPropertyByShell(propName: String): String {
        var br: BufferedReader? = null
        try {
            // Only the first output line of getprop is returned; an IOException or no output
            // yields an empty string.
            val p: Process = Runtime.getRuntime().exec("getprop " + propName)
            br = BufferedReader(InputStreamReader(p.inputStream), 1024)
            val line = br.readLine()
            if (line != null)
                return line
        } catch (e: IOException) {
        } finally {
            if (br != null) {
                try {
                    br.close()
                } catch (e: IOException) {
                }
            }
        }
        return ""
    }

    fun getSystemPropertyByStream(key: String): String {
        try {
            val prop = Properties()
            // A missing key returns the empty default, and any failure to open or parse the file
            // also returns empty; use closes the stream after loading.
            val input = FileInputStream(File(Environment.getRootDirectory(), "build.prop"))
            input.use { prop.load(it) }
            return prop.getProperty(key, "")
        } catch (ex: Exception) {
        }
        return ""
    }

    fun getSystemPropertyByReflect(key: String): String {
        try {
            val clz = Class.forName("android.os.SystemProperties")
            val getMethod: Method = clz.getMethod("get", String::class.java, String::class.java)
            // SystemProperties.get is static, so invoke ignores the class object passed as
            // receiver; the empty default comes back for unset keys.
            return getMethod.invoke(clz, key, "") as String
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * Uses an unfiltered query, so every row visible to this app is checked against its package
     * name.
     */
    fun removeAllDownloadTaskFromOwner(context: Context, downloadManager: DownloadManager) {
        Log.d(TAG, "--- call removeAllDownloadTaskFromOwner")
        val downloadQuery = DownloadManager.Query()
        downloadManager.query(downloadQuery)?.close()
        val cursor = downloadManager.query(
            downloadQuery
        )
        try {
            // A missing notificationPackage or _id column makes getColumnIndexOrThrow throw, which
            // is logged and ends the loop; removals already issued stay in effect.
            while (cursor.moveToNext()) {
                val notificationPackage =
                    cursor.getString(cursor.getColumnIndexOrThrow("notificationPackage"))
                Log.d(TAG, "notificationPackage: $notificationPackage, owner: ${context.packageName}")
                if(context.packageName == notificationPackage){
                    val id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
                    downloadManager.remove(id)
                    Log.d(TAG, "remove id: $id by removeAllDownloadTaskFromOwner")
                }
            }
        }catch (e: IllegalArgumentException) {
            Log.i(TAG, "illegalArgumentException: ${e.message}")
        } finally {
            cursor.close()
        }
    }

}
