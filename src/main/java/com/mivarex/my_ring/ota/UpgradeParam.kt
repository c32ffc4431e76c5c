package com.mivarex.my_ring.ota

/**
 * A firmware image fetched for the bound ring: the version it replaces and its own version, MD5,
 * size and saved path.
 */
data class UpgradeParam(
    val oldVer: String,
    val newVer: String,
    val md5: String,
    val size: Int,
    val path: String
)
