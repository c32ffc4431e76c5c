/*
 * Searches for rings over BLE. init takes the adapter from the system BluetoothManager, and
 * searchBe needs it. searchBe first ends any running search, then starts a scan with no system
 * filter; its callback applies the name prefixes and, when keepOnce is set, drops repeated
 * addresses. A timeout posts stopSearch on the main looper. stopSearch cancels that timer, stops
 * the scan and calls onSearchFinish once.
 */
package com.obdevex.ringsdk.be

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.obdevex.ringsdk.callback.OnBluetoothSearchListener

/**
 * The BLE search for rings: reports each device once (keepOnce) or on every advertisement, only
 * names starting with one of filterNameList when it is not empty, and ends after timeout seconds
 * (none: until stopSearch).
 */
@SuppressLint("MissingPermission")
object BtUtil {
    private var adapter: BluetoothAdapter? = null
    private var callback: ScanCallback? = null
    private var listener: OnBluetoothSearchListener? = null
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * One shared Runnable, so removeCallbacks can cancel a pending timeout.
     */
    private val stopRunnable = Runnable { stopSearch() }

    fun init(context: Application) {
        adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    }

    fun isBluetoothOpen(): Boolean = adapter?.isEnabled == true

    fun searchBe(
        context: AppCompatActivity? = null,
        timeout: Int? = null,
        filterNameList: List<String> = emptyList(),
        keepOnce: Boolean = true,
        lis: OnBluetoothSearchListener,
    ) {
        // The earlier search's listener gets onSearchFinish before the new listener replaces it.
        stopSearch()
        // The scanner is null without init or with Bluetooth off; the search then never starts and
        // the listener is never told.
        val scanner = adapter?.bluetoothLeScanner ?: return
        // A new set for each search, so a new search reports already-seen devices again.
        val seen = mutableSetOf<String>()
        listener = lis
        callback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                // An unnamed device becomes "", so a non-empty prefix list skips it.
                val name = result.device.name ?: ""
                if (filterNameList.isNotEmpty() && filterNameList.none { name.startsWith(it) }) return
                if (keepOnce && !seen.add(result.device.address)) return
                lis.onSearch(result.device, result.rssi)
            }
        }
        scanner.startScan(callback)
        // A timeout of 10 stops the search after 10000 ms; null, 0 or a negative value keeps it
        // running.
        if (timeout != null && timeout > 0) handler.postDelayed(stopRunnable, timeout * 1000L)
    }

    fun stopSearch() {
        handler.removeCallbacks(stopRunnable)
        // With no search running this returns early, so repeated calls give onSearchFinish only
        // once per search.
        val cb = callback ?: return
        callback = null
        adapter?.bluetoothLeScanner?.stopScan(cb)
        listener?.onSearchFinish()
        listener = null
    }
}
