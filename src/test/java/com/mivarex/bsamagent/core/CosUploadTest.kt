/*
 * Checks that two files queued back to back on CosXmlManager both upload, finish in the order
 * queued, and can be read back byte for byte from the URLs they report. The listener slot on
 * CosXmlManager is shared by everyone who uses it. The test therefore clears it, installs its own
 * listener, and clears it again in finally. The listener sorts each outcome into a success list or
 * a failure list. The test then polls until both uploads have reported.
 */
package com.mivarex.bsamagent.core

import com.mivarex.bsamagent.core.qcloud.CosXmlManager
import com.mivarex.bsamagent.core.qcloud.UploadListener
import com.mivarex.flutter_toolbox.Host
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.URL
import java.util.Collections

/**
 * Picture upload (posts, comments, avatar): CosXmlManager asks the game API for upload keys, the
 * COS stand-in stores the file on the game API replacement, and the access URL is rewritten onto
 * the export URL. Paths queued while one uploads go after it, in order.
 */
@RunWith(RobolectricTestRunner::class)
class CosUploadTest {

    @Test
    fun queuedPicturesUploadInOrderAndAreReachableAtTheirUrls() {
        val host = Host()
        host.start()
        val dir = File(System.getProperty("java.io.tmpdir"), "cos-upload-test").apply { mkdirs() }
        // The byte values run 0 to 250 and then start again, so a chunk that is dropped or
        // reordered changes the content compared below.
        val first = File(dir, "a.png").apply { writeBytes(ByteArray(200_000) { (it % 251).toByte() }) }
        val second = File(dir, "b.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The lists are synchronized because the upload callbacks run apart from the waitUntil
        // loop that polls their sizes.
        val done = Collections.synchronizedList(ArrayList<Pair<String, String>>())
        val failed = Collections.synchronizedList(ArrayList<String>())
        CosXmlManager.removeUploadListener()
        CosXmlManager.setUploadListener(object : UploadListener {
            override fun onFailed(
                localFilePath: String,
                exception: CosXmlClientException,
                serviceException: CosXmlServiceException
            ) {
                failed.add(localFilePath + ": " + exception.message)
            }

            override fun onSuccess(localFilePath: String, accessUrl: String) {
                done.add(localFilePath to accessUrl)
            }
        })
        try {
            CosXmlManager.uploadFile(first.path)
            CosXmlManager.uploadFile(second.path)
            // Failures are counted as well, so a failed upload ends the wait at once instead of
            // running out the full 10 s.
            host.waitUntil({ done.size + failed.size == 2 }, 10000)
            assertEquals(emptyList<String>(), failed)
            assertEquals(listOf(first.path, second.path), done.map { it.first })
            val base = System.getProperty("bsamagent.api.base")
            // For the first file the URL must be exactly base + "cos/forum-1000/forum/a.png".
            assertEquals(base + "cos/forum-1000/forum/a.png", done[0].second)
            assertArrayEquals(first.readBytes(), URL(done[0].second).readBytes())
            assertArrayEquals(second.readBytes(), URL(done[1].second).readBytes())
            // Once both callbacks have fired, nothing may still be transferring.
            assertTrue(!CosXmlManager.isTransferring())
        } finally {
            CosXmlManager.removeUploadListener()
        }
    }
}
