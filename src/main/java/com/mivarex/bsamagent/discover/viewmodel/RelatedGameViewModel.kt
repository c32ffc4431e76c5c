/*
 * Loads installed games, followed circles and search results on background coroutines started with
 * launchSilent, and publishes each outcome to its own LiveData with postValue. Every request first
 * loads the profile to get an access token. Searches go either to circle search or to paged game
 * search, depending on CommonCarrier.isToolBoxUse(). Game search keeps a page counter and a
 * generation number that the two search paths share with this instance, so late responses from
 * replaced searches are dropped.
 */
package com.mivarex.bsamagent.discover.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.FollowCircleInfo
import com.mivarex.bsamagent.core.data.ForumSearchItem
import com.mivarex.bsamagent.core.data.ForumSearchResult
import com.mivarex.bsamagent.core.data.Game
import com.mivarex.bsamagent.core.data.GameLitter
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.SearchData
import com.mivarex.bsamagent.core.data.SearchResultList
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.search.SearchDataUiState
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils

class RelatedGameViewModel : ViewModel() {
    /**
     * Page counter for game search: reset to 0 on refresh and advanced only after a successful
     * page is posted. The offset is requestIndex * limit, so index 2 with limit 10 requests offset
     * 20.
     */
    var requestIndex = 0
    @Volatile
    private var searchGeneration = 0

    val installedList = MutableLiveData<ListDataUiState<GameLitter>>()

    /**
     * Carries either Game or ForumSearchItem lists, depending on which search path produced it, so
     * the element type is declared as out Any.
     */
    var dataSearchResult = MutableLiveData<SearchDataUiState<out Any>>()

    val followedCircleResult = MutableLiveData<ListDataUiState<FollowCircleInfo>>()

    fun getInstalledGames() {
        Log.i(TAG, "getInstalledGames")

        // When offline, a failure state is posted at once and no coroutine is started.
        if (NetworkUtils.isConnected()) {
            launchSilent {
                var token: String? = null
                val profileResult =
                    CoreCenter.mediatorRepository.loadProfile()
                if (profileResult is Result.Success) {
                    val profile = profileResult.data
                    token = profile.accessToken
                } else {
                    Log.i(TAG, "token is null")
                    // Without a profile, the login flow is started and nothing is posted to
                    // installedList, so observers get no failure state on this path.
                    MediatorLogin.get().login(CoreCenter.context, "post_editor")
                    return@launchSilent
                }

                val result = CoreCenter.agentGameRepository.getInstalledGames(token)
                if (result is Result.Success) {
                    val games = ArrayList<GameLitter>()
                    val gamesTmp = result.data.games
                    var i = 0
                    while (i < gamesTmp.size){
                        // The app's own package is left out of the installed list.
                        if(gamesTmp[i].pkgName != CoreCenter.context.packageName){
                            games.add(gamesTmp[i])
                        }
                        i++
                    }
                    val uiState = ListDataUiState(
                        isSuccess = true,
                        listData = games
                    )
                    installedList.postValue(uiState)

                } else if (result is Result.Error) {
                    val uiState = ListDataUiState<GameLitter>(
                        isSuccess = false
                    )
                    installedList.postValue(uiState)
                }
            }
        } else {
            val uiState = ListDataUiState<GameLitter>(
                isSuccess = false
            )
            installedList.postValue(uiState)
        }
    }

    fun loadCircleFollowedData() {
        // Unlike getInstalledGames, this goes ahead with a null token when the profile can't be
        // loaded. A single request with the fixed arguments 0 and 100 is made, with no paging.
        launchSilent {
            var token: String? = null
            val profileResult =
                CoreCenter.mediatorRepository.loadProfile()
            if (profileResult is Result.Success) {
                val profile = profileResult.data
                token = profile.accessToken
            }
            val result = CoreCenter.arsenalRepository.postCircleFollowed(
                token,
                0,
                100
            )
            if (result is Result.Success) {
                val datas = result.data
                val posts = ArrayList<FollowCircleInfo>()
                // A null posts list produces a successful, empty list rather than a failure.
                if (datas!!.posts != null) {
                    posts.addAll(datas!!.posts!!)
                }
                val uiState = ListDataUiState(
                    isSuccess = true,
                    listData = posts

                )
                followedCircleResult.postValue(uiState)
            } else if (result is Result.Error) {
                result!!.exception.printStackTrace()
                val uiState = ListDataUiState<FollowCircleInfo>(
                    isSuccess = false
                )
                followedCircleResult.postValue(uiState)
            }
        }
    }

    fun getSearchResult(searchData: SearchData, limit: Int, isRefresh: Boolean) {
        Log.i(TAG, "getSearchResult")
        // The mode flag alone picks the search path; the limit is used only by game search.
        if (CommonCarrier.isToolBoxUse()) {
            searchCircle(searchData, isRefresh)
        } else {
            searchGame(searchData, limit, isRefresh)
        }
    }

