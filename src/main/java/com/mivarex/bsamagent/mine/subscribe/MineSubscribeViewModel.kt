/*
 * Loads pages of the user's subscribed games for three category ids and reports each outcome
 * through one LiveData per category. Each download first reads the profile's access token, then
 * asks one of two repositories for a page; `CommonCarrier.isToolBoxUse()` picks which one. Page
 * counters per category decide the offset and move forward only after a successful response. The
 * token from the last finished download is cached in `token` and reused by `cancelSubscribe`, so
 * cancelling works with whatever token the most recent download left there, which may be null.
 */
package com.mivarex.bsamagent.mine.subscribe

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.mivarex.bsamagent.SubscribeChangeState
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.MySubscribe
import com.mivarex.bsamagent.core.data.ServerErrorException
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils

class MineSubscribeViewModel : ViewModel() {
    /**
     * Written only at the end of each `onDownloadData` coroutine, whether the request succeeded or
     * failed, and read by `cancelSubscribe`. It is null before any download has finished and after
     * a profile load that failed.
     */
    private var token: String? = null
    private val TAG = "MineSubscribeViewModel"
    /**
     * The three LiveData fields map to category ids as follows: `onLineData` for
     * `CATEGORY_ONLINE`, `noOnlineData` for `CATEGORY_SUBSCRIBE`, `offLineData` for
     * `CATEGORY_OFFLINE`. They are updated with `postValue`, so observers get the result on the
     * main thread.
     */
    var onLineData = MutableLiveData<ListDataUiState<MySubscribe>>()
    var noOnlineData = MutableLiveData<ListDataUiState<MySubscribe>>()
    var offLineData = MutableLiveData<ListDataUiState<MySubscribe>>()
    var subscribeChangeState = MutableLiveData<SubscribeChangeState>()
    /**
     * These are zero-based page numbers, one per category in the same order as the LiveData
     * fields. They are reset to 0 on refresh and incremented once per successful page.
     */
    var onLineRequstIndex = 0
    var subscribeRequestInedx = 0
    var offlineRequestIndex = 0
    /**
     * Each id is sent unchanged to the repository as the category argument. It also selects which
     * counter and which LiveData a call uses.
     */
    val CATEGORY_ONLINE = 1
    val CATEGORY_SUBSCRIBE = 2
    val CATEGORY_OFFLINE = 3
    val LOAD_LIMIT = 10

