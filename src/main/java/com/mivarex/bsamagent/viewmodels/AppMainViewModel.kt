/*
 * Fetches data for the main screen in background coroutines started by launchSilent, and publishes
 * each result through its own LiveData field for observers. Most fetches take the same two steps:
 * load the stored profile from the mediator repository to get an access token, then call an agent
 * repository with that token, posting the data on success and logging on error. Every fetch except
 * getPopupAd checks NetworkUtils first and sends no request while offline. getIntegralOpen writes
 * the shared companion flag isIntegralOpen and can chain into getIntegralUrl.
 */
package com.mivarex.bsamagent.viewmodels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.AdInfo
import com.mivarex.bsamagent.core.data.DialogRequest
import com.mivarex.bsamagent.core.data.IntegralH5Url
import com.mivarex.bsamagent.core.data.ShopCityUrl
import com.mivarex.bsamagent.core.data.SocialUserProfile
import com.mivarex.bsamagent.core.util.SingleLiveData
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils

class AppMainViewModel : ViewModel() {

    val popupAdInfo: SingleLiveData<AdInfo> = SingleLiveData()

    val toIntegralUrl: MutableLiveData<String> = MutableLiveData()

    val shopCityUrl: MutableLiveData<ShopCityUrl> = MutableLiveData()

    val integralDescUrl: MutableLiveData<IntegralH5Url> = MutableLiveData()

    /**
     * Holds null as well as profiles: getUserProfile posts null when offline, when the profile
     * load fails, or when the request errors, so observers must handle null.
     */
    val userSocialProfile: MutableLiveData<SocialUserProfile> = MutableLiveData()

    /**
     * Filled only by requestExitDialogConfig; stays unset if that request is skipped offline or
     * fails.
     */
    val exitDialogConfig: MutableLiveData<AdInfo> = MutableLiveData()

    fun getPopupAd() {
        // Unlike the other fetches, this one has no connectivity check and needs no token, so it
        // always attempts the request.
        launchSilent {
            when (val result = CoreCenter.agentGameRepository.getPopupAd()) {
                is Result.Success -> {
                    val data = (result as Result.Success<AdInfo>).data
                    // postValue is used rather than setValue because LiveData allows it from any
                    // thread, so the coroutine can publish without switching to the main thread.
                    popupAdInfo.postValue(data)
                }
                is Result.Error -> {
                    Log.i(TAG, "get ad error[" + result.exception + "]")
                }
            }
        }
    }

    fun getIntegralOpen(isIntegral: Boolean = false) {
        if (!NetworkUtils.isConnected()) {
            return
        }
        launchSilent {
            // Stays null when the profile load fails; the request below still runs, with an empty
            // token from orEmpty.
            var openToken: String? = null
            when (val result = CoreCenter.mediatorRepository.loadProfile()) {
                is Result.Success -> {
                    openToken = result.data.accessToken
                }
                else -> {
                    Log.i(TAG, "getGameOpen: token is null")
                }
            }
            when (val result = CoreCenter.agentAccountRepository.getGameOpen(openToken.orEmpty())) {
                is Result.Success -> {
                    // The flag lives in the companion object, so it is shared by every instance of
                    // this ViewModel. It is overwritten on each successful response and left
                    // unchanged on error.
                    isIntegralOpen = result.data.isOpen
                    // Only when the caller passes true and the server reports open does this start
                    // getIntegralUrl. That call runs in a second coroutine and loads the profile
                    // again.
                    if (isIntegral) {
                        if (isIntegralOpen) {
                            getIntegralUrl();
                        }
                    }
                    Log.i(TAG, "getGameOpen: = $isIntegralOpen")
                }
                is Result.Error -> {
                    Log.i(TAG, "getGameOpen: error = ${result.exception}")
                }
            }
        }
    }

    fun getIntegralUrl() {
        Log.i(TAG, "getIntegralUrl")
        if (!NetworkUtils.isConnected()) {
            return
        }
        launchSilent {
            // As in getIntegralOpen, a failed profile load does not stop the request; the token
            // sent is then an empty string.
            var integralUrlToken: String? = null
            when (val result = CoreCenter.mediatorRepository.loadProfile()) {
                is Result.Success -> {
                    integralUrlToken = result.data.accessToken
                }
                else -> {
                    Log.i(TAG, "getIntegralUrl: token is null")
                }
            }
            when (val result = CoreCenter.agentAccountRepository.getIntegralUrl(integralUrlToken.orEmpty())) {
                is Result.Success -> {
                    // Observers of toIntegralUrl receive the raw string returned by the
                    // repository. On error nothing is posted, so they keep any earlier value.
                    toIntegralUrl.postValue(result.data)
                    Log.i(TAG, "getIntegralUrl: url = " + result.data)
                }
                is Result.Error -> {
                    Log.i(TAG, "getIntegralUrl: error = " + result.exception)
                }
            }
        }
    }

