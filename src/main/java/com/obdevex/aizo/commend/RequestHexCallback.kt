/*
 * Adapts the low-level request callback to a hex listener. The bytes of a successful hex package
 * go to the listener. Failures reach the listener as a state code, except on the ECG write uuid,
 * where the helper posts its request again.
 */
package com.obdevex.aizo.commend

import com.obdevex.aizo.bean.BlePkgByte
import com.obdevex.aizo.ble.ext.alogB
import com.obdevex.aizo.commend.callback.OnBleRequrestCallback
import com.obdevex.aizo.commend.callback.OnBleRequrestHexListener

class RequestHexCallback(
    private val listener: OnBleRequrestHexListener?,
    private val commend: AizoBtCommend,
    private val uuid: String,
) : OnBleRequrestCallback {

    override fun onError(state: Int, t: Throwable?, uuid: String) {
        alogB("[writeHex]:写入蓝牙Characteristic核心函数 RequrestCallback回调失败,状态码:$state,listener是否为空:${listener == null || (listener is List<*> && listener.isNullOrEmpty())},uuid:${uuid}")
        if (uuid == commend.HEX_WRITE_ECG.toString()) {
            // ECG writes are retried instead of being reported to the listener
            commend.getCharaHelp(uuid)?.let {
                alogB("-->uuid:${uuid} 写入失败。再次重新发送数据--->")
                it.postRequest()
            }
        } else {
            listener?.onError(state, t)
        }
    }


    override fun onSuccess(blePkgByte: BlePkgByte) {
        alogB("[requestHex]:OnBleRequrestCallback:onSuccess")
        // A non-hex package is rejected with state 5 under this callback's own uuid, so on the ECG
        // channel it triggers a resend rather than a listener error.
        if (blePkgByte is List<*> && blePkgByte.isNullOrEmpty() || !blePkgByte.isHex()) {
            onError(5, null, uuid)
            return
        }
        // With no listener, a valid package is accepted and dropped.
        if (listener != null) {
            val bytes = blePkgByte.bytes
            if (bytes == null) {
                onError(5, null, uuid)
                return
            }
            listener.onSuccess(bytes)
        }
    }

    /**
     * Only a failed send reaches the listener, as state 7; a successful send is ignored here.
     */
    override fun sendPackage(isSuccess: Boolean) {
        if (!isSuccess) {
            listener?.onError(7, null)
        }
    }
}
