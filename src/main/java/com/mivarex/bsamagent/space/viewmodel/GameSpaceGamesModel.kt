/*
 * Fetches two kinds of game promotion lists and publishes each as a ListDataUiState on its own
 * LiveData. Both fetch methods first check network connectivity, then run the request inside
 * launchSilent. Each game gets its local install or download status from the core download
 * manager, and some entries are filtered out by that status. The methods share no state:
 * getSharkGamePromotions writes only sharkGamePromotionList and getTencentRecommendedGames writes
 * only tencentPromotionList. Every path, including the offline one, posts exactly one value, so
 * observers always get either a list or isSuccess = false.
 */
package com.mivarex.bsamagent.space.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.GameSpaceGameItem
import com.mivarex.bsamagent.core.data.GameSpaceTencentGame
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils

/**
 *  Recommended Games Model
 *  推荐游戏/专区游戏
 */
class GameSpaceGamesModel(val data: GameSpaceGameItem? = null) : ViewModel() {
    companion object{
        private const val TAG = "RecommendedGamesViewModel"
        /**
         * Value of appInfo.status that marks a reservation-only game; such games skip the
         * download-status query and are never filtered out.
         */
        private const val TYPE_SUBSCRIBE = 3
    }
    val sharkGamePromotionList = MutableLiveData<ListDataUiState<Home>>()
    val tencentPromotionList = MutableLiveData<ListDataUiState<GameSpaceGameItem>>()

    /***
     * 获取专区游戏推广内容
     */
    fun getSharkGamePromotions(collectionId: Int) {
        Log.i(TAG, "getSharkGamePromotions: recommendId = $collectionId")
        if (NetworkUtils.isConnected()) {
            launchSilent {

                // A failed profile load does not stop the request: the token becomes null and then
                // an empty string when passed to getHome.
                val accessTokenResult = CoreCenter.mediatorRepository.loadProfile()
                val accessToken = if (accessTokenResult is Result.Success) {
                    (accessTokenResult.data as UserProfile).accessToken
                } else {
                    null
                }

                val result = CoreCenter.agentGameRepository.getHome(accessToken ?: "", 0, 4, collectionId)
                if (result is Result.Success) {
                    val sharkGames = arrayListOf<Home>()
                    val home = result.data
                    val resource = home.resource
                    if (!resource.isNullOrEmpty()) {
                        // Each floor's banner list is rebuilt. A banner whose appInfo is null is
                        // not added, so it disappears from the floor even though its super fields
                        // are still set below.
                        resource.forEachIndexed { index, item ->
                            val banners = arrayListOf<Banner>()
                            item.banners?.forEach { game ->
                                game.appInfo?.let {
                                    // 预约状态无下载状态
                                    if (it.status == TYPE_SUBSCRIBE) {
                                        // Reservation games get a Subscribe status built from
                                        // their package name and subscription flag, and are kept
                                        // regardless of anything else.
                                        it.appStatus = APPStatus.Subscribe(it.pkgname, it.isSubscribe)
                                        banners.add(game)
                                    } else {
                                        val status = Injection.provideCoreDownloadManager(CoreCenter.context).queryAppStatus(it.pkgname)
                                        it.appStatus = status
                                        // Example: floor 0 with modelType 1 keeps a banner whose
                                        // status is Updated with status 0. The same banner on
                                        // floor 1, or on floor 0 with another modelType, is
                                        // dropped.
                                        if (index == 0 && item.modelType == 1) {
                                            // 第一个楼层且 modelType 为 1 时不论状态都显示
                                            banners.add(game)
                                        } else if (!(status is APPStatus.Updated && status.status == 0)) {
                                            // Updated 且 status 为 0 时不显示
                                            banners.add(game)
                                        }
                                    }
                                }
                                // Every banner gets its parent floor's identifiers and settings
                                // copied onto it, so a kept banner can be handled later without
                                // its floor object.
                                game.superModelId = item.id
                                game.superName = item.name
                                game.superType = item.modelType
                                game.superRule = item.bannerRule
                                game.superResourceId = item.resourceId
                                game.superFloorPageType = item.floorPageType
                                game.superDataSource = item.dataSource
                                game.superSence = item.sence
                            }
                            // Replaces the banners on the floor object from result.data in place.
                            // Floors whose banner list ends up empty are still kept and posted.
                            item.banners = banners
                        }
                        sharkGames.addAll(resource)
                    }
                    // An empty or null resource still posts a success with an empty list.
                    // hasMore is always true here.
                    sharkGamePromotionList.postValue(
                        ListDataUiState(
                            isSuccess = true,
                            hasMore = true,
                            listData = sharkGames
                        )
                    )
                } else if (result is Result.Error) {
                    // The Error branch and the fallback branch post the same failure state and
                    // differ only in their log text.
                    Log.i(TAG, "getSharkGamePromotions error[$collectionId]")
                    sharkGamePromotionList.postValue(
                        ListDataUiState(
                            isSuccess = false
                        )
                    )
                } else {
                    sharkGamePromotionList.postValue(
                        ListDataUiState(
                            isSuccess = false
                        )
                    )
                    Log.i(TAG, "getSharkGamePromotions failed[$collectionId]")
                }

            }
        } else {
            // Offline, no request is launched and the failure is posted right away.
            Log.i(TAG, "getSharkGamePromotions failed[$collectionId]: network disconnected")
            sharkGamePromotionList.postValue(
                ListDataUiState(
                    isSuccess = false
                )
            )
        }
    }

