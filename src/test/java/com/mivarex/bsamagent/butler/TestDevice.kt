package com.mivarex.bsamagent.butler

import android.app.Service
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.SPUtils
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.butler.injection.Injection
import com.mivarex.bsamagent.core.database.AppDatabase
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.butler.utils.PMUtil
import com.mivarex.bsamagent.core.util.ConstantUtil
import com.mivarex.flutter_toolbox.Host
import com.mivarex.stubs.gameapi.GameApiServer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * The device and the system around the download tests: the device's state, and the system's part
 * for started services (creates each once and delivers its intents).
 */
class TestDevice(private val host: Host) {
    private val services = HashMap<String, ServiceController<out Service>>()

    /**
     * The phone (Wi-Fi, battery, free storage, install-time permissions) is the host's.
     * [installSilent]: a system build that may install without asking (ButlerCenter reads it at
     * app start). [statementAgreed]: the user agreed to the statement.
     */
    fun ready(installSilent: Boolean = false, statementAgreed: Boolean = false): TestDevice {
        if (installSilent) {
            shadowOf(host.app()).grantPermissions(android.Manifest.permission.INSTALL_PACKAGES)
            ButlerCenter.canInstallSilent = PMUtil.checkCanInstallSilent(host.app())
        }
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

    /** Runs the started services named in [run] (all if null); the others' intents go to [held]. */
    fun runServices(run: Set<String>? = null, held: MutableList<Intent>? = null) {
        var id = 1
        while (true) {
            val intent = shadowOf(host.app()).nextStartedService ?: break
            if (run != null && intent.component!!.className !in run) { held?.add(intent); continue }
            deliver(intent, id++)
        }
    }

    /** Delivers one start intent (a held one, say) to its service. */
    fun deliver(intent: Intent, startId: Int = 200) {
        @Suppress("UNCHECKED_CAST")
        val controller = services.getOrPut(intent.component!!.className) {
            Robolectric.buildService(Class.forName(intent.component!!.className) as Class<Service>, intent).create()
        }
        controller.withIntent(intent).startCommand(0, startId)
    }

    companion object {
        /** A call to the game API replacement as the user of [token]: its whole answer. */
        fun api(path: String, token: String, body: String): JSONObject {
            val request = Request.Builder().url(GameApiServer.get().baseUrl() + path).header("token", token)
                .post(body.toRequestBody()).build()
            OkHttpClient().newCall(request).execute().use { return JSONObject(it.body!!.string()) }
        }

        /**
         * The app's process ends after a test (call it from @After where a class starts the app more
         * than once): the static state it left (the downloader singletons, ButlerCenter's count of
         * started activities) goes, so the next test starts as a new process.
         */
        fun processEnds() {
            for ((owner, name) in listOf(com.liulishuo.okdownload.OkDownload::class.java to "singleton",
                    com.mivarex.bsamagent.butler.download.downloader.AgentOkDownloader::class.java to "sInstance",
                    ButlerCenter::class.java to "foregroundActivities")) {
                val field = owner.getDeclaredField(name).apply { isAccessible = true }
                field.set(null, if (field.type == Int::class.javaPrimitiveType) 0 else null)
            }
        }

        /** Signs the seed user u1 ("Ada") in, or everyone out (the database outlives a test: its instance is kept per JVM). */
        fun signIn(app: Context, signedIn: Boolean = true) {
            val dao = AppDatabase.getInstance(app).agentUserProfileDao()
            Executors.newSingleThreadExecutor().submit(Callable {
                dao.deleteAll()
                if (signedIn) dao.save(UserProfile(1L, null, null, null, null, "token-u1", "Ada", null, null, null, 0, "u1"))
            }).get()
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
