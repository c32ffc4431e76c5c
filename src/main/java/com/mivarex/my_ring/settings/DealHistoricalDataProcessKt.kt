/*
 * Registers a receiver for the import, export and sleep-recalculation actions, and implements the
 * work those actions trigger. Import reads Historical.json into the historical table. Export
 * writes the signed-in account's historical or sleep rows to Historical.json or SleepData.json and
 * offers the file for sharing. Recalculation clears the account's sleep rows and reruns CalcCenter
 * over the stored history. Each handler does its file and database work on a new Thread and
 * reports results later through post and toasts.
 */
@file:JvmName("DealHistoricalDataProcessKt")

package com.mivarex.my_ring.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Environment
import com.mivarex.my_ring.RingMediator
import com.mivarex.my_ring.db.AppDatabase
import com.mivarex.my_ring.db.Historical
import com.mivarex.my_ring.db.HrData
import com.mivarex.my_ring.db.SleepData
import com.mivarex.my_ring.db.StepData
import com.mivarex.my_ring.db.TempData
import com.mivarex.my_ring.util.AccountSp
import com.mivarex.my_ring.util.CalcCenter
import com.mivarex.my_ring.util.HistogramCard
import com.mivarex.my_ring.util.SleepDataDetails
import com.mivarex.my_ring.util.fixHR
import com.mivarex.my_ring.util.getProviderFileUri
import com.mivarex.my_ring.util.loge
import com.mivarex.my_ring.util.post
import com.mivarex.my_ring.util.shareFile
import com.mivarex.my_ring.util.toFormat
import com.mivarex.my_ring.util.toast
import com.mivarex.my_ring.util.toastLong
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONObject

private const val ACTION_IMPORT_HISTORICAL_DATA =
    "nightrring.action.IMPORT_HISTORICAL_DATA"
private const val ACTION_EXPORT_HISTORICAL_DATA =
    "nightrring.action.EXPORT_HISTORICAL_DATA"
private const val ACTION_CALC_SLEEP_DATA =
    "nightrring.action.CALC_SLEEP_DATA"
/**
 * Holds the most recently registered receiver so it can be unregistered; an earlier instance is
 * replaced here on a second registration.
 */
private var receiver: DealHistoricalDataProcess? = null

/**
 * 注册历史数据处理器
 */
fun registerHistoricalDataProcess(context: Context) {

    // 若历史数据文件夹不存在，则创建
    context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.let {
        // This is skipped when getExternalFilesDir returns null; otherwise the Downloads folder
        // that import and export use by default is created if missing.
        if (!it.exists()) {
            it.mkdirs()
        }
    }

    val historicalDataProcess = DealHistoricalDataProcess()
    val intentFilter = IntentFilter().apply {
        addAction(ACTION_IMPORT_HISTORICAL_DATA)
        addAction(ACTION_EXPORT_HISTORICAL_DATA)
        addAction(ACTION_CALC_SLEEP_DATA)
    }
    // From Android 13 a runtime receiver must declare whether it is exported;
    // RECEIVER_NOT_EXPORTED limits these actions to broadcasts from this app. Older versions
    // register without the flag.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.registerReceiver(historicalDataProcess, intentFilter, Context.RECEIVER_NOT_EXPORTED)
    } else {
        context.registerReceiver(historicalDataProcess, intentFilter)
    }
    receiver = historicalDataProcess

}

/**
 * 注销历史数据处理器
 */
fun unregisterHistoricalDataProcess(context: Context) {
    // 注销历史数据广播监听
    receiver?.let { context.unregisterReceiver(it) }
    // Clearing the reference makes a repeated unregister call a no-op instead of a second
    // unregisterReceiver on the same instance.
    receiver = null
}


/**
 * 导入历史数据
 * [fileFolder] json 文件夹
 */