    private fun searchGame(searchData: SearchData, limit: Int, isRefresh: Boolean) {
        Log.i(TAG, "searchGame")
        // The token starts as an empty string, not null, and stays empty if the profile load
        // fails.
        var token: String? = ""
        if (isRefresh) {
            // The bump happens before launching, so a newer refresh invalidates coroutines already
            // in flight. For example, refresh A captures generation 1 and refresh B captures 2;
            // when A's response arrives it finds 1 != 2 and is dropped.
            searchGeneration += 1
        }
        val generation = searchGeneration
        launchSilent {
            var profileResult =
                CoreCenter.mediatorRepository.loadProfile()
            if (profileResult is Result.Success) {
                val profile = profileResult.data
                token = profile.accessToken
            }

            // The reset runs inside the coroutine, after the profile load, so the offset of a
            // refresh is always 0.
            if (isRefresh) {
                requestIndex = 0
            }
            val offset = requestIndex * limit
            val result = CoreCenter.agentGameRepository.getSearchResult(searchData, token, offset, limit)
            Log.i(TAG, "searchGame IsSearch" + searchData.isClickItem)

            if (result is Result.Success) {
                val searchInfo = result.data as SearchResultList
                // A result whose title differs from the requested title, or whose search a later
                // refresh replaced, is dropped without posting, and requestIndex is not advanced.
                if (searchInfo.title != searchData.keyword || generation != searchGeneration) return@launchSilent
                val games = searchInfo.Games
                var i = 0
                // Each game gets its appStatus set in place before the list is posted, so
                // observers receive items that are ready to show.
                while (i < games.size) {
                    val game = games[i]
                    if (game.Status == 3) {
                        // 如果是预约状态
                        game.appStatus =
                            APPStatus.Subscribe(game.pkgName, game.isSubscribe)
                    } else {
                        // Any status other than 3 asks the download manager for the package's
                        // local status.
                        game.appStatus = Injection.provideCoreDownloadManager(
                            CoreCenter.context
                        ).queryAppStatus(game.pkgName)
                    }
                    i++
                }
                val uiState = SearchDataUiState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = games.isEmpty(),
                    isSearch = searchData.isClickItem,
                    hasMore = games.size>0,
                    listData = games as ArrayList<Game>
                )
                dataSearchResult.postValue(uiState)
                // Advancing after posting means the next non-refresh call requests the following
                // offset.
                requestIndex++
            } else if (result is Result.Error && generation == searchGeneration) {
                val uiState = SearchDataUiState<Game>(
                    isSearch = searchData.isClickItem,
                    exception = result.exception as Exception,
                    isRefresh = isRefresh,
                    isSuccess = false,
                    listData = ArrayList<Game>()
                )
                dataSearchResult.postValue(uiState)
            }
        }
    }

    /**
     * Circle search has no paging and no generation check. Only the title comparison below guards
     * against responses from an older keyword, and isRefresh is passed through unchanged.
     */
    private fun searchCircle(searchData: SearchData, isRefresh: Boolean) {
        Log.i(TAG, "searchCircle")
        var token: String? = ""
        launchSilent {
            var profileResult =
                CoreCenter.mediatorRepository.loadProfile()
            if (profileResult is Result.Success) {
                val profile = profileResult.data
                token = profile.accessToken
            }
            val result = CoreCenter.arsenalRepository.getSubForumByName(token, searchData.keyword)
            Log.i(TAG, "searchCircle IsSearch" + searchData.isClickItem)

            if (result is Result.Success) {
                val searchInfo = result.data as ForumSearchResult
                // A response for a different keyword than the one requested is ignored without
                // posting.
                if (searchInfo.title != searchData.keyword) return@launchSilent
                // A null result list becomes an empty list, which is posted as a successful result
                // with isEmpty true.
                val circles = searchInfo.searchInfo ?: ArrayList<ForumSearchItem>()
                val uiState = SearchDataUiState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = circles.isEmpty(),
                    isSearch = searchData.isClickItem,
                    hasMore = false,
                    listData = circles as ArrayList<ForumSearchItem>
                )

                dataSearchResult.postValue(uiState)
            } else if (result is Result.Error) {
                // Any error is posted with an empty list, so observers can clear or keep their
                // items based on isRefresh.
                val uiState = SearchDataUiState<ForumSearchItem>(
                    isSearch = searchData.isClickItem,
                    exception = result.exception as Exception,
                    isRefresh = isRefresh,
                    isSuccess = false,
                    listData = ArrayList<ForumSearchItem>()
                )
                dataSearchResult.postValue(uiState)
            }
        }
    }

    companion object {
        const val TAG = "RelatedGameViewModel"

        const val LIMIT_SEARCH_RESULT_SIZE = 10
    }
}
