/*
 * Fetches one collection of Home entries from agentGameRepository.getNecessary and posts the
 * outcome to gameList as a ListDataUiState. The steps run in order: network check, token lookup,
 * then the request, and a missing profile only means the request goes without a token. Successful
 * results are filtered before posting. Each outcome of the request, and being offline, posts a
 * state to gameList.
 */
package com.mivarex.bsamagent.viewmodels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils

class NecessaryInstallModel : ViewModel() {
    val gameList = MutableLiveData<ListDataUiState<Home>>()
    companion object{
        private const val TAG = "NecessaryInstallModel"
        const val GAME_NECESSARY = 26
        const val LOADING_LIMIT = 10
    }

    fun onDownloadData(
        start: Int,
        loadLimit: Int,
        collectionId: Int
    ) {
        Log.i(TAG, "onDownloadData: collectionId = $collectionId")
        if (!NetworkUtils.isConnected()) {
            Log.i(TAG, "download data failed[$collectionId]: network disconnected")
            postNetworkError()
            return
        }
        launchSilent {
            val resultToken = CoreCenter.mediatorRepository.loadProfile()
            val accessToken = if (resultToken is Result.Success) {
                (resultToken.data as UserProfile).accessToken
            } else {
                null
            }
            val result = CoreCenter.agentGameRepository.getNecessary(
                accessToken,start,loadLimit,collectionId)
            if (result is Result.Success) {
                Log.i(TAG, "download data success[$collectionId]+size = ${result.data.size}")
                // Copying into an ArrayList gives an iterator whose remove() can drop entries
                // during the loop.
                val list = ArrayList<Home>()
                list.addAll(result.data)
                val iterable = list.iterator()
                // drop entries without any downloadable banner
                while (iterable.hasNext()) {
                    val home = iterable.next()
                    val banners = home.banners
                    if (!banners.isNullOrEmpty()) {
                        val displayList = ArrayList<Banner>()
                        // Only whether displayList is empty matters, so a kept Home still carries
                        // all its original banners. Example: banners [no appInfo, URL "x"] keep
                        // the Home, while [URL ""] or null banners remove it.
                        banners.forEach { banner ->
                            if (banner.appInfo != null && banner.appInfo!!.downloadURL.isNotEmpty()) {
                                displayList.add(banner)
                            }
                        }
                        if (displayList.isEmpty()) {
                            iterable.remove()
                        }
                    } else {
                        iterable.remove()
                    }
                }
                // The whole list arrives in one response, so hasMore is false.
                val uiState = ListDataUiState<Home>(
                    isSuccess = true, hasMore = false, listData = list
                )
                gameList.postValue(uiState)
            } else if (result is Result.Error) {
                Log.i(TAG, "download Error [$collectionId]")
                // A null exception message becomes the text "null" through toString().
                val uiState = ListDataUiState<Home>(
                    isSuccess = false, errMessage = result.exception.message.toString()
                )
                gameList.postValue(uiState)
            } else {
                postNetworkError()
                Log.i(TAG, "download data failed[$collectionId]")
            }
        }
    }

    /**
     * Used by both the offline check and the unknown-result branch, and it sets no errMessage.
     */
    private fun postNetworkError() {
        val uiState = ListDataUiState<Home>(
            isSuccess = false, isNetError = true
        )
        gameList.postValue(uiState)
    }
}
