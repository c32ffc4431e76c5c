package lib.linktop.carering.api

/**
 * Historical data record.
 */
data class HistoricalData(
    val ts: Long,
    val uuid: Int,
    val charging: Int,
    val worn: Int,
    val motion: Int,
    val heartRate: Int,
    val rawHrData: String?,
    val hrv: Int,
    val spo2: Int,
    val rr: Int?,
    val skinTemperature: Double,
    val totalSteps: Int,
    val fixedStepVer: Int,
    val workout: Int
)
