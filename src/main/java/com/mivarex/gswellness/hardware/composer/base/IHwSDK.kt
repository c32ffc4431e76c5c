/*
 * Defines the operations a ring vendor's SDK must offer the plugin: setup, scanning and
 * connection, record sync, profile and goal settings, sport sessions, touch settings, device
 * maintenance and firmware update. Every member but removeBoundDevice suspends. An implementation
 * therefore turns the vendor's callbacks into a resumed coroutine, as GetTouchStateCallback and
 * SportDataCallback do.
 */
package com.mivarex.gswellness.hardware.composer.base

import android.content.Context

import com.mivarex.gswellness.hardware.composer.constants.TouchVideoOpMode
import com.mivarex.gswellness.hardware.composer.model.DailySportData
import com.mivarex.gswellness.hardware.composer.model.DeviceFeatures
import com.mivarex.gswellness.hardware.composer.model.DeviceInfo
import com.mivarex.gswellness.hardware.composer.model.DeviceState
import com.mivarex.gswellness.hardware.composer.model.DeviceTouchState
import com.mivarex.gswellness.hardware.composer.model.ExerciseGoal
import com.mivarex.gswellness.hardware.composer.model.OtaUpgradeInfo
import com.mivarex.gswellness.hardware.composer.model.SportRequest
import com.mivarex.gswellness.hardware.composer.model.UserData

/**
 * One ring vendor's SDK, as the plugin's calls use it.
 */
interface IHwSDK {
    suspend fun initSDK(context: Context): Int
    suspend fun startScan(scanMode: Int): Boolean
    suspend fun stopScan()
    suspend fun connect(deviceName: String, macAddress: String): Boolean
    suspend fun disconnect(deviceName: String, macAddress: String): Boolean
    /**
     * Each sync call takes lastSyncTime. Of them, syncSportRecord returns a nullable
     * DailySportData, syncBreathRate a Double, and the five that follow it return nothing.
     */
    suspend fun syncSportRecord(lastSyncTime: Long): DailySportData?
    suspend fun syncSleepRecord(lastSyncTime: Long)
    suspend fun syncNapRecord(lastSyncTime: Long)
    suspend fun syncHrRecord(lastSyncTime: Long)
    suspend fun syncTempRecord(lastSyncTime: Long)
    suspend fun syncSpo2Record(lastSyncTime: Long)
    suspend fun syncHrvRecord(lastSyncTime: Long)
    suspend fun syncBreathRate(lastSyncTime: Long): Double
    suspend fun holisticScore(lastSyncTime: Long): Int
    suspend fun sleepScore(lastSyncTime: Long): Int
    suspend fun supportedFeatures(): DeviceFeatures
    suspend fun setUserProfile(user: UserData): Boolean
    suspend fun clearUserProfile()
    suspend fun setExerciseGoal(goal: ExerciseGoal)
    suspend fun syncDeviceState(): DeviceState
    suspend fun startTraining(type: Int): Boolean
    suspend fun stopTraining(type: Int): Boolean
    suspend fun sportStart(request: SportRequest): Boolean
    suspend fun sportPause(): Boolean
    suspend fun sportResume(): Boolean
    suspend fun sportStop(): Boolean
    suspend fun syncDeviceInfo(): DeviceInfo
    suspend fun getTouchState(): DeviceTouchState
    suspend fun setTouchState(state: DeviceTouchState): Boolean
    suspend fun factoryReset(): Boolean
    suspend fun reboot(): Boolean
    suspend fun otaCheck(): Boolean
    suspend fun otaUpgrade(info: OtaUpgradeInfo): Boolean
    suspend fun execCmd(bytes: String): Boolean
    /**
     * The one member that does not suspend, so it can be called outside a coroutine.
     */
    fun removeBoundDevice(connectedDeviceAddress: String)
    /**
     * The address here is nullable, unlike the other members that take a device address.
     */
    suspend fun boundDevice(address: String?): Boolean
    suspend fun checkSportStatus(): Boolean
    suspend fun resetSportStatus(): Boolean
    suspend fun setHrMonitorTime(seconds: Int): Boolean
    suspend fun getTouchVideoOpMode(): TouchVideoOpMode
    suspend fun setTouchVideoOpMode(mode: TouchVideoOpMode): Boolean
    suspend fun checkDevicePaired(macAddress: String): Boolean
    suspend fun pairingDevice(macAddress: String): Boolean
    suspend fun updateTouchWorkingState(touchWorkingState: Int): Boolean
    /**
     * May return null, unlike setHrMonitorTime's plain Boolean or the Int scores.
     */
    suspend fun fetchTouchWorkingState(): Int?
}
