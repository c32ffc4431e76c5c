/*
 * Process-wide singleton that holds the bound context and current activity, picks the vendor SDK
 * through HwRegister and owns the Flutter notification sender. Callers bind a context, then call
 * initializeVendor with a vendor name and method channel. That call creates the SDK, wraps the
 * channel in a NotificationSender and registers the bond-state receiver. getSDK and
 * notificationSender throw until initialization, and again after deInitSDK clears both.
 */
package com.mivarex.gswellness.hardware.composer.control

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.IntentFilter
import android.util.Log

import com.mivarex.gswellness.hardware.composer.base.IHwSDK
import com.mivarex.gswellness.hardware.composer.base.INotificationSender

import io.flutter.plugin.common.MethodChannel

class HwDispatcher {

    companion object {
        private val sInstance: HwDispatcher by lazy { HwDispatcher() }

        fun instance(): HwDispatcher {
            return sInstance
        }
    }

    private val TAG = HwDispatcher::class.simpleName

    private var mContext: Context? = null

    val context: Context?
        get() = mContext

    private var mActivity: Activity? = null

    val activity: Activity?
        get() = mActivity

    /**
     * The bond-state receiver is registered on the context stored here, so it needs binding before
     * initializeVendor; otherwise registration is skipped.
     */
    fun bindContext(context: Context) {
        this.mContext = context
    }

    fun attachActivity(activity: Activity) {
        mActivity = activity
    }

    fun detachActivity() {
        mActivity = null
    }

    //////////////////////////////// dispatcher//////////////////////////////// dispatcher

    private var mVendor: String? = null

    fun supportVendor(vendor: String): Boolean {
        return HwRegister.instance().hasRegistered(vendor)
    }

    private var hwSDkInstance: IHwSDK? = null

    private var notificationSender: INotificationSender? = null


    fun initializeVendor(vendor: String, methodChannel: MethodChannel) {

        // Repeat calls for the same vendor return early and ignore the new channel. After
        // deInitSDK the SDK is null, so the next call runs in full.
        if (this.mVendor == vendor && hwSDkInstance != null) {
            Log.i(TAG, "sdk has init already before")
            return
        }
        // An unregistered vendor throws IllegalArgumentException here, before mVendor or the
        // sender change.
        hwSDkInstance = HwRegister.instance().getSDK(vendor)
        this.mVendor = vendor

        notificationSender = NotificationSender(methodChannel)

        // 注册蓝牙配对状态回调
        registerBluetoothReceiver()
    }

    /**
     * 得到具体厂商实现类
     */
    fun getSDK(): IHwSDK {
        if (hwSDkInstance != null) {
            return hwSDkInstance!!
        }
        throw IllegalAccessException("vendor sdk has not init !!!")
    }

    /**
     * 通知发送器
     */
    fun notificationSender(): INotificationSender {
        if (notificationSender != null) {
            return notificationSender!!
        }
        throw IllegalAccessException("notification sender has not init !!!")
    }

    private var mBluetoothReceiver: BluetoothStateReceiver? = null

    private var mReceiverContext: Context? = null

    /**
     * 监听蓝牙配对状态
     */
    private fun registerBluetoothReceiver() {
        // The old context may no longer hold the receiver (a new app context): nothing to undo.
        mBluetoothReceiver?.let { runCatching { mReceiverContext?.unregisterReceiver(it) } }
        val bluetoothReceiver = BluetoothStateReceiver()
        val filter = IntentFilter()
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        // With no bound context nothing is registered, yet the new receiver is still stored.
        mContext?.registerReceiver(bluetoothReceiver, filter)
        mBluetoothReceiver = bluetoothReceiver
        mReceiverContext = mContext
    }

    /**
     * 解初始化
     */
    fun deInitSDK() {
        hwSDkInstance = null
        notificationSender = null
    }
}