    /**
     * Fetches the next page for `categoryId`, or the first page when `isRefresh` is true. An id
     * other than the three constants still makes a request at offset 0, but no branch posts its
     * result and no counter changes.
     */
    fun onDownloadData(categoryId: Int, loadLimit: Int, isRefresh: Boolean) {
        if (NetworkUtils.isConnected()) {
            launchSilent {
                var accessToken: String? = null
                // If the profile load fails, `accessToken` stays null and the page request is
                // still sent with a null token.
                val profileResult: Result<UserProfile> = CoreCenter.mediatorRepository.loadProfile()
                if (profileResult is Result.Success) {
                    accessToken = profileResult.data.accessToken
                } else {
                    Log.i(TAG, "token is null")
                }
                // Page offset per category; a refresh restarts from the first page
                var requestIndex =
                    when (categoryId) {
                        CATEGORY_ONLINE -> {
                            if (isRefresh) {
                                onLineRequstIndex = 0
                            }
                            onLineRequstIndex
                        }
                        CATEGORY_SUBSCRIBE -> {
                            if (isRefresh) {
                                subscribeRequestInedx = 0
                            }
                            subscribeRequestInedx
                        }
                        CATEGORY_OFFLINE -> {
                            if (isRefresh) {
                                offlineRequestIndex = 0
                            }
                            offlineRequestIndex
                        }
                        else -> 0
                    }
                // The offset is computed as page number times page size. For example, the third
                // online page with `loadLimit` 10 has `onLineRequstIndex` 2, so `start` is 20.
                var start = requestIndex * loadLimit
                Log.i(
                    TAG,
                    "onDownloadData categoryId= ${categoryId} --- isRefresh= ${isRefresh} --- loadLimit= ${loadLimit} --- start= ${start}"
                )

                val result =
                    if (!CommonCarrier.isToolBoxUse()) {
                        CoreCenter.agentGameRepository.getMySubscribe(
                            accessToken,
                            start,
                            loadLimit,
                            categoryId
                        )
                    } else {
                        CoreCenter.arsenalRepository.getMySubscribe(
                            accessToken,
                            start,
                            loadLimit,
                            categoryId
                        )
                    }
                if (result is Result.Success) {
                    // A success with null `games` is handled as an empty list. It still posts
                    // `isEmpty = true` and `hasMore = false`, and the counter still advances.
                    val games = result.data.games ?: ArrayList<MySubscribe>()
                    when (categoryId) {
                        CATEGORY_ONLINE -> {
                            // Each item's status comes from the download manager's
                            // `queryAppStatus`, keyed by package name. For an empty list the range
                            // 0..-1 has no elements and the loop does nothing.
                            for (index in 0..games.size - 1) {
                                val coreDownloadManager =
                                    Injection.provideCoreDownloadManager(CoreCenter.context)
                                val game = games[index]
                                var pkgName = game.pkgName
                                game.setAppStatus(coreDownloadManager.queryAppStatus(pkgName))
                            }
                            onLineData.postValue(
                                ListDataUiState(
                                    isSuccess = true,
                                    isRefresh = isRefresh,
                                    isEmpty = games.isEmpty(),
                                    hasMore = games.isNotEmpty(),
                                    listData = games as ArrayList<MySubscribe>
                                )
                            )
                            // The counter advances only here on success. A failed page therefore
                            // leaves the offset unchanged, so the next call asks for the same
                            // `start` again.
                            onLineRequstIndex++;
                        }
                        CATEGORY_SUBSCRIBE -> {
                            for (index in 0..games.size - 1) {
                                val game = games[index]
                                var pkgName = game.pkgName
                                // Items in this category take their status from their own
                                // subscription flag instead of from the download manager.
                                var subscribe = game.isSubscribe()
                                game.setAppStatus(
                                    APPStatus.Subscribe(pkgName = pkgName, isSubscribe = subscribe))
                            }
                            noOnlineData.postValue(
                                ListDataUiState(
                                    isSuccess = true,
                                    isRefresh = isRefresh,
                                    isEmpty = games.isEmpty(),
                                    hasMore = games.isNotEmpty(),
                                    listData = games as ArrayList<MySubscribe>
                                )
                            )
                            subscribeRequestInedx++;
                        }
                        // Items in this category are posted without any status being set.
                        CATEGORY_OFFLINE -> {
                            offLineData.postValue(
                                ListDataUiState(
                                    isSuccess = true,
                                    isRefresh = isRefresh,
                                    isEmpty = games.isEmpty(),
                                    hasMore = games.isNotEmpty(),
                                    listData = games as ArrayList<MySubscribe>
                                )
                            )
                            offlineRequestIndex++;
                        }
                    }
                } else if (result is Result.Error) {
                    Log.i(TAG, "onRefreshData is error")
                    // Each error result posts `isSuccess = false` with an empty list to the
                    // matching LiveData. No counter changes, and `isNetError` stays unset.
                    when (categoryId) {
                        CATEGORY_ONLINE -> {
                            onLineData.postValue(
                                ListDataUiState(
                                    isSuccess = false,
                                    isRefresh = isRefresh,
                                    listData = ArrayList<MySubscribe>()
                                )
                            )
                        }
                        CATEGORY_SUBSCRIBE -> {
                            noOnlineData.postValue(
                                ListDataUiState(
                                    isSuccess = false,
                                    isRefresh = isRefresh,
                                    listData = ArrayList<MySubscribe>()
                                )
                            )
                        }
                        CATEGORY_OFFLINE -> {
                            offLineData.postValue(
                                ListDataUiState(
                                    isSuccess = false,
                                    isRefresh = isRefresh,
                                    listData = ArrayList<MySubscribe>()
                                )
                            )
                        }
                    }
                    (result as Result.Error).exception.printStackTrace()
                }
                // The token is stored even when it is null, replacing any earlier value.
                token = accessToken
            }
        } else {
            // Without a network no request is made and no counter changes. This branch is the only
            // one that sets isNetError.
            when (categoryId) {
                CATEGORY_ONLINE -> {
                    onLineData.postValue(
                        ListDataUiState(
                            isSuccess = false,
                            isRefresh = isRefresh,
                            isNetError = true,
                            listData = ArrayList<MySubscribe>()
                        )
                    )
                }
                CATEGORY_SUBSCRIBE -> {
                    noOnlineData.postValue(
                        ListDataUiState(
                            isSuccess = false,
                            isRefresh = isRefresh,
                            isNetError = true,
                            listData = ArrayList<MySubscribe>()
                        )
                    )
                }
                CATEGORY_OFFLINE -> {
                    offLineData.postValue(
                        ListDataUiState(
                            isSuccess = false,
                            isRefresh = isRefresh,
                            isNetError = true,
                            listData = ArrayList<MySubscribe>()
                        )
                    )
                }
            }
        }
    }

    /**
     * Cancels the subscription for `mySubscribe.pkgName` using the cached `token`. The result goes
     * to `subscribeChangeState`, and `position` is echoed back as `pos` only on success.
     */
    fun cancelSubscribe(position: Int, mySubscribe: MySubscribe) {
        Log.i(TAG, "cancelSubscribe_position = ${position}")
        if (NetworkUtils.isConnected()) {
            launchSilent {
                val result =
                    if (!CommonCarrier.isToolBoxUse()) {
                        // The two repositories take token and package name in opposite orders.
                        // Keep each call's order as it is.
                        CoreCenter.agentGameRepository.cancelSubscribe(
                            mySubscribe.pkgName,
                            token
                        )
                    } else {
                        CoreCenter.arsenalRepository.cancelSubscribe(
                            token,
                            mySubscribe.pkgName
                        )
                    }
                if (result is Result.Success) {
                    subscribeChangeState.postValue(
                        SubscribeChangeState(
                            isSuccess = true,
                            pos = position
                        )
                    )
                } else if (result is Result.Error) {
                    var exception = (result as Result.Error).exception
                    exception.printStackTrace()
                    // A `ServerErrorException` passes its message and code through to the state.
                    // Any other error posts only `isSuccess = false`.
                    if (exception is ServerErrorException) {
                        subscribeChangeState.postValue(
                            SubscribeChangeState(
                                isSuccess = false,
                                errMessage = exception.message,
                                errCode = exception.code
                            )
                        )
                    } else {
                        subscribeChangeState.postValue(SubscribeChangeState(isSuccess = false))
                    }
                }
            }
        } else {
            // With no connection, no coroutine is launched and `isNetError = true` is posted right
            // away.
            subscribeChangeState.postValue(SubscribeChangeState(isSuccess = false, isNetError = true))
        }
    }


}
