package com.mivarex.bsamagent.core.data

/**
 * Groups one app's gifts. Only IsExpired is fixed after construction; the other fields can be
 * reassigned.
 */
data class MineGift(var PkgName: String, var AppName: String, var AppIcon: String, var Gifts: List<Gifts>, val IsExpired: Boolean
) {

}
