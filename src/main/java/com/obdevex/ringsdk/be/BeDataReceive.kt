/*
 * Decodes packets received from the ring and routes each one, by the hex form of its leading
 * segment, to the measurement, step, battery, SOS, sport, ECG and blood-glucose handlers in
 * ServiceSdkCommandV2, SportHelp and the other helper objects. cmdCommand is the entry point: it
 * moves work onto an IO coroutine, and cmdCommandRel picks the branch. Many branches split the
 * packet into fields with split(), read big-endian integers and timestamps from fixed field
 * positions, and then push a result object or send a follow-up request. The private parse helpers
 * unpack dates and health values from packed bit strings with Calendar. The isAllNull checks treat
 * all-0xFF or all-0x00 fields as empty.
 */
package com.obdevex.ringsdk.be

import com.android.ktx.coroutinescope.Ktx
import com.obdevex.aizo.ext.binaryToBytes
import com.obdevex.aizo.ext.cleanDay
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toHex
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.aizo.util.ByteUtil
import com.obdevex.ringsdk.ServiceSdkCommandV2
import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.battery.PowerState
import com.obdevex.ringsdk.bean.HealthDataBean
import com.obdevex.ringsdk.bean.SleepDetailData
import com.obdevex.ringsdk.bloodglu.BleBloodGluDataUtil
import com.obdevex.ringsdk.emotion.BeRawDataUtil
import com.obdevex.ringsdk.ext.allNull
import com.obdevex.ringsdk.ext.bytesToBinary
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.logIx
import com.obdevex.ringsdk.ext.scope
import com.obdevex.ringsdk.measure.MeasureResult
import com.obdevex.ringsdk.score.SportAlgorithm
import com.obdevex.ringsdk.sos.DeviceSos
import com.obdevex.ringsdk.sport.BeSportDataUtil
import com.obdevex.ringsdk.sport.SportHelp
import com.obdevex.ringsdk.util.Filter
import com.obdevex.ringsdk.util.TimeUtil
import com.brinobex.product.util.runIo
import com.brinobex.product.util.runMain
import kotlinx.coroutines.Dispatchers
import java.util.Calendar

/**
 * Stateless singleton: every handler works only on the packet passed in and on the shared services
 * it calls.
 */
object BeDataReceive {

    /**
     *
     * 解析设备指令
     * @param bytes 解析内容
     * @param defCmd 默认指令封包
     */
    fun cmdCommand(defCmd:String = "",bytes: ByteArray) {
        // Returns at once, before any parsing happens, because decoding runs later on an IO
        // coroutine. Callers must not expect results or side effects to be present when this call
        // returns.
        scope(Dispatchers.IO) { cmdCommandRel(defCmd, bytes) }
    }

