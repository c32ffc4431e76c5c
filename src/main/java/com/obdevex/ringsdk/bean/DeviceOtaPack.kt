/*
 * Holds the details of one OTA firmware package; every field defaults to empty or zero, and only
 * packname can be reassigned.
 */
package com.obdevex.ringsdk.bean

data class DeviceOtaPack(
    val packid: String = "",
    var packname: String = "",
    val sysplatform: String = "",
    val modelname: String = "",
    val version: String = "",
    val desc_cn: String = "",
    val desc_en: String = "",
    val type: Int = 0,
    val updatemode: Int = 0,
    val downloadurl: String = "",
    val shasum: String = "",
    val packsize: String = "",
    val publishtime: String = ""
)
