/*
 * Fetches paged promotion lists for a ranking category and publishes them through LiveData.
 * getPromotions checks connectivity, loads the access token and requests the page at requestCount
 * * limit. It then stamps each promotion with its app status and modelId and posts the list.
 * requestCount is paging state shared across calls: a refresh resets it and only a successful load
 * advances it. When there is no connection, or the result is of an unexpected type, a
 * network-error state is posted instead.
 */
package com.mivarex.bsamagent.list.model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.Promotion
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils

/**
 * Self-contained class for handle rankings data
 */
class RankListViewModel : ViewModel() {
    companion object {
        private const val TAG = "RankListViewModel"
    }

    val livePromotionList = MutableLiveData<ListDataUiState<Promotion>>()
    /**
     * Zero-based page counter; with a limit of 20, the third call after a refresh asks for offset
     * 40.
     */
    var requestCount = 0

    /**
     * Get promotions by classifyId
     * @param categoryId game ranking classify id
     */
    fun getPromotions(
        categoryId: Int,
        forceUpdate: Boolean,
        clearCache: Boolean,
        limit: Int,
        isRefresh: Boolean,
        modelId: Int
    ) {
        Log.i(TAG, "getPromotions: $categoryId, with page: $limit")

        // Connectivity is checked once, before launching, and no request is made while offline.
        if (NetworkUtils.isConnected()) {
            launchSilent {
                var accessToken: String? = null

                // A failed profile load leaves the token null, and it is passed on to the request
                // as null.
                when (val loadProfile = CoreCenter.mediatorRepository.loadProfile()) {
                    is Result.Success -> {
                        accessToken = loadProfile.data.accessToken
                    }
                    is Result.Error -> {

                    }
                }
                // A modelId of 0 means no extra id and is sent as an empty string; a modelId of 7
                // is sent as "7".
                val extraId: String = if (modelId == 0) "" else modelId.toString()

                // The reset happens inside the coroutine, just before the offset is computed from
                // it.
                if (isRefresh) {
                    requestCount = 0
                }
                when (val result =
                    CoreCenter.agentGameRepository.getCategoryPromotions(
                        categoryId,
                        forceUpdate,
                        clearCache,
                        requestCount * limit,
                        limit,
                        accessToken,
                        extraId
                    )) {
                    is Result.Success -> {
                        val data = result.data.games

                        Log.i(TAG, "getPromotions success[$categoryId]")

                        // The promotions are mutated in place before they are copied into the list
                        // that gets posted.
                        for (index in data.indices) {
                            // status 3: subscription state instead of install state
                            if (data[index].Status == 3) {
                                data[index].appStatus =
                                    APPStatus.Subscribe(data[index].pkgName, data[index].isSubscribe)
                            } else {
                                data[index].appStatus = Injection.provideCoreDownloadManager(
                                    CoreCenter.context
                                ).queryAppStatus(
                                    data[index].pkgName
                                )
                            }
                            // set modelId
                            data[index].modelId = modelId
                        }
                        val moreList = ArrayList<Promotion>()
                        moreList.addAll(data)
                        val success = ListDataUiState(
                            isSuccess = true,
                            listData = moreList,
                            isRefresh = isRefresh
                        )
                        // notify UI
                        livePromotionList.postValue(success)
                        // Advanced only after a successful post, so after a failure the next call
                        // asks for the same offset again.
                        requestCount++
                    }
                    is Result.Error -> {
                        Log.i(TAG, "getPromotions error[$categoryId]")
                        // This failure state carries neither the isRefresh nor the isNetError
                        // flag.
                        livePromotionList.postValue(ListDataUiState(isSuccess = false))
                    }
                    else -> {
                        // Any other Result subtype is treated as a network error.
                        postNetworkError()
                        Log.i(TAG, "getPromotions failed[$categoryId]")
                    }
                }
            }
        } else {
            Log.i(TAG, "getPromotions failed[$categoryId]: network disconnected")
            postNetworkError()
        }
    }


    /**
     * Posts a failure state marked isNetError, which sets it apart from the plain failure posted
     * on Result.Error.
     */
    private fun postNetworkError() {
        val requestResult = ListDataUiState<Promotion>(
            isSuccess = false,
            isNetError = true
        )
        livePromotionList.postValue(requestResult)
    }
}
