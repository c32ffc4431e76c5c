/*
 * When invoked, reports the update's success to the callback, treating a missing update, status or
 * flag as false.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.bean.UserUpdate
import com.obdevex.ringsdk.callback.BCallback

private class UpdateBloodGluUserAction(private val callback: BCallback, private val update: UserUpdate?) : () -> Unit {
    override fun invoke() {
        callback.result(update?.status?.success ?: false)
    }
}
