/*
 * Compares a firmware update record with the local version, downloads the image through OkHttp,
 * and accepts it only when its MD5 and byte count match the record. The result pairs a status code
 * with a quadruple of version, MD5, size and bytes. The quadruple is present only with code 200.
 */
package com.mivarex.my_ring.ota

import com.mivarex.my_ring.util.Quadruple
import com.mivarex.my_ring.util.logi
import com.mivarex.my_ring.util.loge
import com.mivarex.my_ring.util.md5Checker
import okhttp3.OkHttpClient
import okhttp3.Request

object OtaUtility {

    var otaParam: UpgradeParam? = null

    fun queryFirmwareUpgrade(localVer: String, upgradeResult: FirmwareUpgradeResult):
            Pair<Int, Quadruple<String, String, Int, ByteArray?>?> {
        fun packError(code: Int) = code to null
        
        val version = upgradeResult.version
        // The version check is exact string equality, so "1.0" and "1.0.0" count as different and
        // lead to a download.
        if (!upgradeResult.hasUpgrade() || version == localVer) {
            return packError(201)
        }

        return try {
            val desc = upgradeResult.updateContent
            val dlUrl = upgradeResult.downloadURL
            val md5 = upgradeResult.sign
            val size = upgradeResult.size

            logi("queryFirmwareUpgrade prepare download file, url: $dlUrl, desc: $desc, size: $size, md5: $md5")
            val request = Request.Builder().url(dlUrl).build()

            val client = OkHttpClient.Builder().build()
            // execute() blocks the calling thread; on the Android main thread it throws, and the
            // catch turns that into 203.
            val response = client.newCall(request).execute()
            // A missing body becomes an empty array, whose size 0 cannot equal the record's
            // positive size, so the result is 202.
            val body = response.body?.bytes() ?: byteArrayOf()
            val bodySize = body.size
            logi("queryFirmwareUpgrade download file, fileSize: $bodySize")

            val md5Body = md5Checker(body, bodySize)
            // The MD5 comparison ignores case, but the size must match exactly.
            if (md5.equals(md5Body, true) && size == bodySize) {
                logi("queryFirmwareUpgrade file md5 & size check success")
                200 to Quadruple(version, md5, size, body)
            } else {
                loge("queryFirmwareUpgrade file md5 & size check fail, md5-> service:$md5, local:$md5Body, size-> service:$size, local:$bodySize")
                packError(202)
            }

        } catch (e: Exception) {
            loge("queryFirmwareUpgrade failed", e)
            packError(203)
        }

    }
}
