/*
 * Loads forum data for the screen (post pages, followed-circle posts, categories, recommended
 * posts and banner resources) and publishes each outcome as a ListDataUiState on its own LiveData.
 * Every loader first reads the profile to get an access token, sends an empty token when there is
 * none, and picks the agentGame or arsenal repository by CommonCarrier.isToolBoxUse(). Results are
 * posted from a launchSilent block with postValue. Like and follow actions change the given post
 * object in place, and only after the server call succeeds. Likes are debounced through a private
 * Handler: postLike queues a delayed message, and the doPostLike flag blocks another request until
 * a reset message arrives.
 */
package com.mivarex.bsamagent.detail.model

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.ArsenalPostListRequest
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.ForumPost
import com.mivarex.bsamagent.core.data.ForumPostCategoryItem
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.PostCircleFollowedResult
import com.mivarex.bsamagent.core.data.PostListRequest
import com.mivarex.bsamagent.core.data.PostWithUserWithGame
import com.mivarex.bsamagent.core.data.datasource.AgentGameDataSource
import com.mivarex.bsamagent.core.data.datasource.ArsenalDataSource
import com.mivarex.bsamagent.core.event.FollowUserEvent
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.getXTraceId
import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.ui.delegate.LoadMoreRegister
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import org.greenrobot.eventbus.EventBus

class ForumViewModel : ViewModel() {
    /**
     * 社区帖子
     */
    val postList = MutableLiveData<ListDataUiState<PostWithUserWithGame>>()

    /**
     * 社区帖子数量
     */
    val postCount = MutableLiveData<Int>()

    /**
     * 帖子分类
     */
    val categoryList = MutableLiveData<ListDataUiState<ForumPostCategoryItem>>()

    /**
     * 帖子推荐
     */
    var forumMainPost: MutableLiveData<ListDataUiState<ForumPost>> = MutableLiveData()

    /**
     * 轮播图数据
     */
    val bannerListResult = MutableLiveData<ListDataUiState<Home>>()

    /**
     * 关注的社区帖子
     */
    val followedListResult = MutableLiveData<ListDataUiState<PostCircleFollowedResult>>()

    /**
     * Loads one page of posts and posts it to postList. start and loadLimit go unchanged to the
     * non-toolbox repository together with isRefresh, and the toolbox path packs them into its
     * request instead. Unlike loadCircleFollowedData, start is not multiplied by loadLimit here.
     * isChangeState is only copied into the success state.
     */
    fun loadData(
        isRefresh: Boolean = false,
        start: Int,
        loadLimit: Int,
        businessType: Int,
        businessId: String,
        sortType: Int,
        categoryId: Int,
        isChangeState: Boolean = false
    ) {
        launchSilent {
            var token: String? = null
            var myUnionId : String? = null
            // A failed profile load is not treated as an error. The token stays null and is sent
            // as an empty string, and myUnionId stays null, so no post is marked as the user's
            // own.
            val result = CoreCenter.mediatorRepository.loadProfile()
            if (result is Result.Success) {
                myUnionId = result.data.unionId
                token = result.data.accessToken
            }

            val loadResult = if (!CommonCarrier.isToolBoxUse()) {
                val request = PostListRequest(businessType, businessId, sortType, categoryId)
                CoreCenter.agentGameRepository.getPostList(token.orEmpty(), start, loadLimit, request, isRefresh)
            } else {
                val request = ArsenalPostListRequest(businessType, businessId, sortType, categoryId, start, loadLimit)
                CoreCenter.arsenalRepository.getPostList(token.orEmpty(), request)
            }

            when (loadResult) {
                is Result.Success -> {
                    val traceId = loadResult.getXTraceId()
                    // This local list shadows the postList LiveData field, which is why the
                    // success branch posts through this@ForumViewModel.
                    val postList = ArrayList<PostWithUserWithGame>()
                    loadResult.data.posts?.let {
                        it.forEach {
                            // Fills mediaCount and mediaList from the JSON abstract before the
                            // post reaches observers.
                            parseAbstract(it)

                            val unionId = it.userInfo.unionId
                            it.businessType = businessType

                            // isSelf is only ever set to true here and is never reset to false.
                            if (myUnionId != null) {
                                if (TextUtils.equals(myUnionId, unionId)) {
                                    it.isSelf = true
                                }
                            }
                            // The response trace id is copied onto the post and each of its games
                            // so later analytics can tie them to this request.
                            it.xTraceId = traceId
                            it.gameInfo?.forEach { litter ->
                                litter.xTraceId = traceId
                            }
                        }

                        postList.addAll(it)
                    }

                    // hasMore is true whenever this page held at least one post, so the end of the
                    // list is only detected when an empty page comes back. A null posts list gives
                    // an empty page and hasMore false.
                    val listDataState = ListDataUiState(
                        isSuccess = true,
                        listData = postList,
                        isRefresh = isRefresh,
                        hasMore = postList.size > 0,
                        isChangeStatus = isChangeState
                    )

                    // The total count is published only on a refresh of category 0. Loading
                    // further pages or a filtered category leaves the count unchanged.
                    if (categoryId == 0 && isRefresh) {
                        postCount.postValue(loadResult.data.count)
                    }

                    // 帖子内容
                    this@ForumViewModel.postList.postValue(listDataState)
                }
                is Result.Error -> {
                    loadResult.exception.printStackTrace()

                    // Any failure sets isNetError, not only a lost connection.
                    val listDataState = ListDataUiState<PostWithUserWithGame>(
                        isSuccess = false,
                        isRefresh = isRefresh,
                        isNetError = true,
                    )

                    postList.postValue(listDataState)
                }
            }
        }
    }

