/*
 * Reads and writes two privacy settings, whether service cancellation is available and the
 * video-share status, and publishes them through LiveData. Each method returns silently when
 * offline. Otherwise it loads the mediator profile for an access token inside launchSilent, calls
 * a repository, and posts the result. Failures are logged, or shown as a toast for uploads, and
 * leave the previous value in place.
 */
package com.mivarex.bsamagent.viewmodels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.CancelServiceResponse
import com.mivarex.bsamagent.core.data.VideoShareStatus
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils

class PrivacyViewModel : ViewModel() {

    companion object{
        private const val TAG: String = "PrivacyViewModel"
    }

    /**
     * Posted only when the cancel-service lookup succeeds, so observers see nothing when the
     * device is offline or the call fails.
     */
    val serviceCancelData = MutableLiveData<CancelServiceResponse>()
    /**
     * Fed by both the read path and the upload path.
     */
    val videoShareStatusData = MutableLiveData<VideoShareStatus>()

    fun initServiceCancelData() {
        Log.i(TAG, "initServiceCancelData")
        if(!NetworkUtils.isConnected()){
            return
        }

        // A failed profile load is not fatal here: the token becomes null and the request is still
        // sent.
        launchSilent {
            val token = when (val result = CoreCenter.mediatorRepository.loadProfile()) {
                is Result.Success -> {
                    result.data.accessToken
                }
                else -> {
                    null
                }
            }
            // The flag picks the backend: agentGameRepository normally, or arsenalRepository when
            // the tool-box mode is in use.
            val result = if(!CommonCarrier.isToolBoxUse()){
                CoreCenter.agentGameRepository.getCancelServiceEnable(token)
            }else{
                CoreCenter.arsenalRepository.getCancelServiceEnable(token)
            }
            when (result) {
                is Result.Success -> serviceCancelData.postValue(result.data)

                is Result.Error -> {
                    result.exception.printStackTrace()
                    Log.d(TAG, "getCancelServiceEnable failed")
                }
            }
        }
    }

    fun getVideoShareStatus(){
        Log.i(TAG,"getVideoShare")
        if(!NetworkUtils.isConnected()){
            return
        }

        launchSilent {
            val token = when (val result = CoreCenter.mediatorRepository.loadProfile()) {
                is Result.Success -> {
                    result.data.accessToken
                }
                else -> {
                    Log.i(TAG,"token is null")
                    // Without a profile, observers still get 1, the value uploadVideoShareStatus
                    // sends for "open", and no request is made.
                    videoShareStatusData.postValue(VideoShareStatus(1))
                    return@launchSilent
                }
            }
            val requestData = CoreCenter.agentGameRepository.getVideoShareStatus(token)
            when(requestData){
                is Result.Success -> videoShareStatusData.postValue(requestData.data)
                is Result.Error -> Log.d(TAG,"getVideoShare failed")
            }
        }
    }

    fun uploadVideoShareStatus(isOpen:Boolean){
        Log.i(TAG,"uploadVideoShareStatus")
        if(!NetworkUtils.isConnected()){
            return
        }
        launchSilent {
            // get token
            val token: String? = when (val result = CoreCenter.mediatorRepository.loadProfile()) {
                is Result.Success -> {
                    result.data.accessToken
                }
                else -> {
                    Log.i(TAG,"token is null")
                    // The update is dropped and the user is sent to login with the
                    // "message_center" source instead.
                    MediatorLogin.get().login(CoreCenter.context, "message_center")
                    return@launchSilent
                }
            }
            // update status
            val videoShareStatus = VideoShareStatus(if(isOpen) 1 else 0)
            when (val requestData = CoreCenter.agentGameRepository.updateVideoShareStatus(token,videoShareStatus)) {
                is Result.Success -> {
                    // The posted value is rebuilt from isOpen rather than read from the response,
                    // so the UI shows the requested state.
                    videoShareStatusData.postValue(VideoShareStatus(if(isOpen) 1 else 0))
                }
                is Result.Error -> {
                    ToastUtils.showShort(R.string.error_toast_modify_failed)
                    Log.d(TAG, "uploadVideoShareStatus failed")
                }
            }
        }
    }
}
