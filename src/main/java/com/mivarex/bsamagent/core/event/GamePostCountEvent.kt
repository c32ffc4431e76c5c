/*
 * Event pairing a package name with its post count.
 */
package com.mivarex.bsamagent.core.event

data class GamePostCountEvent(val pkgName: String, val postCount: Int)
