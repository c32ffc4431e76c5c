/*
 * Loads the home page sections and a dialog ad config, and publishes them to observers through
 * LiveData. onDownloadData posts the locally cached home result first, then fetches fresh data and
 * posts it unless it matches the cache. postHomeResult sorts the sections by modelType into
 * banner, small-banner and menu states, with initHome filling each banner's app status and
 * parent-section fields. getFloatBall runs separately and fills resourcesAdInfo. Both start work
 * through launchSilent and publish with postValue.
 */
package com.mivarex.bsamagent.home

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.AdInfo
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.DialogRequest
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.data.HomeResponse
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent

class AppHomeModel: ViewModel()
{
    /**
     * Holds the modelType 1 section; bannerSmallData holds modelType 24 and menuData holds
     * modelType 8.
     */
    val bannerData = MutableLiveData<ListDataUiState<Banner>>()
    val menuData = MutableLiveData<ListDataUiState<Banner>>()
    val bannerSmallData = MutableLiveData<ListDataUiState<Banner>>()

    /**
     * Set only by getFloatBall, and only when the dialog config request succeeds.
     */
    val resourcesAdInfo = MutableLiveData<AdInfo>()

    fun getFloatBall()
    {
        Log.i(TAG, "getFloatBall")

        launchSilent {
            val profileResult = CoreCenter.mediatorRepository.loadProfile()

            // A failed profile load does not stop the request; the config is still requested with
            // a null token.
            val accessToken: String? = when (profileResult)
            {
                is Result.Success ->
                    profileResult.data.accessToken
                else ->
                {
                    Log.i(TAG, "getFloatBall: token is null")
                    null
                }
            }
            val dialogRequest = DialogRequest(6)
            val resources = CoreCenter.agentGameRepository.requestDialogConfig(accessToken, dialogRequest)
            // An error is only logged, so resourcesAdInfo keeps whatever value it had before.
            when (resources)
            {
                is Result.Success ->
                {
                    val data = resources.data
                    resourcesAdInfo.postValue(data)
                }
                is Result.Error ->
                    Log.i(TAG, "get resources error[${resources.exception}]")
            }
        }
    }


    fun onDownloadData(start:Int, loadLimit: Int, collectionId:Int)
    {
        Log.i(TAG, "onDownloadData[${collectionId}]")

        launchSilent {
            val profileResult = CoreCenter.mediatorRepository.loadProfile()
            // Unlike getFloatBall, a failed profile load is not logged here; both home requests
            // just get a null token.
            val accessToken: String? = when (profileResult)
            {
                is Result.Success -> profileResult.data.accessToken
                else -> null
            }

            // cached data, kept to compare with the fresh result
            var orgHomeRespData:List<Home>? = null
            // The cache is read before the network so observers get content without waiting for
            // getHome.
            val localResult =
                    CoreCenter.agentGameRepository.getHomeLocalCache(accessToken, start, loadLimit, collectionId, true, true)
            when (localResult) {
                is Result.Success -> {
                    orgHomeRespData = localResult.data.resource
                }
                else -> {}
            }

            // Passing true means a failed cache read posts nothing, leaving the current LiveData
            // values untouched.
            postHomeResult(true, localResult)

            val result =
                CoreCenter.agentGameRepository.getHome(accessToken, start, loadLimit, collectionId, true, true)
            when (result) {
                is Result.Success -> {
                    var needUpdate = true
                    // The comparison runs only when the cache returned a non-null resource list;
                    // otherwise needUpdate stays true and the fresh result is always posted.
                    orgHomeRespData?.let { orgData ->
                        if (!Home.DiffUtils.different(orgData, result.data.resource)) {
                            Log.w(TAG, "onDownloadData[${collectionId}]: data same")
                            needUpdate = false
                        } else {
                            Log.w(TAG, "onDownloadData[${collectionId}]: data different")
                        }
                    }
                    if (!needUpdate) {
                        // Skips the second post so observers are not re-notified with content
                        // identical to the cached result.
                        return@launchSilent
                    }
                }
                else -> {}
            }

            Log.w(TAG, "onDownloadData[${collectionId}]: postHomeResult")
            // Reached for changed fresh data, for a missing cache, and for any non-success result;
            // an Error here posts the failure state because isHomeLocalCache is false.
            postHomeResult(false, result)
        }
    }

