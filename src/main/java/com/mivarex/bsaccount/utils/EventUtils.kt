/*
 * Sends an event to the analytics agent only when Utils reports both user agreement and
 * isPermissionThat. Otherwise the event is dropped silently.
 */
package com.mivarex.bsaccount.utils

import com.mivarex.analyticssdk.BsEventAgent
import com.mivarex.bsaccount.BSAccountApp

object EventUtils {

    fun onEvent(eventId: Long, msg: String) {
        if (Utils.isUserAgreed() && Utils.isPermissionThat()) {
            BsEventAgent.getInstance(BSAccountApp.app).onEvent(eventId, msg)
        }
    }
}
