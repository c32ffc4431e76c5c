/*
 * Installs a watch face on a connected watch over Bluetooth. send first asks the watch for its
 * installed faces. If the target id is there, it only tells the watch to switch to it; otherwise
 * it collects the face's local .bin files and hands them to sendFile. sendFile streams each file
 * as a header request, then numbered packets, then a closing request, each awaited through
 * requestHex with the reply tag it expects. The isSend flag is shared between the caller's thread
 * and the IO work, and every listener callback is posted through runMain.
 */
package com.obdevex.aizo.help

import com.obdevex.aizo.base.DialFileByte
import com.obdevex.aizo.ble.ext.alogI
import com.obdevex.aizo.ble.ext.tryRepeatT
import com.android.ktx.coroutinescope.Ktx
import com.obdevex.aizo.commend.AizoBtCommend
import com.obdevex.aizo.commend.AizoComHelp
import com.obdevex.aizo.commend.BtDials
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toByteBig
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.sdk.bean.CurrentDials
import com.obdevex.aizo.sdk.callback.SendDialListener
import com.obdevex.aizo.sdk.exce.AizoCommendException
import com.obdevex.aizo.sdk.util.LibDialUtil
import com.obdevex.aizo.util.ByteUtil
import com.obdevex.aizo.util.FileUtil
import java.io.File
import kotlin.coroutines.resume
import kotlin.io.readBytes
import kotlinx.coroutines.suspendCancellableCoroutine

class DialBeHelp(val aizoBtCommend: AizoBtCommend) : BaseBeHelp(aizoBtCommend) {

    /**
     * Guards against overlapping sends. It is set true before the send is launched, and reset on
     * completion and on failure.
     */
    private var isSend = false

    /**
     * @params dialId 表盘ID
     * @params dialPath 表盘的执行文件路径
     */
    fun send(dialId: String, dialPath: String = "", listener: SendDialListener) {
        // Disconnection is thrown straight to the caller, while the other early failures below are
        // reported through listener.error instead.
        if (!aizoBtCommend.isConnect) {
            throw AizoCommendException("蓝牙手表已断开，无法发送表盘")
        }
        // watchConfig is taken as non-null once connected; the !! throws otherwise, also straight
        // to the caller.
        if (!aizoBtCommend.watchConfig!!.dial) {
            lisError(listener, AizoCommendException("手表不支持更换表盘"))
            return
        }
        // A second call while a transfer is running is rejected through the listener and leaves
        // the running transfer untouched.
        if (isSend) {
            lisError(listener, AizoCommendException("表盘文件发送失败"))
            return
        }
        isSend = true
        // Everything below runs on IO, and any exception lands in onFailure, which clears isSend
        // and reports it. That includes the AizoCommendException thrown for each failed step.
        aLifeScope.launch {
            runCatching {
                Ktx.runIo {
                    isSend = true
                    if (dialId.isEmpty()) {
                        throw AizoCommendException("表盘ID不能为空")
                    }

                    // DIY face ids are mapped to the id the watch uses. That id is matched against
                    // the watch's list and sent in commands, while the original dialId still
                    // locates the local files.
                    val watchDialId = if (LibDialUtil.isDiyDailId(dialId)) {
                        LibDialUtil.getWatchDiyDailId(dialId)
                    } else {
                        dialId
                    }
                    dialId.alogI("dialId")
                    watchDialId.alogI("watchdialId")
                    //发送表盘
                    //1:先获取手表的表盘，判断是否存在这个表盘
                    val watchDials = getDials()
                    // Null means the dial sync failed, and an empty list is treated the same way.
                    if (watchDials.isNullOrEmpty()) {
                        throw AizoCommendException("获取手表信息失败")
                    }

                    // The face is already installed, so only a switch command is needed and no
                    // file is transferred.
                    if (watchDials?.any { it.dialId == watchDialId } == true) {
                        //手表中存在这个表盘
                        val dataArray = aizoBtCommend.requestHex(
                            AizoComHelp.switchWatchDials(watchDialId),
                            byteArrayOf(0x20, 0x31)
                        )
                        // Byte 2 of the reply is the status, and only 0x01 counts as switched.
                        if (dataArray == null || dataArray.isEmpty() || dataArray.size < 3) {
                            throw AizoCommendException("发送表盘失败")
                        }
                        if (dataArray[2].toInt() == 0x01) {
                            "切换表盘成功".alogI()
                            lisSuccess(listener)
                        } else {
                            "切换表盘失败".alogI()
                            throw AizoCommendException("发送表盘失败")
                        }
                    } else {
                        //没有这个表盘，需要发送文件给手表
                        //先查手机是否存在表盘文件
                        if (!localHave(dialId, dialPath)) {
                            // Checked before listing, so a missing directory, or one holding no
                            // file named .bin, fails early with this message.
                            throw AizoCommendException("表盘文件不存在")
                        }
                        "需要发送表盘文件".alogI()
                        // Files are listed from dialPath, or the default path for dialId when it
                        // is blank, as in the existence check above.
                        val files = getLocal(dialId, dialPath)
                        // sendFile calls lisSuccess itself after the last file's closing reply, so
                        // nothing more is reported here.
                        sendFile(files,watchDialId,dialId,listener)
                    }
                    // Reached only when nothing was thrown; the failure path resets the flag in
                    // onFailure.
                    isSend = false
                }.await()
            }.onFailure {
                isSend = false
                lisError(listener, it)
            }

        }
    }

