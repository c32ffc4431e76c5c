package com.mivarex.bsamagent.core

import com.mivarex.analyticssdk.EventsContract
import com.mivarex.bsamagent.butler.TestDevice
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.flutter_toolbox.Host
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Once the user agreed to the statement, the analytics SDK records the events the game
 * center sends; a download started from a game's page records step 1 of the download process
 * (event 1770026) with the page it came from, into the system's event provider.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    @Test
    fun downloadFromAGamePageRecordsItsBuildStepWithThePage() {
        val host = Host()
        host.start()
        // what the statement screen does once the user agrees
        VerticalAnalytics.init(host.app())

        // the game page's download button
        val game = TestDevice.gameDetail("com.example.puzzle")
        val task = Task("com.example.puzzle", game.getString("AppName"), game.getString("AppIcon"),
            game.getString("DownloadURL"), -1L, 0, AgentEnv.routeSource, AgentEnv.routeSource,
            game.getString("ApkHash"), game.getInt("VersionCode").toString(), game.getString("Size"))
        Injection.provideCoreDownloadManager(host.app()).autoHandleDownload(task, null,
            AnalyticsExposureClickEntity(pageUrl = "/game_detail"))

        val resolver = shadowOf(host.app().contentResolver)
        host.waitUntil({
            resolver.insertStatements.any { it.uri == EventsContract.CONTENT_URI && it.contentValues.getAsLong("event_id") == 1770026L }
        }, 10000)
        val event = resolver.insertStatements.first { it.contentValues.getAsLong("event_id") == 1770026L }.contentValues
        assertEquals(host.app().packageName, event.getAsString("package"))
        val content = JSONObject(event.getAsString("content"))
        assertEquals(1, content.getInt("step"))
        assertEquals("/game_detail", content.getString("page_url"))
        assertEquals("com.example.puzzle", content.getString("package"))
    }
}
