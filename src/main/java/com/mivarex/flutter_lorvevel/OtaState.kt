/*
 * Names the ordered stages of an update flow, from START to FINISH.
 */
package com.mivarex.flutter_lorvevel

enum class OtaState {
    START,
    CONNECTED,
    SPP_OTA_TRANSFER,
    SPP_OTA_REBOOT,
    SPP_OTA_SUCCEED,
    SPP_ROFS_TRANSFER,
    SPP_ROFS_REBOOT,
    SPP_ROFS_SUCCEED,
    SPP_ROFS_UDPATE_NVR,
    FINISH,
}
