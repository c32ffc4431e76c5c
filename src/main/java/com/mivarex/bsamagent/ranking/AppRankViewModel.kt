/*
 * Loads the home-page collection for a ranking screen and publishes one banner list through
 * menuData. It also keeps the app state inside those banners in step with download events.
 * onDownloadData checks connectivity, loads the profile for an access token, fetches the home data
 * in a coroutine and posts a ListDataUiState carrying success, failure or network-error flags.
 * Each banner taken from the response is stamped with fields of its parent resource.
 * downloadStatusChanged reads menuData's current value and updates the matching apps in place.
 */
package com.mivarex.bsamagent.ranking

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.HomeResponse
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.datasource.AgentGameDataSource
import com.mivarex.bsamagent.detail.model.ObservableViewModel
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils

class AppRankViewModel : ObservableViewModel() {


    private val TAG = "AppHomeModel"
    val menuData:MutableLiveData<ListDataUiState<Banner>> = MutableLiveData()
    /**
     * Holds the access token used by the last completed request, and is null when the profile load
     * did not succeed.
     */
    private var token: String? = null

    /**
     * Callers page through the collection with start and loadLimit for the given collectionId.
     * Results arrive later through menuData, never as a return value.
     */
    fun onDownloadData(isBanner:Boolean = false,isRefresh:Boolean = false, start:Int, loadLimit:Int, collectionId:Int) {
        Log.i(TAG,"onDownloadData")
        if(NetworkUtils.isConnected()) {
            launchSilent {
                var listDataUiState: ListDataUiState<Banner>
                val profile = CoreCenter.mediatorRepository.loadProfile()
                // A failed profile load does not stop the request; the request goes ahead with a
                // null token.
                val accessToken = if (profile is Result.Success) profile.data.accessToken else null

                // The request uses the freshly loaded token; it is also stored afterwards
                val result = (CoreCenter.agentGameRepository as AgentGameDataSource).getHome(accessToken,
                        start, loadLimit, collectionId)
                if (result is Result.Success) {
                    listDataUiState = ListDataUiState(isSuccess = true)
                    val resource = (result.data as HomeResponse).resource
                    // Only the first resource whose modelType is 8 and whose banner list is
                    // non-null is used. For example, with resources of types [3, 8, 8], the middle
                    // one's banners are posted and the loop breaks. If none matches, a success
                    // state with no list data is posted.
                    if (!resource.isNullOrEmpty()) {
                        for (i in resource.indices) {
                            if (resource[i].modelType == 8) {
                                val banners = resource[i].banners
                                if (banners != null) {
                                    // Copies the parent resource's fields onto each banner, so the
                                    // banner alone carries its section context for later
                                    // consumers.
                                    for (banner in banners) {
                                        banner.superModelId = resource[i].id
                                        banner.superName = resource[i].name
                                        banner.superType = resource[i].modelType
                                        banner.superRule = resource[i].bannerRule
                                        banner.superResourceId = resource[i].resourceId
                                        banner.superFloorPageType =
                                                resource[i].floorPageType
                                        banner.superDataSource = resource[i].dataSource
                                        banner.superSence = resource[i].sence
                                    }
                                    listDataUiState = ListDataUiState(isSuccess = true, listData = banners)
                                    break
                                }
                            }
                        }
                    }
                    // postValue is used because this runs inside a coroutine that may not be on
                    // the main thread.
                    menuData.postValue(listDataUiState)


                } else if (result is Result.Error) {
                    listDataUiState = ListDataUiState(isSuccess = false)
                    menuData.postValue(listDataUiState)
                } else {
                    Log.i(TAG, "error")
                }

                token = accessToken
            }
        }else {
            // Without a connection, neither the profile load nor the request is made, and
            // observers get isNetError at once.
            val listDataUiState = ListDataUiState<Banner>(isSuccess = false, isNetError = true)
            menuData.postValue(listDataUiState)
        }
    }

    override fun downloadStatusChanged(pkg: String, status: APPStatus) {
        // Reads the value last set on the LiveData, so a value posted but not yet dispatched is
        // not seen. A null value or list makes this a no-op.
        val list = menuData.value?.listData
        list?.forEach { banner ->
            banner.appInfo?.let {  bsApp ->
                if (status is APPStatus.Subscribe) {
                    if (pkg == bsApp.pkgname) {
                        bsApp.isSubscribe = status.isSubscribe
                        bsApp.appStatus = status
                    }
                } else {
                    if (pkg == bsApp.pkgname) {
                        bsApp.appStatus = status
                    }
                }

            }
        }
    }

    override fun appTaskStatusChanged(status: TaskStatus) {

    }
}
