/*
 * Keeps per-account settings in an encrypted preference file: sleep goals, personal profile, bound
 * ring, firmware and serial info, upload offsets, reminder flags and a pending upgrade. Most
 * properties read or write the file on each access, so a value set in one place is seen at once by
 * every reader, while apply() writes to disk in the background. The derived sleep durations and
 * hrDipLevel are plain fields filled at construction and only refreshed or saved through
 * updateSleepGoalParams and saveHrDip. init must run before singleton is used.
 */
package com.mivarex.my_ring.util

import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.SharedPreferences
import com.mivarex.my_ring.RingMediator
import com.mivarex.my_ring.ota.UpgradeParam
import java.util.Calendar
import lib.linktop.carering.api.BleDevice
import org.json.JSONObject

class AccountSp(private val app: Application) : SharedPreferences.OnSharedPreferenceChangeListener {
    private val accSp = app.createSharePreference("account_sp")

    init {
        accSp.registerOnSharedPreferenceChangeListener(this)
    }

    companion object {
        /**
         * Throws NullPointerException if init has not been called yet, because the backing field
         * starts null.
         */
        val singleton: AccountSp
            get() = accountSp!!

        private var accountSp: AccountSp? = null

        /**
         * Each call builds a new instance over the same file, replacing the one that singleton
         * returns.
         */
        fun init(app: Application) {
            accountSp = AccountSp(app)
        }
    }

    /**
     * Goal in milliseconds, with a default of 8 hours (8*60*60*1000 = 28,800,000).
     */
    var sleepDuration: Long
        get() = accSp.getLong("key_sleep_duration_goal", 8 * 60 * 60 * 1000L)
        set(duration) = accSp.edit().putLong("key_sleep_duration_goal", duration).apply()

    var qualitySleepPercent: Float
        get() = accSp.getFloat("key_quality_sleep_percent_goal", 0.75f)
        set(percent) = accSp.edit().putFloat("key_quality_sleep_percent_goal", percent).apply()

    var deepSleepPercent: Float
        get() = accSp.getFloat("key_deep_sleep_percent_goal", 0.30f)
        set(percent) = accSp.edit().putFloat("key_deep_sleep_percent_goal", percent).apply()

    /**
     * Computed once at construction from the stored goal and percent. Changing sleepDuration or a
     * percent does not update these until updateSleepGoalParams runs.
     */
    var qualitySleepDuration: Long = sleepDuration.percent(qualitySleepPercent)
    var deepSleepDuration: Long = sleepDuration.percent(deepSleepPercent)

    /**
     * Read once at construction. Assignments stay in memory until saveHrDip writes them.
     */
    var hrDipLevel: Int = accSp.getInt("key_hr_dip_level", 2)

    /**
     * Recomputes both derived durations from a single read of sleepDuration and returns that
     * duration.
     */
    fun updateSleepGoalParams(): Long {
        val duration = sleepDuration
        qualitySleepDuration = duration.percent(qualitySleepPercent)
        deepSleepDuration = duration.percent(deepSleepPercent)
        return duration
    }

    var dailyNotifyUserSleepTs: Long
        get() = accSp.getLong("key_daily_notify_user_sleep_ts", 0)
        set(ts) = accSp.edit().putLong("key_daily_notify_user_sleep_ts", ts).apply()

    var lastLoadHistoricalDataTs: Long
        get() = accSp.getLong("key_last_load_historical_ts", 0)
        set(ts) = accSp.edit().putLong("key_last_load_historical_ts", ts).apply()

    fun hasPersonalInfo() = accSp.getBoolean("key_has_personal_info", false)

    /**
     * With no stored birthday, this falls back to today's month and day in 1987 at local midnight,
     * built fresh on each read.
     */
    val birthday: Long
        get() = accSp.getLong("key_date_of_birth", Calendar.getInstance().let {
            it.set(Calendar.YEAR, 1987)
            it.set(Calendar.HOUR_OF_DAY, 0)
            it.set(Calendar.MINUTE, 0)
            it.set(Calendar.SECOND, 0)
            it.set(Calendar.MILLISECOND, 0)
            it.timeInMillis
        })

