/*
 * Loads pages of promotions for one ranking floor and publishes them, along with the rank pool
 * info, through two LiveData streams. onLoadData first checks connectivity. It then fetches the
 * profile token in a background coroutine, works out the page offset from requestIndex, and picks
 * one of two repositories depending on CommonCarrier.isToolBoxUse(). On success each promotion is
 * given an app status before posting, and requestIndex advances so the next call fetches the
 * following page. A refresh resets the counter to zero.
 */
package com.mivarex.bsamagent.detail.model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.Promotion
import com.mivarex.bsamagent.core.data.RankPoolInfo
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils

class FloorPageViewModel : ViewModel() {
    /**
     * Zero-based page counter, incremented only after a successful load, so a failed request is
     * retried at the same offset.
     */
    private var requestIndex = 0
    val floorData = MutableLiveData<ListDataUiState<Promotion>>()
    val rankPoolInfo = MutableLiveData<ListDataUiState<RankPoolInfo>>()
    /**
     * Kept across calls: if a later profile load fails, the previously loaded token is reused, and
     * it stays null if none ever loaded.
     */
    private var token: String? = null

    fun onLoadData(
        rankId: Int,
        loadLimit: Int,
        isRefresh: Boolean = false,
        forceUpdate: Boolean = true,
        clearCache: Boolean = false,
        modelId: String = ""
    ) {
        if (NetworkUtils.isConnected()) {
            if (isRefresh) {
                // The reset happens before the coroutine launches, and only when connected; an
                // offline refresh leaves the counter unchanged.
                requestIndex = 0
            }
            launchSilent {
                val profileResult = CoreCenter.mediatorRepository.loadProfile()
                if (profileResult is Result.Success) {
                    token = profileResult.data.accessToken
                }
                // Example: requestIndex 2 and loadLimit 20 give start 40.
                val start = requestIndex * loadLimit
                Log.i(
                    TAG,
                    "onLoadData: rankId = $rankId start = $start loadLimit = $loadLimit isRefresh = $isRefresh " +
                            "forceUpdate = $forceUpdate clearCache = $clearCache"
                )

                val floorResult = if (!CommonCarrier.isToolBoxUse()) {
                    CoreCenter.agentGameRepository.getCategoryPromotions(
                        rankId,
                        forceUpdate,
                        clearCache,
                        start,
                        loadLimit,
                        token,
                        modelId
                    )
                } else {
                    // This repository takes a non-null token, so a missing token is passed as an
                    // empty string; note its argument order differs from the other call.
                    CoreCenter.arsenalRepository.getCategoryPromotions(
                        token.orEmpty(),
                        rankId,
                        start,
                        loadLimit,
                        modelId,
                        forceUpdate,
                        clearCache
                    )
                }

                when (floorResult) {
                    is Result.Success -> {
                        Log.i(TAG, "loading success")
                        val mList = floorResult.data.games
                        mList.forEach {
                            // Items with Status 3 get a Subscribe state built from their own
                            // subscription flag; all others ask the download manager for the app's
                            // status by package name.
                            if (it.Status == 3) {
                                it.appStatus = APPStatus.Subscribe(it.pkgName, it.isSubscribe)
                            } else it.appStatus =
                                Injection.provideCoreDownloadManager(CoreCenter.context)
                                    .queryAppStatus(it.pkgName)
                        }
                        floorData.postValue(
                            ListDataUiState(
                                isSuccess = true,
                                isRefresh = isRefresh,
                                listData = mList as ArrayList<Promotion>
                            )
                        )
                        val mRankPoolInfo = floorResult.data.rankPoolInfo
                        rankPoolInfo.postValue(
                            ListDataUiState(
                                isSuccess = true,
                                simpleData = mRankPoolInfo,
                                isRefresh = isRefresh
                            )
                        )
                        // Advanced only after both success states are posted, so an error branch
                        // never moves the offset.
                        requestIndex++
                    }
                    is Result.Error -> {
                        // isEmpty false marks a load failure, unlike the offline branch below
                        // which posts isEmpty true; rankPoolInfo is not updated here.
                        floorData.postValue(
                            ListDataUiState(
                                isSuccess = false,
                                isRefresh = isRefresh,
                                isEmpty = false
                            )
                        )
                        Log.i(TAG, "exception: ${floorResult.exception}")
                    }
                    else -> {
                        // Other Result types are only logged, so observers receive no new state
                        // for this call.
                        Log.i(TAG, "other error")
                    }
                }
            }
        } else {
            // Offline: no coroutine is launched and no request is made, so observers see an empty
            // failed state.
            floorData.postValue(
                ListDataUiState(
                    isSuccess = false,
                    isRefresh = isRefresh,
                    isEmpty = true
                )
            )
        }
    }

    companion object {
        private const val TAG = "FloorPageViewModel"
    }
}
