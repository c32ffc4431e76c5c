package com.mivarex.bsamagentsdk

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.mivarex.bsamagent.arsenal.ArsenalAgent
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalytics
import com.mivarex.bsamagent.core.event.arsenal.ArsenalAccountEvent
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.util.ConstantUtil
import com.mivarex.common.data.Result
import com.mivarex.bsamagent.core.AppManagerService
import com.mivarex.flutter_toolbox.Host
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.StandardMethodCodec
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Dart calls on `com.mivarex/bsamagentsdk` after the app's own
 * start (MainActivity -> GeneratedPluginRegistrant -> BSAMAgentSdkPlugin).
 */
@RunWith(RobolectricTestRunner::class)
class SdkPluginTest {
    private val channel = "com.mivarex/bsamagentsdk"
    private lateinit var host: Host

    @Before
    fun setUp() {
        // The plugin registers ArsenalAgent on EventBus once per process; Robolectric keeps the
        // process (and EventBus) between test classes, as a new engine in the same process would.
        EventBus.getDefault().let { if (it.isRegistered(ArsenalAgent)) it.unregister(ArsenalAgent) }
        host = Host()
        host.start()
    }

    private fun call(method: String, args: Any? = null): Any? {
        val reply = host.callForReply(channel, method, args)
        assertTrue("$method: ${reply[0]}", (reply[0] as String).startsWith("reply"))
        return reply[1]
    }

    /** A call Dart sends without waiting for an answer (the plugin gives none for it). */
    private fun post(method: String, args: Any?) {
        host.dart().dartSend(channel, StandardMethodCodec.INSTANCE.encodeMethodCall(MethodCall(method, args))) {}
        host.idle()
    }

    private fun storedEvents(): List<String> {
        val db = com.mivarex.analyticssdk.b.AnalyticsDatabaseManager.getInstance(host.app()).database
        val rows = ArrayList<String>()
        db.rawQuery("SELECT event_id, start_ts, end_ts, content FROM table_out_going ORDER BY _id", null).use {
            while (it.moveToNext()) rows.add("${it.getLong(0)} ${it.getLong(1)} ${it.getLong(2)} ${it.getString(3)}")
        }
        return rows
    }

    /** Analytics set up from Dart, then a point and a line (timed) event stored for upload. */
    @Test
    fun analyticsEventsFromDartAreStoredForUpload() {
        assertEquals(true, call("initAnalyticsSdk", mapOf("deviceId" to "dev-1", "oAid" to "oa-1",
            "bsId" to "bs-1", "pushRegId" to "push-1", "appChannelId" to "store")))
        call("pointEvent", mapOf("eventId" to 7001L, "eventData" to hashMapOf("page" to "home")))
        call("lineEvent", mapOf("eventId" to 7002L, "eventData" to hashMapOf("page" to "detail"), "startTime" to 1000L))

        val rows = storedEvents()
        assertEquals(rows.toString(), 2, rows.size)
        // the payload: Dart's map plus where the app was opened from and who reported it
        val payload = HashMap<String, Any?>() // as the plugin gets it: the codec's map, two keys added
        payload["page"] = "home"
        payload["from"] = AgentEnv.getRouteSource()
        payload["report_from"] = "app"
        val json = JSONObject(payload).toString()
        val key = com.mivarex.analyticssdk.d.CommonUtils.getEncryptKey(host.app())
        val point = rows[0].split(" ")
        assertEquals("7001", point[0])
        assertEquals("0", point[2]) // an instant event has no end
        // stored as Base64 of a 12-byte IV and the AES-GCM ciphertext under the key's SHA-256
        val sealed = android.util.Base64.decode(point[3], android.util.Base64.NO_WRAP)
        val cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, javax.crypto.spec.SecretKeySpec(java.security.MessageDigest
            .getInstance("SHA-256").digest(key.toByteArray()).copyOf(16), "AES"), javax.crypto.spec.GCMParameterSpec(128, sealed, 0, 12))
        assertEquals(json, String(cipher.doFinal(sealed, 12, sealed.size - 12)))
        val line = rows[1].split(" ")
        assertEquals(listOf("7002", "1000"), line.subList(0, 2))
        assertTrue(line[2].toLong() > 1000L)

