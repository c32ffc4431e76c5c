package com.mivarex.bsamagent.butler

import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.butler.injection.Injection
import com.mivarex.bsamagent.core.database.AppDatabase
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.util.ConstantUtil
import com.mivarex.flutter_toolbox.Host
import com.mivarex.stubs.gameapi.GameApiServer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The test's choices about the device and the user around the download tests (the phone itself is the host's). */
class TestDevice(private val host: Host) {

    /**
     * [statementAgreed]: the user agreed to the statement. (A system build, which may install
     * without asking, is the host's: the setting `host.system_build` before the app starts.)
     */
    fun ready(statementAgreed: Boolean = false): TestDevice {
        if (statementAgreed) SPUtils.getInstance().put(ConstantUtil.IS_NEED_STATEMENT, true)
        return this
    }

    /** The download statuses AgentDownloadManager reports from now on, in order. */
    fun statuses(): MutableList<APPStatus> {
        val statuses = java.util.Collections.synchronizedList(ArrayList<APPStatus>())
        Injection.provideAgentDownloadManager(host.app()).addOnStatusChangedListener(object : OnStatusChangedListener {
            override fun onAppTaskStatusChanged(status: TaskStatus) {}
            override fun onAppDownloadStatusChanged(pkg: String, status: APPStatus) {
                statuses.add(status)
            }
        })
        return statuses
    }

    companion object {
        /** A call to the game API replacement as the user of [token]: its whole answer. */
        fun api(path: String, token: String, body: String): JSONObject {
            val request = Request.Builder().url(GameApiServer.get().baseUrl() + path).header("token", token)
                .post(body.toRequestBody()).build()
            OkHttpClient().newCall(request).execute().use { return JSONObject(it.body!!.string()) }
        }

        /** Signs the seed user u1 ("Ada") in, or everyone out (the database outlives a test: its instance is kept per JVM). */
        fun signIn(app: Context, signedIn: Boolean = true) {
            val dao = AppDatabase.getInstance(app).agentUserProfileDao()
            Executors.newSingleThreadExecutor().submit(Callable {
                dao.deleteAll()
                if (signedIn) dao.save(UserProfile(1L, null, null, null, null, "token-u1", "Ada", null, null, null, 0, "u1"))
            }).get()
        }

        /** Changes the game API replacement's seed as it runs (under its lock, as its answers read it). */
        fun seed(change: (com.google.gson.JsonObject) -> Unit) = GameApiServer.get().let { s ->
            synchronized(s) { change(GameApiServer::class.java.getDeclaredField("seed").apply { isAccessible = true }.get(s) as com.google.gson.JsonObject) }
        }

        /** A game's detail from the game API replacement (its "Data"). */
        fun gameDetail(pkg: String): JSONObject {
            val request = Request.Builder().url(GameApiServer.get().baseUrl() + "v3/game/$pkg")
                .post(ByteArray(0).toRequestBody()).build()
            return JSONObject(OkHttpClient().newCall(request).execute().body!!.string()).getJSONObject("Data")
        }

        /** The download task a game page builds for [game]. */
        fun task(game: JSONObject, finished: Long = 0): Task = Task(
            game.getString("PkgName"), game.getString("AppName"), game.getString("AppIcon"),
            game.getString("DownloadURL"), -1L, 0, "test", "", game.getString("ApkHash"),
            game.getInt("VersionCode").toString(), game.getString("Size"), finished = finished, startupType = 1
        )
    }
}