    /**
     * 本地文件是否存在
     */
    private fun localHave(dialId: String, dialPath: String): Boolean {
        // A blank dialId returns false. Otherwise it returns true as soon as the face directory
        // lists an entry whose name ends in .bin; directories are not filtered out here.
        if (dialId.isNotBlank()) {
            var dailPath = dialPath
            if (dailPath.isBlank()) {
                dailPath = LibDialUtil.getDailFilePath(dialId)
            }
            if (FileUtil.isFileExists(dailPath)) {
                FileUtil.listFilesInDir(dailPath)?.apply {
                    if (isNotEmpty()) {
                        FileUtil.listFilesInDir(dailPath)?.apply {
                            for (file in this) {
                                if (file.name.endsWith(".bin")) {
                                    return@localHave true
                                }
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    private fun getLocal(dialId: String, dialPath: String): MutableList<File> {
        val dailPath = dialPath.ifBlank { LibDialUtil.getDailFilePath(dialId) }
        // sendFile filters and re-sorts this list, so the order produced here does not decide the
        // transfer order.
        val list = FileUtil.listFilesInDir(dailPath).sortedWith { p0, p1 ->
            if (p1.name.contains("res")) -1 else 1
        }.toMutableList()
        return list
    }

    /**
     * Turns the callback-based dial sync into a suspend call: the fail callback resumes with null
     * and the success callback with the list.
     */
    private suspend fun getDials(): List<CurrentDials>? = suspendCancellableCoroutine { continuation ->
        BtDials.synchronizeWatchDials(
            aLifeScope,
            aizoBtCommend,
            fail = {
                continuation.resume(null)
            }) { dials ->
            continuation.resume(dials)
        }
    }

    private suspend fun sendFile(sendList: MutableList<File>,watchDialId:String,dialId:String,listener: SendDialListener) {

            // Walks backwards so that removeAt does not shift entries still to be visited.
            for (i in sendList.size - 1 downTo 0) {
                if (!sendList[i].isFile) {
                    sendList.removeAt(i)
                }
            }
            val list = mutableListOf<File>()
            (0 until sendList.size).forEach {
                if (sendList[it].name.endsWith(".bin")) {
                    list.add(sendList[it])
                }
            }
            //将res放在前面
            val files = list.sortedWith { p0, p1 ->
                if (p0.name.lowercase().contains("res")) -1 else 1
            }
            // After the sort, files whose lowercase name contains res come first. If no remaining
            // file ends in .bin, the transfer stops here.
            if (files.isEmpty()) {
                //没有需要更新的文件
                throw AizoCommendException("表盘文件不存在")
            }
            files.forEach {
                it.name.alogI("传输的文件")
            }
            val fileList = arrayListOf<DialFileByte>()
            var bytePackSize = 0
            files.forEach {
                val fileByte = it.readBytes()
                // Each file's bytes are split by split(220) into the packets sent one per request;
                // a file that yields no packets is skipped.
                val splArr = fileByte.split(220)
                if (splArr.isNotEmpty()) {
                    // This is the type byte sent in the header: 3 when only one file goes,
                    // otherwise 2 for names ending in res.bin and 1 for the rest. For example,
                    // face.bin with face_res.bin gives 1 and 2, while a lone face.bin gives 3.
                    val type = if (files.size == 1) {
                        3
                    } else (if (it.name.endsWith("res.bin")) {
                        2
                    } else {
                        1
                    })
                    fileList.add(DialFileByte(fileByte.size, type, splArr))
                    // bytePackSize totals the packets over all files and serves both as the
                    // progress denominator and to detect the last file. For example, 3 and 7
                    // packets give 10.
                    bytePackSize += splArr.size

                }
            }
            if (bytePackSize <= 0 || fileList.isEmpty()) {
                //本地表盘文件不存在
                throw AizoCommendException("表盘文件不存在")
            }
            bytePackSize.alogI("总包数")
            var currentProgress = 0
            lisProgress(listener, currentProgress)
            var successPack = 0
            // tempigIndex counts consecutive resend requests for the current packet.
            var tempigIndex = 0

            for (dialFile in fileList) {
                val byteList = dialFile.byteList
                if (byteList.isEmpty()) {
                    break
                }
                val start = System.currentTimeMillis()
                //开始发送文件
                "开始传输表盘文件".alogI()
                byteList.size.alogI("byteList")
                // The header is the file-command head built over 0x20 0x20, the type byte and the
                // file size as 4 big-endian bytes, with the watchDialId bytes appended after it.
                val headArray = AizoComHelp.getFileCommodHeadArray(
                    ByteUtil.concatAll(
                        byteArrayOf(0x20, 0x20, dialFile.fileHexType.toByte()),
                        *arrayOf(dialFile.byteSize.toByteBig(4))
                    )
                )
                val dialHead = ByteUtil.concatAll(headArray, *arrayOf(watchDialId.toByteArray()))
                val dialHeadRes = aizoBtCommend.requestHex(dialHead, byteArrayOf(0x40, 0x40))
                if (dialHeadRes == null) {
                    tempigIndex = 0
                    "获取手表回复超时".alogI()
                    throw AizoCommendException("表盘文件发送失败")
                }
                // A reply byte 2 of 0x00 means the watch accepts the file. Any other reply goes to
                // the else branch, where byte 2 selects the error.
                if (dialHeadRes.size > 2 && dialHeadRes[2].toInt() == 0x00) {
                    //手表可以接收表盘
                    var curentIndex = 0
                    while (curentIndex < byteList.size) {
                        curentIndex.alogI("发送包序号=")
                        // Each packet request runs on IO wrapped in tryRepeatT(3, 0), and a null
                        // result is treated as a failure below.
                        val dialResByte = Ktx.runIo {
                            sendPacket(byteList, curentIndex)
                        }.tryRepeatT(3, 0) {
                            true
                        }

                        var isSuccess = false
                        var packIndex = -1
                        // Two reply shapes are accepted. A 3-byte reply carries the status in byte
                        // 2; a 6-byte reply carries it in the second piece of split(intArrayOf(2,
                        // 4)), read as a big-endian int.
                        if (dialResByte != null && dialResByte.size == 3) {
                            isSuccess = true
                            packIndex = dialResByte[2].toInt()
                        } else if (dialResByte != null && dialResByte.size == 6) {
                            //手表回复表盘包数据
                            val split = dialResByte.split(intArrayOf(2, 4))
                            val successSize = split[1] as ByteArray
                            isSuccess = true
                            packIndex = successSize.toIntBig()
                        }
                        "序号:$curentIndex, 成功状态=>$isSuccess".alogI()
                        if (isSuccess) {
                            // Status 0 moves on to the next packet. Any other status keeps
                            // curentIndex, so the same packet is sent again.
                            if (packIndex == 0) {
                                curentIndex ++
                                successPack++
                                tempigIndex = 0
                                // This is the integer percent over all files' packets; for
                                // example, 4 of 10 gives 40. It is reported only when the percent
                                // changes.
                                val progress = ((successPack / bytePackSize.toFloat()) * 100).toInt()
                                if (progress != currentProgress) {
                                    currentProgress = progress
                                    lisProgress(listener, currentProgress)
                                }
                            } else {
                                //需要进行重传
                                if (tempigIndex >= 4) {
                                    //连续4次要求重传，放弃发送
                                    tempigIndex = 0
                                    // The counter rises 1 to 4 on successive resend requests with
                                    // no accepted packet between them. The fifth request finds it
                                    // at 4 and aborts.
                                    throw AizoCommendException("表盘文件发送失败")
                                }
                                tempigIndex++
                                ("序号:" + curentIndex + ", 要求传输包重传").alogI()
                            }
                        } else {
                            // A null or unrecognised reply shape aborts the whole transfer, with
                            // no retry here beyond tryRepeatT.
                            curentIndex = 0
                            tempigIndex = 0
                            throw AizoCommendException("表盘文件发送失败")
                        }

                    }
                    curentIndex = 0
                    tempigIndex = 0
                    "传输完成".alogI()

                    //表盘传输完成
                    val dialFileResult = aizoBtCommend.requestHex(
                        AizoComHelp.getFileCommodHeadArray(0x2222.toByteBig(2)),
                        byteArrayOf(0x42, 0x42)
                    )
                    // The closing request 0x2222 expects reply byte 2 of 0x01 to confirm the file
                    // was taken.
                    if (dialFileResult == null || dialFileResult.size <= 2 || dialFileResult[2] != 0x01.toByte()) {
                        "文件上报失败".alogI()
                        throw AizoCommendException("表盘文件发送失败")
                    }
                    // successPack equals the total only after the last file, so success fires once
                    // even when several files are sent.
                    if (successPack == bytePackSize) {
                        //最后一个文件传输成功
                        lisSuccess(listener)
                    }
                    ("表盘传输结束, 总耗时=" + ((System.currentTimeMillis() - start) / 1000) + "秒").alogI()
                } else {
                    "手表无法接收表盘".alogI()
                    //手表不能接收表盘
                    tempigIndex = 0
                    val dialCanRes = dialHeadRes[2]
                    // Codes 2, 3 and 4 mean low battery, charging, and needing to switch to
                    // another face before downloading. The code is passed as the state; other
                    // codes use the default state.
                    val error = when (dialCanRes.toInt()) {
                        2 -> { AizoCommendException("表盘文件发送失败，手表电量过低",2)}
                        3 -> { AizoCommendException("表盘文件发送失败，手表充电中",3)}
                        4 ->{ AizoCommendException("表盘文件发送失败，请切换到其它表盘后下载",4) }
                        else ->{AizoCommendException("表盘文件发送失败")}
                    }
                    throw error
                }
            }
    }

    /** Sends packet [index] of a face file; the watch answers 0x41 0x41 with the packet's status. */
    private fun sendPacket(byteList: List<ByteArray>, index: Int): ByteArray? =
        aizoBtCommend.requestHex(AizoComHelp.sendFile(byteList[index], index, byteList.size), byteArrayOf(0x41, 0x41))

    private fun lisSuccess(listener: SendDialListener) {
       // Listener calls are posted to the main thread, and runCatching swallows exceptions thrown
       // by the listener so they never reach the transfer.
       runMain {
           runCatching {
               listener.success()
           }
       }
    }
    private fun lisProgress(listener: SendDialListener,pro:Int) {
        runMain {
            runCatching {
                listener.progress(pro)
            }
        }
    }

    private fun lisError(listener: SendDialListener, throwable: Throwable) {
        runMain {
            runCatching {
                if (throwable is AizoCommendException) {
                    listener.error(throwable, throwable.state)
                } else {
                    // Throwables other than AizoCommendException are reported with state 1.
                    listener.error(throwable, 1)
                }
            }
        }
    }
}
