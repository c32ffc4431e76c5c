// Stand-in for the smartsleep sleep-staging library (a native library, not served). A plain
// staging from five-minute ring records: a sleep cycle is a still stretch (no motion) of at least
// 30 minutes whose heart rate sits under the day's average; a cycle under three hours is a nap.
// Within a main cycle each record is staged by heart rate and HRV against the cycle's own range:
// motion is WAKE, the lowest heart rates with high HRV are NREM3 (deep), restless heart rate is
// REM, the rest NREM1 (light).
package com.smartsleep.sleepstaging

enum class SleepStagingType { WAKE, REM, NREM1, NREM3, NAP }

/** One record as the staging reads it (ts in ms). */
class SleepStagingParam(val ts: Long, val hr: Int, val hrv: Int, val motion: Int, val steps: Int)

/** A cycle (its stages in stagingList) or one stage of a cycle. */
class StagingData(
    val startTime: Long,
    val endTime: Long,
    val stagingType: SleepStagingType?,
    val stagingList: List<StagingData>
)

class StagingResult(
    val averageHeartRate: Double,
    val restingHeartRate: Double,
    val stagingList: List<StagingData>?
)

object SleepStagingNative {
    private const val SPAN = 5 * 60 * 1000L
    private const val MIN_CYCLE = 30 * 60 * 1000L
    private const val MIN_MAIN_SLEEP = 3 * 60 * 60 * 1000L

    fun analysis(data: List<SleepStagingParam>): StagingResult {
        val list = data.filter { it.hr > 0 }.sortedBy { it.ts }
        if (list.isEmpty()) return StagingResult(0.0, 0.0, emptyList())
        val avg = list.map { it.hr }.average()
        val resting = list.map { it.hr }.sorted().take(6).average()

        val cycles = ArrayList<StagingData>()
        var run = ArrayList<SleepStagingParam>()
        fun close() {
            if (run.isNotEmpty() && run.last().ts + SPAN - run.first().ts >= MIN_CYCLE) {
                cycles.add(stage(run))
            }
            run = ArrayList()
        }
        for (p in list) {
            val still = p.motion == 0 && p.hr < avg
            if (still && (run.isEmpty() || p.ts - run.last().ts <= 2 * SPAN)) run.add(p)
            else {
                close()
                if (still) run.add(p)
            }
        }
        close()
        return StagingResult(avg, resting, cycles)
    }

    private fun stage(run: List<SleepStagingParam>): StagingData {
        val start = run.first().ts
        val end = run.last().ts + SPAN
        if (end - start < MIN_MAIN_SLEEP) {
            return StagingData(start, end, SleepStagingType.NAP,
                listOf(StagingData(start, end, SleepStagingType.NAP, emptyList())))
        }
        val hrs = run.map { it.hr }.sorted()
        val lowHr = hrs[hrs.size / 3]
        val highHr = hrs[hrs.size * 2 / 3]
        val medianHrv = run.map { it.hrv }.sorted()[run.size / 2]
        val stages = ArrayList<StagingData>()
        run.forEachIndexed { i, p ->
            val type = when {
                p.motion > 0 -> SleepStagingType.WAKE
                p.hr <= lowHr && p.hrv >= medianHrv -> SleepStagingType.NREM3
                p.hr > highHr -> SleepStagingType.REM
                else -> SleepStagingType.NREM1
            }
            val last = stages.lastOrNull()
            if (last != null && last.stagingType == type) {
                stages[stages.size - 1] = StagingData(last.startTime, p.ts + SPAN, type, emptyList())
            } else {
                stages.add(StagingData(if (i == 0) start else p.ts, p.ts + SPAN, type, emptyList()))
            }
        }
        return StagingData(start, end, null, stages)
    }
}
