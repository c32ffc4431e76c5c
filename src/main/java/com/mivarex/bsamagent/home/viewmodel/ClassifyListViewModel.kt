/*
 * Fetches one page of promotions for a category and posts it to liveGameList as a ListDataUiState.
 * Each call checks connectivity and reads the user profile for an access token. It then picks a
 * repository by CommonCarrier.isToolBoxUse() and an endpoint by isCategoryAll. The all-labels
 * endpoint's reply is rewrapped into a ClassifyPromotionList so both branches give the same shape.
 * requestIndex and requestGeneration are shared state: they are snapshotted when a request starts
 * and compared when it returns, so only the result matching the current page and refresh is
 * applied.
 */
package com.mivarex.bsamagent.home.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.ClassifyPromotionList
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.Promotion
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils
import kotlin.NoWhenBranchMatchedException

/**
 * Loads the promotion list of a category page, page by page.
 */
class ClassifyListViewModel(private val isCategoryAll: Boolean) : ViewModel() {
    /**
     * Each success carries only the page just loaded, not the accumulated list, plus the isRefresh
     * flag of the call that produced it.
     */
    val liveGameList = MutableLiveData<ListDataUiState<Promotion>>()

    /**
     * Zero-based index of the next page; the request offset is requestIndex * loadLimit, e.g.
     * index 2 with loadLimit 20 asks from offset 40.
     */
    private var requestIndex = 0

    // Bumped on every refresh so results of requests started before it are dropped.
    private var requestGeneration = 0

    /**
     * modelId must parse as an Int, because every returned item gets modelId.toInt(), which throws
     * NumberFormatException otherwise. tagId is only used when isCategoryAll is false.
     */
    fun getPromotionList(
        categoryId: Int,
        tagId: Int,
        isRefresh: Boolean = false,
        loadLimit: Int,
        modelId: String
    ) {
        Log.i(TAG, "onDownloadData")
        if (NetworkUtils.isConnected()) {

            // The refresh reset sits inside the connected branch, so an offline refresh leaves the
            // index and generation unchanged.
            if (isRefresh) {
                requestIndex = 0
                requestGeneration++
            }
            // Snapshots taken before launching, because the coroutine finishes later and the
            // fields may have moved on by then.
            val pageIndex = requestIndex
            val generation = requestGeneration
            launchSilent {

                // A failed profile load does not stop the request; the endpoints are called with a
                // null token instead.
                val userResult = CoreCenter.mediatorRepository.loadProfile()
                val userProfile = (userResult as? Result.Success)?.data
                val categoryPromotionResult = if (!isCategoryAll) {
                    //A specific subcategory under a category
                    if (CommonCarrier.isToolBoxUse()) {
                        CoreCenter.arsenalRepository.getCategoryPromotionList(
                            userProfile?.accessToken,
                            categoryId,
                            tagId,
                            pageIndex * loadLimit,
                            loadLimit,
                            modelId
                        )
                    } else {
                        CoreCenter.agentGameRepository.getCategoryPromotionList(
                            categoryId,
                            tagId,
                            pageIndex * loadLimit,
                            loadLimit,
                            userProfile?.accessToken,
                            modelId
                        )
                    }

                } else {
                    // All labels under a category
                    when (val categoryPromotions = if (CommonCarrier.isToolBoxUse()) {
                        // The two repositories take the same values in different argument orders,
                        // so check each signature when editing.
                        CoreCenter.arsenalRepository.getCategoryPromotions(
                            userProfile?.accessToken,
                            categoryId,
                            pageIndex * loadLimit,
                            loadLimit,
                            modelId,
                            true,
                            false
                        )
                    } else {
                        CoreCenter.agentGameRepository.getCategoryPromotions(
                            categoryId,
                            true,
                            false,
                            pageIndex * loadLimit,
                            loadLimit,
                            userProfile?.accessToken,
                            modelId
                        )
                    }) {
                        is Result.Success -> {
                            // Only the games are carried over; everything else in the response is
                            // dropped.
                            Result.Success(
                                ClassifyPromotionList(
                                    categoryPromotions.data.games
                                )
                            )
                        }
                        is Result.Error -> {
                            Result.Error(categoryPromotions.exception)
                        }
                        else -> {
                            // Reached only by a Result subtype other than Success or Error, which
                            // aborts the coroutine.
                            throw NoWhenBranchMatchedException()
                        }
                    }
                }
                // Example: two load-more calls both snapshot pageIndex 1. The first success sets
                // requestIndex to 2, so the second's pageIndex 1 no longer matches and its data is
                // discarded without posting.
                if (categoryPromotionResult is Result.Success && generation == requestGeneration && pageIndex == requestIndex) {
                    val classifyList = categoryPromotionResult.data.games
                    // Fill in the app status and model id of each promotion
                    classifyList.forEach {
                        // Booked items get a Subscribe status built from the package name and
                        // subscribe flag, instead of querying the download manager.
                        if (it.Status == 3) // Booking
                        {
                            it.appStatus = APPStatus.Subscribe(
                                it.pkgName,
                                it.isSubscribe
                            )
                        } else {
                            it.appStatus = Injection.provideCoreDownloadManager(CoreCenter.context).queryAppStatus(
                                it.pkgName
                            )
                        }
                        it.modelId = modelId.toInt()
                    }
                    // Copies into a new ArrayList so the posted value is a separate list object
                    // from the repository's.
                    val list = ArrayList<Promotion>()
                    list.addAll(classifyList)
                    liveGameList.postValue(
                        ListDataUiState(isSuccess = true, isRefresh = isRefresh, listData = list)
                    )
                    // Advanced only after a successful page, so a failed page is retried at the
                    // same offset on the next call.
                    requestIndex = pageIndex + 1
                } else if (categoryPromotionResult is Result.Error) {
                    liveGameList.postValue(
                        ListDataUiState(
                            isSuccess = false,
                            isRefresh = isRefresh
                        )
                    )
                }
            }
        } else {
            Log.i(TAG, "network disconnected")
            // Nothing is launched here; the UI is told the failure came from the network rather
            // than the server.
            postNetworkError(isRefresh)

        }
    }

    /**
     * isNetError lets observers tell a missing connection apart from a failed request.
     */
    private fun postNetworkError(
        isRefresh: Boolean = false
    ) {
        liveGameList.postValue(
            ListDataUiState(
                isSuccess = false,
                isRefresh = isRefresh,
                isNetError = true
            )
        )
    }

    companion object {
        private const val TAG = "ClassifyListViewModel"
    }




}
