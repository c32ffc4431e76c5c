// Stand-in for the linktop care-ring SDK's CareRingManager (not served) and for the ring behind
// it. The ring is played in-process: it is found by a scan, connects, keeps a bind flag, a clock,
// a battery and a store of health records (two days of five-minute records of a wearer asleep at
// night and napping after lunch, made when the ring is first set up), hands them over on a sync
// and clears them when asked, measures heart rate and SpO2, takes a firmware image, reboots and
// resets. Callbacks arrive on the main thread, as the SDK posts them.
package lib.linktop.carering.api

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.io.File
import java.nio.ByteBuffer
import java.util.Calendar
import kotlin.math.sin
import kotlin.random.Random

object CareRingManager {
    private var ring: StandInRing? = null

    /**
     * The manager lives as long as the process; a later init (the app set up again in the same
     * process) finds the ring as delivered, keeping the listeners already set on it.
     */
    fun init(app: Application) {
        ring?.let { it.setUp(app); return }
        ring = StandInRing(app)
    }

    fun get(): CareRingManagerApi = ring!!
}

class StandInRing(private var app: Application) :
    CareRingManagerApi, DeviceApi, HealthApi, SettingsApi, UpgradeApi {

    companion object {
        const val ADDRESS = "C8:4B:10:2A:00:01"
        const val SERIAL_NUMBER = "2A1000C84B0001"
        private const val RECORD_SPAN = 5 * 60 * 1000L
    }

    private val handler = Handler(Looper.getMainLooper())
    private var scanCallback: OnBleScanCallback? = null
    private var scanning = false
    private var state = 0
    private var connectionListener: OnBleConnectionListener? = null
    private var historicalListener: OnHistoricalDataListener? = null
    private var boListener: OnBloodOxygenMeasurementListener? = null
    private var batteryCb: ((BatteryInfo) -> Unit)? = null
    private var measuring = false
    private var measureTick = 0

    /** The ring's own state, kept across connections. */
    private var bound = false
    private var clockOffset = 0L
    var firmwareVersion = "1.2.7"
        private set
    private var pendingFirmware: String? = null
    private var batteryLevel = 76
    private var charging = false
    private val records = ArrayList<HistoricalData>()
    private var nextUuid = 1

    init {
        makeRecords()
    }

    /** Back to the ring as delivered: unlinked, unbound, with a fresh store of records. */
    internal fun setUp(app: Application) {
        this.app = app
        handler.removeCallbacksAndMessages(null)
        scanning = false
        scanCallback = null
        state = 0
        measuring = false
        bound = false
        firmwareVersion = "1.2.7"
        pendingFirmware = null
        charging = false
        batteryCb = null
        makeRecords()
    }

    private fun makeRecords() {
        records.clear()
        nextUuid = 1
        val end = System.currentTimeMillis() / RECORD_SPAN * RECORD_SPAN
        var ts = end - 48 * 60 * 60 * 1000L
        while (ts < end) {
            records.add(recordAt(ts))
            ts += RECORD_SPAN
        }
    }

    /**
     * One five-minute record as the ring's sensors would give it: asleep from 23:00 to 07:00 and
     * for a nap from 13:00 to 13:45.
     */
    private fun recordAt(ts: Long): HistoricalData {
        val cal = Calendar.getInstance().apply { timeInMillis = ts }
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minuteOfDay = hour * 60 + cal.get(Calendar.MINUTE)
        val asleep = hour >= 23 || hour < 7 || minuteOfDay in 13 * 60 until 13 * 60 + 45
        val rnd = Random(ts)
        val wave = sin(minuteOfDay / 45.0)
        val hr = if (asleep) 55 + (wave * 3).toInt() + rnd.nextInt(3) else 72 + (wave * 6).toInt() + rnd.nextInt(8)
        val hrv = if (asleep) 58 + rnd.nextInt(12) else 36 + rnd.nextInt(10)
        val spo2 = if (asleep) 96 + rnd.nextInt(3) else 97 + rnd.nextInt(3)
        val skin = if (asleep) 34.8 + rnd.nextInt(5) / 10.0 else 33.1 + rnd.nextInt(5) / 10.0
        val steps = if (hour < 7) 0 else (minuteOfDay - 7 * 60) / 5 * 55
        return HistoricalData(
            ts, nextUuid++, 0, 1, if (asleep) 0 else 1 + rnd.nextInt(3), hr, null, hrv, spo2,
            if (asleep) 14 else 16, skin, steps, 1, 0
        )
    }

    private fun device(): BluetoothDevice =
        (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.getRemoteDevice(ADDRESS)

    // The ring's radio

    override fun isScanning() = scanning

    private val scanTimeout = Runnable { cancelScan() }

    override fun startScan(timeoutMillis: Long, callback: OnBleScanCallback) {
        scanning = true
        scanCallback = callback
        handler.postDelayed({
            if (scanning && state == 0) {
                scanCallback?.onScanning(BleDevice(device(), 1, 8, null, null, 2, 5, -58))
            }
        }, 300)
        handler.postDelayed(scanTimeout, timeoutMillis)
    }

    override fun cancelScan() {
        if (scanning) {
            scanning = false
            scanCallback?.let { cb -> handler.post { cb.onScanFinished() } }
            scanCallback = null
            handler.removeCallbacks(scanTimeout)
        }
    }

    override fun connect(dev: BluetoothDevice) {
        connect(dev.address)
    }

    override fun connect(address: String): Boolean {
        if (address != ADDRESS) return false
        cancelScan()
        if (state != 0) return true
        setState(1)
        handler.postDelayed({
            if (state == 1) {
                setState(2)
                connectionListener?.onBleConnectedDevice(device())
                handler.postDelayed({ if (state == 2) connectionListener?.onBleReady() }, 300)
            }
        }, 200)
        return true
    }

    override fun disconnect() {
        if (state != 0) handler.post { dropLink() }
    }

    private fun dropLink() {
        if (state == 0) return
        measuring = false
        setState(0)
        if (pendingFirmware != null) {
            firmwareVersion = pendingFirmware!!
            pendingFirmware = null
        }
    }

    private fun setState(newState: Int) {
        state = newState
        connectionListener?.onBleState(newState)
    }

    override fun setOnBleConnectionListener(listener: OnBleConnectionListener?) {
        connectionListener = listener
    }

    override fun healthApi(): HealthApi = this
    override fun deviceApi(): DeviceApi = this
    override fun settingsApi(): SettingsApi = this
    override fun upgradeApi(): UpgradeApi = this

    /** Answers only while connected, as the ring does; otherwise the request is lost. */
    private fun reply(block: () -> Unit) {
        if (state == 2) handler.postDelayed({ if (state == 2) block() }, 50)
    }

    // DeviceApi

    override fun getBindState(result: ((Boolean) -> Unit)?) = reply { result?.invoke(bound) }

    override fun bind(result: ((Int) -> Unit)?) = reply {
        bound = true
        result?.invoke(1)
    }

    override fun getDeviceInfo(result: ((DeviceInfo) -> Unit)?) = reply {
        result?.invoke(DeviceInfo(1, 8, ADDRESS, firmwareVersion, 2, 5, true))
    }

    override fun getSN(result: ((String) -> Unit)?) = reply { result?.invoke(SERIAL_NUMBER) }

    /** The callback stays registered: every change of the charging state is reported again. */
    override fun getBatteryInfo(result: ((BatteryInfo) -> Unit)?) {
        batteryCb = result
        reply { reportBattery() }
    }

    private fun reportBattery() {
        batteryCb?.invoke(BatteryInfo(batteryLevel, if (charging) 1 else 0))
    }

    /** Puts the ring on its charger or takes it off (what the wearer does). */
    fun setCharging(onCharger: Boolean) {
        charging = onCharger
        reply { reportBattery() }
    }

    override fun reboot() = reply { dropLink() }

    override fun reset(result: ((Int) -> Unit)?) = reply {
        bound = false
        records.clear()
        result?.invoke(1)
        dropLink()
    }

    // SettingsApi

    override fun timestampSync(timestamp: Long, result: ((Int) -> Unit)?) = reply {
        clockOffset = timestamp - System.currentTimeMillis()
        result?.invoke(1)
    }

    // HealthApi

    override fun setOnHistoricalDataListener(listener: OnHistoricalDataListener?) {
        historicalListener = listener
    }

    override fun getHistoricalData(beginUUID: Int?, onlyCount: Boolean) = reply {
        val list = records.filter { beginUUID == null || it.uuid >= beginUUID }
        val listener = historicalListener ?: return@reply
        listener.onNumberOfHistoricalData(list.size, list.maxOfOrNull { it.uuid } ?: 0,
            list.minOfOrNull { it.uuid } ?: 0)
        if (onlyCount) return@reply
        list.forEachIndexed { i, r -> listener.onHistoricalData(i + 1, r, frame(r)) }
        listener.onHistoricalDataCompleted()
    }

    /** The record as the ring sends it: head, type, uuid, seconds, hr, hrv, spo2, steps, crc. */
    private fun frame(r: HistoricalData): ByteArray = ByteBuffer.allocate(20).apply {
        put(0xFE.toByte()); put(0x82.toByte()); putShort(r.uuid.toShort()); putInt((r.ts / 1000).toInt())
        put(r.heartRate.toByte()); put(r.hrv.toByte()); put(r.spo2.toByte()); putInt(r.totalSteps)
    }.array()

    override fun clearHistoricalData(result: ((Int) -> Unit)?) = reply {
        records.clear()
        result?.invoke(1)
    }

    override fun getSkinTemperature(result: ((Double) -> Unit)?) = reply { result?.invoke(33.6) }

    override fun setOnBloodOxygenMeasurementListener(listener: OnBloodOxygenMeasurementListener?) {
        boListener = listener
    }

    override fun measureBloodOxygen(enable: Boolean, onlyHr: Boolean, result: ((Int) -> Unit)?) = reply {
        result?.invoke(1)
        if (enable && !measuring) {
            measuring = true
            boListener?.onMeasurementStart()
            handler.postDelayed(::measureOnce, 1000)
        } else if (!enable && measuring) {
            measuring = false
            boListener?.onMeasurementEnd()
        }
    }

    /** One reading a second while measuring: heart rate 62..67, SpO2 97..98. */
    private fun measureOnce() {
        if (!measuring || state != 2) return
        measureTick++
        boListener?.onMeasurementResult(BoMeasureResult(62 + measureTick % 6, 97 + measureTick % 2))
        handler.postDelayed(::measureOnce, 1000)
    }

    // UpgradeApi

    /**
     * Takes the image in blocks and reports progress; the new firmware runs after the reboot.
     * An image names its version in a first line "FW <version>".
     */
    override fun upgrade(filePath: String?, fileStreamUri: Uri?, result: ((UpgradeResult) -> Unit)?) {
        val file = filePath?.let { File(it) }
        if (file == null || !file.isFile || file.length() == 0L) {
            handler.post { result?.invoke(UpgradeResult(-1, -1)) }
            return
        }
        val head = file.bufferedReader().use { it.readLine() } ?: ""
        reply {
            result?.invoke(UpgradeResult(1, 0))
            for (p in listOf(25, 50, 75, 100)) result?.invoke(UpgradeResult(2, p))
            pendingFirmware = if (head.startsWith("FW ")) head.substring(3).trim() else firmwareVersion
            result?.invoke(UpgradeResult(3, 100))
        }
    }
}
