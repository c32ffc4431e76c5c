/*
 * Uses the scene service the app registered with to switch game mode on and off. CoreCenter and
 * ButlerCenter must both follow that flag. Job 3, run while a game is in front, must reschedule
 * itself 30 minutes later. The mode is set before the job runs because the job reads the flag when
 * it starts.
 */
package com.mivarex.bsamagent.core

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.os.PersistableBundle
import android.os.ServiceManager
import com.mivarex.bsamagent.butler.ButlerCenter
import com.mivarex.flutter_toolbox.Host
import com.smartpolicy.core.ISmartpolicyRegister
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** While a game is in front, the background jobs wait. */
@RunWith(RobolectricTestRunner::class)
class GamingPauseTest {

    /**
     * A single high bit that is OR-ed into the mode value; passing 0L at the end clears it.
     */
    private val gameMode = 0x0800000000000000L

    @Test
    fun aGameInFrontPostponesTheReservedGameDownloadsHalfAnHour() {
        val host = Host()
        host.start()
        // the ROM's scene service, which the app registered its listener with at start
        val scenes = ISmartpolicyRegister.Stub.asInterface(ServiceManager.getService("smartpolicyregister")) as ISmartpolicyRegister.Service
        // Exactly one listener is registered, the one the app added during host.start().
        assertEquals(1, scenes.listenerCount())

        scenes.setMode(32768L, gameMode or 5L, 0L, "game_front")
        assertTrue(CoreCenter.inGaming)
        assertTrue(ButlerCenter.mInGaming)

        // the reserved-game job comes due while the game runs
        val params = JobParameters(null, null, 3, PersistableBundle(), null, null, 0,
            false, false, false, null, null, null)
        // The job is started directly with id 3, without going through the scheduler.
        Robolectric.buildService(CoreJobService::class.java).create().get().onStartJob(params)
        val again = host.app().getSystemService(JobScheduler::class.java).getPendingJob(3)
        // 1800000 ms is 30 minutes.
        assertEquals(1800000L, again!!.minLatencyMillis)

        scenes.setMode(32768L, 0L, 0L, "game_gone")
        assertFalse(CoreCenter.inGaming)
        assertFalse(ButlerCenter.mInGaming)
    }
}
