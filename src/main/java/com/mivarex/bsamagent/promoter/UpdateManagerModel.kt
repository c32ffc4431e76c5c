/*
 * Fetches game update recommendations and publishes them through recommendData for observers to
 * read. getGameRecommend runs its work inside launchSilent. It first reads the user's access token
 * and collects the installed packages into a RecommendRequest. It then asks one of two
 * repositories, chosen by CommonCarrier.isToolBoxUse(). Each returned game is given an appStatus
 * before the list is posted.
 */
package com.mivarex.bsamagent.promoter

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.CoreDownloadManager
import com.mivarex.bsamagent.core.data.Game
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.RecommendRequest
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.util.getInstalledPackages
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils

class UpdateManagerModel : ViewModel() {

    companion object {
        const val TAG = "UpdateManagerModel"
    }

    /**
     * Receives one ListDataUiState for each request that ends in Success or Error; postValue lets
     * the launched block update it off the main thread.
     */
    val recommendData = MutableLiveData<ListDataUiState<Game>>()

    fun getGameRecommend(limit: Int = 5) {
        Log.i(TAG, "getGameRecommend")
        // With no connection nothing is posted, so observers keep whatever value they last had.
        if (!NetworkUtils.isConnected()) {
            return
        }
        launchSilent {

            val result = CoreCenter.mediatorRepository.loadProfile()
            // A failed profile load does not stop the request; it goes ahead with a null token.
            val token = if (result is Result.Success) {
                val profile: UserProfile = result.data
                profile.accessToken
            } else {
                Log.i(TAG,"token is null")
                null
            }
            var installPackages = getInstalledPackages(CoreCenter.context)
            var request = RecommendRequest(installPackages)
            // The two repositories take limit and token in opposite order.
            var recommendResult = if (!CommonCarrier.isToolBoxUse()) {
                CoreCenter.agentGameRepository.getGameUpdateRecommends(limit, token, request)
            } else {
                CoreCenter.arsenalRepository.getGameUpdateRecommends(token, limit, request)
            }
            if (recommendResult is Result.Success) {
                val games: List<Game> = recommendResult.data.games
                for (game in games ) {
                    // Games whose Status is 3 get a Subscribe status built from their isSubscribe
                    // flag; every other game asks the download manager for its package's current
                    // state.
                    if (game.Status == 3) {
                        game.appStatus = APPStatus.Subscribe(game.pkgName, game.isSubscribe)
                    } else {
                        val downloadManager: CoreDownloadManager =
                            Injection.provideCoreDownloadManager(CoreCenter.context)
                        game.appStatus = downloadManager.queryAppStatus(game.pkgName)
                    }
                }
                // The cast only succeeds if the repository's list is an ArrayList at runtime.
                val data = ListDataUiState<Game>(
                    isSuccess = true,
                    listData = games as ArrayList<Game>
                )
                recommendData.postValue(data)
            } else if (recommendResult is Result.Error) {
                val data = ListDataUiState<Game>(
                    isSuccess = false,
                    listData = ArrayList()
                )
                recommendData.postValue(data)
            }else{
                Log.i(TAG, "error")
            }
        }
    }
}
