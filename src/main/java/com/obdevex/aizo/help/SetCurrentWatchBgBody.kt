/*
 * Converts a local image into a watch-face background or foreground and sends it to the watch. An
 * empty path skips all image work and calls doSendBg with null. Otherwise the current dial name
 * sets the file names, and the connected device's screen size (background) or dial thumbnail size
 * (foreground) sets the target size. The image is loaded, resized, saved as a PNG, compressed,
 * sent through SendBgIo, then passed to doSendBg. Any failed step reports error 28 through
 * throwDialThrowable.
 */
package com.obdevex.aizo.help

import com.obdevex.aizo.base.AizoConfig
import com.android.ktx.coroutinescope.Ktx
import com.obdevex.aizo.ext.checkDelete
import com.obdevex.aizo.ext.checkMkdirs
import com.obdevex.aizo.util.DialUtil
import com.obdevex.aizo.watch.JlBtConnecter
import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener
import java.io.File

internal suspend fun WatchHelp.setCurrentWatchBgBody(
    localBgPath: String?,
    lis: OnFatFileProgressListener,
    isBg: Boolean
) {
    if (localBgPath.isNullOrEmpty()) {
        doSendBg(null, lis)
        return
    }
    //表盘文件名
    val  dialFileName= Ktx.runIo(GetCurrentDialNameIo(this)).await().let {
        DialUtil.dialId2Path(it)
    }
    if(dialFileName.isNullOrEmpty()){
        throwDialThrowable(28, "RES_ERR_END")
    }
    //获取表盘尺寸
    val width =
        (if (isBg) JlBtConnecter.commend?.screenWidth else JlBtConnecter.commend?.watchAbout?.dialThumbWidth) ?: -1
    val height =
        (if (isBg) JlBtConnecter.commend?.screenHeight else JlBtConnecter.commend?.watchAbout?.dialThumbHeight) ?: -1
    if (width == -1 || height == -1) {
        throwDialThrowable(28, "RES_ERR_END")
    }
    val localBitOrigin = Ktx.runIo(LocalBgPathToBitIo(localBgPath)).await()
    val bitmap = Ktx.runIo(LocalBg2TargetBgIo(localBitOrigin, width, height, isBg)).await()
    // For a dial path "/WATCH3", the full PNG ends in "_WATCH3.png" and the compressed file name
    // ends in "3".
    val localFullBgPath = "$dialBgDir${File.separator}${if (isBg) AizoConfig.JL_DIAL_BG else AizoConfig.JL_DIAL_FG}_${dialFileName?.replace("/","")}.png"
    val localCompressBgPath = "$dialBgDir${File.separator}${if (isBg) AizoConfig.JL_DIAL_BG else AizoConfig.JL_DIAL_FG}${dialFileName?.replace("/WATCH","")}"
    File(dialBgDir).checkMkdirs()
    // Old output files are deleted first so a leftover file from an earlier run is not reused.
    File(localFullBgPath).checkDelete()
    File(localCompressBgPath).checkDelete()
    val isSave = Ktx.runIo(SaveBitIo(bitmap, localFullBgPath)).await()
    if (!isSave) {
        throwDialThrowable(28, "RES_ERR_END")
        return
    }
    // An empty result means compression failed.
    val compressPath = doCompressImg(localFullBgPath, localCompressBgPath)
    if (compressPath.isEmpty()) {
        throwDialThrowable(28, "RES_ERR_END")
        return
    }
    if (!Ktx.runIo(SendBgIo(this, compressPath, lis)).await()) {
        throwDialThrowable(28, "RES_ERR_END")
    } else {
        doSendBg(compressPath, lis)
    }
}
