/*
 * Loads search-page data from two repositories and publishes each outcome to LiveData as a
 * SearchDataUiState, using postValue so that results can be delivered from the launchSilent
 * blocks. initSearchData gets the user's access token, then fetches the initial hot words and
 * games, then the popular games, one after the other. changeWord, getSearchSuggestResult and
 * getSearchResult each refresh one stream, and the last two compare counters so that a response to
 * an outdated request is dropped. Search history is kept in SPUtils as one comma-joined string,
 * newest entry first, and is read back with duplicates removed.
 */
package com.mivarex.bsamagent.search

import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.ChangeWordRequest
import com.mivarex.bsamagent.core.data.Game
import com.mivarex.bsamagent.core.data.SearchData
import com.mivarex.bsamagent.core.data.SearchGameList
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.data.source.repository.AgentGameRepository
import com.mivarex.bsamagent.core.data.source.repository.MediatorRepository
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.SPUtils

class SearchViewModel : ViewModel() {

    private val TAG: String = "SearchViewModel"

    /**
     * If either repository is null, the ?. calls give null, so neither the Success branch nor the
     * Error branch runs and nothing is posted.
     */
    private var mAgentRepository: AgentGameRepository? = CoreCenter.getAgentGameRepository()

    private var mediatorRepository: MediatorRepository? = CoreCenter.getMediatorRepository()

    var searchGameList = MutableLiveData<SearchDataUiState<SearchGameList>>()
    var dataHistory = MutableLiveData<SearchDataUiState<String>>()
    var dataHotWord = MutableLiveData<SearchDataUiState<String>>()
    var dataPopularGame = MutableLiveData<SearchDataUiState<Game>>()
    var dataSearchResult = MutableLiveData<SearchDataUiState<Any>>()
    val dataSearchSuggestResult = MutableLiveData<SearchDataUiState<String>>()
    val searchResultId = MutableLiveData<String>()
    /**
     * Page counter for getSearchResult, which sends limit * requestIndex as the offset; with limit
     * 10 and two accepted pages, the next request asks from offset 20.
     */
    var requestIndex = 0;
    /**
     * The keyword of the most recent getSearchResult call; a response for any other keyword is
     * discarded.
     */
    var newSearchKeywords: String? = null
    /**
     * Incremented on each suggestion request; only the response whose captured id still equals
     * this value is posted.
     */
    @Volatile
    private var suggestRequestId = 0
    /**
     * Bumped only when a search is refreshed, so a refresh makes any pending load-more response
     * stale because its captured generation no longer matches.
     */
    @Volatile
    private var searchGeneration = 0


    companion object {
        /**
         * SharedPreferences key under which the history is stored as a comma-joined string.
         */
        const val HISTORY_KEY = "history_search_key"
        const val LIMIT_SEARCH_WORDS_SIZE = 10
        const val LIMIT_SEARCH_RESULT_SIZE = 10
    }