    /***
     * 获取推荐游戏推广内容
     */
    fun getTencentRecommendedGames() {
        Log.i(TAG, "getTencentRecommendedGames")
        if (NetworkUtils.isConnected()) {
            launchSilent {
                val result =
                    CoreCenter.agentGameRepository.getTencentRecommendedGames(CoreCenter.context)

                if (result is Result.Success) {
                    val gameBeans = result.data
                    val gameList = gameBeans.recommendAppList
                    // If the response has no games, a success with an empty list is still posted.
                    Log.i(TAG, "getTencentRecommendedGames success gameList size is ${gameList.size}")
                    val gameItemList = arrayListOf<GameSpaceGameItem>()
                    gameList.forEachIndexed { index, item ->
                        val gameItem = convertToGameSpaceGameItem(item)
                        // The status is looked up by the package name of the same entry, because
                        // gameList[index] is item.
                        gameItem.setAppStatus(
                            Injection.provideCoreDownloadManager(CoreCenter.context).queryAppStatus(gameList[index].pkgName))
                        // The same Updated-with-status-0 filter as the floor banners, but with no
                        // exception for the first item.
                        if (!(gameItem.getAppStatus() is APPStatus.Updated && (gameItem.getAppStatus() as APPStatus.Updated).status == 0)){
                            gameItemList.add(gameItem)
                        }
                    }

                    // hasMore is fixed to true, as in getSharkGamePromotions, whatever the size of
                    // the list.
                    tencentPromotionList.postValue(

                        ListDataUiState(
                            isSuccess = true,
                            hasMore = true,
                            listData = gameItemList
                        )
                    )
                } else if (result is Result.Error) {
                    Log.e(TAG, "getTencentRecommendedGames error")
                    tencentPromotionList.postValue(
                        ListDataUiState(
                            isSuccess = false
                        )
                    )
                } else {
                    tencentPromotionList.postValue(
                        ListDataUiState(
                            isSuccess = false
                        )
                    )
                    Log.i(TAG, "getTencentRecommendedGames failed")
                }

            }
        } else {
            Log.w(TAG, "getTencentRecommendedGames failed: network disconnected")
            tencentPromotionList.postValue(
                ListDataUiState(
                    isSuccess = false
                )
            )
        }
    }

    /***
     * 转换腾讯推广数据实体
     */
    private fun convertToGameSpaceGameItem(tencentGame: GameSpaceTencentGame): GameSpaceGameItem {
        // Only the package name, app name, icon URL and category come from the source game; every
        // other field is a fixed value. The initial None status is replaced by the caller right
        // after conversion.
        return GameSpaceGameItem(
            -1002,
            tencentGame.pkgName,
            tencentGame.appName,
            tencentGame.iconUrl,
            "",
            0,
            "",
            -1,
            "",
            "",
            "",
            tencentGame.category,
            false,
            APPStatus.None(tencentGame.pkgName)
        )
    }
}
