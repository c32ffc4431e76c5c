package com.mivarex.bsamagent.core

import com.mivarex.bsamagent.core.retrofit.NetworkClients
import com.mivarex.flutter_toolbox.Host
import com.mivarex.stubs.gameapi.GameApiServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The game API client carries the request interceptor's headers and reads the enciphered answer. */
@RunWith(RobolectricTestRunner::class)
class GameApiHeadersTest {

    @Test
    fun gameApiRequestCarriesTheInterceptorsHeadersAndDecryptsTheAnswer() {
        Host().start()
        val result = NetworkClients.getInstance().getAgentService().getPostRecommend(null, null).execute().body()!!
        val headers = GameApiServer.get().lastHeaders()
        assertEquals(listOf("YOUR_BS_APP_ID"), headers["Bsappid"])
        assertEquals(listOf("4.08.02"), headers["Versionname"])
        assertEquals(listOf("true"), headers["Needtransform"])
        assertEquals(1, headers["Timestamp"]!!.size)
        // the envelope came back enciphered with that timestamp and was read
        assertEquals("0", result.errorCode)
    }
}