    /**
     * If the profile can't be loaded, the token stays null and both requests are still made; the
     * popular request runs whatever the first result was.
     */
    fun initSearchData() {
        Log.i(TAG, "initSearchData")
        launchSilent {
            var accessToken: String? = null
            val profile = mediatorRepository?.loadProfile()
            if (profile is Result.Success) {
                accessToken = (profile.data as UserProfile).accessToken
            } else {
                Log.i(TAG, "initSearchData: token = null")
            }
            val result = mAgentRepository?.getInitSearchData(LIMIT_SEARCH_WORDS_SIZE, accessToken)
            if (result is Result.Success) {
                Log.i(
                    TAG,
                    "initSearchData: result Success searchData + searchData.Games.size" + (result.data as SearchGameList).games.size + "searchData.Hotwords.size" + (result.data as SearchGameList).hotWords.size
                )
                // Hot words are posted only when the list is non-empty, and their empty flag
                // reflects the stored history rather than the hot words.
                if ((result.data as SearchGameList).hotWords.isNotEmpty()) {
                    dataHotWord.postValue(
                        SearchDataUiState(
                            true,
                            null,
                            true,
                            readHistory().isEmpty(),
                            false,
                            false,
                            false,
                            null,
                            result.data.hotWords as ArrayList<String>
                        )
                    )
                }
                // Games with Status equal to 3 get a Subscribe status built from their
                // subscription flag; every other game's status comes from the download manager,
                // queried by package name.
                for (i in 0 until (result.data as SearchGameList).games.size) {
                    if ((result.data as SearchGameList).games[i].Status == 3) {
                        (result.data as SearchGameList).games[i].appStatus =
                            APPStatus.Subscribe(
                                (result.data as SearchGameList).games[i].pkgName,
                                (result.data as SearchGameList).games[i].isSubscribe
                            )
                    } else {
                        val downloadManager =
                            Injection.provideCoreDownloadManager(CoreCenter.getContext())
                        (result.data as SearchGameList).games[i].appStatus =
                            downloadManager.queryAppStatus((result.data as SearchGameList).games[i].pkgName)
                    }
                }
                // The whole SearchGameList goes in the data slot, and the list slot stays empty.
                searchGameList.postValue(
                    SearchDataUiState(
                        true,
                        null,
                        true,
                        false,
                        false,
                        false,
                        false,
                        result.data,
                        arrayListOf()
                    )
                )
            } else if (result is Result.Error) {
                // On error, the exception is cast to Exception and no game data is posted.
                searchGameList.postValue(
                    SearchDataUiState(
                        false,
                        result.exception as Exception,
                        true,
                        false,
                        false,
                        false,
                        true,
                        null,
                        arrayListOf()
                    )
                )
            }
            val resultPopular =
                mAgentRepository?.getSearchPopularData(LIMIT_SEARCH_WORDS_SIZE, accessToken)
            if (resultPopular is Result.Success) {
                Log.i(
                    TAG,
                    "initSearchData: result Success popularGameData " + resultPopular.data.Games
                )
                // A null or empty popular list posts nothing, so observers keep their previous
                // value.
                if (!resultPopular.data.Games.isNullOrEmpty()) {
                    dataPopularGame.postValue(
                        SearchDataUiState(
                            true,
                            null,
                            true,
                            false,
                            false,
                            false,
                            false,
                            null,
                            resultPopular.data.Games as ArrayList<Game>
                        )
                    )
                }
            } else if (resultPopular is Result.Error) {
                dataPopularGame.postValue(
                    SearchDataUiState(
                        false,
                        resultPopular.exception as Exception,
                        true,
                        false,
                        false,
                        false,
                        true,
                        null,
                        arrayListOf()
                    )
                )
            }
        }
    }


    /**
     * Puts the new term in front of the stored string: with "b,a" stored, saving "c" gives
     * "c,b,a". If the term equals the whole stored string, the result is the term alone. Repeats
     * further back are kept in storage and removed only on read, so saving "b" over "a,b" stores
     * "b,a,b".
     */
    private fun saveHistory(et: String) {
        Log.i(TAG, "save history")
        val builder = StringBuilder()
        builder.append(et)
        val searchHistory: String? = SPUtils.getInstance().getString(HISTORY_KEY)
        // SPUtils returns "" for a missing key, so the first save stores just the term with no
        // trailing comma.
        if (!searchHistory.equals("") && !et.equals(searchHistory)) {
            builder.append("," + searchHistory)
        }
        SPUtils.getInstance().put(HISTORY_KEY, builder.toString())
    }

    /**
     * An empty stored string returns an empty list rather than a list holding one "" entry;
     * otherwise the order is newest first.
     */
    private fun readHistory(): ArrayList<String> {
        Log.i(TAG, "read history")
        val searchValue = SPUtils.getInstance().getString(HISTORY_KEY)
        if (searchValue.isEmpty()) return ArrayList()
        val dataItem = searchValue.split(",")
        return removeDuplicate(ArrayList<String>(dataItem))
    }

    /**
     * Keeps the first occurrence of each entry in order, so [b, a, b] becomes [b, a]; contains
     * makes this quadratic in the list size.
     */
    private fun removeDuplicate(l: ArrayList<String>): ArrayList<String> {
        Log.i(TAG, "removeDuplicate")
        val remList = ArrayList<String>()
        for (i in 0 until l.size) {
            if (!remList.contains(l[i])) {
                remList.add(l[i])
            }
        }
        return remList
    }

