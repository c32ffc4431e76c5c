/*
 * Loads the user's gifts one page at a time for two categories, usable and expired, and publishes
 * each outcome as a ListDataUiState on that category's LiveData. When offline, onDownloadData
 * posts a network error at once. Otherwise it launches a coroutine that reads the access token,
 * computes a start offset from the category's page counter, requests the page and posts success or
 * failure. The page counters are the state shared between calls: a refresh resets one to zero, and
 * each successful page advances it.
 */
package com.mivarex.bsamagent.mine.gift

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.MineGift
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils

class MineGiftViewModel : ViewModel() {

    private val TAG = "MineGiftViewModel"

    var usableData = MutableLiveData<ListDataUiState<MineGift>>()
    var expiredData = MutableLiveData<ListDataUiState<MineGift>>()

    /**
     * Counts the pages loaded so far for each category. The next request starts at counter times
     * loadLimit.
     */
    var usableIndex = 0
    var expiredInex = 0

    val CATEGORY_USABLE = 1
    /**
     * Equals 0 and can only be changed inside this class. A categoryId that is neither this nor
     * CATEGORY_USABLE gets start 0, and no LiveData is posted for it.
     */
    var CATEGORY_EXPIRED = 0
        private set
    val LOAD_LIMIT = 10

    private var token: String? = null


    fun onDownloadData(categoryId: Int, loadLimit: Int, isRefresh: Boolean) {
        if (NetworkUtils.isConnected()) { //联网状态下加载数据
            launchSilent {
                // The profile's access token is read on every call. If loading the profile fails,
                // the page is still requested with a null token.
                val accessToken = when (val result = CoreCenter.mediatorRepository.loadProfile()) {
                    is Result.Success -> {
                        result.data.accessToken
                    }
                    else -> {
                        Log.i(TAG, "token is null")
                        null
                    }
                }
                //如果是刷新数据，把index变为0，在请求网络的时候start就一直为0
                //如果不是刷新数据，通过index*loadLimit 表达礼包的开始点
                val start = if (categoryId == CATEGORY_EXPIRED) {
                    if (isRefresh) expiredInex = 0
                    expiredInex * loadLimit
                } else if (categoryId == CATEGORY_USABLE) {
                    if (isRefresh) usableIndex = 0
                    usableIndex * loadLimit
                } else {
                    0
                }
                Log.i(TAG, "onDownloadData categoryId= $categoryId --- isRefresh= $isRefresh " +
                        "--- loadLimit= $loadLimit --- start= $start")
                when (val resultSet = CoreCenter.agentGameRepository.getMineGift(accessToken,
                    categoryId, start, loadLimit)) {
                    is Result.Success -> {
                        if (categoryId == CATEGORY_EXPIRED) {
                            expiredData.postValue(ListDataUiState(
                                isSuccess = true,
                                isRefresh = isRefresh,
                                isEmpty = resultSet.data.isEmpty(),
                                hasMore = resultSet.data.isNotEmpty(),
                                listData = resultSet.data as ArrayList<MineGift>))
                            expiredInex++
                        } else if (categoryId == CATEGORY_USABLE) {
                            usableData.postValue(ListDataUiState(
                                isSuccess = true,
                                isRefresh = isRefresh,
                                isEmpty = resultSet.data.isEmpty(),
                                hasMore = resultSet.data.isNotEmpty(),
                                listData = resultSet.data as ArrayList<MineGift>))
                            usableIndex++
                        }
                    }
                    is Result.Error -> {
                        // A failed request leaves the page counter unchanged, so a retried
                        // load-more asks for the same offset again.
                        Log.i(TAG, "onRefreshData is error")
                        if (categoryId == CATEGORY_EXPIRED) {
                            expiredData.postValue(ListDataUiState(
                                isSuccess = false,
                                isRefresh = isRefresh,
                                listData = arrayListOf()))
                        } else if (categoryId == CATEGORY_USABLE) {
                            usableData.postValue(ListDataUiState(
                                isSuccess = false,
                                isRefresh = isRefresh,
                                listData = arrayListOf()))
                        }
                        resultSet.exception.printStackTrace()
                    }
                }
                this@MineGiftViewModel.token = accessToken
            }
        } else {
            // No request is made while offline. isNetError lets the fragment show the network
            // error toast.
            if (categoryId == CATEGORY_EXPIRED) {
                expiredData.postValue(ListDataUiState(
                    isSuccess = false,
                    isRefresh = isRefresh,
                    isNetError = true,
                    listData = arrayListOf()))
            } else if (categoryId == CATEGORY_USABLE) {
                usableData.postValue(ListDataUiState(
                    isSuccess = false,
                    isRefresh = isRefresh,
                    isNetError = true,
                    listData = arrayListOf()))
            }

        }
    }

}
