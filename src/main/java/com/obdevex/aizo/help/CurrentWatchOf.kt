/*
 * Suspending shorthand that returns what getCurrentWatch reports as the current dial.
 */
package com.obdevex.aizo.help

/**
 * 获取当前表盘
 */
suspend inline fun WatchHelp.currentWatchOf():String{
    return getCurrentWatch()
}