    /**
     * start is a page index and is turned into an offset: start 2 with loadLimit 10 asks for
     * offset 20. The request object is echoed back in requestData so the observer can match the
     * result to the load-more call that caused it.
     */
    fun loadCircleFollowedData(
        isRefresh: Boolean = false,
        start: Int,
        loadLimit: Int,
        request: LoadMoreRegister.LoadMoreRequest? = null
    ) {
        // Clears the value synchronously with setValue, which requires the main thread. Observers
        // see null before the new result is posted.
        followedListResult.value = null
        launchSilent {
            var token: String? = null

            val result = CoreCenter.mediatorRepository.loadProfile()
            if (result is Result.Success) token = result.data.accessToken
            val loadResult = if (!CommonCarrier.isToolBoxUse()) {
                CoreCenter.agentGameRepository.postCircleFollowed(token.orEmpty(), start * loadLimit, loadLimit)
            } else {
                CoreCenter.arsenalRepository.postCircleFollowed(token.orEmpty(), start * loadLimit, loadLimit)
            }

            when (loadResult) {
                is Result.Success -> {
                    val traceId = loadResult.getXTraceId()
                    loadResult.data.posts?.forEach {
                        it.xTraceId = traceId
                    }
                    val listDataState = ListDataUiState(
                            isSuccess = true,
                            isRefresh = isRefresh,
                            hasMore = loadResult.data.posts?.size ?: 0 > 0,
                            simpleData = loadResult.data,
                    requestData = request
                    )
                    followedListResult.postValue(listDataState)
                }
                is Result.Error -> {
                    loadResult.exception.printStackTrace()

                    val listDataState = ListDataUiState<PostCircleFollowedResult>(
                            isSuccess = false,
                            isRefresh = isRefresh,
                            isNetError = true,
                    )

                    followedListResult.postValue(listDataState)
                }
            }
        }
    }

    /**
     * Replaces the whole category list. There is no paging and no refresh flag, and the error
     * state does not set isNetError.
     */
    fun loadCategoryData() {
        launchSilent {
            var token: String? = null
            val result = CoreCenter.mediatorRepository.loadProfile()
            if (result is Result.Success) token = result.data.accessToken

            val loadResult = if (!CommonCarrier.isToolBoxUse()) {
                CoreCenter.agentGameRepository.getPostCategory(token.orEmpty())
            } else {
                CoreCenter.arsenalRepository.getPostCategory(token.orEmpty())
            }

            when (loadResult) {
                is Result.Success -> {
                    val listDataState = ListDataUiState(
                        isSuccess = true,
                        listData = loadResult.data
                    )

                    categoryList.postValue(listDataState)
                }
                is Result.Error -> {
                    loadResult.exception.printStackTrace()

                    val listDataState = ListDataUiState<ForumPostCategoryItem>(
                        isSuccess = false,
                    )

                    categoryList.postValue(listDataState)
                }
            }
        }
    }

