/*
 * Sends debug messages to logcat or to a registered LogListener, each tagged with the calling
 * frame's thread, file, line and method, and can also append them to a text file named by
 * TimeUtil.getDate. Every public entry point returns at once while debug is off. File output is a
 * coroutine in aLifeScope that drains a conflated channel fed by writeSdLog and writes through
 * realWriteFile. checkJob starts or cancels that coroutine once at object initialization and again
 * whenever debug or saveLogFile changes.
 */
package com.obdevex.ringsdk.util

import android.os.Build
import android.util.Log

import com.obdevex.aizo.ble.base.BleConfig
import com.obdevex.aizo.ble.callback.LogListener
import com.obdevex.aizo.ble.util.ALifeScope
import com.obdevex.aizo.ble.util.AizoLog
import com.obdevex.aizo.ble.util.TimeUtil

import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.Thread.currentThread
import java.nio.charset.Charset
import java.util.Locale
import java.util.logging.Logger

import kotlin.jvm.JvmStatic
import kotlin.math.ceil

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking

object EiotLog {

    private const val LIB_TAG = "eiot_server_lib"
    private const val BLE_TAG = "bluetooth_data"

    private fun createALifeScope() = ALifeScope()

    private val aLifeScope: ALifeScope by lazy { createALifeScope() }

    /**
     * Holds the running file writer; checkJob reuses it while it is active and sets it to null
     * when file output is turned off.
     */
    private var writeJob: Job? = null


    /**
     * Changing debug or saveLogFile re-runs checkJob; assigning the current value again does
     * nothing.
     */
    var debug = true
        set(value) {
            if (field != value) {
                field = value
                checkJob()
            }
        }

    var saveLogFile = false
        set(value) {
            if (field != value) {
                field = value
                checkJob()
            }
        }

    // Starts the file writer only while both debug and saveLogFile are on
    private fun checkJob() {
        if (debug && saveLogFile) {
            val job = writeJob
            if (job != null && job.isActive) return
            // The loop suspends on the channel until the job is cancelled, and empty entries are
            // skipped.
            writeJob = aLifeScope.launch {
                for (log in channel) {
                    if (log.isNotEmpty()) {
                        realWriteFile(log)
                    }
                }
            }
        } else {
            writeJob?.cancel()
            writeJob = null
        }
    }

    fun isMi8(): Boolean {
        return debug && Build.MODEL == "MI 8 UD"
    }

    @JvmStatic
    fun i(data: Any?) {
        if (!debug) return
        // Null or an empty List is logged as the text "null"; anything else is logged through the
        // String overload using its toString.
        i(if (data == null || (data is List<*> && data.isEmpty())) "null" else data.toString())
    }

    @JvmStatic
    fun b(str: String) {
        if (!debug) return
        info(BLE_TAG,str)
    }

    @JvmStatic
    fun i(str: String) {
        if (!debug) return
        info(LIB_TAG,str)
    }

    @JvmStatic
    fun info(str: String) {
        if (!debug) return
        logCallStack()
        i(str)
    }

    @JvmStatic
    fun e(e: Throwable?) {
        if (!debug) return
        if (e != null && (e !is List<*> || e.isNotEmpty())) {
            // The trace goes to standard error first, then as text from getStackTraceInfo to
            // logcat at error level.
            e.printStackTrace()
            e(getStackTraceInfo(e))
        }
    }

    @JvmStatic
    fun e(str: String?) {
        if (!debug) return
        // Goes straight to logcat at error level, so it bypasses logListener and the log file.
        Log.e(LIB_TAG, if (str == null || (str as Any).let { it is List<*> && it.isEmpty() }) "null" else str)
    }

