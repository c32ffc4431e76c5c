/*
 * Given to the rationale hook so the activity can resume or drop the READ_PHONE_STATE request. It
 * holds the activity weakly and does nothing once it is gone.
 */
package com.mivarex.bsamagent.welfare

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

@Suppress("ClassName")

internal class RequestPermissionActivityDummpPermissionsHolderPermissionRequest(target: RequestPermissionActivity) : PermissionRequest {
    private val weakTarget: WeakReference<RequestPermissionActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_DUMMPPERMISSIONSHOLDER, REQUEST_DUMMPPERMISSIONSHOLDER)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.showDeniedForPhoneState()
    }
}
