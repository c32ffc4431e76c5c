/*
 * Central debug logger whose public entry points do nothing unless debug is on. Messages go to
 * logcat or to a registered LogListener. When saveLogFile is also on, each line is queued on an
 * unlimited channel, and one coroutine in a private ALifeScope drains that channel into a dated
 * text file. checkJob starts or cancels that coroutine whenever either flag changes. Lines are
 * prefixed with the caller's thread, file, line and method, found by walking the stack, and long
 * messages are split into fixed-size chunks.
 */
package com.obdevex.aizo.ble.util

import android.os.Build
import android.util.Log
import com.obdevex.aizo.ble.base.BleConfig
import com.obdevex.aizo.ble.callback.LogListener
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.charset.Charset
import java.util.Locale
import java.util.logging.Logger
import kotlin.jvm.JvmStatic
import kotlin.math.ceil
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking

object AizoLog {
    private const val LIB_TAG = "eiot_aizo_lib"
    private const val BLE_TAG = "bluetooth_data"

    var logListener: LogListener? = null

    /**
     * The setters call checkJob only on a real change, so assigning the same value again neither
     * restarts nor cancels the writer.
     */
    var debug: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                checkJob()
            }
        }
    var saveLogFile: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                checkJob()
            }
        }

    init {
        checkJob()
    }

    private fun checkJob() {
        if (debug && saveLogFile) {
            // A writer is started only if none exists or the previous one is no longer active, so
            // repeated calls do not add a second consumer of the channel.
            if (writeJob == null || writeJob?.isActive == false)
                writeJob = aLifeScope.launch {
                    for (s in channel) {
                        if (s.isNotEmpty()) {
                            realWriteFile(s)
                        }
                    }
                }
            return
        } else {
            writeJob?.cancel()
            writeJob = null
        }
    }

    private var writeJob: Job? = null

    val isMi8 get() = debug && "MI 8 UD" == Build.MODEL

    @JvmStatic
    fun i(data: Any?) {
        if (debug) {
            // A null value and an empty list both log as the text null.
            val curStr = if (data == null || (data is List<*> && data.isEmpty())) {
                "null"
            } else {
                "$data"
            }
            i(curStr)
        }
    }

    @JvmStatic
    fun i(str: String) {
        if (debug) {
            info(LIB_TAG, str)
        }
    }

    @JvmStatic
    fun info(str: String) {
        if (debug) {
            logCallStack()
            i(str)
        }
    }

    @JvmStatic
    fun b(str: String) {
        if (debug) {
            info(BLE_TAG, str)
        }
    }

    @JvmStatic
    fun e(e: Throwable?) {
        if (debug && null != e) {
            e.printStackTrace()
            e(getStackTraceInfo(e))
        }
    }

    @JvmStatic
    fun e(str: String?) {
        if (debug) {
            Log.e(LIB_TAG, str ?: "null")
        }
    }

    @JvmStatic
    private fun info(tagStr: String, str: String) {
        if (debug) {
            val functionName = getFunctionName()
            // The file copy has the caller prefix joined directly to the message, with no
            // separator.
            if (saveLogFile) {
                try {
                    writeSdLog(tagStr, functionName + str)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
            // A listener replaces logcat output entirely and receives the bare message without the
            // caller prefix.
            if (logListener != null) {
                logListener?.log(str)
                return
            }
            try {
                if (functionName.isEmpty()) {
                    Log.i(tagStr, str)
                    return
                }
                val strLength = str.length
                // logLineMaxLength is expected to be positive: with zero, the division below
                // throws, and the error is caught and reported through e. When the length is an
                // exact multiple of the limit, for example 4000 with a limit of 2000, the last
                // chunk is substring(4000, 4000), so that line logs only the prefix.
                if (strLength <= logLineMaxLength) {
                    Log.i(tagStr, "$functionName - $str")
                } else {
                    // Long messages are split into chunks of logLineMaxLength characters
                    val fullChunks = strLength / logLineMaxLength
                    // With a limit of 2000 and 4500 characters: fullChunks is 2 and lineNum is 3,
                    // giving chunks 0-2000, 2000-4000 and 4000-4500.
                    val lineNum = ceil(fullChunks.toDouble()).toInt() + 1
                    Log.i(tagStr, functionName + "length=" + strLength)
                    Log.i(tagStr, functionName + "lineNum=" + lineNum)
                    for (i in 0 until lineNum) {
                        if (i == 0) {
                            Log.i(tagStr, "$functionName -start- ")
                            val curSubStr = str.substring(0, logLineMaxLength)
                            Log.i(tagStr, functionName + curSubStr)
                        } else if (i > 0 && i < lineNum - 1) {
                            val curSubStr =
                                str.substring(logLineMaxLength * i, logLineMaxLength * (i + 1))
                            Log.i(tagStr, functionName + curSubStr)
                        } else if (i == lineNum - 1) {
                            val curSubStr =
                                str.substring(logLineMaxLength * i, strLength)
                            Log.i(tagStr, functionName + curSubStr)
                            Log.i(tagStr, "$functionName -end- ")
                        }
                    }
                }
            } catch (t: Throwable) {
                e(t)
            }
        }
    }

    private var logLineMaxLength = 2000

    @JvmStatic
    fun setLogLineMaxLength(maxLength: Int) {
        logLineMaxLength = maxLength
    }

    /**
     * 打印对应的方法名字
     */
    private fun getFunctionName(): String {
        // Returns the first frame outside Thread, Logger, AizoLog and any class whose lowercased
        // name contains logext or iawaitext, formatted as the caller shown in each log line.
        // Returns an empty string when no such frame exists.
        val sts = Thread.currentThread().stackTrace
        if (sts == null) {
            return ""
        }
        for (st in sts) {
            if (!st.isNativeMethod && st.className != Thread::class.java.name && st.className != Logger::class.java.name && st.className != AizoLog::class.java.name) {
                val name = st.className.lowercase(Locale.getDefault())
                if (name.contains("logext")) {
                    continue
                }
                if (name.contains("iawaitext")) {
                    continue
                }
                var curThreadName = Thread.currentThread().name
                // Thread names longer than 12 characters keep only their first and last five, so
                // DefaultDispatcher-worker-1 becomes Defau...ker-1.
                if (curThreadName.length > 12) {
                    val first = curThreadName.substring(0, 5)
                    val last = curThreadName.substring(curThreadName.length - 5)
                    curThreadName = "$first...$last"
                }
                return ("[ " + curThreadName + ": (" + st.fileName + ":" + st.lineNumber + ") "
                        + st.methodName + " ]")
            }
        }
        return ""
    }

    /**
     * Logs every frame of the current call stack.
     */
    private fun logCallStack() {
        val stackTrace = Thread.currentThread().stackTrace
        if (stackTrace == null) {
            return
        }
        outInfo("------------------------")
        for (element in stackTrace) {
            // Unlike getFunctionName, this keeps Logger frames and the logext and iawaitext
            // helpers.
            if (!element.isNativeMethod && element.className != Thread::class.java.name && element.className != AizoLog::class.java.name) {
                outInfo(
                    "[ " + Thread.currentThread().name + ": (" + element.fileName + ":" + element.lineNumber + ") " + element.methodName + " ]"
                )
            }
        }
        outInfo("------------------------")
    }


    /**
     * 从Throwable中获取错误信息的字符串
     */
    private fun getStackTraceInfo(throwable: Throwable): String {
        var pw: PrintWriter? = null
        val writer = StringWriter()
        var info = ""
        // If printing fails, the catch's return value is fixed before finally runs, so the later
        // assignment to info does not replace the error text.
        try {
            pw = PrintWriter(writer)
            throwable.printStackTrace(pw)
        } catch (e: Throwable) {
            info = "get throwable info error!"
            return info
        } finally {
            pw?.close()
            info = writer.toString()
        }
        return info
    }

    private fun writeSdLog(tag: String, logstr: String) {
        if (!debug) {
            return
        }
        if (tag.isEmpty()) {
            return
        }
        if (logstr.isEmpty()) {
            return
        }
        try {
            // Each queued line is prefixed with a second-resolution timestamp and the tag. The
            // channel is unlimited, so this send does not wait, and any failure is silently
            // dropped.
            channel.trySendBlocking("${TimeUtil.getDateTimeToSecond(System.currentTimeMillis())}/$tag: $logstr")
        } catch (e: Throwable) {
        }

    }

    internal fun realWriteFile(data: String) {
        try {
            // One file per getDate value under BleConfig.logcatPath, written in GBK; missing
            // folders are created and failures are dropped.
            val file = File(
                BleConfig.logcatPath + File.separator + TimeUtil.getDate(System.currentTimeMillis()) + ".txt"
            )
            if (file.parentFile?.exists() != true) {
                file.parentFile?.mkdirs()
            }
            // appendText opens and closes the file for each line.
            file.appendText(data + "\n", Charset.forName("GBK"))
        } catch (e: Throwable) {
        }
    }

    /**
     * Unlimited capacity lets producers on any thread queue lines while the single writer
     * coroutine consumes them in order.
     */
    internal val channel by lazy { Channel<String>(Channel.UNLIMITED) }
    private val aLifeScope by lazy { ALifeScope() }

    private fun outInfo(str: String) {
        // Stack-dump lines go to both logcat and the listener, unlike info, which sends each
        // message to only one of them.
        Log.i(LIB_TAG, str)
        logListener?.log(str)
    }

}
