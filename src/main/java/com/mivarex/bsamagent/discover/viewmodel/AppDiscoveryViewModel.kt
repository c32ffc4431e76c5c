/*
 * Fetches the home resources for one collection page and flattens them into a single banner list
 * that is published through menuDatas. loadData first asks the mediator repository for the profile
 * to get an access token. It then calls getHome with that token, start, loadLimit and
 * collectionId, copies each parent resource's fields onto its banners, and posts a
 * ListDataUiState. If there is no connection, or the request returns an error, it posts a failure
 * state with isNetError set.
 */
package com.mivarex.bsamagent.discover.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils

/**
 * Loads discovery banners into menuDatas. The token is kept between calls, and each load sends
 * the token it has just fetched.
 */
internal class AppDiscoveryViewModel : ViewModel() {
    private var token: String? = null
    /**
     * Observers receive each load's outcome here, with the caller's isRefresh flag passed back
     * unchanged.
     */
    val menuDatas = MutableLiveData<ListDataUiState<Banner>>()

    companion object {
        private const val TAG = "AppDiscoveryViewModel"
    }

    fun loadData(
        isBanner: Boolean = false,
        isRefresh: Boolean = false,
        start: Int,
        loadLimit: Int,
        collectionId: Int
    ) {
        Log.i(TAG, "onDownloadData")
        // The connection is checked before any coroutine starts. When offline, a failure state is
        // posted at once and neither repository is called.
        if (NetworkUtils.isConnected()) {
            launchSilent {
                val userResult = CoreCenter.mediatorRepository.loadProfile()
                // This is null when the profile load fails. It is still stored at the end, and
                // this load then sends a null token.
                val newToken = if (userResult is Result.Success) userResult.data.accessToken else null

                // The request uses the token just fetched; it is stored afterwards
                val result = CoreCenter.agentGameRepository.getHome(
                    newToken,
                    start,
                    loadLimit,
                    collectionId
                )
                if (result is Result.Success) {
                    val banners = ArrayList<Banner>()
                    // Example: two resources holding 3 and 2 banners give a list of 5, and each
                    // banner carries the id, name, type and other fields of the resource it came
                    // from. A null resource list, or null banner lists, give an empty list that is
                    // still posted as a success.
                    result.data.resource?.forEach {
                        it.banners?.forEach { banner ->
                            banner.superModelId = it.id
                            banner.superName = it.name
                            banner.superType = it.modelType
                            banner.superRule = it.bannerRule
                            banner.superResourceId = it.resourceId
                            banner.superFloorPageType = it.floorPageType
                            banner.superDataSource = it.dataSource
                            banner.superSence = it.sence
                        }
                        it.banners?.let { homeBanners ->
                            banners.addAll(homeBanners)
                        }
                    }
                    menuDatas.postValue(
                        ListDataUiState(
                            isSuccess = true,
                            isRefresh = isRefresh, listData = banners
                        )
                    )
                } else if (result is Result.Error) {
                    menuDatas.postValue(
                        ListDataUiState(
                            isSuccess = false, isRefresh = isRefresh,
                            isNetError = true
                        )
                    )
                } else {
                    // Any Result that is neither Success nor Error is only logged, so menuDatas
                    // gets no update for this call.
                    Log.i(TAG, "error")
                }
                // This runs after every branch above, the failure ones included.
                token = newToken
            }
        } else {
            menuDatas.postValue(
                ListDataUiState(
                    isSuccess = false, isRefresh = isRefresh, isNetError = true
                )
            )
        }
    }


}
