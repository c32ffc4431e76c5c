/*
 * Loads one page of a ranked category's promotions and publishes the outcome through promotionData
 * as a ListDataUiState. getData first checks connectivity and then, in a coroutine, fetches the
 * profile for an access token. It picks the agent game or arsenal repository depending on whether
 * the tool box is in use, and tags each promotion with its app status before posting. postValue
 * lets these updates come from off the main thread.
 */
package com.mivarex.bsamagent.detail.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.ClassifyPromotion
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.datasource.AgentGameDataSource
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.common.CommonCarrier
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils

class BoxFloorPageViewModel : ViewModel() {
    fun getData(rankId: Int, start: Int) {
        // With no connection, a network-error state is posted and nothing is fetched.
        if(!NetworkUtils.isConnected()){
            promotionData.postValue(ListDataUiState(isSuccess = false, isNetError = true, simpleData = null))
            return
        }
        launchSilent {
            val profileResult = CoreCenter.mediatorRepository.loadProfile()
            // A failed profile load leaves the token null; the arsenal path then sends an empty
            // string.
            val accessToken =
                if (profileResult is com.mivarex.common.data.Result.Success)
                    profileResult.data.accessToken
                else null
            val result = if (!CommonCarrier.isToolBoxUse())
                (CoreCenter.agentGameRepository as AgentGameDataSource).getCategoryPromotions(rankId, true, false, start, LOADING_LIMIT, accessToken)
                 else
                    CoreCenter.arsenalRepository.getCategoryPromotions(accessToken.orEmpty(), rankId, start, LOADING_LIMIT, "", true, false)
            when (result) {
                is com.mivarex.common.data.Result.Success -> {
                    // Status 3 promotions get a Subscribe state built from their own flag; the
                    // rest get the download manager's status for their package.
                    result.data.games.forEach { promotion ->
                        if (promotion.Status == 3) {
                            promotion.appStatus = APPStatus.Subscribe(promotion.pkgName, promotion.isSubscribe)
                        } else {
                            promotion.appStatus =
                                Injection.provideCoreDownloadManager(CoreCenter.context).queryAppStatus(promotion.pkgName)
                        }
                    }
                    // hasMore assumes a full page means more remain: with a limit of 10, 10 games
                    // gives true and 7 gives false.
                    promotionData.postValue(
                        ListDataUiState(isSuccess = true,
                                        hasMore = result.data.games.size == LOADING_LIMIT,
                                        isEmpty = result.data.games.isEmpty(),
                                        simpleData = result.data
                        )
                    )
                }
                else -> {
                    promotionData.postValue(ListDataUiState<ClassifyPromotion>(isSuccess = false, simpleData = null))
                }
            }
        }
    }

    val promotionData: MutableLiveData<ListDataUiState<ClassifyPromotion>> =
        MutableLiveData<ListDataUiState<ClassifyPromotion>>()

    val LOADING_LIMIT = 10
}
