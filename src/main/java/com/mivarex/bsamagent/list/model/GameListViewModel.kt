/*
 * Loads three kinds of list data (home page sections, posts from followed circles and topic posts)
 * and publishes each through its own MutableLiveData. Every loader reads the access token from the
 * profile first. It then asks agentGameRepository or arsenalRepository depending on
 * CommonCarrier.isToolBoxUse(), post-processes the items and posts a ListDataUiState. Home loading
 * can post twice: cached data first, then network data, which is skipped when it matches the
 * cache. Download status callbacks later rewrite the AppInfo objects held inside liveGameList's
 * current value in place, without posting a new value.
 */
package com.mivarex.bsamagent.list.model

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.AppInfo
import com.mivarex.bsamagent.core.data.ArsenalPostListRequest
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.data.HomeResponse
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.PostCircleFollowedResult
import com.mivarex.bsamagent.core.data.PostInfo
import com.mivarex.bsamagent.core.data.PostListRequest
import com.mivarex.bsamagent.core.data.PostResult
import com.mivarex.bsamagent.core.data.PostWithUserWithGame
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.core.util.getXTraceId
import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.model.ObservableViewModel
import com.mivarex.bsamagent.detail.ui.delegate.LoadMoreRegister
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Besides loading, it keeps the app buttons in the loaded home data in step with download
 * callbacks through downloadStatusChanged.
 */
class GameListViewModel: ObservableViewModel()  {
    companion object{
        private const val TAG = "GameListViewModel"
    }
    //Received live data when homepage request received
    val liveGameList: MutableLiveData<ListDataUiState<Home>> = MutableLiveData<ListDataUiState<Home>>()

    /**
     * Holds the followed-circle response in simpleData rather than listData, and is reset to null
     * each time loadCircleFollowedData starts.
     */
    val followedListResult: MutableLiveData<ListDataUiState<PostCircleFollowedResult>> = MutableLiveData<ListDataUiState<PostCircleFollowedResult>>()
    /**
     * Holds topic posts from loadPostData, each already given parsed media, businessType, xTraceId
     * and, where it applies, isSelf.
     */
    val postList = MutableLiveData<ListDataUiState<PostWithUserWithGame>>()

    /**
     * Task status changes leave all three lists untouched; only downloadStatusChanged updates
     * button state.
     */
    override fun appTaskStatusChanged(status: TaskStatus) {

    }

    /**
     * Obtain homepage data
     * @param start Start position
     * @param loadLimit Number of requests
     * @param collectionId homepage sub-category id
     * @param isHome Whether the homepage or sub-pages
     * */
    fun onDownloadData(
        isRefresh: Boolean = false,
        start: Int,
        loadLimit: Int,
        collectionId: Int,
        isHome: Boolean = true,
        isFirst: Boolean = false
    ) {
        Log.i(TAG, "onDownloadData[$collectionId] with page: $loadLimit")
        // The work runs in a coroutine and results reach observers through postValue, so the
        // LiveData fields are written from the coroutine rather than with setValue.
        launchSilent {
            var accessToken: String? = null
            var listCache: List<Home>? = null

            // A failed profile load leaves accessToken null, and every request below still runs
            // with accessToken.orEmpty() rather than stopping.
            when (val result = CoreCenter.mediatorRepository.loadProfile()) {
                is Result.Success -> accessToken = result.data.accessToken
                is Result.Error -> {
                }
            }
            // Only a first refresh reads the local cache; in every other case listCache stays
            // null, which turns off the equality check further down.
            if (isRefresh && isFirst) {

                var resultHome: Result<HomeResponse> = if(!CommonCarrier.isToolBoxUse()){
                    CoreCenter.agentGameRepository.getHomeLocalCache(
                        accessToken.orEmpty(),
                        start,
                        loadLimit,
                        collectionId,
                        isHome,
                        isRefresh
                    )

                }else{
                    // The arsenal repository takes collectionId before start and loadLimit, unlike
                    // the agent repository, so the argument order differs between the two
                    // branches.
                    CoreCenter.arsenalRepository.getHomeLocalCache(
                        accessToken.orEmpty(),
                        collectionId,
                        start,
                        loadLimit,
                        isHome,
                        isRefresh
                    )
                }
                resultHome.let {
                    if (it is Result.Success<HomeResponse>) {
                        listCache = it.data.resource
                    }
                    // The cache result is posted with isHomeLocalCache = true, so a failed cache
                    // read posts nothing and leaves the UI to the network result.
                    postHomeResult(collectionId, isRefresh, true, it)
                }

            }
            var resultHome: Result<HomeResponse>? = null

            // The network request always runs, including right after the cache was posted.
            resultHome = if(!CommonCarrier.isToolBoxUse()){
                CoreCenter.agentGameRepository.getHome(
                    accessToken.orEmpty(),
                    start,
                    loadLimit,
                    collectionId,
                    isHome,
                    isRefresh
                )
            }else{
                CoreCenter.arsenalRepository.getHome(
                    accessToken.orEmpty(),
                    collectionId,
                    start,
                    loadLimit,
                    isHome,
                    isRefresh
                )
            }

            // For example, a first refresh posts cached list A, and the network then returns list
            // B; if Home.DiffUtils.different(A, B) is false, the coroutine returns with nothing
            // posted, so observers keep the cached items and the network items are never stamped
            // or processed.
            if (isRefresh) {
                if (resultHome is Result.Success<HomeResponse> && listCache != null) {
                    val data = resultHome.data.resource
                    if (!Home.DiffUtils.different(listCache!!, data)) {
                        Log.w(TAG, "onDownloadData[$collectionId]: data same")
                        return@launchSilent
                    } else {
                        Log.w(TAG, "onDownloadData[$collectionId]: data different")
                    }
                }
            }
            Log.w(TAG, "onDownloadData[$collectionId]: postHomeResult")
            postHomeResult(collectionId, isRefresh, false, resultHome)
        }
    }

