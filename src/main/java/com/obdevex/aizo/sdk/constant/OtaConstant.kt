/*
 * Plain Int codes used by OtaHelp and passed to OtaListener.error; one file kind sits beside the
 * error codes.
 */
package com.obdevex.aizo.sdk.constant

/** Error codes a firmware update ends with, and the resource kind of update file. */
object OtaConstant {
    /**
     * A value for OtaFileBean.otaFileType, which OtaHelp sends as one byte in the file head.
     */
    const val OTA_TYPE_RESOURCE = 1

    /**
     * Errors start at 1 because OtaHelp's send returns 0 for success.
     */
    const val OTA_ERROR_CONNECT_TIME = 1
    const val OTA_ERROR_NO_FILE = 2
    const val OTA_ERROR_NO_FILE_PERMISSION = 3
    const val OTA_ERROR_PKG_ERROR = 4
    const val OTA_ERROR_PKG_TIME_OUT = 5
    const val OTA_ERROR_CHECK_SUM_ERROR = 6
    const val OTA_ERROR_CHECK_SUM_SEND_ERROR = 7
    const val OTA_ERROR_CHECK_STATUS_TIME_OUT = 8
    const val OTA_ERROR_CHECK_STATUS_REJECT = 9
    const val OTA_ERROR_CHECK_STATUS_LOWPOWER = 10
    const val OTA_ERROR_CHECK_STATUS_CHARGING = 11
    const val OTA_ERROR_CHECK_STATUS_CALLING = 12
    const val OTA_ERROR_CHECK_STATUS_BUSY = 13
    const val OTA_ERROR_CHECK_STATUS_FILE_NO_MATCH = 14
}
