/*
 * Serializes weather and air-quality beans into byte arrays for sending over BLE, building each
 * payload as a list of small byte chunks that appendToBytes merges at the end. Every payload
 * begins with a presence flag, 0 when the input is null or empty and 1 otherwise; list payloads
 * then add a type byte that tells their sections apart. Daily forecasts split into four sections
 * and hourly ones into three, and each section repeats the date or hour so it can be read on its
 * own. The private helpers append fixed two-byte fields to whichever section list they are given.
 */
package com.obdevex.aizo.ext

import com.obdevex.aizo.ble.util.TimeUtil
import com.obdevex.aizo.sdk.bean.AirQuality
import com.obdevex.aizo.sdk.bean.WeatherDaily
import com.obdevex.aizo.sdk.bean.WeatherHourly
import com.obdevex.aizo.sdk.bean.WeatherLive
import java.util.Calendar
import kotlin.collections.arrayListOf

/**
 * Live weather payload: the flag, the update time as year (two bytes), month, day, hour and
 * minute, then the weather fields in a fixed order that the receiver must match; null input yields
 * only the 0 flag.
 */
fun WeatherLive?.toBleArray(): ByteArray {
    val list = mutableListOf<ByteArray>()
    list.add(byteArrayOf())
    (this == null).yes {
        list.add(0.toByteArray(1))
    }.otherwise {
        list.add(1.toByteArray(1))
        val c = Calendar.getInstance()
        c.timeInMillis = this!!.updateTime
        list.add(c[Calendar.YEAR].toByteArray(2))
        // Calendar months are zero-based, so January is written as 1.
        list.add((c[Calendar.MONTH]+1).toByteArray(1))
        list.add(c[Calendar.DAY_OF_MONTH].toByteArray(1))
        list.add(c[Calendar.HOUR_OF_DAY].toByteArray(1))
        list.add(c[Calendar.MINUTE].toByteArray(1))
        list.add(this.code.toByteArray(1))
        list.add(this.temperture.toByteBig(1))
        list.add(this.windScaleMin.toByteBig(1))
        list.add(this.windScaleMax.toByteBig(1))
        list.add(this.windSpeed.toInt().toByteBig(1))
        // Wind speed is split into whole and hundredths parts, so 2.5 goes out as 2 then 50.
        list.add(((this.windSpeed*100).toInt() % 100).toByteBig(1))
        list.add(this.humidity.toByteBig(1))
        // Precipitation is sent in tenths as a two-byte value, so 1.25 becomes 12 and anything
        // below a tenth is dropped.
        list.add((this.precipitation * 10).toInt().toByteBig(2))
        list.add(this.airPressure.toByteBig(2))
        list.add(this.visibility.toByteBig(1))
    }
    return list.appendToBytes()
}
/**
 * Daily forecast: returns four arrays (weather codes, numeric values, wind, sun and moon) for at
 * most the first seven days by forecastTime, or a single array holding only the 0 flag when the
 * list is null or empty.
 */
