package com.mivarex.gswellness.hardware.composer.huadu

import com.sxr.sdk.ble.keepfit.service.KeepfitRingService

/**
 * The ring SDK's BLE service as this app declares it; HuaDuSDKImpl binds to it.
 */
class HDBleService : KeepfitRingService() {
    companion object {
        const val ECG_SWITCH = "demoACTION_ECG_SWITCH"
        const val FACTORYMODE_TEST_SWITCH = "demoACTION_FACTORYMODE_TEST_SWITCH"
    }
}