    /**
     * Saves before reading, so the posted list already holds the new term at the front.
     */
    fun saveContentInEditText(et: String) {
        Log.i(TAG, "saveContentInEditText")
        saveHistory(et)
        dataHistory.postValue(
            SearchDataUiState(
                true,
                null,
                true,
                readHistory().isEmpty(),
                false,
                false,
                false,
                null,
                readHistory()
            )
        )
    }

    /**
     * By default the request carries an empty list.
     */
    fun changeWord(changeWordRequest: ChangeWordRequest = ChangeWordRequest(ArrayList())) {
        Log.i(TAG, "changeWord")
        launchSilent {
            val result = mAgentRepository?.getHotWordSearchData(
                LIMIT_SEARCH_WORDS_SIZE,
                changeWordRequest
            )
            if (result is Result.Success) {
                Log.i(TAG, "getHotWord searchData " + result.data.size)
                if (result.data.isNotEmpty()) {
                    dataHotWord.postValue(
                        SearchDataUiState(
                            true,
                            null,
                            true,
                            readHistory().isEmpty(),
                            false,
                            false,
                            false,
                            null,
                            result.data as ArrayList<String>
                        )
                    )
                }
            } else {
                // Any result other than Success, including a null repository, posts a failure to
                // searchGameList rather than dataHotWord, carrying the current data so that it
                // isn't cleared.
                searchGameList.postValue(
                    SearchDataUiState(
                        false,
                        null,
                        true,
                        false,
                        false,
                        false,
                        true,
                        searchGameList.value?.moreData,
                        arrayListOf()
                    )
                )
                Log.i(TAG, "getHotWord fail")
            }
        }
    }

    /**
     * Only logs.
     */
    fun reportBigData() {
        Log.i(TAG, "click search")
    }

    /**
     * Returns true when the touch lies outside the EditText's on-screen rectangle; edges count as
     * inside. With the field at (100,200) and a size of 300x50, the bounds are x 100..400 and y
     * 200..250, so a touch at (50,220) gives true. A null view or any view that is not an EditText
     * gives false.
     */
    fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        Log.i(TAG, "isShouldHideInput")
        if (v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationOnScreen(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return event.x < left || event.x > right
                    || event.y < top || event.y > bottom
        }
        return false
    }

    fun getSearchSuggestResult(keyWords: String) {
        // The id is taken before launching, so any later call makes this request's response stale.
        val requestId = ++suggestRequestId
        launchSilent {
            // Unlike initSearchData, a missing token is sent here as "" rather than null.
            var accessToken: String? = ""
            val profile = mediatorRepository?.loadProfile()
            if (profile is Result.Success) {
                accessToken = (profile.data as UserProfile).accessToken
            }
            val result = mAgentRepository?.getSearchSuggestResult(keyWords, accessToken)
            // Both success and error responses are dropped unless this is still the newest
            // request.
            if (result is Result.Success && requestId == suggestRequestId) {
                dataSearchSuggestResult.postValue(
                    SearchDataUiState(
                        true,
                        null,
                        true,
                        false,
                        false,
                        false,
                        false,
                        null,
                        result.data as ArrayList<String>
                    )
                )
            } else if (result is Result.Error && requestId == suggestRequestId) {
                // The error state carries an empty list, so observers can clear old suggestions.
                val emptyData = ArrayList<String>()
                dataSearchSuggestResult.postValue(
                    SearchDataUiState(
                        false,
                        result.exception as Exception,
                        true,
                        false,
                        false,
                        false,
                        false,
                        null,
                        emptyData
                    )
                )
            }
        }
    }