fun List<WeatherDaily>?.dailyToBleListArray():List<ByteArray>{
    val mList = mutableListOf<ByteArray>()
    val commonByteList =  mutableListOf<ByteArray>()
    commonByteList.add(byteArrayOf())
    val numberByteList =  mutableListOf<ByteArray>()
    numberByteList.add(byteArrayOf())
    val windByteList =  mutableListOf<ByteArray>()
    windByteList.add(byteArrayOf())
    val moonsunByteList =  mutableListOf<ByteArray>()
    moonsunByteList.add(byteArrayOf())
    val sortedList = this?.sortedBy { it.forecastTime }
    sortedList.isNullOrEmpty().yes {
        commonByteList.add(0.toByteArray(1))
        mList.add(commonByteList.appendToBytes())
    }.otherwise {
        // Sorting happens first, so take(7) keeps the seven earliest forecasts.
        val set = sortedList!!.take(7)
        commonByteList.add(1.toByteArray(1))
        // The second byte, 1 to 4, marks which section each array carries.
        commonByteList.add(0b00000001.toByteArray(1))
        numberByteList.add(1.toByteArray(1))
        numberByteList.add(0b00000010.toByteArray(1))
        windByteList.add(1.toByteArray(1))
        windByteList.add(0b00000011.toByteArray(1))
        moonsunByteList.add(1.toByteArray(1))
        moonsunByteList.add(0b00000100.toByteArray(1))
        set?.forEach {
            // Unparseable date parts fall back to fixed defaults instead of failing.
            val year = TimeUtil.getOnlyYear(it.forecastTime).toIntDefault(2022).toByteBig(2)
            val month = TimeUtil.getOnlyMonth(it.forecastTime).toIntDefault(1).toByteBig(1)
            val day = TimeUtil.getOnlyDay(it.forecastTime).toIntDefault(1).toByteBig(1)
            commonByteList.addAll(arrayListOf(year, month, day))
            numberByteList.addAll(arrayListOf(year, month, day))
            windByteList.addAll(arrayListOf(year, month, day))
            moonsunByteList.addAll(arrayListOf(year, month, day))
            commonByteList.add(it.codeDay.toByteBig(1))
            commonByteList.add(it.codeNight.toByteBig(1))
            numberByteList.add(it.tempertureMax.toByteBig(1))
            numberByteList.add(it.tempertureMin.toByteBig(1))
            numberByteList.add(it.humidity.toByteBig(1))
            numberByteList.add((it.precipitation * 10).toInt().toByteBig(2))
            numberByteList.add(it.airPressure.toByteBig(2))
            numberByteList.add(it.visibility.toByteBig(1))
            numberByteList.add(it.uvindex.toByteBig(1))
            windByteList.add(it.windAngleDay.toByteBig(2))
            windScaleToByte(it.windScaleDayMin,it.windScaleDayMax,windByteList)
            windSpeedToByte(it.windSpeedDay,windByteList)
            // Two zero bytes sit between the day and night wind fields, keeping the record layout
            // fixed.
            windByteList.addAll(arrayListOf(0.toByteBig(1),0.toByteBig(1)))
            windByteList.add(it.windAngleNight.toByteBig(2))
            windScaleToByte(it.windScaleNightMin,it.windScaleNightMax,windByteList)
            windSpeedToByte(it.windSpeedNight,windByteList)
            hourTimeToByte(it.sunrise,moonsunByteList)//日出
            hourTimeToByte(it.sunset,moonsunByteList)//日落
            hourTimeToByte(it.moonrise,moonsunByteList)//月出
            hourTimeToByte(it.moonset,moonsunByteList)//月落
            moonsunByteList.add(it.moonPhaseCode.toByteBig(1))//月相
            // Every section ends each day's record with two zero bytes.
            commonByteList.addAll(arrayListOf(0.toByteBig(1),0.toByteBig(1)))
            numberByteList.addAll(arrayListOf(0.toByteBig(1),0.toByteBig(1)))
            windByteList.addAll(arrayListOf(0.toByteBig(1),0.toByteBig(1)))
            moonsunByteList.addAll(arrayListOf(0.toByteBig(1),0.toByteBig(1)))
        }
        mList.add(commonByteList.appendToBytes())
        mList.add(numberByteList.appendToBytes())
        mList.add(windByteList.appendToBytes())
        mList.add(moonsunByteList.appendToBytes())
    }
    return mList
}

private fun windScaleToByte(windscaleMin:Int,windscaleMax:Int,byteList:MutableList<ByteArray>){
    byteList.add(windscaleMin.toByteBig(1))
    byteList.add(windscaleMax.toByteBig(1))
}
private fun windSpeedToByte(windSpeed:Float,byteList:MutableList<ByteArray>){
    // Only the first two decimal places survive, so 7.345 yields 7 and 34.
    val speedFlot = (windSpeed*100).toInt() % 100
    byteList.add(windSpeed.toInt().toByteBig(1))
    byteList.add(speedFlot.toByteBig(1))
}

/**
 * time is counted in minutes, so 390 is written as hour 6 and minute 30.
 */
