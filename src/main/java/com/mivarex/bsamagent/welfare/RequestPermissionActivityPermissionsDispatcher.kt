/*
 * Routes the READ_PHONE_STATE check and its result back into RequestPermissionActivity. The check
 * calls dummpPermissionsHolder when the permission is held, hands a request object to the
 * rationale hook when the system says to explain, and otherwise asks the system directly under
 * request code 0. The result handler repeats the same triage for code 0 only.
 */
@file:JvmName("RequestPermissionActivityPermissionsDispatcher")

package com.mivarex.bsamagent.welfare

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

internal const val REQUEST_DUMMPPERMISSIONSHOLDER = 0

internal val PERMISSION_DUMMPPERMISSIONSHOLDER = arrayOf("android.permission.READ_PHONE_STATE")

/**
 * Calls dummpPermissionsHolder if the phone state permission is granted, otherwise asks for it.
 */
fun RequestPermissionActivity.dummpPermissionsHolderWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, * PERMISSION_DUMMPPERMISSIONSHOLDER)) {
        dummpPermissionsHolder()
    } else {

        if (PermissionUtils.shouldShowRequestPermissionRationale(this, * PERMISSION_DUMMPPERMISSIONSHOLDER)) {
            showRationaleForPhoneState(RequestPermissionActivityDummpPermissionsHolderPermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(this, PERMISSION_DUMMPPERMISSIONSHOLDER, REQUEST_DUMMPPERMISSIONSHOLDER)
        }
    }
}

/**
 * onRequestPermissionsResult, call this to delegate the result to PermissionsDispatcher.
 */
fun RequestPermissionActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_DUMMPPERMISSIONSHOLDER -> {
            when {
                PermissionUtils.verifyPermissions(*grantResults) -> dummpPermissionsHolder()
                // A refusal with no rationale allowed takes the settings prompt path; a refusal
                // where a rationale is still allowed goes to showDeniedForPhoneState.
                !PermissionUtils.shouldShowRequestPermissionRationale(this, * PERMISSION_DUMMPPERMISSIONSHOLDER)
                -> showNeverAskForPhoneState()
                else -> showDeniedForPhoneState()
            }
        }
    }
}
