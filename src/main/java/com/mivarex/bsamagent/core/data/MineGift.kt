/*
 * Gson model for one app's group of gifts; fields without an annotation map by their own names.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class MineGift(@SerializedName("PkgName") var pkgName: String, @SerializedName("AppName") var appName: String, @SerializedName("AppIcon") var appIcon: String, var Gifts: List<Gifts>, val IsExpired: Boolean
) {

}