    /**
     * A non-blank defCmd overrides the packet's own command id, so a caller can force a branch for
     * a packet whose leading bytes do not match it. Each branch guards on field count and returns
     * early on short packets instead of throwing.
     */
    private suspend inline fun cmdCommandRel(defCmd:String = "",bytes: ByteArray) {
        // When defCmd is blank, the id is the lowercase-free hex of the first piece returned by
        // split(). A packet that splits into nothing gives an empty id.
        val cmdPkt = defCmd.ifBlank { bytes.split().let { if (it.isEmpty()) "" else it[0].toHex(false) } }
        // Blank ids stop here, so an empty-id packet never reaches the when below.
        if (cmdPkt.isBlank()) return

        // Declared without a value. Kotlin's definite-assignment rule lets each measurement branch
        // assign it exactly once.
        val communicationDate: Long

        // Matching is by exact string, so the id must use the same hex casing and width as the
        // literals below.
        when (cmdPkt) {
            "7171" -> {
                // Field 1 holds the timestamp and field 2 holds the value. At least three fields
                // are needed before either is read.
                bytes.split().let { item ->
                    if (item.size < 3) return
                    val heartval = item[2].toIntBig()
                    communicationDate = AizoComUtil.getTimeLong(item[1])
                    "SDK收到实时心率:${heartval}${TimeUtil.getTimeStr2(communicationDate)}".logIx()
                    // Whether the value passes Filter.isAvailHr decides the result. A passing
                    // value is sent with result true and the heart rate. A failing value is still
                    // reported, with result false and only the time, so listeners always hear back
                    // for the measurement.
                    ServiceSdkCommandV2.sendMeasureDataV1(
                        if (Filter.isAvailHr(heartval)) MeasureResult().apply {
                            type = 1
                            result = true
                            time = communicationDate
                            heartrate = heartval
                        } else MeasureResult().apply {
                            type = 1
                            result = false
                            time = communicationDate
                        }
                    )
                }
            }
            "7172" -> {
                // Same layout and pass/fail reporting as the heart-rate branch, here gated by
                // Filter.isAvailStress.
                bytes.split().let { item ->
                    if (item.size < 3) return
                    val stressval = item[2].toIntBig()
                    communicationDate = AizoComUtil.getTimeLong(item[1])
                    "${stressval}${TimeUtil.getTimeStr2(communicationDate)}".logIx()
                    ServiceSdkCommandV2.sendMeasureDataV1(
                        if (Filter.isAvailStress(stressval)) MeasureResult().apply {
                            type = 9
                            result = true
                            time = communicationDate
                            stress = stressval
                        } else MeasureResult().apply {
                            type = 9
                            result = false
                            time = communicationDate
                        }
                    )
                }
            }
            "7272" -> {
                // Same layout and pass/fail reporting as the heart-rate branch, here gated by
                // Filter.isAvailBo.
                bytes.split().let { item ->
                    if (item.size < 3) return
                    val blooodval = item[2].toIntBig()
                    communicationDate = AizoComUtil.getTimeLong(item[1])
                    "SDK收到实时血氧:${blooodval}${TimeUtil.getTimeStr2(communicationDate)}".logIx()
                    ServiceSdkCommandV2.sendMeasureDataV1(
                        if (Filter.isAvailBo(blooodval)) MeasureResult().apply {
                            type = 2
                            result = true
                            time = communicationDate
                            bloodoxygen = blooodval
                        } else MeasureResult().apply {
                            type = 2
                            result = false
                            time = communicationDate
                        }
                    )
                }
            }
            "7175" -> {
                // Needs four fields because field 3 carries a second temperature.
                bytes.split().let { item ->
                    if (item.size < 4) return
                    // The raw value is in tenths, so a field reading 365 becomes 36.5f.
                    val temp = item[2].toIntBig() * 0.1f
                    // A field made only of 0xFF bytes counts as absent and yields 0f instead of a
                    // scaled reading.
                    val envTemp = if (!isAllNull(item[3])) item[3].toIntBig() * 0.1f else 0f
                    communicationDate = AizoComUtil.getTimeLong(item[1])
                    "SDK收到的体温：${temp}${envTemp}${
                        TimeUtil.getTimeStr2(
                            communicationDate
                        )
                    }".logIx()
                    // Only the body temperature goes through Filter.isAvailTp. The environment
                    // value is attached unchecked when the body reading passes.
                    ServiceSdkCommandV2.sendMeasureDataV1(
                        if (Filter.isAvailTp(temp)) MeasureResult().apply {
                            type = 6
                            result = true
                            time = communicationDate
                            bodytemp = temp
                            envtemp = envTemp
                        } else MeasureResult().apply {
                            type = 6
                            result = false
                            time = communicationDate
                        }
                    )
                }
            }

            "7373" -> {
                // Needs a timestamp plus three counters. A timestamp of all 0xFF bytes means no
                // data, and the packet is dropped.
                bytes.split().let { items ->
                    if (items.size < 5) return
                    if (isAllNull(items[1])) return
                    val date = AizoComUtil.getTimeLong(items[1])
                    val step = items[2].toIntBig()
                    val distance = items[3].toIntBig()
                    val colorie = items[4].toIntBig()
                    "收到步数数据：时间:${TimeUtil.getTimeStr2(date)}${step}${distance}${colorie}".logBx()
                    // Runs on the main thread and awaits it, so the observable is fed in order
                    // before the next packet of this coroutine is handled.
                    runMain {
                        val be = ServiceSdkCommandV2.supportMinBeBean()
                        // Comma-joined with a trailing comma, for example step 1200, distance 850,
                        // calorie 42 give "1200,850,42,".
                        be.sportArrDb = "${step.toString()},${distance},${colorie},"
                        ServiceSdkCommandV2._sportDbObservable.onNext(be)
                    }.await()
                }
            }

            "7878" -> deviceAbout(bytes)

            "7979" -> {
                bytes.split().let { item ->
                    if (item.size < 5) return
                    AizoComUtil.getTimeLong(item[1])
                    item[0].toIntBig()
                }
            }

            "9641" -> {
                // A positive return value is passed to SportHelp.sendGetSportDetailData to request
                // details. Zero or a negative value sends nothing.
                BeSportDataUtil.processSportTotalData(bytes).run {
                    if (this > 0) SportHelp.sendGetSportDetailData(this)
                }
            }

            "9642" -> {
                // Each detail packet is acknowledged only when processSportDetailData returns a
                // positive value.
                BeSportDataUtil.processSportDetailData(bytes).run {
                    if (this > 0) SportHelp.sendSportDetailDataAck(this)
                }
            }

            "9643" -> {
                // The end acknowledgement is sent only for a positive value returned by
                // receiveSportDataEnd.
                BeSportDataUtil.receiveSportDataEnd(bytes).run {
                    if (this > 0) SportHelp.sendSportDataEndAck(this)
                }
            }

            "9699" -> sportHeartData(bytes)

            "7901" -> {
                // The constructor order is field 2 first and field 1 second, so the two values are
                // swapped relative to their position in the packet.
                bytes.split().run {
                    ServiceSdkCommandV2.sendPowerState(
                        PowerState().copy(
                            this[2].toIntBig(), this[1].toIntBig()
                        )
                    )
                }
            }

            "8241" -> {
                // Reads raw byte index 2 of the packet, not a split field. toInt sign-extends, so
                // a byte of 0xFF becomes -1.
                bytes.run {
                    if (size < 3) return
                    ServiceSdkCommandV2.sendSosState(DeviceSos().copy(this[2].toInt()))
                    this[2].toInt().logIx("")
                }
            }

            "9596" -> {
                // Live sleep finish, with isHistory left false.
                parseSleepFinish(bytes)
            }

            "9506" -> {
                // Same handler as the branch above, but flagged as history.
                parseSleepFinish(bytes, true)
            }

            "" -> {
                BtHelper.requestVoid(byteArrayOf(0xaa.toByte(), 0x02))
            }


            "" -> {
                bytes.split(2, bytes.size - 2).run {
                    if (this.size < 2) return
                    BtHelper.requestHex(byteArrayOf())
                }
            }
            "" -> {
                BtHelper.requestHex(byteArrayOf())
            }
            "" -> {
                bytes.split(2, bytes.size - 2).run {
                    if (this.size < 2) return
                }
            }
            "" -> {
                bytes.split(2, bytes.size - 2).run {
                    if (this.size < 2) return
                    this[1].toIntBig().toString().logIx("")
                }
            }

            "" -> {
                if (bytes.split().size < 3) return
            }

            "" -> {
                val list = bytes.split(2, bytes.size - 2)
                if (list.size < 2) {
                    BtHelper.requestHex(byteArrayOf())
                    return
                }
                val healthBytes = list[1]
                if (!checkArray(healthBytes, 16)) BtHelper.requestHex(byteArrayOf())
                val itemCount = healthBytes.size / 16
                val healthList = arrayListOf<HealthDataBean>()
                var heartCount = 0
                for (itemI in 0 until itemCount) {
                    val item = ByteArray(16)
                    System.arraycopy(healthBytes, itemI * 16, item, 0, 16)
                    parseHealthCore(item)?.let {
                        healthList.add(it)
                        heartCount++
                    }
                }
                runMain {
                    if (healthList.isEmpty()) return@runMain
                    getRoomHealthDao()?.let {
                        it.insertHeartList(healthList)
                    }
                }.await()
                BtHelper.requestHex(byteArrayOf())
                if (heartCount >= 2) {
                    if (DeviceManager.watchAbout == null) {
                        "开始上报服务器失败,设备信息为空!请绑定设备获取! 取消上报。".logBx()
                    } else if (LocalSave.deviceActivate.device_activate_state.toInt() == 0) {
                        "日常健康数据CC62: 有两个以上的心率数据且设备未激活，则设置设备激活并上报服务器".logBx()
                        runIo {
                            DeviceHelp.setActivateState(deviceActivate = LocalSave.deviceActivate.copy(device_activate_state = "1"))
                        }.await()
                    } else "本地保存设备激活状态以及激活事件已经被设置，不做任何处理。".logBx()
                }
            }

            "" -> {
                var dayTime = 0L
                val list = bytes.split()
                if (list.size >= 2) dayTime = AizoComUtil.getTimeLong(list[1]).cleanDay()
                runMain {
                    getRoomHealthDao()?.queryHeartRateLast4EndList(dayTime)
                }.await()
                BtHelper.requestHex(byteArrayOf())
            }

            "" -> {
                val detailIndex = BeSleepDataTwoUtil.parseSleepDetailPkt(bytes)
                BtHelper.requestHex(byteArrayOf(0xcc.toByte(), 0x73, detailIndex.toByte()))
            }

            "" -> {
                BtHelper.requestHex(byteArrayOf())
                val dayTime = BeSleepDataTwoUtil.parseSleepDetailFinishPkt(bytes)
                if (dayTime != 0L) {
                    val sleepList = BeSleepDataTwoUtil.returnSleepData(dayTime)
                    runMain {
                        if (sleepList.isNullOrEmpty()) return@runMain
                        getRoomHealthDao()?.insertSleepDataList(sleepList)
                    }.await()
                }
            }

            "" -> {
                if (BeSleepDataTwoUtil.parseSleepTotalPkt(bytes) == 0) {
                    BtHelper.requestHex(byteArrayOf())
                } else BtHelper.requestHex(byteArrayOf())
            }

            "" -> {
                val finishTime = BeSleepDataTwoUtil.parseSleepTotalFinishPkt(bytes)
                BtHelper.requestHex(byteArrayOf())
                BtHelper.requestHex(
                    ByteUtil.concatAll(
                        byteArrayOf(0xcc.toByte(), 0x71),
                        AizoComUtil.getTimeByte(finishTime)
                    )
                )
            }

            "" -> BeRawDataUtil.receiveRawDataPkt(bytes)
            "" -> BeRawDataUtil.receiveRawDataEndPkt(bytes)
            "3712" -> {
                "".logIx()
                // process returns a running packet index. A positive multiple of five triggers an
                // acknowledgement, so 10 is acked while 7 is only logged. Zero or negative indexes
                // are never acked.
                var index = BeEcgDataUtilX.process(bytes)
                if (index > 0 && index % 5 == 0) {
                    BeEcgDataUtilX.sendAck(index)
                    "$index".logIx()
                } else "${index}".logIx()
            }
            "3714" -> {
                "".logIx()
                // The end acknowledgement goes out before the end packet is handed to
                // receiveEcgDataEnd.
                BeEcgDataUtilX.sendEcgDataEndAck()
                BeEcgDataUtilX.receiveEcgDataEnd(bytes)
            }
            //血糖上报
            "3722" -> {
                // Blood-glucose packets are handed to BleBloodGluDataUtil without inspection here.
                BleBloodGluDataUtil.parseData(bytes)
            }
            "3724" -> BleBloodGluDataUtil.sendEndAck(bytes)

            // 这些指令无需处理
            "7152", "7161", "7165", "7262", "8148", "9501", "9502", "9503", "9512", "9532", "9542", "9562", "" -> {
            }

            else -> {}
        }
    }

    /**
     * Returns null for an all-empty record. Otherwise it builds a SleepDetailData from a date held
     * in the first field and from a minute count and level held in the second.
     */
    private fun parseSleepDetailCore(bytes:ByteArray):SleepDetailData?{
        if (bytes.allNull()) return null
        val sleepDetailData = SleepDetailData()
        // bytesToBinary turns each field into a bit string, so the substring ranges below are bit
        // offsets.
        return bytes.split().run {
            val item1 = this[0].bytesToBinary()
            val item2 = this[1].bytesToBinary()

            // Starts from the current time, but every field down to milliseconds is overwritten
            // below, so only the decoded values remain.
            val calendar = Calendar.getInstance()
            //16bit
            val minute = item2.substring(0, 16).binaryToBytes().toIntBig()
            //4bit
            val level = item2.substring(28, 32).binaryToBytes().toIntBig()
            val timeMode = item2.substring(27, 28).binaryToBytes().toIntBig()
            //6bit
            calendar.set(Calendar.YEAR, item1.substring(1, 7).binaryToBytes().toIntBig() + 2000)
            //4bit
            calendar.set(
                Calendar.MONTH,
                (item1.substring(7, 11).binaryToBytes().toIntBig() - 1).let { if (it < 0) 0 else it },
            )
            //5bit
            calendar.set(
                Calendar.DAY_OF_MONTH,
                item1.substring(11, 16).binaryToBytes().toIntBig(),
            )
            // The hour is zeroed and the whole minute count goes into MINUTE. Lenient Calendar
            // rolls it over, so 90 minutes becomes 01:30 of the decoded day.
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            // The level comes from bits 28–31 of the second field. A month field of 0 was clamped
            // to January above instead of rolling back a year.
            sleepDetailData.copy(
                calendar.timeInMillis,
                level
            )
        }
    }

    /**
     * Decodes one 16-byte health record into a HealthDataBean. It returns null when the record has
     * fewer than six fields or its time fails TimeUtil.checkDataTime.
     */
    private fun parseHealthCore(bytes:ByteArray):HealthDataBean?{
        bytes.split().apply {
            // Field 0 is the timestamp, fields 1–4 are plain integers, and the last field is a
            // packed bit string.
            if (this.size < 6)return null
            val heart = this[1].toIntBig()
            val blood = this[2].toIntBig()
            val temp = this[3].toIntBig()
            val increment4 = this[4].toIntBig()
            // The bit string held in stress supplies steps, sport calories, calculated calories
            // and sleep state at fixed bit offsets.
            val stress = this.last().bytesToBinary()
            val calendar = TimeUtil.byteToTime(this[0])
            //18bit
            val step = stress.substring(23, 41).binaryToBytes().toIntBig().toLong()
            // Distance and calorie are derived from the step count through SportAlgorithm instead
            // of being read from the record. The calorie result is scaled by 10 before truncation
            // to Int.
            val distance = SportAlgorithm.Step2Distance(step.toInt()).toInt()
            val calorie = (10 * SportAlgorithm.Step2Calorie(step.toInt())).toInt()
            //11bit
            val sport_calorie = stress.substring(41, 52).binaryToBytes().toIntBig() / 10f
            //11bit
            val calorie_Calculation = stress.substring(52, 63).binaryToBytes().toIntBig() / 10f
            // Sleep state takes every bit from offset 63 to the end of the string.
            val sleep_state = stress.substring(63, stress.length).binaryToBytes().toIntBig()
            // Records whose time fails TimeUtil.checkDataTime are discarded. The bean carries both
            // the day key from cleanDay and the exact time.
            if (TimeUtil.checkDataTime(calendar.timeInMillis)){
                return HealthDataBean().copy(
                    getCurrentMac(),
                    calendar.timeInMillis.cleanDay(),
                    calendar.timeInMillis,
                    heart,
                    blood,
                    temp,
                    calorie_Calculation,
                    sport_calorie,
                    step,
                    calorie,
                    distance,
                    sleep_state,
                    increment4
                )
            }
            return null
        }
        return null
    }

    /**
     * 处理解析 ,睡眠数据
     */
    fun getSleepData(startTime:Long):Long{
        // Shifts a sleep start time: anything strictly later than 20:00 of its own day moves to
        // the following midnight.
        val currentTimeMillis = startTime
        val todayTimeMillis = currentTimeMillis.cleanDay()
        // Adds 20 hours to the day start given by cleanDay.
        val todayHour20Millis = todayTimeMillis + (20 * 3600 * 1000)//晚上是20点
        // For example, 21:30 returns the next day's 00:00 (day start plus 24 h), while 19:00 and
        // exactly 20:00 return the input unchanged.
        if (currentTimeMillis > todayHour20Millis){
            //当前时间在20点之后，开始时间选中为第二天0点。
            val tomorrowTimeMillis = todayTimeMillis + (24 * 3600 * 1000)//第二天时间
            return tomorrowTimeMillis
        }
        return startTime
    }
    private suspend fun parseSleepFinish(bytes: ByteArray,isHistory:Boolean = false){
    }
    /**
     * bytes must hold at least year offset, month and day. deviation is a minute count added to
     * that day's midnight.
     */
    private fun getSleepTimeLong(bytes: ByteArray,deviation:Long):Long{
        val calendar = Calendar.getInstance()
        // Indexed assignment maps to Calendar.set(year, month, day, hour, minute, second). Year is
        // byte 0 plus 2000, month is byte 1 minus one clamped at 0, and the time is 00:00:00.
        calendar[bytes[0] + 2000, (bytes[1] - 1).let { if (it < 0) 0 else it }, bytes[2].toInt(), 0, 0] = 0
        calendar[Calendar.MILLISECOND] = 0
        // With deviation 90, the result is 01:30 on the decoded day.
        val stamp = calendar.timeInMillis + (deviation * 60 * 1000)
        return stamp
    }


    /**
     * 处理解析 ,睡眠详情
     */
    fun getBeDateTimeFromSleepDetailPkt(bytes: ByteArray):Long {
        // Unpacks a packed date-time from the bit string of bytes. The layout is 6 bits of year
        // offset, 4 of month, 5 of day, 5 of hour, 6 of minute, and the remaining bits for
        // seconds.
        val item = bytes.bytesToBinary()
        // 计算日期的时间戳并返回
        // 创建一个Calendar实例
        val calendar = Calendar.getInstance()
        // The year is an offset from 2000, so binary 011000 (24) gives 2024.
        val year = item.substring(0,6)
        calendar[Calendar.YEAR] = year.binaryToBytes().toIntBig() + 2000

        val month = item.substring(6,10)
        calendar[Calendar.MONTH] = (month.binaryToBytes().toIntBig() - 1).let { if (it < 0) 0 else it }

        val day = item.substring(10,15)
        calendar[Calendar.DAY_OF_MONTH] = day.binaryToBytes().toIntBig()

        val hour =item.substring(15,20)
        calendar[Calendar.HOUR_OF_DAY] = hour.binaryToBytes().toIntBig()

        val minute =item.substring(20,26)
        calendar[Calendar.MINUTE] = minute.binaryToBytes().toIntBig()

        // Seconds take every bit after offset 26, so their width depends on the input length. A
        // 4-byte input leaves 6 bits.
        val second =item.substring(26)
        calendar[Calendar.SECOND] = second.binaryToBytes().toIntBig()
        calendar[Calendar.MILLISECOND] = 0

        // 获取日期的时间戳并返回
        val date = calendar.timeInMillis
        return date
    }

    /**
     * True only for a non-null array whose length is an exact multiple of itemLeight. An empty
     * array also passes, since 0 % 16 is 0.
     */
    private fun checkArray(bytes: ByteArray?, itemLeight: Int):Boolean{
        return if (bytes != null){
            if (bytes.size % itemLeight == 0 )true
            else false
        } else false
    }

    /**
     * Looks at field 1 as a sub-command. Values 1 to 4 log the whole packet as hex on an IO
     * coroutine and wait for it, and any other value is ignored.
     */
    private suspend fun deviceAbout(data:ByteArray){
        data.split().apply {
            // Packets with fewer than two fields carry no sub-command and are skipped.
            if (this.size < 2)return
            when(this[1].toIntBig()){
                1 -> {
                    "".logIx()
                    Ktx.runIo { data.toHex(false).logIx() }.await()
                }
                2 -> {
                    "".logIx()
                    Ktx.runIo { data.toHex(false).logIx() }.await()
                }
                3 -> {
                    "".logIx()
                    Ktx.runIo { data.toHex(false).logIx() }.await()
                }
                4 -> {
                    ("").logIx()
                    Ktx.runIo { data.toHex(false).logIx() }.await()
                }
                else ->{}
            }
        }
    }

    private fun sportHeartData(data:ByteArray){
        "收到运动心率".logIx()
        BtHelper.requestHex(byteArrayOf())
        data.split().apply {
            if (this.size > 1){
                this[1].split(6,this[1].size - 6).apply {
                    val sysTime = AizoComUtil.getTimeLong(this[0])
                }
            }
        }
    }

    /**
     * True when every byte is 0xFF or every byte is 0x00. An empty array counts as true through
     * isAllNull.
     */
    fun isAllNullOrZero(bytes: ByteArray): Boolean {
        return isAllNull(bytes) || isAllNull(bytes, 0)
    }

    /**
     * nullByte defaults to -1, the signed value of 0xFF. The check stops at the first differing
     * byte.
     */
    fun isAllNull(bytes: ByteArray, nullByte: Byte = -1): Boolean {
        // An empty array skips the loop and is reported as all-null.
        if (bytes.isNotEmpty()) {
            for (b in bytes) {
                if (b != nullByte) return false
            }
        }
        return true
    }
}
