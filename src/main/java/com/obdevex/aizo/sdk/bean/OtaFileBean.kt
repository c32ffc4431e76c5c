package com.obdevex.aizo.sdk.bean

/** One update file: where it lies and whether it is firmware or resources (OtaConstant). */
data class OtaFileBean(
    val otaFilePath: String,
    val otaFileType: Int,
)
