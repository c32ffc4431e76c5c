/*
 * Loads the screen advertisement config and publishes it in screenAdData, or publishes null. Being
 * offline, getting a failed result or getting any non-success result all post null, so observers
 * get a value in those cases too rather than waiting.
 */
package com.mivarex.bsamagent.viewmodels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.AdInfo
import com.mivarex.bsamagent.core.data.DialogRequest
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils

class StatementViewModel: ViewModel() {
    private val TAG = "StatementViewModel"
    val screenAdData = MutableLiveData<AdInfo?>()

    fun getScreenAd(){
        if(!NetworkUtils.isConnected()){
            screenAdData.postValue(null)
            return
        }
        launchSilent {

            // A missing profile gives a null token, and the dialog config request is still made
            // with it.
            val token = when (val result = CoreCenter.mediatorRepository.loadProfile()) {
                is Result.Success -> {
                    result.data.accessToken
                }
                else -> {
                    Log.i("AppHomeModel", "getScreeAd: token is null")
                    null
                }
            }

            val request: DialogRequest = DialogRequest(4)
            when(val requestResult = CoreCenter.agentGameRepository.requestDialogConfig(token,request)){
                is Result.Success ->{
                    screenAdData.postValue(requestResult.data)
                }
                else -> {
                    screenAdData.postValue(null)
                }
            }
        }
    }
}
