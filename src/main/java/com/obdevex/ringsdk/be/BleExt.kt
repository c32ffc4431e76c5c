/*
 * Helpers for reading and changing Android Bluetooth bond and connection state, plus two
 * BluetoothGatt calls. Bond checks and bond removal read the adapter's bonded-device set through
 * the BluetoothManager system service obtained from ServiceSdkCommandV2.context, and match MAC
 * addresses ignoring case. Connection checks call isConnected on each bonded device through
 * reflection, so only bonded devices can be reported as connected; the address and name checks
 * build on getConnectBeList. The GATT helpers reflectively invoke requestLeConnectionUpdate and
 * refresh. No state is kept between calls.
 */
package com.obdevex.ringsdk.be

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.annotation.RequiresPermission

import com.obdevex.ringsdk.ServiceSdkCommandV2
import com.obdevex.ringsdk.ext.logIx

import java.lang.reflect.InvocationTargetException

/**
 * A null or empty address short-circuits to false before the system service is queried; otherwise
 * true when any bonded device's address matches ignoring case, so "aa:bb:cc:dd:ee:ff" matches
 * "AA:BB:CC:DD:EE:FF".
 */
fun String?.isBond(): Boolean {
    return !isNullOrEmpty() && ServiceSdkCommandV2.context.getSystemService(Context.BLUETOOTH_SERVICE)
        .run {
            this as BluetoothManager
            return@run adapter
        }.bondedDevices.any { this.equals(it.address, true) }
}

/**
 * A null device gives a null address, which the String check turns into false.
 */
@RequiresPermission(Manifest.permission.BLUETOOTH)
fun BluetoothDevice?.isBond(): Boolean {
    return this?.address.isBond()
}


/**
 * Reflectively calls removeBond on the first bonded device whose address matches ignoring case. A
 * null or empty address, no matching device, or any exception all end in false.
 */
fun String?.removeBond2(): Boolean {
    if (!isNullOrEmpty()) {
        ServiceSdkCommandV2.context.getSystemService(Context.BLUETOOTH_SERVICE)
            .run {
                this@run as BluetoothManager
                adapter
            }
            .bondedDevices
            .firstOrNull { this.equals(it.address, true) }
            ?.run {
                try {
                    // hidden API, reached through reflection
                    val removeBond =
                        javaClass.getMethod("removeBond")?.apply {
                            isAccessible = true
                        }?.invoke(this)
                    // Only a Boolean true counts as success; a null or non-Boolean result gives
                    // false.
                    return removeBond is Boolean && removeBond
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return false
            }
    }
    return false
}

@RequiresPermission(Manifest.permission.BLUETOOTH)
@Throws(
    IllegalAccessException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
)
/**
 * Returns the first bonded device whose reflected isConnected gives true, or null when there is
 * none. Reflection exceptions are not caught here, so they reach the caller as declared.
 */
fun getConnectBe(): BluetoothDevice? {
    val bondedDevices = ServiceSdkCommandV2.context.getSystemService(Context.BLUETOOTH_SERVICE)
        .run {
            this as BluetoothManager
            return@run adapter
        }.bondedDevices
    if (!bondedDevices.isNullOrEmpty()) {
        return bondedDevices.firstOrNull {
            val invoke = it?.javaClass
                ?.getMethod("isConnected")
                ?.apply { this?.isAccessible = true }?.invoke(it)
            invoke is Boolean && invoke
        }
    }
    return null
}

@RequiresPermission(Manifest.permission.BLUETOOTH)
@Throws(
    IllegalAccessException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
)
/**
 * Uses the same reflective check as getConnectBe, but collects every connected bonded device into
 * a new list, which is empty when none qualify.
 */
fun getConnectBeList(): List<BluetoothDevice> {
    val bondedDevices = ServiceSdkCommandV2.context.getSystemService(Context.BLUETOOTH_SERVICE)
        .run {
            this as BluetoothManager
            return@run adapter
        }.bondedDevices
    val list: MutableList<BluetoothDevice> = arrayListOf()
    if (!bondedDevices.isNullOrEmpty()) {
        bondedDevices.forEach {
            val invoke = it?.javaClass
                ?.getMethod("isConnected")
                ?.apply { this?.isAccessible = true }?.invoke(it)
            if (invoke is Boolean && invoke) {
                list += it
            }
        }
    }
    return list
}

@Throws(
    IllegalAccessException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
)
fun BluetoothDevice?.connected(): Boolean {
    return this?.address.macConnected()
}

@Throws(
    IllegalAccessException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
)
/**
 * A null or empty address yields false before any Bluetooth query; otherwise the address is
 * matched ignoring case against the connected bonded devices.
 */
fun String?.macConnected(): Boolean {
    return if (this.isNullOrEmpty()) {
        false
    } else getConnectBeList().any { this.equals(it.address, true) }
}

@Throws(
    IllegalAccessException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
)
/**
 * Compares device names instead of addresses, so devices sharing a name are not told apart. A
 * device whose name is null never matches.
 */
fun String?.nameConnected(): Boolean {
    return if (this.isNullOrEmpty()) {
        false
    } else getConnectBeList().any { this.equals(it.name, true) }

}

/**
 * A null device passes a null address, which yields false.
 */
@RequiresPermission(Manifest.permission.BLUETOOTH)
fun BluetoothDevice?.removeBond2():Boolean{
    return this?.address.removeBond2()
}
/**
 * Calls removeBond reflectively, but neither its result nor any exception reaches the caller.
 */
fun BluetoothDevice?.removeBond3(){
    try {
        val removeBond =
            this?.javaClass?.getMethod("removeBond")?.invoke(this)
        if(removeBond is Boolean){

        }
    } catch (e: Exception) {

    }
}
/**
 * The log call runs only if the reflective invoke returns normally; if the method is missing or
 * throws, the exception is swallowed and nothing is logged.
 */
fun BluetoothDevice?.disableBluetoothGetBondStateCache(){
    try {
        this?.javaClass?.getMethod("disableBluetoothGetBondStateCache")?.invoke(this)
        logIx("尝试清除缓存")
    } catch (e: Exception) {

    }
}

/**
 * Passes the six values in this order to the reflected requestLeConnectionUpdate. A null receiver,
 * a missing method, a failed call, or a non-Boolean result (which fails the cast inside the try)
 * all give false.
 */
fun BluetoothGatt?.updateConnet(
    minConnectionInterval: Int,
    maxConnectionInterval: Int, slaveLatency: Int,
    supervisionTimeout: Int, minConnectionEventLen: Int,
    maxConnectionEventLen: Int):Boolean{
    if (this != null) {
        try {
            val method = javaClass.getMethod(
                "requestLeConnectionUpdate",
                Int::class.java, Int::class.java, Int::class.java,
                Int::class.java, Int::class.java, Int::class.java
            )
            if (method!=null){
                return method.invoke(
                    this, minConnectionInterval, maxConnectionInterval, slaveLatency, supervisionTimeout,
                    minConnectionEventLen, maxConnectionEventLen
                ) as Boolean
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return false
}

/**
 * Returns the Boolean result of the reflected refresh call. A null receiver or any exception gives
 * false.
 */
fun BluetoothGatt?.refreshDeviceCache(): Boolean {
    if (this != null) {
        try{
            val localBluetoothGatt = javaClass
            val localMethod = localBluetoothGatt.getMethod("refresh")
            if (localMethod != null) {
                val bool = localMethod.invoke(this) as Boolean
                return bool
            }
        }catch (localException: Exception){
            localException.printStackTrace()
        }
    }
    return false
}
