/*
 * Loads one page of Banner items for a modelId and publishes it through multipleSpData as a
 * ListDataUiState. onLoadData runs inside launchSilent, reads the profile for an optional access
 * token, and queries one of two repositories, chosen by CommonCarrier.isToolBoxUse(). It then
 * posts either a success state holding the page or an error state marked as a network error.
 */
package com.mivarex.bsamagent.detail.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent

class MultipleSpViewModel : ViewModel() {

    /**
     * Observers get one state per finished load, and isRefresh tells them whether to replace or
     * append the list.
     */
    val multipleSpData = MutableLiveData<ListDataUiState<Banner>>()

    fun onLoadData(isRefresh: Boolean = false, modelId: Int, start: Int, loadLimit: Int) =
        launchSilent {
            val sessionResult = CoreCenter.mediatorRepository.loadProfile()
            // Unlike the comment functions, a missing profile does not stop the load: the token
            // becomes null and is sent as an empty string.
            val accessToken = if (sessionResult is Result.Success) {
                sessionResult.data.accessToken
            } else {
                null
            }
            //不使用神装工具的情况下请求应用市场的接口
            val result = if (!CommonCarrier.isToolBoxUse()) {
                CoreCenter.agentGameRepository.getMultipleSpData(
                    accessToken.orEmpty(),
                    start,
                    loadLimit,
                    modelId
                )
            } else {
                CoreCenter.arsenalRepository.getMultipleSpData(
                    accessToken.orEmpty(), start, loadLimit, modelId
                )
            }
            if (result is Result.Success) {
                val multipleBanners = ArrayList<Banner>()
                // A null banner list from the server is treated as an empty page.
                result.data.multipleBanners?.let {
                    multipleBanners.addAll(it)
                }
                // hasMore is true only for a full page. With loadLimit 20, a page of 20 banners
                // gives true, while 13 or a null list gives false.
                val data =
                    ListDataUiState(
                        isSuccess = true,
                        isRefresh = isRefresh,
                        hasMore = multipleBanners.size == loadLimit,
                        listData = multipleBanners
                    )
                multipleSpData.postValue(data)
            } else if (result is Result.Error) {
                result.exception.printStackTrace()
                val error = ListDataUiState<Banner>(
                    isSuccess = false,
                    isRefresh = isRefresh,
                    isNetError = true
                )
                // The error state carries no list data, and isNetError is set for every
                // Result.Error whatever the exception.
                multipleSpData.postValue(error)
            }
        }





}
