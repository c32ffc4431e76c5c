/*
 * Maps vendor names to implementation class names and creates each vendor's IHwSDK lazily, once,
 * through reflection.
 */
package com.mivarex.gswellness.hardware.composer.control

import com.mivarex.gswellness.hardware.composer.base.IHwSDK

import java.util.HashMap

class HwRegister {

    companion object {
        private val sInstance: HwRegister by lazy { HwRegister() }

        fun instance(): HwRegister {
            return sInstance
        }
    }

    private val sdkClassMap = HashMap<String, String>()
    private val sdkMap = HashMap<String, IHwSDK>()


    /**
     * The table is filled when the singleton is first built, so hasRegistered and getSDK see both
     * vendors from the start.
     */
    init {
        registerSdk()
    }

    private fun registerSdk() {
        sdkClassMap["HuaDu"] = "com.mivarex.gswellness.hardware.composer.huadu.HuaDuSDKImpl"
        sdkClassMap["AIZO"] = "com.mivarex.gswellness.hardware.composer.aizo.AizoSDKImpl"
    }


    fun hasRegistered(vendor: String): Boolean {
        return sdkClassMap.containsKey(vendor)
    }

    @Throws(IllegalArgumentException::class)
    fun getSDK(vendor: String): IHwSDK {
        if (!sdkClassMap.containsKey(vendor)) {
            throw IllegalArgumentException("invalid sdk vendor $vendor")
        }
        // Instances are cached per vendor. The first call loads the class through its no-argument
        // constructor, and later calls return the same object; reflection failures propagate to
        // the caller.
        var sdk = sdkMap[vendor]
        if (sdk == null) {
            // vendor implementations are loaded reflectively by class name
            val sdkImplClz = Class.forName(sdkClassMap[vendor] ?: "").getDeclaredConstructor().newInstance()
            sdk = sdkImplClz as IHwSDK
            sdkMap[vendor] = sdk
        }
        return sdk
    }

}