    // Messages longer than logLineMaxLength are split over several logcat lines
    @JvmStatic
    private fun info(tagStr:String,str: String) {
        if (!debug) return
        val functionName = getFunctionName()
        if (saveLogFile) {
            try {
                // Here the caller prefix is joined to the message with no separator, unlike the
                // single-line logcat form.
                writeSdLog(tagStr,functionName + str)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // With a listener set, only the bare message without the caller prefix reaches it, and
        // logcat is skipped.
        val listener = logListener
        if (listener != null && (listener !is List<*> || listener.isNotEmpty())) {
            logListener?.log(str)
            return
        }
        val oneTimeLog = Runnable {
            try {
                if (functionName.isEmpty()) {
                    Log.i(tagStr, str)
                    return@Runnable
                }
                val strLength = str.length
                if (strLength <= logLineMaxLength) {
                    Log.i(tagStr, "$functionName - $str")
                    return@Runnable
                }
                val lineLength = logLineMaxLength
                // This is integer division, so ceil has nothing to round and the +1 covers the
                // remainder. With 4500 characters and a limit of 2000, 4500/2000 = 2, lineNum = 3,
                // and the chunks are 0–2000, 2000–4000 and 4000–4500, framed by -start- and -end-
                // lines. A limit of 0 makes the division throw, and the catch below logs that
                // through e.
                var lineNum = ceil((strLength / lineLength).toDouble()).toInt()
                lineNum += 1
                Log.i(tagStr, functionName + "length=" + strLength)
                Log.i(tagStr, functionName + "lineNum=" + lineNum)

                for (i in 0 until lineNum) {
                    when (i) {
                        0 -> {
                            Log.i(tagStr, functionName + " -start- ")
                            Log.i(tagStr, functionName + str.substring(0, lineLength))
                        }
                        in 1..lineNum - 2 -> {
                            Log.i(tagStr,
                                functionName + str.substring(lineLength * i, lineLength * (i + 1)))
                        }
                        lineNum - 1 -> {
                            Log.i(tagStr, functionName + str.substring(lineLength * i, strLength))
                            Log.i(tagStr, functionName + " -end- ")
                        }
                    }
                }
            } catch (err: Throwable) {
                e(err)
            }
        }
        oneTimeLog.run()
    }

    private var logLineMaxLength = 2000

    @JvmStatic
    fun setLogLineMaxLength(maxLength: Int) {
        this.logLineMaxLength = maxLength
    }

    /**
     * Builds a prefix from the first stack frame that is not native, not in Thread, Logger,
     * AizoLog or EiotLog, and whose class name does not contain "logext" or "iawaitext" in
     * lowercase. It returns an empty string if every frame is skipped.
     */
    private fun getFunctionName(): String {
        val st = currentThread().stackTrace ?: return ""
        for (e in st) {
            if (e.isNativeMethod) continue
            if (e.className == Thread::class.java.name) continue
            if (e.className == Logger::class.java.name) continue
            if (e.className == AizoLog::class.java.name) continue
            if (e.className == EiotLog::class.java.name) continue
            if (e.className.lowercase(Locale.getDefault()).contains("logext")) continue
            if (e.className.lowercase(Locale.getDefault()).contains("iawaitext")) continue

            var threadName = currentThread().name
            // Names longer than 12 characters keep their first and last five:
            // "DefaultDispatcher-worker-1" becomes "Defau...ker-1".
            if (threadName.length > 12) {
                val preName = threadName.substring(0, 5)
                val subName = threadName.substring(threadName.length - 5)
                threadName = "$preName...$subName"
            }
            return "[ $threadName: (${e.fileName}:${e.lineNumber}) ${e.methodName} ]"
        }
        return ""
    }

    // Prints the whole current call stack
    private fun logCallStack() {
        val st = currentThread().stackTrace ?: return
        outInfo("------------------------")
        for (e in st) {
            if (e.isNativeMethod) continue
            if (e.className == Thread::class.java.name) continue
            if (e.className == AizoLog::class.java.name) continue
            outInfo("[ ${currentThread().name}: (${e.fileName}:${e.lineNumber}) ${e.methodName} ]")
        }
        outInfo("------------------------")
    }

    /**
     * 获取异常的栈信息
     *
     * @param throwable
     * @return
     */
    private fun getStackTraceInfo(throwable: Throwable): String {
        val sw = StringWriter()
        var pw: PrintWriter? = null
        try {
            pw = PrintWriter(sw)
            throwable.printStackTrace(pw)
        } catch (e: Throwable) {
            return "get throwable info error!"
        } finally {
            pw?.close()
        }
        return sw.toString()
    }

    private fun writeSdLog(tag: String, logstr: String) {
        if (!debug) return
        if (tag.isEmpty()) return
        if (logstr.isEmpty()) return
        try {
            // Each line is queued as "<time to the second>/<tag>: <text>". The conflated channel
            // keeps only the newest unread line, so lines sent while the writer is busy replace
            // each other. Send errors are ignored.
            channel.trySendBlocking(TimeUtil.getDateTimeToSecond(System.currentTimeMillis()) + "/$tag: " + logstr)
        } catch (e: Throwable) {
        }
    }

    private fun realWriteFile(data: String) {
        try {
            // The file name comes from getDate of the write time, so lines are grouped by that
            // value; missing parent folders are created first.
            val outFile = File(BleConfig.logcatPath + File.separator + TimeUtil.getDate(System.currentTimeMillis()) + ".txt")
            if (outFile.parentFile == null || !outFile.parentFile!!.exists())
                outFile.parentFile?.mkdirs()
            // Appended in GBK, and any error is dropped so this method does not throw.
            outFile.appendText(data + "\n", Charset.forName("GBK"))
        } catch (e: Throwable) {
        }
    }

    private fun createChannel() = Channel<String>(Channel.CONFLATED)

    private val channel: Channel<String> by lazy { createChannel() }

    /**
     * Always writes to logcat and also forwards to logListener when one is set, whereas info uses
     * only one of the two.
     */
    private fun outInfo(str: String) {
        Log.i(LIB_TAG, str)
        val listener = logListener
        if (listener != null && (listener !is List<*> || listener.isNotEmpty())) {
            logListener?.log(str)
        }
    }

    var logListener: LogListener? = null

    /**
     * Runs on first use of the object; because saveLogFile starts false, this only clears
     * writeJob.
     */
    init {
        checkJob()
    }
}
