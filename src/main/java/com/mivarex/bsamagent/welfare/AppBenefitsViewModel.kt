/*
 * Loads the benefits menu and publishes it through menuDatas for AppBenefitsFragment.
 * onDownloadData first checks connectivity. It then loads the profile in a coroutine to get an
 * access token, and fetches a home collection with that token. Only banners whose description is
 * one of the preset ids are kept, and each gets its parent resource's fields copied onto it.
 * Success, error and offline outcomes are posted as ListDataUiState; any other result type posts
 * nothing.
 */
package com.mivarex.bsamagent.welfare

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils

class AppBenefitsViewModel :  ViewModel() {
    companion object {
        private const val TAG = "AppHomeModel"
    }

    /**
     * Written from a coroutine, so updates go through postValue, and observers receive the latest
     * value.
     */
    val menuDatas = MutableLiveData<ListDataUiState<Banner>>()
    /**
     * Overwritten on each call; it is null when loading the profile does not succeed and is passed
     * to getHome as it is.
     */
    private var token: String? = null
    /**
     * Banners whose description is not in this list are dropped.
     */
    private val mPresetIds = arrayListOf("activity", "gift", "coupon")

    fun onDownloadData (
        isBanner: Boolean = false,
        isRefresh: Boolean = false,
        start: Int,
        loadLimit: Int,
        collectionId: Int
    ) {
        Log.i(TAG, "onDownloadData")
        // When offline, no request is made, and the posted state sets isNetError so the fragment
        // can show a toast.
        if (NetworkUtils.isConnected()) {
            launchSilent {
                val result = CoreCenter.mediatorRepository.loadProfile()
                token = if(result is Result.Success) result.data.accessToken  else{ null}

                val agentGameRepository = CoreCenter.agentGameRepository
                val firstResult = agentGameRepository.getHome(
                    token,
                    start,
                    loadLimit,
                     collectionId
                )

                when (firstResult) {
                    is Result.Success -> {
                        val retBanners = ArrayList<Banner> ()
                        // A null resource or banner list just adds nothing, so the posted success
                        // may hold an empty list, which the fragment shows as its empty state.
                        firstResult.data.resource?.forEach{resource ->
                            resource.banners?.forEach{banner ->
                                if(mPresetIds.contains(banner.description)){
                                    // Mutates the response's banner objects so each carries its
                                    // parent resource's details.
                                    banner.superModelId = resource.id
                                    banner.superName = resource.name
                                    banner.superType = resource.modelType
                                    banner.superRule = resource.bannerRule
                                    banner.superResourceId = resource.resourceId
                                    banner.superFloorPageType = resource.floorPageType
                                    banner.superDataSource = resource.dataSource
                                    banner.superSence = resource.sence
                                    retBanners.add(banner)
                                }
                            }
                        }
                        menuDatas.postValue(
                            ListDataUiState(
                                isSuccess = true,
                                isRefresh = isRefresh,
                                listData = retBanners
                            )
                        )
                    }
                    is Result.Error -> {
                        // An error sets isSuccess false without isNetError, so the fragment shows
                        // its error view but no toast.
                        menuDatas.postValue(ListDataUiState(isSuccess = false))
                    }
                    else -> {
                        // No state is posted here, so the fragment's observer is not called for
                        // this request.
                        Log.i(TAG, "error")
                    }
                }
            }
        } else {
            menuDatas.postValue(ListDataUiState(isSuccess = false, isNetError = true))
        }
    }
}