        post("initTBEventIds", mapOf("eventIds" to "{\"ANALYTICS_PAGE_DURATION\":7003}"))
        assertEquals(7003L, ArsenalAnalytics.tbEventIds!!.ANALYTICS_PAGE_DURATION)
    }

    /** The same event stored twice is stored as two different texts, so stored rows show no repeats. */
    @Test
    fun sameEventStoredTwiceGivesDifferentTexts() {
        assertEquals(true, call("initAnalyticsSdk", mapOf("deviceId" to "dev-1", "oAid" to "oa-1",
            "bsId" to "bs-1", "pushRegId" to "push-1", "appChannelId" to "store")))
        call("pointEvent", mapOf("eventId" to 7001L, "eventData" to hashMapOf("page" to "home")))
        call("pointEvent", mapOf("eventId" to 7001L, "eventData" to hashMapOf("page" to "home")))
        val rows = storedEvents().takeLast(2).map { it.split(" ")[3] } // an earlier test's rows may come first
        assertEquals(rows.toString(), 2, rows.size)
        assertNotEquals(rows[0], rows[1])
    }

    /** Settings and device answers. */
    @Test
    fun settingsAndDeviceAnswers() {
        assertEquals("Android 15", call("getPlatformVersion"))
        assertEquals(true, call("areNotificationsEnabled"))
        val nm = host.app().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.createNotificationChannel(NotificationChannel("news", "News", NotificationManager.IMPORTANCE_DEFAULT))
        nm.createNotificationChannel(NotificationChannel("muted", "Muted", NotificationManager.IMPORTANCE_NONE))
        assertEquals(true, call("isNotificationChannelEnabled", mapOf("cId" to "news")))
        assertEquals(false, call("isNotificationChannelEnabled", mapOf("cId" to "muted")))
        assertEquals(false, call("isNotificationChannelEnabled", mapOf("cId" to "")))

        assertEquals(true, call("getPushSwitchStatus"))
        SPUtils.getInstance().put("sp_push_status", false)
        assertEquals(false, call("getPushSwitchStatus"))

        assertEquals(com.mivarex.bsaccount.sdk.BSAccountSDK.getInstance().getOaId(), call("getOaid"))
        call("persistArsenalOAID", mapOf("oaid" to "oaid-42"))
        assertEquals("oaid-42", call("getSpValueString", mapOf("key" to "arsenal_oaid", "default" to "")))
        assertEquals("none", call("getSpValueString", mapOf("key" to "no_such_key", "default" to "none")))
        SPUtils.getInstance().put("launch_count", 3)
        assertEquals(3, call("getSpValueInt", mapOf("key" to "launch_count", "default" to 0)))
        assertEquals(-1, call("getSpValueInt", mapOf("key" to "no_such_key")))
        assertEquals(true, call("getSpValueBool", mapOf("key" to "no_such_key", "default" to true)))
        // no test environment selected on this device: the default comes back
        assertEquals("false", call("getProperty", mapOf("key" to "is_dev", "defaultValue" to "false")))
    }

    /** A body encrypted for the server decrypts back to the input; another key does not. */
    @Test
    fun bodyEncryptedFromDartDecryptsBack() {
        val body = "{\"PkgName\":\"com.example.racer\",\"Start\":0}"
        val sealed = call("getBsEncryptBody", mapOf("body" to body, "s1" to "k1", "s2" to "k2")) as String
        assertNotEquals(body, sealed)
        assertEquals(body, call("getBsDecryptBody", mapOf("body" to sealed, "s1" to "k1", "s2" to "k2")))
        // another app id: the body does not decrypt and Dart gets an error
        val wrong = host.callForReply(channel, "getBsDecryptBody", mapOf("body" to sealed, "s1" to "other", "s2" to "k2"))
        assertTrue(wrong[0] as String, (wrong[0] as String).startsWith("error"))
    }

    /** The anti-fraud SDK set up from Dart gives a device id, which is kept for the agent. */
    @Test
    fun smDeviceIdIsFetchedAndKept() {
        assertEquals(true, call("initSmSdk"))
        val id = call("getSmDeviceId") as String
        assertTrue(id, id.startsWith("BS") && id.length == 42)
        assertEquals(id, call("getSpValueString", mapOf("key" to "sm_device_id", "default" to "")))
    }

    /** The ArsenalAgent API as Dart drives it. */
    @Test
    fun arsenalAgentProfileAccountListenerAndAgreement() {
        val profile = "{\"Uid\":1001,\"AccessToken\":\"tok-1\",\"NickName\":\"Ann\",\"BsId\":\"bs-1\"}"
        call("cacheProfile", mapOf("profile" to profile))
        val repository = Injection.provideArsenalAccountRepository(host.app())
        host.waitUntil({ runBlocking { repository.loadProfile() } is Result.Success }, 10000)
        val cached = runBlocking { repository.loadProfile() } as Result.Success
        assertEquals(1001L, cached.data.userId)
        assertEquals("tok-1", cached.data.accessToken)

        call("clearProfile")
        host.waitUntil({ runBlocking { repository.loadProfile() } is Result.Error }, 10000)
        assertTrue(runBlocking { repository.loadProfile() } is Result.Error)

        // the agent asks Dart to sign in / out / refresh through the plugin it was registered with
        host.events()
        EventBus.getDefault().post(ArsenalAccountEvent(1))
        EventBus.getDefault().post(ArsenalAccountEvent(3))
        EventBus.getDefault().post(ArsenalAccountEvent(9))
        assertEquals(listOf("$channel requestLogin {}", "$channel refreshAccount \"\""), host.eventLines(channel))

        assertFalse(SPUtils.getInstance().getBoolean(ConstantUtil.IS_NEED_STATEMENT, false))
        call("onUserAgreed")
        assertTrue(SPUtils.getInstance().getBoolean(ConstantUtil.IS_NEED_STATEMENT, false))
        assertTrue(host.startedServices().any { it.component!!.className == AppManagerService::class.java.name })
    }
}