    val height: Float
        get() = try {
            accSp.getFloat("key_height", 170f)
        } catch (e: Exception) {
            accSp.getInt("key_height", 170).toFloat()
        }

    val weight: Float
        get() = try {
            accSp.getFloat("key_weight", 70f)
        } catch (e: Exception) {
            accSp.getInt("key_weight", 70).toFloat()
        }

    /**
     * -1 stands for no gender stored.
     */
    val gender: Int
        get() = accSp.getInt("key_gender", -1)

    var isUnitImperial: Boolean
        get() = accSp.getBoolean("key_unit_imperial", false)
        set(b) = accSp.edit().putBoolean("key_unit_imperial", b).apply()

    val signInAccount: String
        get() = RingMediator.signInAccount

    /**
     * 上次的充电提醒
     */
    var chargingReminderFlag: Int
        get() = accSp.getInt("key_charging_reminder_flag", -1)
        set(flag) = accSp.edit().putInt("key_charging_reminder_flag", flag).apply()


    var isNotificationEnabled: Boolean
        get() = accSp.getBoolean("key_notification_enabled", false)
        set(enable) = accSp.edit().putBoolean("key_notification_enabled", enable).apply()

    /**
     * Has three states: null when the key is absent, otherwise the stored flag. Setting null
     * removes the key, so later reads return null again.
     */
    var supportWorkoutMode: Boolean?
        get() {
            return if (accSp.contains("key_support_workout_mode")) {
                accSp.getBoolean("key_support_workout_mode", false)
            } else null
        }
        set(b) {
            loge("supportWorkoutMode $b")
            val editor = accSp.edit()
            if (b == null) {
                editor.remove("key_support_workout_mode")
            } else {
                editor.putBoolean("key_support_workout_mode", b)
            }
            editor.apply()
        }

    var historicalUploadOffsetTs: Long
        get() = accSp.getLong("key_historical_upload_offset_ts", 0L)
        set(ts) {
            accSp.edit().putLong("key_historical_upload_offset_ts", ts).apply()
        }

    // 默认为false
    var skipNotificationEnableSetting: Boolean
        get() = accSp.getBoolean("key_skip_first_enable_notification_setting", false).also {
            loge("skipNotificationEnableSetting $it")
        }
        set(enable) = accSp.edit().putBoolean("key_skip_first_enable_notification_setting", enable)
            .apply()

    var sleepUploadOffsetTs: Long
        get() = accSp.getLong("key_sleep_upload_offset_ts", 0L)
        set(value) {
            accSp.edit().putLong("key_sleep_upload_offset_ts", value).apply()
        }

    //手机最后连接设备的时间戳
    var lastConnectedTs: Long
        get() = accSp.getLong("key_last_connected_ts", 0L)
        set(value) {
            accSp.edit().putLong("key_last_connected_ts", value).apply()
        }

    /**
     * Writes the whole profile in one edit and marks hasPersonalInfo true. clearPersonalInfo
     * removes the same keys, so every profile getter falls back to its default.
     */
    fun putPersonalInfo(
        birthday: Long,
        height: Float,
        weight: Float,
        gender: Int,
        isUnitImperial: Boolean,
    ) {
        accSp.edit()
            .putLong("key_date_of_birth", birthday)
            .putFloat("key_height", height)
            .putFloat("key_weight", weight)
            .putInt("key_gender", gender)
            .putBoolean("key_unit_imperial", isUnitImperial)
            .putBoolean("key_has_personal_info", true)
            .apply()
    }

    fun clearPersonalInfo() {
        accSp.edit()
            .remove("key_date_of_birth")
            .remove("key_height")
            .remove("key_weight")
            .remove("key_gender")
            .remove("key_unit_imperial")
            .remove("key_has_personal_info")
            .apply()
    }

    /**
     * Holds address, color, size, chipMode and generation joined by commas, as written by
     * putBondBleDevice. An empty string means no ring is bound.
     */
    val bondBleDeviceString: String? get() = accSp.getString("bind_device_address", "")

