/*
 * Holds one sleep summary in mutable fields that start at zero or empty; it has no constructor
 * arguments, so a parser must set each field after creating it.
 */
package com.obdevex.aizo.sdk.bean

/** One night's sleep summary from the device (minutes; times in ms; year/month/day as sent). */
class SleepTotal {
    var timeId: Long = 0
    var type: Int = 0
    var mac: String = ""
    var deepSleep: Int = 0
    var lightSleep: Int = 0
    var awake: Int = 0
    var eyeMovement: Int = 0
    var year: Byte = 0
    var month: Byte = 0
    var day: Byte = 0
    var awakeTimes: Int = 0
    var sleepAllTime: Int = 0
    var startTimeMillis: Long = 0
    var endTimeMillis: Long = 0

    /**
     * Leaves out year, month and day, so two summaries from different dates can print the same.
     */
    override fun toString(): String =
        "SleepTotal(timeId=$timeId, type=$type, mac=$mac, deepSleep=$deepSleep, lightSleep=$lightSleep, " +
            "awake=$awake, eyeMovement=$eyeMovement, awakeTimes=$awakeTimes, sleepAllTime=$sleepAllTime, " +
            "startTimeMillis=$startTimeMillis, endTimeMillis=$endTimeMillis)"
}