    /**
     * Marks the state as a network error, which postHomeResult uses for a non-Success result that
     * is also not a Result.Error.
     */
    private fun postNetworkError(isRefresh: Boolean = false) {
        liveGameList?.postValue(ListDataUiState(isSuccess = false, isRefresh = isRefresh, isNetError = true))
    }

    /**
     * Turns one home Result into a single liveGameList post, enriching the items in place on
     * success; for a cache result, failures are dropped silently.
     */
    private suspend fun postHomeResult(
        collectionId: Int,
        isRefresh: Boolean = false,
        isHomeLocalCache: Boolean,
        homeResult: Result<HomeResponse>
    ) {
        // Error and non-Error failures produce different states: an Error posts a plain failure,
        // and anything else is reported through postNetworkError with isNetError set.
        if (homeResult !is Result.Success<HomeResponse>) {
            if (homeResult is Result.Error) {
                if (!isHomeLocalCache) {
                    Log.i(TAG, "download data error[$collectionId] , err: ${homeResult.exception.message}")
                    liveGameList?.postValue(ListDataUiState(false, isRefresh = isRefresh))
                }
            } else {
                if (!isHomeLocalCache) {
                    postNetworkError(isRefresh)
                    Log.i(TAG, "download data failed[$collectionId]")
                }
            }
            return
        }
        Log.i(TAG, "download data success[$collectionId]")
        var homeResponse = homeResult
        var result: ArrayList<Home> = arrayListOf<Home>()
        // One xTraceId from this response is written onto every Home and every top-level banner,
        // tying them to this request.
        val xTraceId = homeResponse.getXTraceId()
        homeResponse.data.resource?.let { data ->
            if (data.isNotEmpty()) {
                for (home in data) {
                    home.banners?.let { list ->
                        for (banner in list) {
                            // The section's modelType decides whether the banner's own postInfo is
                            // parsed, while the banner's modelType decides whether its
                            // sonBannerList children get parsing and app status.
                            if (home.modelType == 30 || home.modelType == 33) {
                                parseAbstract(banner.postInfo)
                            }
                            if (banner.modelType == 30 || banner.modelType == 33) {
                                banner.sonBannerList?.let {
                                    for (son in it) {
                                        parseAbstract(son.postInfo)
                                        setAppStatus(son.appInfo)
                                    }
                                }
                            }
                            banner.xTraceId = xTraceId
                            setAppStatus(banner.appInfo)
                        }
                    }
                    home.xTraceId = xTraceId
                }
                // A null or empty resource skips this step, and the success state further down is
                // still posted, with an empty list.
                result.addAll(data)
            }
        }
        liveGameList?.postValue(ListDataUiState(isSuccess = true, isRefresh = isRefresh, listData = result))
    }

    /**
     * Set the button status of the app
     * @param appInfo App data corresponding to the button
     * */
    private suspend fun setAppStatus(appInfo: AppInfo?) {
        if (appInfo == null){
            return
        }
        if (appInfo.status == 3) {
            appInfo.appStatus =
                APPStatus.Subscribe(appInfo.pkgname, appInfo.isSubscribe)
        } else {
            appInfo.appStatus =
                Injection.provideCoreDownloadManager(CoreCenter.context)
                    .queryAppStatus(appInfo.pkgname)
        }
    }