    // Separate JVM name avoids a clash with the shopCityUrl property getter.
    @JvmName("getShopCityUrl_2")
    fun getShopCityUrl() {
        Log.i(TAG, "getShopCityUrl")
        if (!NetworkUtils.isConnected()) {
            return
        }
        launchSilent {
            var cityUrlToken: String? = null
            when (val result = CoreCenter.mediatorRepository.loadProfile()) {
                is Result.Success -> {
                    cityUrlToken = result.data.accessToken
                }
                else -> {
                    Log.i(TAG, "getShopCityUrl: token is null")
                }
            }
            when (val result = CoreCenter.agentAccountRepository.getShopCityUrl(cityUrlToken.orEmpty())) {
                is Result.Success -> {
                    // On error nothing is posted, so observers keep the previous shop URL if there
                    // was one.
                    shopCityUrl.postValue(result.data)
                    Log.i(TAG, "getShopCityUrl: url = " + result.data)
                }
                is Result.Error -> {
                    Log.i(TAG, "getShopCityUrl: error = " + result.exception)
                }
            }
        }
    }

    // Separate JVM name avoids a clash with the integralDescUrl property getter.
    @JvmName("getIntegralDescUrl_2")
    fun getIntegralDescUrl() {
        Log.i(TAG, "getIntegralDescUrl")
        if (!NetworkUtils.isConnected()) {
            return
        }
        launchSilent {
            var cityUrlToken: String? = null
            when (val result = CoreCenter.mediatorRepository.loadProfile()) {
                is Result.Success -> {
                    cityUrlToken = result.data.accessToken
                }
                else -> {
                    Log.i(TAG, "getIntegralDescUrl: token is null")
                }
            }
            when (val result =
                CoreCenter.agentAccountRepository.getIntegralDescUrl(cityUrlToken.orEmpty())) {
                is Result.Success -> {
                    // On error nothing is posted, so the earlier value remains for observers.
                    integralDescUrl.postValue(result.data)
                    Log.i(TAG, "getIntegralDescUrl: url = " + result.data)
                }
                is Result.Error -> {
                    Log.i(TAG, "getIntegralDescUrl: error = " + result.exception)
                }
            }
        }
    }

    fun getUserProfile() {
        Log.i(TAG, "getUserProfile")
        if (!NetworkUtils.isConnected()) {
            // Posting null here, rather than just returning as the other fetches do, lets
            // observers treat offline the same as having no profile.
            userSocialProfile.postValue(null)
            return
        }
        launchSilent {
            var accessToken: String? = null
            var unionId: String? = null
            // Only a Success result fills these. For any other result, null is posted and no request is sent.
            when (val result = CoreCenter.mediatorRepository.loadProfile()) {
                is Result.Success -> {
                    accessToken = result.data.accessToken
                    unionId = result.data.unionId
                }
                else -> {
                    userSocialProfile.postValue(null)
                    // The labelled return ends only the coroutine block, so the profile request
                    // below is skipped.
                    return@launchSilent
                }
            }
            when (val result =
                CoreCenter.agentGameRepository.getSocialUserProfile(accessToken.orEmpty(), unionId!!)) {
                is Result.Success -> {
                    userSocialProfile.postValue(result.data)
                }
                is Result.Error -> {
                    // Unlike the other fetches, the error is printed as a stack trace rather than
                    // logged with TAG, and null is posted so the observer leaves any loading
                    // state.
                    result.exception.printStackTrace()
                    userSocialProfile.postValue(null)
                }
            }
        }
    }

    fun requestExitDialogConfig() {
        Log.i(TAG, "requestExitDialogConfig")
        if (!NetworkUtils.isConnected()) {
            return
        }
        launchSilent {
            var requestDialogToken: String? = null
            // A failed profile load is only logged here; the dialog config request still goes out,
            // with an empty token.
            when (val result = CoreCenter.mediatorRepository.loadProfile()) {
                is Result.Success -> {
                    requestDialogToken = result.data.accessToken
                }
                else -> {
                    Log.i(TAG, "requestExitDialogConfig: token is null")
                }
            }
            val dialogRequest = DialogRequest(7)
            when (val result = CoreCenter.agentGameRepository.requestDialogConfig(
                requestDialogToken.orEmpty(),
                dialogRequest
            )) {
                is Result.Success -> {
                    // The dialog config arrives as an AdInfo and is posted for the observer to
                    // show. On error nothing is posted.
                    exitDialogConfig.postValue(result.data)
                    Log.i(TAG, "requestExitDialogConfig: url = " + result.data)
                }
                is Result.Error -> {
                    Log.i(TAG, "requestExitDialogConfig: error = " + result.exception)
                }
            }
        }
    }

    companion object {
        private const val TAG = "AppMainViewModel"
        /**
         * Starts false and becomes true only after getIntegralOpen gets a successful response
         * reporting open. Because it is mutable and public, any code can read or change it.
         */
        var isIntegralOpen = false
    }
}
