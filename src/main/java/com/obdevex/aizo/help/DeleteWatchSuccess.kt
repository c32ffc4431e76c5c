/*
 * Suspending shorthand that passes the dial id to deleteWatchFile and returns its result.
 */
package com.obdevex.aizo.help

suspend inline fun WatchHelp.deleteWatchSuccess(delDialId:String)=
    deleteWatchFile(delDialId)
