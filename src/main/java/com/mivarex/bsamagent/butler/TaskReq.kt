/*
 * Holds one task request unchanged: package, source, sub-source, version code and APK size as
 * strings, plus an optional hash, name, icon and download URL.
 */
package com.mivarex.bsamagent.butler

class TaskReq(packageName: String, from: String, subfrom: String, apkHash: String?, versionCode: String, appName: String? = null,
              appIcon: String? = null, downURL: String? = null, apkSize: String) {
    val packageName = packageName
    val from = from
    val subfrom = subfrom
    val apkHash = apkHash
    val versionCode = versionCode
    val appName = appName
    val appIcon = appIcon
    val downURL = downURL
    val apkSize = apkSize

}
