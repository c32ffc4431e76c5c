/*
 * Collects ECG packets from the device and expands them into per-sample ECGData records for the
 * registered measurement callbacks. process() splits each incoming packet and stores it in ecglist
 * under its packet number, in arrival order. startObserver() then loops, taking the packet whose
 * index equals recordIndex, expanding it through processDetail() and advancing recordIndex, so
 * callbacks see packets in sequence even when they arrive out of order. The loop ends when
 * ECGManager.forceStop is set, or when rcvEnd is true and the next expected packet is absent. All
 * state lives in this singleton, so reset() must run before a new measurement to clear the lists
 * and restore recordIndex to 1.
 */
package com.obdevex.ringsdk.be

import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.aizo.util.ByteUtil
import com.obdevex.ringsdk.Constant
import com.obdevex.ringsdk.bean.ECGData
import com.obdevex.ringsdk.bean.EcgMc
import com.obdevex.ringsdk.ecg.ECGManager
import com.obdevex.ringsdk.ext.bytesToSignInt
import com.obdevex.ringsdk.ext.logIx
import com.obdevex.ringsdk.ext.toByteArray
import com.brinobex.product.ext.toRoundingInt
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking

object BeEcgDataUtilX {
    var startTime: Long = 0
    var frequency: Int = 0
    var startOffset = 0
    /**
     * Inclusive window of ten ecglist positions read by processCore; both ends move by 10 after a
     * contiguous run, e.g. 0..9 becomes 10..19.
     */
    var stopOffset = startOffset + 10 - 1
    /**
     * Receives one 0 for every sample that processDetail emits, so its size equals the sample
     * count.
     */
    var ecgHrlist = mutableListOf<Int>()
    var ecglist= CopyOnWriteArrayList<EcgMc>()
    val ecgHeloFlow =MutableSharedFlow<Float>()
    val ecgHrHeloFlow =MutableSharedFlow<Int>()
    /**
     * Accumulates every ECGData across all packets until reset(); onFinish hands this whole list
     * to the callbacks.
     */
    var ecgFilterlist = mutableListOf<ECGData>()
    var ecgDataTotalList = mutableListOf<Float>()
    //是否接收完成
    var rcvEnd = false
    var currentPktNum = 0
    /**
     * Packet number the observer waits for next; numbering is expected to start at 1.
     */
    var recordIndex = 1
    fun onFinish() {
        for (i in 0 until Constant.ecgMeasureCallback.size) {
            Constant.ecgMeasureCallback[i].onFinish(ecgFilterlist, 0F,  0)
        }
    }

    /**
     * 根据Index序号获取ecglist中是否已经有相应的Item,如果有就开始处理,
     * 否则一直检测ecgList是否有序号为index的Item
     */
    fun startObserver(){
        // Polls without sleeping or suspending, so it holds the calling thread until one of the
        // exit conditions is met.
        while (true){
            if (ECGManager.forceStop) {
                return
            }
            // Searches a copy of ecglist; if a packet number was stored twice, only the first copy
            // is used.
            val realItem =  ecglist.toMutableList().firstOrNull { it.index == recordIndex }
            if (realItem!=null){
                logIx("根据序号取到了相应的Item 序号为:$recordIndex,item.Index:${realItem.index}")
                processDetail(mutableListOf(realItem))
                recordIndex ++
            }else{
                // A missing packet ends the loop only after rcvEnd is set; e.g. with packets 1, 2
                // and 4 stored and rcvEnd true, the loop delivers 1 and 2 and then stops at
                // recordIndex 3.
                if (rcvEnd){
                    logIx("$recordIndex${ecgFilterlist.size}")
                    ECGManager.cancleTimeOut()
                    ECGManager.canSyncTestJob()
                    return
                }
            }
        }

    }
    //列表如果能顺序包序上10个包，直接处理10个包
    private fun processCore(ll :MutableList<EcgMc>, start: Int, stop:Int) {
        // slice throws if stop is beyond the last index, so ll needs at least stop+1 items.
        val list = ll.slice(start..stop)
        val mlist = list.toMutableList()
        // Packet numbers 5,6,…,14 pass this check; a gap such as 5,7 fails and leaves both offsets
        // unchanged.
        if (mlist.isNotEmpty() && mlist.zipWithNext().all { (ecg1, ecg2) ->
                ecg1.index == ecg2.index - 1
            }) {
            processDetail(mlist)
            startOffset += 10
            stopOffset += 10
            logIx("--------->10个包里都是正常排序。。${mlist.indices},list.size:${mlist.size}.startOffset:$startOffset,stopOffset:$stopOffset")
            if (ecgHrlist.size % 10 == 0) {
                logIx("开始发送HR数据:${ecgHrlist.last()}")
                runBlocking {
                }

            }
        } else {
            logIx("------------->发现10个包里有错乱的...startOffset:$startOffset,stopOffset:$stopOffset")
        }
    }

    @Synchronized
    fun process(bytes: ByteArray) :Int{
        val split = bytes.split()
        if (split.size >= 8) {
            startTime = AizoComUtil.getTimeLong(split[1])
            frequency = split[2].toIntBig()
            currentPktNum = split[3].toIntBig()
            val measureType = split[4].toIntBig()
            val ecgCount = split[5].toIntBig()
            val heartRate = split[7]
            ecglist.add(EcgMc(currentPktNum,split))
            logIx("第一步..分包序号:$currentPktNum,每包ECG数据个数:$measureType,单个ECG数据长度:$ecgCount,每一包的实际ECG个数是:${measureType/ecgCount},ecglist.size:${ecglist.size}")

        }else{
            logIx("")
        }
        return currentPktNum
    }