    private suspend fun postHomeResult(isHomeLocalCache:Boolean, homeResult: Result<HomeResponse>)
    {
        when (homeResult)
        {
            is Result.Success ->
            {
                // These defaults are posted when no section of a type is present, so a missing
                // section clears that view to an empty success state.
                var uiBannerDataState = ListDataUiState<Banner>(isSuccess = true)
                var uiSamllBannerDataState = ListDataUiState<Banner>(isSuccess = true)
                var uiMenuDataState = ListDataUiState<Banner>(isSuccess = true)

                val resources = homeResult.data.resource
                if (resources != null)
                {
                    // If several items share a modelType, the last one overwrites the earlier
                    // state.
                    for (item in resources)
                    {
                        // banner
                        if (item.modelType == 1)
                        {
                            initHome(item)
                            // If banners is not an ArrayList, or is null, the cast fails and an
                            // empty list is used instead.
                            uiBannerDataState = ListDataUiState<Banner>(isSuccess = true,
                                listData = item.banners as? ArrayList<Banner> ?: ArrayList<Banner>(),
                                modelName = item.name)
                        }
                        // menu
                        if (item.modelType == 8)
                        {
                            // Menu sections skip initHome, so their banners get no app status or
                            // parent-section fields.
                            uiMenuDataState = ListDataUiState<Banner>(isSuccess = true, listData = item.banners as? ArrayList<Banner> ?: ArrayList<Banner>())
                        }
                        // small banner
                        if (item.modelType == 24)
                        {
                            initHome(item)
                            uiSamllBannerDataState = ListDataUiState<Banner>(isSuccess = true,
                                listData = item.banners as? ArrayList<Banner> ?: ArrayList<Banner>(),
                                modelName = item.name)
                        }
                    }
                }

                bannerData.postValue(uiBannerDataState)
                bannerSmallData.postValue(uiSamllBannerDataState)
                menuData.postValue(uiMenuDataState)
            }
            is Result.Error ->
            {
                // Only a fresh-data failure reaches the UI; menuData is left as it was, and the
                // same errorState instance goes to both banner streams.
                if (!isHomeLocalCache)
                {
                    val errorState = ListDataUiState<Banner>(isSuccess = false)
                    bannerData.postValue(errorState)
                    bannerSmallData.postValue(errorState)
                }
            }
            else ->
                Log.i(TAG, "error")
        }
    }

    /**
     * Mutates the banners of the given Home in place, before postHomeResult wraps them in UI
     * states.
     */
    private suspend fun initHome(item: Home)
    {
        item.banners?.forEach {
            it.appInfo?.let { appInfo ->
                if(it.isBindApp) {
                    // Status 3 takes its state from the item's own subscribe flag; any other
                    // status asks the download manager for the package's state.
                    if(appInfo.status == 3)
                    {
                        appInfo.appStatus = APPStatus.Subscribe(appInfo.pkgname, appInfo.isSubscribe)
                    }
                    else
                    {
                        appInfo.appStatus =
                            Injection.provideCoreDownloadManager(CoreCenter.context)
                                .queryAppStatus(appInfo.pkgname)
                    }
                }
                else
                {
                    // Banners not bound to an app are marked NotGame so they are not treated as
                    // installable.
                    appInfo.appStatus = APPStatus.NotGame
                }

            }

            // Every banner gets the parent section's fields copied in, whether or not it carries
            // appInfo.
            it.superModelId = item.id
            it.superName = item.name
            it.superType = item.modelType
            it.superRule = item.bannerRule
            it.superResourceId = item.resourceId
            it.superFloorPageType = item.floorPageType
            it.superDataSource = item.dataSource
            it.superSence = item.sence
        }
    }

    companion object
    {
        const val TAG = "AppHomeModel"
    }
}
