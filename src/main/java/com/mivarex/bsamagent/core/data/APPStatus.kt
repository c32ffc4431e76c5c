/*
 * Models each state an app entry can be in as a sealed hierarchy, so a `when` over APPStatus can
 * cover every case without an else branch. Each state except NotGame carries the package name. The
 * progress states (Connecting, Downloading, Waiting, Installing, Paused) also carry sofar and
 * total counters that default to zero.
 */
package com.mivarex.bsamagent.core.data

sealed class APPStatus {

    data class Updated(val pkgName: String, val status: Int = 0) : APPStatus()

    /**
     * 需要更新
     */
    data class NeedUpdate(val pkgName: String) : APPStatus()

    /**
     * Unlike the other states, pkgName here may be null.
     */
    data class None(val pkgName: String?) : APPStatus()

    /**
     * 不是游戏
     */
    object NotGame : APPStatus()

    /**
     * 连接中
     */
    data class Connecting(
        val pkgName: String,
        val sofar: Long = 0,
        val total: Long = 0
    ) : APPStatus()

    /**
     * 下载中
     */
    data class Downloading(
        val pkgName: String,
        val sofar: Long = 0,
        val total: Long = 0,
        val speed: String = ""
    ) : APPStatus()

    /**
     * Carries only the package name, with no progress counters.
     */
    data class WaitingWiFi(val pkgName: String) : APPStatus()
    /**
     * 等待中
     */
    data class Waiting(
        val pkgName: String,
        val sofar: Long = 0L,
        val total: Long = 0L
    ) : APPStatus()

    /**
     * 安装中
     */
    data class Installing(val pkgName: String, val sofar: Long = 0, val total: Long = 0) :
        APPStatus()

    /**
     * 暂停中
     */
    data class Paused(
        val pkgName: String,
        val sofar: Long = 0,
        val total: Long = 0,
        val isFailure: Boolean = false
    ) : APPStatus()

    /**
     * 预约
     */
    data class Subscribe(val pkgName: String, val isSubscribe: Boolean) : APPStatus()
}
