package com.mivarex.bsamagent.core.data

import androidx.room.Entity

/**
 * A reserved game that went online and waits to be downloaded.
 * Row of table `subscribe_online_game`; the columns and their order are those of the committed DAO code.
 */
@Entity(tableName = "subscribe_online_game")
data class SubscribeOnlineGame(
    var msgId: String = "",
    var appId: Int = 0,
    var pkgName: String = "",
    var appName: String = "",
    var appIcon: String = "",
    var apkHash: String? = null,
    var desc: String? = null,
    var size: String = "",
    var versionCode: Int = 0,
    var downloadUrl: String = "",
    var manualPush: Boolean? = null,
    var devAppId: String? = null,
    var importance: Int = 0
)