fun importHisData(context: Context, fileFolder: File?) {
    loge("DealHistoricalDataProcess - importHisData")
    // With no folder given, the file is read from the app's external Downloads directory, the same
    // place exportHisData writes it.
    val folder = fileFolder ?: context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
    val file = File(folder, "Historical.json")
    // When the file is missing, only a toast with its path is shown and nothing is read.
    if (file.exists()) {
        Thread {
            val fileInput = FileInputStream(file)
            val inputStreamReader = InputStreamReader(fileInput)
            val bufferedReader = BufferedReader(inputStreamReader)
            try {

            var line: String?
            var content = bufferedReader.readLine()
            line = content
            // Only the first line is parsed, so the whole JSON array must sit on one line, as
            // exportHisData writes it.
            val jsonArray = JSONArray(line)
            val jsonSize = jsonArray.length()
            val historicalArrayList = ArrayList<Historical>()
            // This starts as the bonded device and is replaced by any record's sourceBy, which
            // then carries over to later records that lack the key. For example, A with sourceBy
            // "x" followed by B without it gives both "x".
            var bondBleDeviceString = AccountSp.singleton.bondBleDeviceString


            val simpleDateFormat = com.mivarex.my_ring.util.asSimpleDateFormat()
            for (i in 0 until jsonSize) {
                val jsonObject = jsonArray.getJSONObject(i)
                if(jsonObject.has("sourceBy")) {
                    bondBleDeviceString = jsonObject.getString(("sourceBy"))
                }
                val ts = jsonObject.getLong("ts")
                // A record without date gets one formatted from ts, using the same format that
                // export writes.
                val date = if (jsonObject.has("date")) {
                    jsonObject.getString("date")
                }else{
                    ts.toFormat(simpleDateFormat)
                }
                val motion = jsonObject.getInt("motion")
                // The stored hr is the result of fixHR, which takes the date and motion; the
                // imported value is not kept in hr.
                val hr = jsonObject.getInt("hr")
                // 修复hr
                val hrFix = fixHR(hr, date!!, motion)
                val account = jsonObject.getString("account")
                // rawHr and rr are optional because org.json drops keys that export puts with a
                // null value, so a missing key reads back as null.
                val rawHr = if (jsonObject.has("rawHr")) {
                    jsonObject.getString("rawHr")
                } else {
                    null
                }

                // ts, motion, hr, account, hrv, spo2, steps and skinTc are required; a missing or
                // mistyped one throws and fails the whole import.
                val hrv = jsonObject.getInt("hrv")
                val spo2 = jsonObject.getInt("spo2")
                val steps = jsonObject.getInt("steps")
                val skinTc = jsonObject.getDouble("skinTc")
                val rr: Int? = if (jsonObject.has("rr")) {
                    jsonObject.getInt("rr")
                } else {
                    null
                }
                val histData = Historical(
                    ts, date, account,bondBleDeviceString, motion,
                    hrFix, rawHr, hrv, spo2, steps, skinTc, rr
                )
                // Each record without rawHr is logged with its index.
                if(!jsonObject.has("rawHr")) {
                    loge("CCL", "$i, historical:$histData")
                }
                historicalArrayList.add(histData)
            }

            // All rows go in one insert after the loop, so a parsing error in any record inserts
            // nothing. If historicalDao is null, nothing is inserted but the success toast still
            // shows.
            AppDatabase.singleton.historicalDao?.insert(*historicalArrayList.toTypedArray())

            } catch (e: Exception) {
                loge("DealHistoricalDataProcess - importHisData error: $e")
                post { toastLong(context, "导入失败") }
                return@Thread
            } finally {
                bufferedReader.close()
                inputStreamReader.close()
                fileInput.close()
            }

            post { toast(context, "导入完成") }
        }.start()

    } else {
        post { toastLong(context, "文件不存在${file.path}") }
    }
}


/**
 * 导出历史数据
 */
fun exportHisData(context: Context, fileFolder: File?, cb: ((File) -> Unit)?) {
    loge("DealHistoricalDataProcess - exportHisData")
    val folder = fileFolder ?: context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
    Thread {
        // If historicalDao is null, the thread ends without any toast.
        AppDatabase.singleton.historicalDao?.let { dao ->
            val historicals = dao.load(RingMediator.signInAccount, 0L)
            // An empty result stops the export before any file is touched, so an earlier
            // Historical.json is left as it was.
            if (historicals.isEmpty()) {
                post { toast(context, "历史数据库为空！") }
                return@Thread
            }
            post { toast(context, "正在导出历史数据…") }
            val simpleDateFormat = com.mivarex.my_ring.util.asSimpleDateFormat()
            val jsonArray = JSONArray()
            for (historical in historicals) {
                val obj = JSONObject()
                obj.put("ts", historical.ts)
                // date is written alongside ts, and importHisData uses it instead of reformatting
                // ts.
                obj.put("date", historical.ts.toFormat(simpleDateFormat))
                obj.put("account", historical.account)
                // A null sourceBy, rawHr or rr is dropped from the object by org.json, and import
                // treats the key as absent.
                obj.put("sourceBy", historical.sourceBy)
                obj.put("motion", historical.motion)
                obj.put("hr", historical.hr)
                obj.put("rawHr", historical.rawHr)
                obj.put("hrv", historical.hrv)
                obj.put("spo2", historical.spo2)
                obj.put("steps", historical.steps)
                obj.put("skinTc", historical.skinTc)
                obj.put("rr", historical.rr)
                jsonArray.put(obj)

            }

            // This uses the same name and default folder that importHisData reads, so an exported
            // file can be imported back.
            val file = File(folder, "Historical.json")
            if (!file.exists()) {
                file.createNewFile()
            }
            // FileOutputStream truncates any existing content, so each export replaces the
            // previous file.
            val fileOutput = FileOutputStream(file)
            val bufferedOutputStream = BufferedOutputStream(fileOutput)
            var jsonStrings = jsonArray.toString()
            // Kotlin's toByteArray encodes UTF-8, and the array is written as one line, which
            // matches the single readLine on import.
            bufferedOutputStream.write(jsonStrings.toByteArray())
            bufferedOutputStream.flush()
            bufferedOutputStream.close()

            // The file is shared through a provider URI from getProviderFileUri rather than by its
            // path.
            post {
                toast(context, "历史数据导出完毕！")
                shareFile(context, file.name to getProviderFileUri(context, file))
            }
            loge("DealHistoricalDataProcess path:${file.path}")
        }
    }.start()
}