    /**
     * isRefresh restarts paging at offset 0 and invalidates page loads still in flight; otherwise
     * the next page is fetched from the current requestIndex.
     */
    fun getSearchResult(searchData: SearchData, limit: Int, isRefresh: Boolean) {
        Log.i(TAG, "getSearchResult")
        // Set before launching, so a newer call with another keyword at once makes this one's
        // response stale.
        newSearchKeywords = searchData.keyword
        if (isRefresh) {
            searchGeneration += 1
        }
        val generation = searchGeneration
        launchSilent {
            var accessToken: String? = ""
            val profile = mediatorRepository?.loadProfile()
            if (profile is Result.Success) {
                accessToken = (profile.data as UserProfile).accessToken
            }
            // The reset happens inside the block after the profile load, not when the call is
            // made.
            if (isRefresh) {
                requestIndex = 0;
            }
            val result =
                mAgentRepository?.getSearchResult(
                    searchData,
                    accessToken,
                    limit * requestIndex,
                    limit
                )
            Log.i(TAG, "searchData IsSearch" + searchData.isClickItem)
            if (result is Result.Success) {
                // The result is accepted only if the title it echoes matches the requested
                // keyword, that keyword is still the latest one, and no refresh has happened since
                // the call.
                if (result.data.title == searchData.keyword && searchData.keyword == newSearchKeywords && generation == searchGeneration) {
                    // Each game is tagged with this response's searchId and given an app status by
                    // the same Status 3 rule as in initSearchData.
                    for (i in 0 until result.data.Games.size) {
                        result.data.Games[i].searchID = result.data.searchId
                        if (result.data.Games[i].Status == 3) {
                            (result.data).Games[i].appStatus =
                                APPStatus.Subscribe(
                                    (result.data).Games[i].pkgName,
                                    (result.data).Games[i].isSubscribe
                                )
                        } else {
                            val downloadManager =
                                Injection.provideCoreDownloadManager(CoreCenter.getContext())
                            (result.data).Games[i].appStatus =
                                downloadManager.queryAppStatus((result.data).Games[i].pkgName)
                        }
                    }
                    // Builds a mixed list of Int markers and games. With no games but some
                    // recommendations it is [0, 1, rec…]; with both it is [games…, 1, rec…]; with
                    // no recommendations it is just the games. For example, 2 games and 3
                    // recommendations give 6 items with the 1 at index 2.
                    val finalData = ArrayList<Any>()
                    if (!result.data.recommendGames.isNullOrEmpty()) {
                        if (result.data.Games.isEmpty()) {
                            finalData.add(0)
                            finalData.add(1)
                            for (game in result.data.recommendGames) {
                                game.isRecommend = 1
                                game.searchID = result.data.searchId
                            }
                            finalData.addAll(result.data.recommendGames)
                        } else {
                            finalData.addAll(result.data.Games)
                            finalData.add(1)
                            for (game in result.data.recommendGames) {
                                game.isRecommend = 1
                                game.searchID = result.data.searchId
                            }
                            finalData.addAll(result.data.recommendGames)
                        }
                    } else {
                        finalData.addAll(result.data.Games)
                    }
                    // The empty flag follows finalData, while the sixth argument is true only when
                    // the search itself returned games, whatever the recommendations.
                    dataSearchResult.postValue(
                        SearchDataUiState(
                            true,
                            null,
                            isRefresh,
                            finalData.isEmpty(),
                            searchData.isClickItem,
                            result.data.Games.size > 0,
                            false,
                            null,
                            finalData
                        )
                    )
                    searchResultId.postValue(result.data.searchId)
                    // Advanced only for an accepted success, so a failed or stale page is asked
                    // for again at the same offset.
                    requestIndex += 1;
                }
            } else if (result is Result.Error && searchData.keyword == newSearchKeywords && generation == searchGeneration) {
                dataSearchResult.postValue(
                    SearchDataUiState(
                        false,
                        result.exception as Exception,
                        isRefresh,
                        false,
                        searchData.isClickItem,
                        false,
                        false,
                        null,
                        ArrayList<Any>()
                    )
                )
            }
        }
    }

    /**
     * After the key is removed, readHistory returns an empty list until a term is saved again.
     */
    fun clearDataHistory() {
        // Posts [""] rather than an empty list, with the empty flag set.
        SPUtils.getInstance().remove(HISTORY_KEY);
        dataHistory.postValue(
            SearchDataUiState(
                true, null, true, true, false,
                false, false, null, arrayListOf("")
            )
        )
    }
}