    /**
     * The operation is triggered by the button status when the listener hears that the download status changes.
     * @param pkg Package name of the application corresponding to the download task
     * @param status Latest download status corresponding to the download task from callback
     * */
    override fun downloadStatusChanged(pkg: String, status: APPStatus) {
        // Works on the list currently held by liveGameList and changes its AppInfo objects
        // directly; no postValue follows, so LiveData observers are not notified by this method.
        val listData = liveGameList.value?.listData
        listData?.let { data ->
            for (home in data) {
                home.banners?.let { list ->
                    for (banner in list) {
                        // Both levels are walked, top-level banners and their sonBannerList
                        // children, matching the two levels that postHomeResult fills in.
                        refreshAppStatus(pkg, status, banner.appInfo)
                        banner.sonBannerList?.let {
                            for (child in it) {
                                refreshAppStatus(pkg, status, child.appInfo)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Update the status of the button
     * */
    private fun refreshAppStatus(pkg: String, status: APPStatus, appInfo: AppInfo?) {
        if (appInfo == null){
            return
        }
        // A Subscribe status also copies isSubscribe, so the flag stays consistent with the
        // Subscribe state that setAppStatus would build from it.
        if (status is APPStatus.Subscribe) {
            if (pkg == appInfo.pkgname) {
                appInfo.isSubscribe = status.isSubscribe
                appInfo.appStatus = status
            }
        } else {
            if (pkg == appInfo.pkgname) {
                appInfo.appStatus = status
            }
        }
    }

    /**
     * Get the data content of the topic
     * @param post Topic type to be parsed, post picture video group and information
     * */
    private fun parseAbstract(post: Any?){
        // The parameter is Any because it receives banner.postInfo as well as posts; only
        // PostWithUserWithGame and PostInfo are filled in, and any other type is ignored.
        if (post == null){
            return
        }
        if (post is PostWithUserWithGame){
            post.run {
                val list = parseAbstractByJson(abstract)
                val count = list.first
                val mutableList = list.second
                mediaCount = count
                mediaList = mutableList
            }
        }else if (post is PostInfo){
            post.run {
                // PostInfo's abstract can be null, so it is turned into a string before parsing; a
                // parse failure leaves mediaCount 0 and mediaList empty.
                val list = parseAbstractByJson(abstract.orEmpty())
                val count = list.first
                val mutableList = list.second
                mediaCount = count
                mediaList = mutableList
            }
        }
    }

    /**
     * Parse json and get the content of the subject
     * @param abstract Theme description
     * @return The total number of groups of first-item images and videos, the second-item collection of images and videos
     * */
    private fun parseAbstractByJson(abstract: String): Pair<Int, ArrayList<HyperEditorData>> {
        // Worked example: an abstract whose entries have types 1, 2, 3, 2 returns Pair(3, list of
        // all four entries), because only types 2 and 3 are counted while every entry is kept.
        // Malformed JSON is caught and returns Pair(0, empty list).
        var mutableList: ArrayList<HyperEditorData> = ArrayList()
        var count = 0
        try {
            val listType = object : TypeToken<List<HyperEditorData>>() {}.type
            // If Gson yields null, assigning it to this non-null type throws, and the catch below
            // turns that into the empty result.
            val mutableListCache: MutableList<HyperEditorData> = Gson().fromJson(abstract, listType)
            for (editorData in mutableListCache) {
                // Count the images plus videos
                when(editorData.type){
                    2,3->{
                        count++
                    }
                }
            }
            mutableList.addAll(mutableListCache)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Pair(count,mutableList)
    }

    /**
     * Get the data of the circle I follow
     * */
    fun loadCircleFollowedData(
        isRefresh: Boolean = false,
        start: Int,
        loadLimit: Int,
        request: LoadMoreRegister.LoadMoreRequest? = null
    ) {
        // Clearing with setValue on the calling thread means this method must be called on the
        // main thread, since LiveData allows setValue only there.
        followedListResult.value = null
        launchSilent {
            var accessToken: String? = null
            when (val result = CoreCenter.mediatorRepository.loadProfile()) {
                is Result.Success -> accessToken = result.data.accessToken
                is Result.Error -> {
                }
            }
            var result: Result<PostCircleFollowedResult>? = null
            result = if(!CommonCarrier.isToolBoxUse()){
                // Here start is a page index turned into an offset, for example start 2 with
                // loadLimit 20 requests from offset 40, whereas the other loaders pass start
                // through unchanged.
                CoreCenter.agentGameRepository.postCircleFollowed(accessToken.orEmpty(),start*loadLimit,
                    loadLimit)
            }else{
                CoreCenter.arsenalRepository.postCircleFollowed(accessToken.orEmpty(), start * loadLimit,
                    loadLimit)
            }
            if (result is Result.Success) {
                val xTraceId = result.getXTraceId()
                // && binds tighter than ||, and a null size also counts as 0, so whatever
                // isRefresh is, mEmpty is true exactly when posts is null or empty; for example, 0
                // posts gives hasMore false and 5 posts gives true.
                val mEmpty = !isRefresh && result.data.posts?.size==null || result.data.posts?.size?:0 <= 0
                val postCircleFollowedResult = (result as Result.Success<PostCircleFollowedResult>).data
                postCircleFollowedResult?.let { item->
                    item.posts?.let { list->
                        for (data in list){
                            data.xTraceId = xTraceId
                        }
                    }
                }
                val uiState = ListDataUiState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    hasMore = !mEmpty,
                    requestData = request,
                    simpleData = (result as Result.Success<PostCircleFollowedResult>).data
                )
                // The caller's LoadMoreRequest is carried back unchanged in requestData next to
                // the response.
                followedListResult.postValue(uiState)
            } else if (result is Result.Error) {
                result.exception.printStackTrace()
                val uiState = ListDataUiState<PostCircleFollowedResult>(
                    isSuccess = false,
                    isRefresh = isRefresh,
                    isNetError = true
                )
                followedListResult.postValue(uiState)
            }
        }
    }



    /**
     * Get the content data of the topic
     * @param isRefresh Whether to refresh
     * @param start Start position
     * @param loadLimit Number of requests
     * @param businessType Business type of the posts
     * @param sortType Sorting method of the posts
     * @param categoryId Category id of the posts
     * @param isChangeState Passed on to the list state
     * */
    fun loadPostData(
        isRefresh: Boolean = false,
        start: Int,
        loadLimit: Int,
        businessType: Int,
        sortType: Int,
        categoryId: Int,
        isChangeState: Boolean = false
    ) {
        launchSilent {
            var accessToken: String? = null
            var unionId: String? = null
            when (val result = CoreCenter.mediatorRepository.loadProfile()) {
                is Result.Success ->{
                    unionId = result.data.unionId
                    accessToken = result.data.accessToken
                }

                is Result.Error -> {
                }
            }

            // Both branches are assigned to Result<Any>, and the success path below casts the data
            // to PostResult.
            var result:Result<Any>? = null
            result = if(!CommonCarrier.isToolBoxUse()){
                val request = PostListRequest(businessType = businessType, sortType = sortType, categoryId = categoryId)
                CoreCenter.agentGameRepository.getPostList(accessToken.orEmpty(),start,loadLimit,request,isRefresh)
            }else{
                // The arsenal request carries start and loadLimit inside the request object, while
                // the agent path passes them, and isRefresh, as separate arguments.
                val request = ArsenalPostListRequest(businessType, "", sortType, categoryId, start, loadLimit)
                CoreCenter.arsenalRepository.getPostList( accessToken.orEmpty(), request)
            }

            if (result is Result.Success) {
                var mutableList:ArrayList<PostWithUserWithGame> = arrayListOf<PostWithUserWithGame>()
                var posts = (result as Result.Success<PostResult>).data.posts
                val xTraceId = result.getXTraceId()
                posts?.let { list->
                    for (data in list){
                        // Each post gets its media fields from its abstract before it is handed to
                        // observers.
                        parseAbstract(data)
                        val postUnionId = data.userInfo.unionId
                        data.businessType = businessType
                        // A post is marked as the user's own only when the profile load produced a
                        // unionId equal to the post author's; otherwise isSelf is left as it was.
                        if (unionId != null && TextUtils.equals(unionId,postUnionId)){
                            data.isSelf = true
                        }
                        data.xTraceId = xTraceId
                    }
                    mutableList.addAll(list)
                }

                val uiState = ListDataUiState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    hasMore = mutableList.size > 0,
                    listData = mutableList,
                    isChangeStatus = isChangeState
                )
                postList.postValue(uiState)
            } else if (result is Result.Error) {
                result.exception.printStackTrace()
                val uiState = ListDataUiState<PostWithUserWithGame>(
                    isSuccess = false,
                    isRefresh = isRefresh,
                    isNetError = true
                )
                postList.postValue(uiState)
            }
        }
    }

    /**
     * Starts login only when the network is connected; otherwise it shows a short network error
     * toast.
     */
    fun login(context: Context,  from: String) {
        if (NetworkUtils.isConnected()){
            MediatorLogin.get().login(context, from)
        } else {
            ToastUtils.showShort(R.string.network_error_tips)
        }
    }
}