    /**
     * Rebuilds the BleDevice from the stored string and returns null when the string is empty.
     */
    fun getBondBleDevice(): BleDevice? {
        bondBleDeviceString?.takeIf { it.isNotEmpty() }?.split(",")?.let { strings ->
            val bluetoothManager =
                app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            val device = bluetoothManager.adapter.getRemoteDevice(strings[0])
            val color = strings[1].toInt()
            val size = strings[2].toInt()
            // chipMode and generation are parsed apart from the rest so that shorter strings keep
            // their defaults. For addr,1,8,2, the split yields five parts, and the empty fifth
            // part fails toInt and is caught. This leaves chipMode 2 and generation null.
            var chipMode = 0
            var generation: Int? = null
            try {
                chipMode = strings[3].toInt()
                generation = strings[4].toInt()
            } catch (e: Exception) {
            }
            return BleDevice(device, color, size, 0, null, chipMode, generation, 0)
        }
        return null
    }


    fun putBondBleDevice(address: String, color: Int, size: Int, chipMode: Int, generation: Int? = null) {
        // A null generation is written as an empty trailing field, which getBondBleDevice reads
        // back as null.
        val content = "$address,$color,$size,$chipMode,${generation?.let { it }?: ""}"
        accSp.edit()
            .putString("bind_device_address", content)
            .apply()
    }

    fun putBondBleDevice(bleDevice: BleDevice?) {
        // Clearing stores an empty string rather than removing the key, and getBondBleDevice
        // treats that as unbound.
        if (bleDevice == null) {
            accSp.edit().putString("bind_device_address", "").apply()
            return
        }
        putBondBleDevice(
            bleDevice.device.address,
            bleDevice.color,
            bleDevice.size,
            bleDevice.chipMode,
            bleDevice.generation
        )
    }

    fun saveHrDip() {
        accSp.edit().putInt("key_hr_dip_level", hrDipLevel).apply()
    }

    fun putBondBleDeviceFirmwareVersion(version: String) {
        accSp.edit().putString("key_device_firmware_version", version).apply()
    }

    fun getBondBleDeviceFirmwareVersion(): String? =
        accSp.getString("key_device_firmware_version", "")

    val serialNumber: String? get() = accSp.getString("key_device_sn", "")

    fun putSerialNumber(sn: String) {
        accSp.edit().putString("key_device_sn", sn).apply()
    }


    fun isDndAlertUpgrade(): Boolean {
        // A stored 0 means no time was ever recorded, so this returns false at once. Otherwise it
        // returns true only when the day start of the stored time is today.
        val ts = accSp.getLong("key_dnd_alert_upgrade_ts", 0).let { if (it == 0L) return false else it }
        val cal = Calendar.getInstance().apply { timeInMillis = ts }.getDayStartCal()
        return cal.isToday()
    }

    fun dndTodayAlertUpgrade() {
        // Stores the time from todayCalendar so that isDndAlertUpgrade reports true for the rest
        // of this day.
        accSp.edit().putLong("key_dnd_alert_upgrade_ts", todayCalendar().timeInMillis).apply()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
    }

    fun putUpgradeParam(param: UpgradeParam?) {
        // A null param stores an empty string, which getUpgradeParam maps back to null.
        val text = if (param == null) "" else JSONObject().apply {
            putOpt("old", param.oldVer)
            putOpt("new", param.newVer)
            putOpt("md5", param.md5)
            putOpt("size", param.size)
            putOpt("path", param.path)
        }.toString()
        accSp.edit().putString("key_upgrade_param", text).apply()
    }

    /**
     * Missing fields come back as empty strings or 0 through optString and optInt. Text that is
     * not valid JSON yields null instead of throwing.
     */
    fun getUpgradeParam(): UpgradeParam? {
        val text = accSp.getString("key_upgrade_param", null)
        if (text.isNullOrEmpty()) return null
        try {
            val js = JSONObject(text)
            return UpgradeParam(
                oldVer = js.optString("old"),
                newVer = js.optString("new"),
                md5 = js.optString("md5"),
                size = js.optInt("size"),
                path = js.optString("path")
            )
        } catch (e: Exception) {
            return null
        }
    }
}
