/*
 * Loads two paged lists for the signed-in user, consumption records and winning records, and
 * publishes each as a ListDataUiState through its own LiveData. Each load runs in launchSilent,
 * first reads the access token from the mediator profile, then queries a repository and posts the
 * outcome with postValue. The consuming list keeps its own page counter, while the winning list
 * takes its start offset from the caller. The first read of either LiveData property starts its
 * first load.
 */
package com.mivarex.bsamagent.detail.model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.ConsumingRecorderList
import com.mivarex.bsamagent.core.data.DrawInfo
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.source.repository.AgentGameRepository
import com.mivarex.bsamagent.core.data.source.repository.ArsenalRepository
import com.mivarex.bsamagent.core.data.source.repository.MediatorRepository
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent

class RecorderViewModel : ViewModel() {

    companion object {
        const val TAG = "RecorderViewModel"

        const val LIMIT_WINNING_RECORDER_SIZE = 10
        const val LIMIT_CONSUMING_RECORDER_SIZE = 10

    }

    /**
     * These repositories may be null; a query on a null repository yields null, which the matching
     * null branch ignores without posting anything.
     */
    private var mAgentRepository: AgentGameRepository? = CoreCenter.agentGameRepository
    private var mediatorRepository: MediatorRepository? = CoreCenter.mediatorRepository
    private var arsenalRepository: ArsenalRepository? = CoreCenter.arsenalRepository


    /**
     * Page counter for consuming records; the request offset is requestIndex * limit, so index 2
     * with limit 10 asks from start 20.
     */
    private var requestIndex: Int = 0

    /**
     * Creating the LiveData starts a refresh of the first page, whose result is posted later from
     * the coroutine.
     */
    val consumingRecorder: MutableLiveData<ListDataUiState<ConsumingRecorderList>> by lazy {
        MutableLiveData<ListDataUiState<ConsumingRecorderList>>().apply {
            onRefreshConsumerData(LIMIT_CONSUMING_RECORDER_SIZE, true)
        }
    }

    /**
     * First access loads winning records from offset 0 with the default page size.
     */
    val winningRecorder: MutableLiveData<ListDataUiState<DrawInfo>> by lazy {
        MutableLiveData<ListDataUiState<DrawInfo>>().apply {
            onRefreshWinningData(0, LIMIT_WINNING_RECORDER_SIZE,true)
        }
    }

    fun onRefreshConsumerData(limit: Int, isRefresh: Boolean) {
        if (isRefresh) {
            // Reset before launching, so a refresh always requests offset 0.
            requestIndex = 0
        }
        launchSilent {
            var token: String? = null
            val profile = mediatorRepository?.loadProfile()
            if (profile is Result.Success) {
                token = profile.data.accessToken
            }

            // Without a token this load ends without posting any state, unlike the winning-record
            // load.
            if (token == null) {
                return@launchSilent
            }

            val start = requestIndex * limit
            when (val result = mAgentRepository?.getConsumingRecorder(token = token, start = start, limit = limit)) {
                is Result.Success -> {
                    // hasMore stays true for any non-empty page, so paging ends only after an
                    // empty page.
                    consumingRecorder.postValue(
                        ListDataUiState(
                            isSuccess = true,
                            listData = result.data.order ,
                            isRefresh = isRefresh,
                            isEmpty = result.data.order.isEmpty(),
                            hasMore = result.data.order.size > 0
                        )
                    )
                    // Advanced only after a successful page, so after an error the next call asks
                    // for the same offset again.
                    requestIndex++
                }
                is Result.Error -> {
                    // An error posts an empty list marked as a refresh, whatever isRefresh was
                    // passed.
                    consumingRecorder.postValue(
                        ListDataUiState(
                            isSuccess = false,
                            exception = result.exception as Exception,
                            isRefresh = true,
                            listData = arrayListOf()
                        )
                    )
                }
                // Reached only when the agent repository is null; nothing is posted.
                null -> {}
            }
        }
    }

    fun onRefreshWinningData(start: Int, limit: Int, isRefresh: Boolean) {
        Log.i(TAG, "getWinningRecord")

        launchSilent {
            var token: String? = null

            val profile = mediatorRepository?.loadProfile()
            if (profile is Result.Success) {
                token = profile.data.accessToken
            }

            if (token == null) {
                // A missing token is reported with isTokenExpired set and an empty list.
                winningRecorder.postValue(
                    ListDataUiState(
                        isSuccess = false,
                        isRefresh = isRefresh,
                        isTokenExpired = true,
                        listData = arrayListOf()
                    )
                )
                Log.i(TAG, "getWinningRecord: token = null")
                return@launchSilent
            }

            // When CommonCarrier.isToolBoxUse() is true, the page comes from the arsenal
            // repository, otherwise from the agent repository, with the same arguments.
            val result = if (!CommonCarrier.isToolBoxUse()) {
                mAgentRepository?.getWinningRecordPage(token = token, start = start, limit = limit)
            }else {
                arsenalRepository?.getWinningRecordPage(token = token, start = start, limit = limit)
            }

            when (result) {
                is Result.Success -> {
                    // hasMore is true only when exactly LIMIT_WINNING_RECORDER_SIZE (10) records
                    // return, whatever limit was requested.
                    winningRecorder.postValue(
                        ListDataUiState(
                            isSuccess = true,
                            listData = result.data ,
                            isEmpty = result.data.isEmpty(),
                            hasMore = result.data.size == LIMIT_WINNING_RECORDER_SIZE,
                            isRefresh = isRefresh
                        )
                    )
                }
                is Result.Error -> {
                    // Unlike the consuming-record error, this state carries no exception.
                    winningRecorder.postValue(
                        ListDataUiState(
                            isSuccess = false,
                            isRefresh = isRefresh,
                            listData = arrayListOf()
                        )
                    )
                }
                // Reached only when the chosen repository is null; nothing is posted.
                null -> {}
            }
        }
    }
}
