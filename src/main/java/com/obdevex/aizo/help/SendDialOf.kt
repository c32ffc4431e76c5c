/*
 * Suspending shorthand that calls the three-argument sendDial with its middle flag fixed to true.
 */
package com.obdevex.aizo.help

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener

suspend inline fun WatchHelp.sendDial(doCompress:String,callback: OnFatFileProgressListener)=
    sendDial(doCompress,true,callback)
