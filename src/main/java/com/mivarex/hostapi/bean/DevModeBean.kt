/*
 * Carries a package name with its status and encryption status, all optional.
 */
package com.mivarex.hostapi.bean

data class DevModeBean(
    var pkgName: String? = null,
    var status: String? = null,
    var encryptionStatus: String? = null
)