/**
 * 导出睡眠数据
 */
fun exportSleepData(context: Context, fileFolder: File?, cb: ((File) -> Unit)?) {
    loge("DealHistoricalDataProcess - exportSleepData")
    val folder = fileFolder ?: context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
    Thread {
        // This follows the same flow as exportHisData, but for sleep rows loaded by account alone,
        // written to SleepData.json.
        AppDatabase.singleton.sleepDataDao?.let { dao ->
            val sleeps = dao.load(RingMediator.signInAccount)
            if (sleeps.isEmpty()) {
                post { toast(context, "睡眠数据库为空！") }
                return@Thread
            }
            post { toast(context, "正在导出睡眠数据…") }
            val simpleDateFormat = com.mivarex.my_ring.util.asSimpleDateFormat()
            val jsonArray = JSONArray()
            sleeps.forEach { sleep ->
                jsonArray.put(JSONObject().apply {
                    put("sleepEnd", sleep.sleepEnd)
                    put("sleepStart", sleep.sleepStart)
                    // date is formatted from sleepEnd, not sleepStart, so a sleep spanning two
                    // days is labelled by when it ended.
                    put("date", sleep.sleepEnd.toFormat(simpleDateFormat))
                    put("account", sleep.account)
                    put("hr", sleep.hr)
                    put("hrv", sleep.hrv)
                    put("br", sleep.br)
                    put("spo2", sleep.spo2)
                    put("ftcBase", sleep.ftcBase)
                    put("ftcAvg", sleep.ftcAvg)
                    put("ftcMax", sleep.ftcMax)
                    put("ftcMin", sleep.ftcMin)
                    put("hrDip", sleep.hrDip)
                    put("duration", sleep.duration)
                    put("qualityDuration", sleep.qualityDuration)
                    put("deepDuration", sleep.deepDuration)
                    put("efficiency", sleep.efficiency)
                    put("sleepStages", sleep.sleepStages)
                    put("nap", sleep.nap)
                })
            }
            val file = File(folder, "SleepData.json")
            if (!file.exists()) {
                file.createNewFile()
            }
            // As with Historical.json, any existing content is overwritten.
            val fileOutput = FileOutputStream(file)
            val bufferedOutputStream = BufferedOutputStream(fileOutput)
            var jsonStrings = jsonArray.toString()
            bufferedOutputStream.write(jsonStrings.toByteArray())
            bufferedOutputStream.flush()
            bufferedOutputStream.close()
            post {
                toast(context, "睡眠数据导出完毕！")
                shareFile(context, file.name to getProviderFileUri(context, file))
            }
            loge("DealHistoricalDataProcess path:${file.path}")
        }
    }.start()
}

fun calcSleepData(context: Context) {
    loge("DealHistoricalDataProcess - calcSleepData")
    Thread {
        val account = RingMediator.signInAccount
        // Sleep rows are deleted before the null check below, so an account with no history ends
        // up with no sleep data at all.
        AppDatabase.singleton.sleepDataDao?.deleteAll(account)

        // If lastTs returns null, or historicalDao is null, the thread ends without any toast.
        val lastTs = AppDatabase.singleton.historicalDao?.lastTs(account) ?: return@Thread

        // Calculation takes the current time and the newest stored historical timestamp. Only the
        // sleep-detail callback acts, and it asks the user to restart the app.
        CalcCenter(context, RingMediator.signInAccount).loadHistoricalData(
            Calendar.getInstance(), lastTs.toLong(),
            object : CalcCenter.OnLoadHistoricalDataListener {
                override fun onLoadSleepDataDetail(details: SleepDataDetails?) {
                    // The toast shows even when details is null.
                    post { toastLong(context, "睡眠数据计算完毕，现需重启APP") }
                }

                override fun onLoadHistogramData(
                    hr: HistogramCard?,
                    tempFlu: HistogramCard?,
                    lastHr: HrData?,
                    lastTempFlu: TempData?,
                    lastStepData: StepData?,
                    noWakeSleepSteps: Int
                ) {
                    // pass
                }

                override fun onLoadRestingHeartRate(rhr: Double?) {
                    // pass
                }
            }
        )
    }.start()
}