    /**
     * Turns the post's JSON abstract into HyperEditorData items and counts those of type 2 or 3 as
     * media. For example, items of types 1, 2, 3 and 2 give mediaCount 3. If any exception is
     * thrown while parsing, the post gets mediaCount 0 and an empty mediaList.
     */
    private fun parseAbstract(post: PostWithUserWithGame) {
        val dataList = ArrayList<HyperEditorData>()
        var number = 0
        try {
            val json = post.abstract
            val type: Type = object : TypeToken<List<HyperEditorData?>?>() {}.type
            val mDataList: List<HyperEditorData> =
                Gson().fromJson(json, type)
            for (i in mDataList.indices) {
                if (mDataList[i].type == 2 || mDataList[i].type == 3) {
                    number += 1
                }
            }
            // Items are added only after the whole list has been counted, so a failure never
            // leaves a partial list.
            dataList.addAll(mDataList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // These assignments sit outside the try, so both fields are always overwritten, even when
        // parsing fails.
        post.mediaCount = number
        post.mediaList = dataList
    }

    /**
     * True while a new like request may start. It is set to false when a request starts and back
     * to true on MSG_UPDATE_DO_POST_LIKE. It is only read and written inside handleMessage.
     */
    private var doPostLike = true

    /**
     * Debounces like taps. Any pending request is removed and a new one is scheduled 500 ms later,
     * so taps closer together than that collapse into the last one. status is the current like
     * state and travels as arg1 (1 or 0), with the post in obj and the analytics entity in the
     * bundle.
     */
    fun postLike(data: PostWithUserWithGame, status: Boolean, param: AnalyticsExposureClickEntity) {
        handler.removeMessages(MSG_POST_LIKE_REQUEST)
        val msg = handler.obtainMessage(MSG_POST_LIKE_REQUEST)
        msg.arg1 = if (status) 1 else 0
        msg.obj = data
        msg.data = Bundle().apply {
            putParcelable("param", param)
        }
        handler.sendMessageDelayed(msg, MSG_TIME_DELAY_MS)
    }

    /**
     * status is the current state, so the server is asked for !status. Every exit path sends
     * MSG_UPDATE_DO_POST_LIKE after 500 ms. A path that skipped it would leave doPostLike false
     * and block all later likes in this view model.
     */
    private fun doPostLike(data: PostWithUserWithGame, status: Boolean, param: AnalyticsExposureClickEntity? = null) {
        Log.i(TAG, "doPostLike: data.id = ${data.id} status = $status")
        if (NetworkUtils.isConnected()) {
            launchSilent {
                val isLogin = CoreCenter.mediatorRepository.loadProfile()
                if (isLogin !is Result.Success) {
                    // When the user is not logged in, the login flow is opened and no like is
                    // sent.
                    MediatorLogin.get().login(CoreCenter.context, "post")
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_DO_POST_LIKE, MSG_TIME_DELAY_MS)
                    return@launchSilent
                }
                val token = isLogin.data.accessToken
                val result = if (!CommonCarrier.isToolBoxUse()) {
                    CoreCenter.agentGameRepository.postLike(token.orEmpty(), data.id, !status)
                } else {
                    CoreCenter.arsenalRepository.postLike(token.orEmpty(), data.id, !status)
                }
                when (result) {
                    is Result.Success -> {
                        // The post changes only after the server accepts the request. For example,
                        // status true with 5 likes becomes unliked with 4 likes and reports
                        // post_cancel_compliment.
                        data.setLikeStatus(!status)

                        // 点赞
                        if (status) {
                            BSAMAgentEventUtils.reportPostContentClick(param, data, param?.pageUrl ?: "", "post_cancel_compliment")
                            data.setLikeCount(data.getLikeCount() - 1)
                        } else {
                            BSAMAgentEventUtils.reportPostContentClick(param, data, param?.pageUrl ?: "", "post_compliment")
                            data.setLikeCount(data.getLikeCount() + 1)
                        }

                        handler.sendEmptyMessageDelayed(MSG_UPDATE_DO_POST_LIKE, MSG_TIME_DELAY_MS)
                    }
                    is Result.Error -> {
                        // The reset is scheduled before the toast, so likes are re-enabled even
                        // after a failure.
                        handler.sendEmptyMessageDelayed(MSG_UPDATE_DO_POST_LIKE, MSG_TIME_DELAY_MS)
                        result.exception.printStackTrace()
                        ToastUtils.showShort(R.string.network_error_tips)
                    }
                }
            }
        } else {
            // When offline, no coroutine is started, but likes are still re-enabled after the
            // delay.
            ToastUtils.showShort(R.string.network_error_tips)
            handler.sendEmptyMessageDelayed(MSG_UPDATE_DO_POST_LIKE, MSG_TIME_DELAY_MS)
        }
    }

    /**
     * Opens the login flow only when the device is connected. Otherwise it shows the network error
     * toast.
     */
    fun login(context: Context) {
        if (NetworkUtils.isConnected())
            MediatorLogin.get().login(context, "forum")
        else ToastUtils.showShort(R.string.network_error_tips)
    }

    /**
     * Handler() with no arguments binds to the Looper of the thread that creates the view model,
     * so both messages are handled on that thread.
     */
    private val handler = MyHandler(this)

    /**
     * Holds the model through a WeakReference so queued messages do not keep it alive. If it has
     * been collected, the message is ignored.
     */
    private class MyHandler(model: ForumViewModel) : Handler() {
        private val mModel = WeakReference(model)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val model = mModel.get() ?: return
            Log.i(TAG, "msg what = ${msg.what}")
            when (msg.what) {
                MSG_POST_LIKE_REQUEST -> {
                    val status = msg.arg1 == 1
                    val data = msg.obj as PostWithUserWithGame
                    val param = msg.data.getParcelable<AnalyticsExposureClickEntity>("param")

                    // A tap that arrives while a request is still in flight is dropped, not queued
                    // again.
                    if (model.doPostLike) {
                        model.doPostLike(data, status, param)
                        // Cleared right after the call returns. The network work runs
                        // asynchronously, so the reset message comes later from doPostLike.
                        model.doPostLike = false
                    }
                }
                MSG_UPDATE_DO_POST_LIKE -> {
                    model.doPostLike = true
                }
                else -> Log.i(TAG, "unknown message")
            }
        }
    }

