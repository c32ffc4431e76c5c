/*
 * Sends the user's body and goal data to the device and reports whether the device accepted it.
 * taskStart registers under KEY_SET_USER, sets the client option and then requests the user-info
 * write. onSetUserInfo unregisters the task and calls back with the result.
 */
package com.mivarex.gswellness.hardware.composer.huadu.diagnosis

import android.util.Log
import com.mivarex.gswellness.hardware.composer.huadu.HDServiceCallbackImpl
import com.mivarex.gswellness.hardware.composer.huadu.RemoteCall
import com.mivarex.gswellness.hardware.composer.huadu.adapter.HDServiceCallbackAdapter
import com.mivarex.gswellness.hardware.composer.model.UserData
import com.sxr.sdk.ble.keepfit.aidl.BleClientOption
import com.sxr.sdk.ble.keepfit.aidl.IRemoteService
import com.sxr.sdk.ble.keepfit.aidl.UserProfile

internal class SetUserProfileTask(
    private val mService: IRemoteService?,
    private val mRemoteCall: RemoteCall,
    private val mServiceCallback: HDServiceCallbackImpl,
    private val callback: (Boolean) -> Unit
) : HDServiceCallbackAdapter() {

    companion object {
        const val KEY_SET_USER = "set_user"
        private val TAG = SetUserProfileTask::class.simpleName
    }

    fun taskStart(userData: UserData) {
        Log.e(TAG, "start sync user data")
        mServiceCallback.registerServiceCallback(KEY_SET_USER, this)
        // Null fields fall back to fixed defaults; for example, a missing height becomes 170 and a
        // missing step goal 10000.
        val userProfile = UserProfile(
            userData.stepGoal ?: 10000,
            userData.height ?: 170,
            userData.weight ?: 60,
            userData.stride ?: 50,
            userData.unit ?: 0,
            userData.gender ?: 1,
            userData.age ?: 24
        )
        // The option is set first because callRemoteSetUserInfo takes no profile of its own.
        val option = BleClientOption(userProfile, null, null)
        mRemoteCall.callRemoteSetOption(mService, option)

        mRemoteCall.callRemoteSetUserInfo(mService)
    }

    fun taskEnd() {
        mServiceCallback.unregisterServiceCallback(KEY_SET_USER)
    }

    override fun onSetUserInfo(result: Int) {
        taskEnd()
        if (result == 1) {
            callback(true)
        } else {
            callback(false)
        }
    }
}
