package com.mivarex.bsamagent.butler

import android.content.Intent
import android.net.Uri
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.butler.injection.Injection
import com.mivarex.flutter_toolbox.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 12: the package broadcasts the system sends reach AgentDownloadManager's listeners. */
@RunWith(RobolectricTestRunner::class)
class PackageEventsTest {

    @Test
    fun packageRemovedBroadcastReportsTheGameRemoved() {
        val host = Host()
        host.start()
        val statuses = ArrayList<APPStatus>()
        Injection.provideAgentDownloadManager(host.app()).addOnStatusChangedListener(object : OnStatusChangedListener {
            override fun onAppTaskStatusChanged(status: TaskStatus) {}
            override fun onAppDownloadStatusChanged(pkg: String, status: APPStatus) {
                statuses.add(status)
            }
        })
        host.app().sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.puzzle")))
        host.waitUntil({ statuses.isNotEmpty() }, 3000)
        val removed = statuses.first() as APPStatus.None
        assertEquals("com.example.puzzle", removed.pkgName)
        assertEquals(true, removed.isRemove)
    }
}