    /**
     * Removes both pending message types so no like request starts and no flag reset runs after
     * the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        handler.removeMessages(MSG_POST_LIKE_REQUEST)
        handler.removeMessages(MSG_UPDATE_DO_POST_LIKE)
    }

    /**
     * circleId is used only on the toolbox path. The value is cleared with setValue first, and any
     * non-success result becomes a failure state without isNetError.
     */
    fun getPostRecommend(pkgName: String, circleId: Int) {
        forumMainPost.value = null
        launchSilent {
            val isLogin = CoreCenter.mediatorRepository.loadProfile()
            var token: String? = null
            if (isLogin is Result.Success) {
                token = isLogin.data.accessToken
            } else {
                Log.i(TAG, "getPostRecommend: token = null")
            }

            val result = if (!CommonCarrier.isToolBoxUse()) {
                CoreCenter.agentGameRepository.getPostRecommend(token.orEmpty(), pkgName)
            } else {
                CoreCenter.arsenalRepository.getPostRecommend(token.orEmpty(), pkgName, circleId)
            }
            if (result is Result.Success) {
                val listDataState = ListDataUiState(
                    isSuccess = true,
                    simpleData = result.data
                )

                forumMainPost.postValue(listDataState)
            } else {
                val listDataState = ListDataUiState<ForumPost>(
                    isSuccess = false,
                )
                forumMainPost.postValue(listDataState)
            }
        }
    }

