package com.obdevex.aizo.commend

import com.obdevex.aizo.ble.util.ALifeScope
import com.obdevex.aizo.sdk.bean.CurrentDials
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The watch faces on the watch. The watch answers the list request with 0x20 0x27 packets that
 * BeSendData adds here until [allDials] holds [allDialSize] faces.
 */
object BtDials {
    @Volatile
    var allDialSize = -1
    val allDials: MutableList<CurrentDials> = java.util.Collections.synchronizedList(mutableListOf())

    /** Asks the watch for its faces and waits up to 10 s for all of them. */
    fun synchronizeWatchDials(
        scope: ALifeScope,
        commend: AizoBtCommend,
        fail: () -> Unit,
        success: (List<CurrentDials>) -> Unit,
    ) {
        allDialSize = -1
        allDials.clear()
        scope.launch {
            val dials = withContext(Dispatchers.IO) {
                commend.requestHex(AizoComHelp.getWatchDials())
                repeat(100) {
                    if (allDialSize >= 0 && allDials.size >= allDialSize) return@withContext allDials.toList()
                    delay(100)
                }
                null
            }
            if (dials == null) fail() else success(dials)
        }
    }
}
