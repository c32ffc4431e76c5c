/*
 * Drives the Dart channel through Host: it downloads a game, checks the statuses, events and task
 * lists the channel reports, then stores a task finished elsewhere and reads it back from the task
 * DAO. Each call goes through reply, which fails the test unless the plugin answered with a reply.
 * ArsenalAgent is taken off EventBus before Host starts.
 */
package com.mivarex.bsamagentsdk

import com.google.gson.Gson
import com.mivarex.bsamagent.arsenal.ArsenalAgent
import com.mivarex.bsamagent.butler.InstallApkActivity
import com.mivarex.bsamagent.butler.TestDevice
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.flutter_toolbox.Host
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * App and task status to Dart through `com.mivarex/bsamagentsdk`, with a game from
 * the game API replacement downloaded as the app runs it (DownloaderService).
 */
@RunWith(RobolectricTestRunner::class)
class SdkPluginDownloadTest {
    private val channel = "com.mivarex/bsamagentsdk"

    private fun taskJson(game: JSONObject, finished: Long = 0): String = Gson().toJson(TestDevice.task(game, finished))

    /**
     * callForReply gives a status string, which must start with "reply", and the decoded value;
     * any other status fails the test with the method name and that status.
     */
    private fun reply(host: Host, method: String, args: Any?): Any? {
        val r = host.callForReply(channel, method, args)
        assertTrue("$method: ${r[0]}", (r[0] as String).startsWith("reply"))
        return r[1]
    }

    private fun pkgs(host: Host, method: String): List<String> {
        // The reply map's taskList is itself a JSON array string, so it is parsed a second time;
        // an empty array gives an empty list.
        val list = JSONArray((reply(host, method, null) as Map<*, *>)["taskList"] as String)
        return (0 until list.length()).map { list.getJSONObject(it).getString("pkgName") }
    }

    @Test
    fun downloadStatusAndTaskListsReachDart() {
        // Another test in this process may have left ArsenalAgent registered, and the plugin
        // registers it only once per process.
        EventBus.getDefault().let { if (it.isRegistered(ArsenalAgent)) it.unregister(ArsenalAgent) }
        val host = Host()
        host.start()

        val racer = TestDevice.gameDetail("com.example.racer")
        val status = reply(host, "queryAppStatus", mapOf("pkg" to "com.example.racer")) as Map<*, *>
        assertEquals(3, status["statusType"]) // None: not installed, no task
        host.events()

        assertEquals(true, reply(host, "startDownload", mapOf("task" to taskJson(racer))))
        // InstallApkActivity on top means the download has ended and the install prompt is up.
        host.waitUntil({ host.top() is InstallApkActivity }, 15000)
        val lines = host.eventLines(channel)
        assertTrue(lines.toString(), lines.any { it.startsWith("$channel onAppTaskStatusChanged {\"taskType\":3") }) // Added
        // Collects the downloadType of each racer status event, in order; the pattern also accepts
        // negative values.
        val types = lines.filter { it.contains(" onAppDownloadStatusChanged ") && it.contains("\"pkg\":\"com.example.racer\"") }
            .map { Regex("\"downloadType\":(-?\\d+)").find(it)!!.groupValues[1].toInt() }
        assertEquals(7, types.first()) // Waiting
        assertEquals(8, types.last()) // Installing
        // downloaded, not yet installed
        assertEquals(8, (reply(host, "queryAppStatus", mapOf("pkg" to "com.example.racer")) as Map<*, *>)["statusType"])
        // The game is downloaded but not installed, so it is in the downloaded and not-installed
        // lists and not in the downloading list.
        assertEquals(listOf<String>(), pkgs(host, "getDownloadingTasks"))
        assertEquals(listOf("com.example.racer"), pkgs(host, "getDownloadedTasks"))
        assertEquals(listOf("com.example.racer"), pkgs(host, "getNotInstalledTasks"))

        // a download finished elsewhere is stored with the tasks (finished time kept)
        val other = TestDevice.gameDetail("com.example.puzzle")
        assertEquals(true, reply(host, "addDownloadedTask", mapOf("task" to taskJson(other, 1234L))))
        val dao = com.mivarex.bsamagent.butler.injection.Injection.provideAgentTaskDao(host.app())
        var stored: Task? = null
        // Room refuses queries on the main thread: read on a worker, as the app does
        host.waitUntil({ Thread { stored = dao.queryTask("com.example.puzzle") }.apply { start(); join() }; stored != null }, 10000)
        assertEquals(1234L, stored!!.finished)
    }
}
