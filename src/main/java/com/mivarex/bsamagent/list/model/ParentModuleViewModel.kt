/*
 * Loads one page of banners for a tab and publishes it through LiveData, wrapped as a single Home
 * entry. loadData reads the access token from the profile and picks a page size from the tab's
 * model type. It then requests the page at requestIndex * limit, fills in post abstracts and app
 * status on each banner, wraps the banners with handleData, and posts the result. requestIndex is
 * paging state shared across calls: a refresh resets it to 0 and only a successful load advances
 * it. The work runs inside launchSilent, so results reach observers through postValue.
 */
package com.mivarex.bsamagent.list.model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.PostInfo
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ParentModuleViewModel : ViewModel() {
    companion object {
        private const val TAG = "ParentModuleViewModel"
        const val LOAD_LIMIT_COMMON: Int = 10
        const val LOAD_LIMIT_MULTIPLE_SP: Int = 20
    }

    /**
     * Receives one state for each finished load, carrying the isRefresh flag that was passed to
     * that call.
     */
    val floorPageData = MutableLiveData<ListDataUiState<Home>>()
    /**
     * Zero-based page number used for the offset; for example, the third page of model type 28
     * starts at 2 * 20 = 40.
     */
    private var requestIndex = 0
    fun loadData(
        isRefresh: Boolean = false,
        id: Int,
        tabBanner: Banner,
    ) {
        Log.i(TAG, "loadData")
        if (isRefresh) {
            // The reset happens before the coroutine starts, so the request below reads 0.
            requestIndex = 0
        }
        launchSilent {
            var accessToken: String? = null

            // A failed profile load leaves the token null, and the request then goes out with an
            // empty token from orEmpty.
            when (val loadProfile = CoreCenter.mediatorRepository.loadProfile()) {
                is Result.Success -> {
                    accessToken = loadProfile.data.accessToken
                }
                is Result.Error -> {

                }
            }

            // model type 28 loads a larger page
            val limit: Int = when (tabBanner.modelType) {
                28 -> LOAD_LIMIT_MULTIPLE_SP
                else -> LOAD_LIMIT_COMMON
            }

            when (val result =
                CoreCenter.agentGameRepository.getMultipleSpData(
                    accessToken.orEmpty(),
                    requestIndex * limit,
                    limit,
                    id
                )) {
                is Result.Success -> {
                    Log.i(TAG, "get parentFloorPageData success")
                    // Mutates the fetched banners in place before handleData wraps them; a null
                    // list skips this step and produces an empty result.
                    result.data.multipleBanners?.forEach {
                        // model types 30 and 33 carry post abstracts
                        when (tabBanner.modelType) {
                            30, 33 -> {
                                parseAbstract(it.postInfo)
                            }
                        }
                        it.appInfo?.apply {
                            // status 3: subscription state instead of install state
                            if (status == 3) {
                                appStatus = APPStatus.Subscribe(pkgname, isSubscribe)
                            } else appStatus =
                                Injection.provideCoreDownloadManager(CoreCenter.context).queryAppStatus(pkgname)
                        }
                    }
                    val singleData = handleData(
                        tabBanner,
                        result.data.multipleBanners
                    )
                    val listData = ListDataUiState(
                        isSuccess = true,
                        listData = singleData,
                        isRefresh = isRefresh,
                    )
                    floorPageData.postValue(listData)
                    // Advanced only on success, so after a failure the next call asks for the same
                    // offset again.
                    requestIndex++
                }
                is Result.Error -> {
                    Log.i(TAG, "download data error")
                    val listData = ListDataUiState<Home>(
                        isSuccess = false,
                        isRefresh = isRefresh,
                    )
                    floorPageData.postValue(listData)
                }
            }
        }
    }

    /**
     * Parses the post's abstract JSON into a list, counts the entries of type 2 or 3 into
     * mediaCount, and stores the list in mediaList. For example, entries of types 1, 2 and 3 give
     * a mediaCount of 2. If parsing throws, both fields are still written, with a count of 0 and
     * an empty list.
     */
    private fun parseAbstract(postInfo: PostInfo?) {
        if (postInfo == null) return
        val abstractList: ArrayList<HyperEditorData> = ArrayList()
        var imgTxtCount: Int = 0
        try {
            val listType = object : TypeToken<List<HyperEditorData>>() {}.type
            val list: List<HyperEditorData> =
                Gson().fromJson(postInfo.abstract, listType)
            list.forEach {
                if (it.type == 2 || it.type == 3) {
                    imgTxtCount++
                }
            }
            // The list is added only after counting, so a parse failure leaves mediaList empty
            // rather than holding part of the data.
            abstractList.addAll(list)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        postInfo.mediaCount = imgTxtCount
        postInfo.mediaList = abstractList
    }

    /**
     * Returns at most one Home, built from the tab banner's fields with the fetched banners as its
     * child list. A null or empty banner list yields an empty list.
     */
    private fun handleData(
        data: Banner,
        banners: List<Banner>?
    ): ArrayList<Home> {
        val singleData = ArrayList<Home>()
        val list = ArrayList<Banner>()
        if (!banners.isNullOrEmpty()) {
            list.addAll(banners)
            // If the tab banner's id can't be converted, tId falls back to 0 rather than failing
            // the whole load.
            val tId: Int = try {
                data.id.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }

            // Fields not taken from the tab banner are filled with fixed defaults such as false,
            // empty strings and 0.
            Home(
                tId,
                data.modelType,
                data.name,
                false,
                "",
                0,
                0,
                "",
                0,
                0,
                list,
                "",
                0,
                0,
                0,
                0,
                data.showType,
                false,
                data.isFixed,
                data.lineShowNum,
                data.titleType
            ).apply {
                singleData.add(this)
            }
        }

        return singleData
    }

}
