package com.obdevex.ringsdk.ota

/** One way of putting a firmware image on the ring (Realtek DFU or Bluetrum); the codes its listener hears. */
interface IOtaManager {
    fun startOta(filePath: String, otaType: Int, listener: OtaListener)

    fun otaRelease()

    companion object {
        const val NORMAL_ERROR_CODE = 1
        const val DFU_OTA_ERROR_CONNECT_FAILED = 2
        const val OTA_ERROR_SYSTEM_BLE_DISABLE = 3
        const val DFU_OTA_ERROR_STATE_START_FAILED = 4
        const val DFU_OTA_ERROR_STATE_DISCONNECTED = 5
        const val DFU_OTA_ERROR_STATE_CONNECT_FAILED = 6
        const val DFU_OTA_ERROR = 7
    }
}
