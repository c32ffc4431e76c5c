/*
 * getDeviceIds loads the certificate text from the assets file named by ASSET_FILE_NAME_CERT,
 * passes it to MdidSdkHelper.InitCert, then calls InitSdk with this object as the listener. The
 * SDK answers through onSupport, which forwards the OAID to the updater only when the supplier is
 * non-null and reports support. Otherwise the updater hears nothing.
 */
package com.mivarex.bsaccount.utils

import android.content.Context
import android.util.Log
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier

/**
 * Reads the device's OAID through the MSA SDK: loads the app's certificate from the assets file
 * named by ASSET_FILE_NAME_CERT, then hands a supported OAID to the updater.
 */
class OaIdUtils(private val appIdsUpdater: AppIdsUpdater?) : IIdentifierListener {

    companion object {
        private const val TAG = "OaIdUtils"

        @JvmField
        var ASSET_FILE_NAME_CERT: String = ""

        private fun loadPemFromAssetFile(context: Context, assetFileName: String): String {
            return try {
                // use closes the reader after the whole file has been read into one string.
                context.assets.open(assetFileName).bufferedReader().use { it.readText() }
            } catch (e: Exception) {
                Log.e(TAG, "loadPemFromAssetFile failed: ${e.message}")
                ""
            }
        }
    }

    interface AppIdsUpdater {
        fun onIdsValid(oaId: String?)
    }

    fun getDeviceIds(context: Context) {
        // A failed certificate init is only logged, and InitSdk is still called.
        if (!MdidSdkHelper.InitCert(context, loadPemFromAssetFile(context, ASSET_FILE_NAME_CERT))) {
            Log.w(TAG, "getDeviceIds: cert init failed")
        }
        // The result code is only logged; the OAID itself arrives later through onSupport.
        val code = MdidSdkHelper.InitSdk(context, false, this)
        Log.i(TAG, "getDeviceIds: $code")
    }

    override fun onSupport(supplier: IdSupplier?) {
        if (supplier == null || !supplier.isSupported) {
            Log.w(TAG, "onSupport: OAID not supported")
            return
        }
        // With a null updater the OAID is dropped. The OAID value itself may be null and is passed
        // on as is.
        appIdsUpdater?.onIdsValid(supplier.oaid)
    }
}
