/*
 * Models the states an app entry can be in, each as an immutable-by-default data class keyed by
 * package name, most carrying sofar and total counts that default to zero. Being sealed, callers
 * can switch over every state exhaustively with when.
 */
package com.mivarex.bsamagent.butler.data

sealed class APPStatus {
    /**
     * None is the only state whose pkgName may be null, and its isRemove flag is a nullable
     * Boolean.
     */
    data class None(val pkgName: String?,
                    val sofar: Long = 0,
                    val total: Long = 0,
                    var isRemove : Boolean? = false) : APPStatus()

    data class Connecting(val pkgName: String,
                          val sofar: Long = 0,
                          val total: Long = 0) : APPStatus()

    data class Downloading(val pkgName: String,
                           val sofar: Long = 0,
                           val total: Long = 0,
                           val speed: String = "") : APPStatus()

    data class Installing(val pkgName: String,
                          val sofar: Long = 0,
                          val total: Long = 0) : APPStatus()

    /**
     * parseReason is a var, and because it sits in the primary constructor, changing it alters
     * equals and hashCode.
     */
    data class WaitingWiFi(val pkgName: String,
                           val sofar: Long = 0,
                           val total: Long = 0,
                           var parseReason: Int = 0) : APPStatus()

    /**
     * isFailure and pauseReason are mutable and take part in equality, like parseReason above.
     */
    data class Paused(val pkgName: String,
                      val sofar: Long = 0,
                      val total: Long = 0,
                      var isFailure: Boolean = false,
                      var pauseReason: Int = 0) : APPStatus()

    data class Waiting(val pkgName: String,
                       val sofar: Long = 0,
                       val total: Long = 0) : APPStatus()

    data class NeedUpdate(val pkgName: String) : APPStatus()

    data class Updated(val pkgName: String, val status: Int = 0) : APPStatus()

    data class WaitingInstall(val pkgName: String,
                              val sofar: Long = 0,
                              val total: Long = 0) : APPStatus()

    data class Subscribe(val pkgName: String, val isSubscribe: Boolean) : APPStatus()

    /**
     * NotGame is a singleton with no package name or progress, so every reference is the same
     * instance.
     */
    object NotGame : APPStatus()
}
