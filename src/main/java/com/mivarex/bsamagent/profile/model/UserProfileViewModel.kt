/*
 * Fetches a social profile for a given unionId and publishes it, or null on any failure, through
 * userSocialProfile. The stored login profile supplies the access token and the logged-in unionId;
 * in toolbox mode that unionId chooses between the own-profile and other-profile endpoints, and in
 * either mode it decides whether the result is marked as the user's own.
 */
package com.mivarex.bsamagent.profile.model

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.SocialUserProfile
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils

class UserProfileViewModel : ViewModel() {
    /**
     * Null means the profile could not be loaded, either because the device is offline or after an
     * error.
     */
    val userSocialProfile = MutableLiveData<SocialUserProfile>()

    fun loadData(unionId:String) {
        // The connection check runs before any request, so no work is launched while offline.
        if (!NetworkUtils.isConnected()) {
            userSocialProfile.postValue(null)
            Log.e(TAG,"loadData: NetworkUtils.isConnected(): ${NetworkUtils.isConnected()}")
            return
        }
        launchSilent {
            var token:String? = null
            var unionIdCurrentLogin:String? = null

            // If this load fails, both token and unionIdCurrentLogin stay null.
            val result =  CoreCenter.mediatorRepository.loadProfile()
            if (result is Result.Success){
                token = result.data.accessToken
                unionIdCurrentLogin = result.data.unionId
            }
            val result2 =
                if (CommonCarrier.isToolBoxUse()) {
                    // A failed profile load makes this comparison false, so the other-user
                    // endpoint is used.
                    if (unionId == unionIdCurrentLogin){
                        CoreCenter.arsenalRepository.getSocialUserProfile(token, unionId)
                    }else{
                        CoreCenter.arsenalRepository.getSocialOtherUserProfile(token, unionId)
                    }
                } else CoreCenter.agentGameRepository.getSocialUserProfile(token, unionId)
            if (result2 is Result.Success) {
                result2.data.also {
                    // isSelf is set only when a logged-in unionId exists and equals the requested
                    // one; otherwise the value from the response is kept.
                    if (unionIdCurrentLogin != null && TextUtils.equals(unionIdCurrentLogin, unionId))
                        it.isSelf = true
                    userSocialProfile.postValue(it)
                }
            } else if (result2 is Result.Error) {
                Log.e(TAG,"loadData: Result.Error: ${result2.exception.message}")
                result2.exception.printStackTrace()
                userSocialProfile.postValue(null)
            }
        }
    }

    companion object {
        private const val TAG = "UserProfileViewModel"
    }
}