    @Synchronized
    private fun processDetail(ll: MutableList<EcgMc>?) {
        val list = mutableListOf<ECGData>()
        if (!ll.isNullOrEmpty()) {
            ll.forEach {
                with(it.list) {
                    val startTime = AizoComUtil.getTimeLong(this[1])
                    val frequency = this[2].toIntBig()
                    val range = this[3].toIntBig()
                    val measureType = this[4].toIntBig()
                    val unit = this[5].toIntBig()
                    val heartRate = this[7]
                    // Trailing bytes that do not fill a whole sample are dropped, e.g. 101 bytes
                    // with unit 2 give 50 samples; a unit of 0 throws ArithmeticException.
                    val forCount = heartRate.size / unit
                    // Milliseconds between samples, e.g. 250 Hz gives 4.
                    val interval = (1000f / frequency).toRoundingInt()
                    logIx(
                        "开始详细处理每一包的数据:采样率:$frequency$range,每包ECG数据个数:$measureType,单个ECG数据长度:$unit${heartRate.size},数据循环个数:$forCount${Constant.ecgMeasureCallback.size}"
                    )
                    var lastTimes = 0f
                    for (i in 0 until forCount) {
                        val descByte = ByteArray(unit)
                        System.arraycopy(
                            heartRate, i * unit, descByte, 0, unit
                        )
                        // Two-byte samples are signed integers scaled by 1/10 and four-byte
                        // samples are little-endian floats; any other width repeats the previous
                        // value, which is 0 for the first sample.
                        lastTimes = when (unit) {
                            2 -> {
                                descByte.bytesToSignInt().toFloat() / 10
                            }
                            4 -> {
                                bytesToDecFloat(descByte)
                            }
                            else -> {
                                lastTimes
                            }
                        }
                        // Time from the measurement start: each earlier packet adds interval ×
                        // samples per packet. E.g. interval 4, measureType 100, unit 2 (50
                        // samples), range 3, i 0 gives 4×50×2 + 4 = 404 ms.
                        val offset = (interval * ((measureType / unit) * (range-1))+interval*(i+1))
                        val ecgData = ECGData().apply {
                            startTimestamp = startTime
                            ecgValue = lastTimes
                            currentPktNum = recordIndex
                            this.offset = offset.toLong()
                            sampleRate =frequency
                        }
                        ecgFilterlist.add(ecgData)
                        ecgDataTotalList.add(lastTimes)
                        ecgHrlist.add(0)
                        list.add(ecgData)
                    }
                    logIx(
                        "处理当前1包结束，返回给应用层的列表大小:${list.size}$range"
                    )
                }
                // list is not cleared between packets, so when ll holds several packets, each
                // later callback call also carries the earlier packets' samples.
                for (i in 0 until Constant.ecgMeasureCallback.size) {
                    Constant.ecgMeasureCallback[i].onReceive(list)
                }
            }
        }
    }

    fun reset(){
        startOffset = 0
        // Recomputed from startOffset so that the window is again ten positions wide.
        stopOffset = startOffset + 10 - 1
        recordIndex = 1
        ecgFilterlist.clear()
        ecgDataTotalList.clear()
        ecgHrlist.clear()
        ecglist.clear()
        rcvEnd = false
    }

    /**
     * Decodes only the first four bytes as a little-endian IEEE float, e.g. 00 00 80 3F gives 1.0.
     * Fewer than four bytes throw BufferUnderflowException.
     */
    fun bytesToDecFloat(bytes: ByteArray?): Float {
        if (bytes == null) return 0F
        val bb = ByteBuffer.wrap(bytes)
        bb.order(ByteOrder.LITTLE_ENDIAN)
        val floatBuffer = bb.asFloatBuffer()
        val count = bytes.size / 4
        val floatList = ArrayList<Float>(count)
        val value = floatBuffer.get()
        repeat(count) {
            floatList.add(value)
        }
        return value
    }

    /**
     * Returns the time carried in field 1 of the end packet, or 0 when splitting yields fewer than
     * two fields.
     */
    fun receiveEcgDataEnd(bytes: ByteArray) :Long{
        logIx("")
        val split = bytes.split(2, bytes.size - 2)
        if (split.size < 2) {
            return 0L
        }
        runBlocking {
        }
        return AizoComUtil.getTimeLong(split[1])
    }

    /**
     * 向设备发送数据接收确认，包含内容：Datetime,PackageNumber
     */
    fun sendAck(currentPktNum :Int) {
        // The payload is the current time bytes followed by the packet number bytes.
        BtHelper.requestHex(
            ByteUtil.concatAll(
                byteArrayOf(),
                AizoComUtil.getTimeByte(System.currentTimeMillis()),
                currentPktNum.toByteArray(),
            ), ""
        )
    }

    /**
     * 向设备发送数据接收完成确认
     */
    fun sendEcgDataEndAck() {
        logIx("")
        // The completion acknowledgement payload is the single byte 0x01.
        BtHelper.requestHex(
            ByteUtil.concatAll(
                byteArrayOf(),
                byteArrayOf(0x01)
                )
        )
    }
}
