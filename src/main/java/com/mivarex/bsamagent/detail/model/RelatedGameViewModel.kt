/*
 * Loads the games related to a recommendation id and publishes them through gameList. onLoadData
 * reads the saved profile's access token, picks one of two repositories based on
 * CommonCarrier.isToolBoxUse(), and passes the result to postResult. postResult filters each
 * home's banners by app status, copies the parent home's fields and the response trace id onto
 * each banner, and posts the list. A non-success result posts nothing.
 */
package com.mivarex.bsamagent.detail.model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.data.HomeResponse
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.data.datasource.AgentGameDataSource
import com.mivarex.bsamagent.core.data.datasource.ArsenalDataSource
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.util.getXTraceId
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils

class RelatedGameViewModel : ViewModel() {

    val gameList = MutableLiveData<ArrayList<Home>>()
    val TAG = "RelatedGameViewModel"

    fun onLoadData(recommendId: Int) {
        Log.i(TAG, "recommendId = $recommendId")
        // A zero or negative id, or no connection, skips loading entirely, so gameList keeps
        // whatever value it already had.
        if (recommendId > 0 && NetworkUtils.isConnected()) {

            launchSilent {
                // A failed profile load gives a null token, and that null is still passed to
                // getHome.
                val accessToken = (CoreCenter.mediatorRepository.loadProfile() as? Result.Success<UserProfile>)?.data?.accessToken
                // The two sources take their arguments in different orders: the agent source gets
                // (token, 0, 2, id) and the arsenal source gets (token, id, 0, 2).
                val homeResult = if (!CommonCarrier.isToolBoxUse())
                    (CoreCenter.agentGameRepository as AgentGameDataSource).getHome(accessToken, 0, 2, recommendId)
                else
                    (CoreCenter.arsenalRepository as ArsenalDataSource).getHome(accessToken, recommendId, 0, 2)
                postResult(homeResult)
            }
        }
    }

    private suspend fun postResult(homeResult: Result<HomeResponse>) {

        when (homeResult) {
            is Result.Success -> {
                val goodGames = ArrayList<Home>()
                val homes = homeResult.data.resource
                val transactionId = homeResult.getXTraceId()
                // A null or empty resource still posts an empty list, so observers receive a
                // value.
                if (homes.isNullOrEmpty()) {
                    gameList.postValue(goodGames)
                    return
                }
                homes.forEach { home ->
                    val banners = ArrayList<Banner>()
                    home.banners?.forEach { banner ->
                        when (val app = banner.appInfo) {
                            null -> {
                                // banners without app info are not kept
                            }
                            else -> {
                                // Apps with status 3 are kept unconditionally and marked Subscribe
                                // with their subscription flag. Other apps take their status from
                                // the download manager.
                                if (app.status == 3) {
                                    app.appStatus = APPStatus.Subscribe(app.pkgname, app.isSubscribe)
                                    banners.add(banner)
                                } else {
                                    val assistManager =
                                        Injection.provideCoreDownloadManager(
                                            CoreCenter.context
                                        )
                                    val status = assistManager.queryAppStatus(app.pkgname)
                                    app.appStatus = status
                                    // A banner is dropped only when its status is Updated with
                                    // inner status 0. Every other status keeps it.
                                    if (!(status is APPStatus.Updated && status.status == 0))
                                        banners.add(banner)

                                }
                            }
                        }
                        // These copies run for every original banner, including ones without app
                        // info or ones just filtered out.
                        banner.superModelId = home.id
                        banner.superName = home.name
                        banner.superType = home.modelType
                        banner.superRule = home.bannerRule
                        banner.superResourceId = home.resourceId
                        banner.superFloorPageType = home.floorPageType
                        banner.superDataSource = home.dataSource
                        banner.superSence = home.sence
                        banner.xTraceId = transactionId
                    }
                    // The home's banner list is replaced in place with the filtered one.
                    home.banners = banners
                    home.xTraceId = transactionId

                }
                // Homes stay in the list even when all of their banners were filtered out.
                goodGames.addAll(homes)
                gameList.postValue(goodGames)
            }
            else -> return
        }
    }
}
