/*
 * Runs the vendor-verification handshake and reports whether the device has it enabled.
 * vendorVerifyForDevConnected reports start, fetches the SN through the device worker and pads it
 * to 16 digits, then sends command 27 after 250 ms. The -115 reply carries 16 bytes, which
 * OemCertify.decrypt turns into a response sent back as command 28. The -114 reply ends the run
 * with OK or REJECT. snByteArray and mCbVendorVerify are shared across these steps, and every
 * outcome that ends a run clears the callback, so later frames are ignored.
 */
package lib.linktop.carering.work

import com.linktop.oem.OemCertify
import lib.linktop.carering.ICareRingManager
import lib.linktop.carering.addZeroForNumString
import lib.linktop.carering.loge
import lib.linktop.carering.logi
import lib.linktop.carering.packData
import lib.linktop.carering.post
import lib.linktop.carering.postDelayed
import lib.linktop.carering.toByteArrayString
import lib.linktop.carering.toSnByteArray

/**
 * 关于安全相关的操作的工作者
 */
internal class SecurityWorker(manager: ICareRingManager) : Worker(manager) {

    private val tag = "SecurityWorker"

    // 设备的 SN
    private var snByteArray: ByteArray = ByteArray(8) { 0 }
    /**
     * One-shot callback for command 15; it gets a null Boolean when data[13] is neither 0 nor 1,
     * together with that byte as text.
     */
    private var mGetCbVendorVerificationEnable: ((Pair<Boolean?, String>) -> Unit)? = null
    private var mCbVendorVerify: ((Int) -> Unit)? = null //是否通过厂商验证

    /**
     * 获取是否设备已启用厂商验证
     */
    fun getOemCertificationEnabled(result: ((Pair<Boolean?, String>) -> Unit)?) {
        mGetCbVendorVerificationEnable = result
        sendCommand(15)
    }

    /**
     * 设备连接后进行厂商验证
     */
    fun vendorVerifyForDevConnected(result: ((Int) -> Unit)?) {
        // A second call replaces the callback of a run still in progress.
        mCbVendorVerify = result
        mCbVendorVerify?.apply {
            post { this(VENDOR_VERIFY_START) }
        }
        nextGetSn()
    }

    /**
     * 获取 SN 设备序列号
     */
    private fun nextGetSn() {
        logi(tag, "nextGetSn()")
        manager.mDeviceWork.getSN {
            // An empty SN ends the run with -1 rather than VENDOR_VERIFY_FAIL.
            if (it.isEmpty()) {
                loge(tag, "nextGetSn() but null")
                // 获取设备 SN 失败，这里是做了兼容
                mCbVendorVerify?.apply {
                    post { this(-1) }
                }
                mCbVendorVerify = null
            } else {
                // SN 补零至 16 位
                snByteArray = addZeroForNumString(it, 16).toSnByteArray()
                nextVendorVerification()
            }
        }
    }

    /**
     * 开始发送 vendorVerification 操作
     */
    private fun nextVendorVerification() {
        logi(tag, "nextVendorVerification()")
        postDelayed({
            sendCommand(27)
        }, 250L)
    }

    private fun nextCheckR2Pass(r2: ByteArray) {
        logi(tag, "nextCheckR2Pass()")
        postDelayed({
            // The decrypted bytes form the whole payload of command 28, again sent after 250 ms.
            val d = packData(
                    28, arrayOf(r2)
            )
            writeData(d)
        }, 250L)
    }

    override fun parseData(data: ByteArray) {
        when (data[1]) {
            // 厂商验证数据
            (-115).toByte() -> {
                // 用 SN 解密设备返回的 16 字节数据
                val raw = ByteArray(16).apply {
                    // Copies bytes 2 to 17, so the frame needs at least 18 bytes; the key is the
                    // padded SN, so this depends on nextGetSn having succeeded.
                    System.arraycopy(data, 2, this, 0, 16)
                }
                val result = OemCertify.decrypt(manager.bleManager.context, snByteArray, raw)
                result?.apply {
                    nextCheckR2Pass(result)
                } ?: let {
                    loge(tag, "nextVendorVerificationForOn LibOemAuth.decrypt fail, result is null")
                    mCbVendorVerify?.apply {
                        post { this(VENDOR_VERIFY_FAIL) }
                    }
                    mCbVendorVerify = null
                }
            }
            // 厂商验证结果
            (-114).toByte() -> {
                // Only a value of 1 counts as passed; any other byte is reported as rejection.
                if (data[2] == 1.toByte()) {
                    mCbVendorVerify?.apply {
                        post { this(VENDOR_VERIFY_OK) }
                    }
                } else {
                    mCbVendorVerify?.apply {
                        post { this(VENDOR_VERIFY_REJECT) }
                    }
                }
                mCbVendorVerify = null
            }
            // 是否启用厂商验证
            (-121).toByte() -> {
                // Values other than 0 or 1 in data[13] give null.
                val enabled =
                        when {
                            data[13] == 1.toByte() -> true
                            data[13] == 0.toByte() -> false
                            else -> null
                        }
                val res = enabled to byteArrayOf(data[13]).toByteArrayString()
                mGetCbVendorVerificationEnable?.apply {
                    post {
                        this.invoke(res)
                    }
                }
                mGetCbVendorVerificationEnable = null
            }
            else -> {
            }
        }
    }
}