    /**
     * userFollowStatus is the current follow state, and the opposite is requested. When the user
     * is not logged in, only the login flow is opened. On success the post is flipped, the change
     * is reported and shown in a toast, and a FollowUserEvent with the new state is posted. The
     * request uses userInfo.unionId, while the event carries userInfo.id. Any non-success result
     * shows the network error toast.
     */
    fun userFollow(data: PostWithUserWithGame, userFollowStatus: Boolean, param: AnalyticsExposureClickEntity) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_error_tips)
            return
        }
        launchSilent {
            val isLogin = CoreCenter.mediatorRepository.loadProfile()
            if (isLogin !is Result.Success) {
                MediatorLogin.get().login(CoreCenter.context, "post")
                return@launchSilent
            }

            val token = isLogin.data.accessToken
            val result = if (!CommonCarrier.isToolBoxUse()) {
                CoreCenter.agentGameRepository.followUser(token.orEmpty(), data.userInfo.unionId, !userFollowStatus)
            } else {
                CoreCenter.arsenalRepository.followUser(token.orEmpty(), data.userInfo.unionId, !userFollowStatus)
            }

            when (result) {
                is Result.Success -> {
                    data.setUserFollowStatus(!userFollowStatus)
                    if (!userFollowStatus) {
                        BSAMAgentEventUtils.reportPostContentClick(param, data, param.pageUrl, "post_follow")
                        ToastUtils.showShort(R.string.followed_success)
                    } else {
                        BSAMAgentEventUtils.reportPostContentClick(param, data, param.pageUrl, "post_unfollow")
                        ToastUtils.showShort(R.string.canceled_follow)
                    }
                    EventBus.getDefault().post(FollowUserEvent(!userFollowStatus, data.userInfo.id))
                }
                else -> {
                    ToastUtils.showShort(R.string.network_error_tips)
                }
            }
        }
    }

    /**
     * Loads banner resources for a collection into bannerListResult after clearing it. When
     * offline, it posts a network error state directly without starting a coroutine.
     */
    fun loadCircleBannerData(
        isRefresh: Boolean = false,
        start: Int,
        loadLimit: Int,
        collectionId: Int
    ) {
        bannerListResult.value = null
        if (NetworkUtils.isConnected()) {
            launchSilent {
                var token: String? = null
                val isLogin = CoreCenter.mediatorRepository.loadProfile()
                if (isLogin is Result.Success) token = isLogin.data.accessToken
                // The repositories are cast to their concrete data source types to reach getHome.
                // Any other implementation would throw a ClassCastException here. The two sources
                // take start, loadLimit and collectionId in different argument orders.
                val result = if (!CommonCarrier.isToolBoxUse()) {
                    (CoreCenter.agentGameRepository as AgentGameDataSource).getHome(token.orEmpty(), start, loadLimit, collectionId)
                } else {
                    (CoreCenter.arsenalRepository as ArsenalDataSource).getHome(token.orEmpty(), collectionId, start, loadLimit)
                }

                when (result) {
                    is Result.Success -> {
                        val bannerList = ArrayList<Banner>()
                        val traceId = result.getXTraceId()
                        // Each banner gets its parent Home's id, name, type, rule, resource, page
                        // type, data source and scene, plus the trace id, so it carries that
                        // context on its own.
                        result.data.resource?.forEach {
                            it.banners?.forEach { banner ->
                                banner.superModelId = it.id
                                banner.superName = it.name
                                banner.superType = it.modelType
                                banner.superRule = it.bannerRule
                                banner.superResourceId = it.resourceId
                                banner.superFloorPageType = it.floorPageType
                                banner.superDataSource = it.dataSource
                                banner.superSence = it.sence
                                banner.xTraceId = traceId
                            }
                            it.banners?.let { banners -> bannerList.addAll(banners) }
                            it.xTraceId = traceId
                        }

                        // Filtering happens only when the resource list really is an ArrayList.
                        // Otherwise the safe cast yields null and observers get an empty list.
                        // Homes with null or empty banners are removed: resources with 3, 0 and 2
                        // banners leave two entries.
                        val resource = result.data.resource as? ArrayList<Home>
                        resource?.let {
                            it.removeIf { home -> home.banners.isNullOrEmpty() }
                        }

                        val listDataState = ListDataUiState(
                            isSuccess = true,
                            isRefresh = isRefresh,
                            listData = resource ?: ArrayList()
                        )
                        bannerListResult.postValue(listDataState)
                    }
                    is Result.Error -> {
                        val listDataState = ListDataUiState<Home>(
                            isSuccess = false,
                            isRefresh = isRefresh,
                            isNetError = true,
                        )

                        bannerListResult.postValue(listDataState)
                    }
                    else -> {
                        Log.i(TAG, "error")
                    }
                }
            }
        } else {
            val listDataState = ListDataUiState<Home>(
                isSuccess = false,
                isRefresh = isRefresh,
                isNetError = true
            )
            bannerListResult.postValue(listDataState)
        }
    }

    /**
     * Message codes 100 and 101 are only compared with each other inside the handler. The single
     * 500 ms delay serves both as the debounce window and as the wait before likes are re-enabled.
     */
    companion object {
        private const val TAG = "ForumViewModel"
        private const val MSG_POST_LIKE_REQUEST = 100
        private const val MSG_UPDATE_DO_POST_LIKE = 101
        private const val MSG_TIME_DELAY_MS = 500L
    }
}