private fun hourTimeToByte(time:Int,byteList: MutableList<ByteArray>){
    val hour = time / 60
    val min = time % 60
    byteList.add(hour.toByteBig(1))
    byteList.add(min.toByteBig(1))
}
    /**
     * Hourly forecast: up to 24 entries sorted by hour, written as three sections that each start
     * every record with the hour; only the common section gets two trailing zero bytes per record.
     * Null or empty input returns just the 0 flag array.
     */
    fun List<WeatherHourly>?.hourlyToBleListArray():List<ByteArray>{
        val mList = mutableListOf<ByteArray>()
        val commonByteList =  mutableListOf<ByteArray>()
        commonByteList.add(byteArrayOf())
        val numberByteList =  mutableListOf<ByteArray>()
        numberByteList.add(byteArrayOf())
        val windByteList =  mutableListOf<ByteArray>()
        windByteList.add(byteArrayOf())
        this.isNullOrEmpty().yes {
            commonByteList.add(0.toByteArray(1))
            mList.add(commonByteList.appendToBytes())
        }.otherwise {
            val sortedList = this!!.sortedBy { it.hour }
            val set =sortedList.take(24)
            commonByteList.add(1.toByteArray(1))
            commonByteList.add(0b00000001.toByteArray(1))
            numberByteList.add(1.toByteArray(1))
            numberByteList.add(0b00000010.toByteArray(1))
            windByteList.add(1.toByteArray(1))
            windByteList.add(0b00000011.toByteArray(1))
            set?.forEach {
                commonByteList.add(it.hour.toByteBig(1))
                numberByteList.add(it.hour.toByteBig(1))
                windByteList.add(it.hour.toByteBig(1))
                commonByteList.add(it.code.toByteBig(1))
                numberByteList.add(it.temperture.toByteBig(1))
                numberByteList.add(it.humidity.toByteBig(1))
                numberByteList.add(((it.precipitation * 10).toInt()).toByteBig(2))
                numberByteList.add(it.precipitationProb.toByteBig(1))
                numberByteList.add(it.airPressure.toByteBig(2))
                windByteList.add(it.windAngle.toByteBig(2))
                windScaleToByte(it.windScaleMin,it.windScaleMax,windByteList)
                windSpeedToByte(it.windSpeed,windByteList)
                commonByteList.addAll(arrayListOf(0.toByteBig(1),0.toByteBig(1)))
            }
            mList.add(commonByteList.appendToBytes())
            mList.add(numberByteList.appendToBytes())
            mList.add(windByteList.appendToBytes())
        }
        return mList
    }
    /**
     * Air-quality payload with the same flag and timestamp header as the live weather one, closed
     * by the text category;primaryPollutant; encoded by String.toByteArray, which in Kotlin
     * defaults to UTF-8.
     */
    fun AirQuality?.toBleArray(): ByteArray {
        val list = mutableListOf<ByteArray>()
        list.add(byteArrayOf())
        (this == null).yes {
            list.add(0.toByteArray(1))
        }.otherwise {
            // The bare this!! smart-casts the receiver to non-null, so the later this.* accesses
            // need no further checks.
            this!!
            list.add(1.toByteArray(1))
            val c = Calendar.getInstance()
            c.timeInMillis = this.updateTime
            list.add(c[Calendar.YEAR].toByteArray(2))
            list.add((c[Calendar.MONTH]+1).toByteArray(1))
            list.add(c[Calendar.DAY_OF_MONTH].toByteArray(1))
            list.add(c[Calendar.HOUR_OF_DAY].toByteArray(1))
            list.add(c[Calendar.MINUTE].toByteArray(1))
            list.add(this.aqi.toByteBig(2))
            list.add(this.level.toByteBig(1))
            list.add(this.pm2p5.toByteBig(2))
            list.add(this.pm10.toByteBig(2))
            list.add((this.category+ ";" + this.primaryPollutant + ";").toByteArray())
        }
        return list.appendToBytes()
    }
/**
 * Text payload: a fixed two-byte prefix, the presence flag, then the string followed by a
 * semicolon, the same separator the air-quality text uses.
 */
fun String?.toBleArray(): ByteArray {
    val list = mutableListOf<ByteArray>()
    list.add(byteArrayOf(0x39,0x3a))
    (this == null).yes {
        list.add(0.toByteArray(1))
    }.otherwise {
        list.add(1.toByteArray(1))
        list.add((this!! + ";").toByteArray())
    }
    return list.appendToBytes()
}
