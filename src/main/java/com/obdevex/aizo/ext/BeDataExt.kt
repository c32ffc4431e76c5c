package com.obdevex.aizo.ext

import com.obdevex.aizo.sdk.bean.SleepDetail
import com.obdevex.aizo.sdk.bean.StepInfo
import com.obdevex.aizo.util.AizoComUtil

/**
 * Step reply (0x73 0x73): command(2), time(6: year-2000, month, day, hour, minute, second),
 * steps(4), distance in metres(4), calories(4). A short or missing reply gives null.
 */
fun stepInfo(bytes: ByteArray?, mac: String = ""): StepInfo? {
    if (bytes == null || bytes.size < 20) return null
    val parts = bytes.split(2, 6, 4, 4, 4)
    return StepInfo(mac, AizoComUtil.getTimeLong(parts[1]), parts[2].toIntBig(), parts[3].toIntBig(), parts[4].toIntBig())
}

/** One 8-byte sleep record: time(6, as in [stepInfo]), stage, flag. */
fun sleepDetail(bytes: ByteArray, mac: String): SleepDetail? {
    if (bytes.size < 8) return null
    val parts = bytes.split(6, 1, 1)
    val time = AizoComUtil.getTimeLong(parts[0])
    if (time <= 0) return null
    return SleepDetail(mac, time, parts[1].toIntBig(), parts[2].toIntBig())
}
