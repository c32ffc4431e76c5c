/*
 * Loads a page of post floors and publishes it through LiveData, and handles like and follow taps
 * on those posts. onLoadData fetches the profile for a token and union id and picks a repository
 * by CommonCarrier.isToolBoxUse(). It marks the user's own posts, parses each abstract into media
 * entries, and posts list and game states. Like taps go through a Handler: postLike queues a
 * delayed message, and the handler runs doPostLike only while the doPostLike flag is open. A
 * MSG_UPDATE_DO_POST_LIKE message reopens that flag later. Follow requests close followEnable
 * while they run.
 */
package com.mivarex.bsamagent.detail.model

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.GameLitter
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.PostFloorMultipleData
import com.mivarex.bsamagent.core.data.PostGame
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.core.event.FollowUserEvent
import com.mivarex.bsamagent.core.event.PostDataEvent
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData
import com.mivarex.bsamagent.detail.R
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

class PostFloorPageViewModel : ViewModel() {

    /**
     * If the profile fails to load, the token stays null and is sent as an empty string, and no
     * post is marked as the user's own.
     */
    fun onLoadData(isRefresh: Boolean = false, rankId: Int,
                   start: Int, loadLimit: Int, floorPageType: Int) {
        launchSilent {
            var accessToken: String? = null
            var userUnionId: String? = null
            val result = CoreCenter.mediatorRepository.loadProfile()
            if (result is Result.Success) {
                accessToken = result.data.accessToken
                userUnionId = result.data.unionId
            }
            // Both repositories take the same arguments in the same order, so only the backend
            // changes between the two branches.
            val floorPageDataResult = if (!CommonCarrier.isToolBoxUse()) {
                CoreCenter.agentGameRepository.getAllPostFloorPageData(accessToken.orEmpty(), start,
                        loadLimit, rankId, floorPageType)
            } else {
                CoreCenter.arsenalRepository.getAllPostFloorPageData(accessToken.orEmpty(), start,
                        loadLimit, rankId, floorPageType)
            }
            if (floorPageDataResult is Result.Success) {
                val data = ArrayList<PostFloorMultipleData>()
                val floorPageData = floorPageDataResult.data
                val needNotifyPosts = floorPageData.posts
                val postGame = floorPageData.postGame
                needNotifyPosts?.let {
                    for (post in needNotifyPosts) {
                        // Posts without user info compare against "-1", and the null check stops a
                        // missing profile id from matching anything.
                        val postUser = post.userInfo?.unionId ?: "-1"
                        if (userUnionId != null && TextUtils.equals(userUnionId, postUser)) {
                            post.isSelf = true
                        }
                    }
                }
                // Abstracts are parsed before the posts are added, so mediaCount and mediaList are
                // filled in by the time observers get the list.
                needNotifyPosts?.let {
                    for (post in needNotifyPosts) {
                        parseAbstract(post)
                    }
                    data.addAll(needNotifyPosts)
                }
                // hasMore only means this page was non-empty: 10 posts give true, while a null or
                // empty posts list gives false and ends paging.
                floorData.postValue(ListDataUiState(isSuccess = true,
                        isRefresh = isRefresh,
                        hasMore = data.size > 0, listData = data))
                // postGameData is posted only when the response has a game, so a response without
                // one leaves the earlier value in place.
                postGame?.let {
                    postGameData.postValue(ListDataUiState(isSuccess = true,
                            isRefresh = isRefresh, simpleData = postGame))
                }
            } else if (floorPageDataResult is Result.Error) {
                floorPageDataResult.exception.printStackTrace()
                // Any error result is shown as a network error, whatever the cause.
                floorData.postValue(ListDataUiState(isSuccess = false, isRefresh = isRefresh, isNetError = true))
            }
        }
    }

    /**
     * The abstract is read as a JSON array of HyperEditorData. Entries of type 2 or 3 count as
     * media, and every entry goes into mediaList. For example, types [1, 2, 3, 1] give mediaCount
     * 2 and a four-item list. If parsing throws, the post gets mediaCount 0 and an empty list.
     */
    private fun parseAbstract(postFloor: PostFloorMultipleData) {
        val dataList = ArrayList<HyperEditorData>()
        var mediaCount = 0
        try {
            val listDataType = object : TypeToken<List<HyperEditorData>>() {}.type
            val list = Gson().fromJson<List<HyperEditorData>>(postFloor.abstract, listDataType)
            for (data in list) {
                if (data.type == 2 || data.type == 3) {
                    mediaCount++
                }
            }
            dataList.addAll(list)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        postFloor.mediaCount = mediaCount
        postFloor.mediaList = dataList
    }

    /**
     * status is the current like state. removeMessages drops a tap that is still pending, so only
     * the last tap in a burst is sent. For example, taps at 0 ms and 300 ms leave one request,
     * fired at 800 ms. The analytics entity goes in the message bundle because arg1 and obj are
     * already used.
     */
    fun postLike(data: PostFloorMultipleData, status: Boolean,
                 param: AnalyticsExposureClickEntity) {
        handler.removeMessages(MSG_POST_LIKE_REQUEST)
        val message = handler.obtainMessage(MSG_POST_LIKE_REQUEST)
        message.arg1 = if (status) 1 else 0
        message.obj = data
        val bundle = Bundle()
        bundle.putParcelable("param", param)
        message.data = bundle
        handler.sendMessageDelayed(message, MSG_TIME_DELAY_MS)
    }

    /**
     * Sends the opposite of status to the server. On success it flips the local state, changes the
     * count by one, reports analytics, and broadcasts the change. The no-network, login, success
     * and error branches each schedule MSG_UPDATE_DO_POST_LIKE after 500 ms to reopen the like
     * gate.
     */
    private fun doPostLike(data: PostFloorMultipleData,
                           status: Boolean, param: AnalyticsExposureClickEntity? = null) {
        Log.i(TAG, "doPostLike: data.id = ${data.postId} status = $status")
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_error_tips)
            handler.sendEmptyMessageDelayed(MSG_UPDATE_DO_POST_LIKE, MSG_TIME_DELAY_MS)
            return
        }
        launchSilent {
            val result = CoreCenter.mediatorRepository.loadProfile()
            if (result !is Result.Success) {
                // A missing profile opens login instead of sending the request.
                MediatorLogin.get().login(CoreCenter.context, "post")
                handler.sendEmptyMessageDelayed(MSG_UPDATE_DO_POST_LIKE, MSG_TIME_DELAY_MS)
                return@launchSilent
            }
            val token = result.data.accessToken
            val postLikeResult = if (!CommonCarrier.isToolBoxUse()) {
                CoreCenter.agentGameRepository.postLike(token.orEmpty(), data.postId, !status)
            } else {
                CoreCenter.arsenalRepository.postLike(token.orEmpty(), data.postId, !status)
            }
            if (postLikeResult is Result.Success) {
                data.setLikeStatus(!status)
                // status true means the post was liked, so this cancels the like: a count of 10
                // becomes 9.
                if (status) {
                    // A missing analytics page URL is reported as an empty string.
                    var pageUrl = param?.pageUrl
                    if (pageUrl == null) {
                        pageUrl = ""
                    }
                    BSAMAgentEventUtils.reportPostContentClick(param, data, pageUrl, "post_cancel_compliment")
                    data.setLikeCount(data.getLikeCount() - 1)
                } else {
                    var pageUrl = param?.pageUrl
                    if (pageUrl == null) {
                        pageUrl = ""
                    }
                    BSAMAgentEventUtils.reportPostContentClick(param, data, pageUrl, "post_compliment")
                    data.setLikeCount(data.getLikeCount() + 1)
                }
                handler.sendEmptyMessageDelayed(MSG_UPDATE_DO_POST_LIKE, MSG_TIME_DELAY_MS)
                // The event carries the new like state and the count after the change, so other
                // screens showing this post can sync.
                EventBus.getDefault().post(PostDataEvent(1, !status, data.postId, data.getLikeCount()))
                postLikeUpdate.postValue(data)
            } else if (postLikeResult is Result.Error) {
                handler.sendEmptyMessageDelayed(MSG_UPDATE_DO_POST_LIKE, MSG_TIME_DELAY_MS)
                postLikeResult.exception.printStackTrace()
                ToastUtils.showShort(R.string.network_error_tips)
            }
        }
    }

    /**
     * Without a network it returns before followEnable is touched. Once the coroutine starts,
     * followEnable is set to false, and every return path inside it sets it back to true.
     */
    fun userFollow(data: PostFloorMultipleData, userFollowStatus: Boolean,
                   param: AnalyticsExposureClickEntity) {
        Log.i(TAG, "userFollow: ")
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_error_tips)
            return
        }
        launchSilent {
            followEnable.postValue(false)
            val result = CoreCenter.mediatorRepository.loadProfile()
            if (result !is Result.Success) {
                MediatorLogin.get().login(CoreCenter.context, "post")
                followEnable.postValue(true)
                return@launchSilent
            }
            val token = result.data.accessToken
            val unionId = data.userInfo?.unionId
            // A post with no author union id cannot be followed, so the request ends here with the
            // generic error toast.
            if (unionId.isNullOrBlank()) {
                ToastUtils.showShort(R.string.network_error_tips)
                followEnable.postValue(true)
                return@launchSilent
            }
            val followResult = if (!CommonCarrier.isToolBoxUse()) {
                CoreCenter.agentGameRepository.followUser(token.orEmpty(), unionId, !userFollowStatus)
            } else {
                CoreCenter.arsenalRepository.followUser(token.orEmpty(), unionId, !userFollowStatus)
            }
            if (followResult is Result.Success) {
                data.setUserFollowStatus(!userFollowStatus)
                // userFollowStatus false means the user was not following, so success here means
                // the user now follows the author.
                if (!userFollowStatus) {
                    BSAMAgentEventUtils.reportPostContentClick(param, data, param.pageUrl, "post_follow")
                    ToastUtils.showShort(R.string.followed_success)
                } else {
                    BSAMAgentEventUtils.reportPostContentClick(param, data, param.pageUrl, "post_unfollow")
                    ToastUtils.showShort(R.string.canceled_follow)
                }
                // The event uses the author's id, not the union id, and falls back to 0 when user
                // info is missing.
                EventBus.getDefault().post(FollowUserEvent(!userFollowStatus, data.userInfo?.id ?: 0))
                followEnable.postValue(true)
            } else {
                ToastUtils.showShort(R.string.network_error_tips)
                followEnable.postValue(true)
            }
        }
    }

    /**
     * isJumpForum chooses between the game's forum screen and its detail screen, and both are
     * keyed by package name.
     */
    fun gotoForumOrDetail(game: GameLitter, subFrom: String, modelId: Int) {
        if (game.isJumpForum) {
            CommonStartActivity.startForumMain(game.pkgName, game.appName, subFrom)
        } else {
            CommonStartActivity.startGameDetail(pkg = game.pkgName, subFrom = subFrom, modelId = modelId)
        }
    }

    fun gotoVideoPalyer(post: PostFloorMultipleData, subFrom: String, modelId: Int) {
        // Navigation is not started here; the post is only published for whoever observes
        // mClickPosition.
        mClickPosition.postValue(post)
    }

    fun showComment(post: PostFloorMultipleData) {
        mComment.postValue(post)
    }

    fun gotoNor(){}

    /**
     * Each load posts a new state, and isRefresh tells observers whether to replace or append the
     * list.
     */
    val floorData = MutableLiveData<ListDataUiState<PostFloorMultipleData>>()
    val postGameData = MutableLiveData<ListDataUiState<PostGame>>()
    val mClickPosition = MutableLiveData<PostFloorMultipleData>()
    val mComment = MutableLiveData<PostFloorMultipleData>()
    /**
     * Emits a post only after the server accepts a like change, with the state and count already
     * updated.
     */
    val postLikeUpdate = MutableLiveData<PostFloorMultipleData>()
    /**
     * 关注用户按钮是否可点击
     */
    val followEnable = MutableLiveData<Boolean>()
    /**
     * Like gate: true when no like request is running. The handler sets it to false after starting
     * doPostLike and sets it back to true on MSG_UPDATE_DO_POST_LIKE.
     */
    private var doPostLike = true
    private val handler = MyHandler(this)

    /**
     * Holds the view model through a WeakReference. Once the view model has been collected,
     * delayed messages are dropped.
     */
    private class MyHandler (model: PostFloorPageViewModel): Handler() {

        private val mModel = WeakReference<PostFloorPageViewModel>(model)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val model = mModel.get() ?: return
            Log.i(TAG, "msg what = ${msg.what}")
            when (msg.what) {
                MSG_POST_LIKE_REQUEST -> {
                    val doPostLiked = msg.arg1 == 1
                    val data = msg.obj as PostFloorMultipleData
                    val param = msg.data.getParcelable<AnalyticsExposureClickEntity>("param")
                    // A tap that arrives while the gate is closed is dropped, not retried. For
                    // example, a tap 200 ms into a running request has no effect.
                    if (model.doPostLike) {
                        model.doPostLike(data, doPostLiked, param)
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

    companion object {
        private const val TAG = "FloorPageViewModel"
        private const val MSG_POST_LIKE_REQUEST = 100
        private const val MSG_UPDATE_DO_POST_LIKE = 101
        /**
         * The same 500 ms serves as the tap debounce and as the wait before the like gate reopens.
         */
        private const val MSG_TIME_DELAY_MS: Long = 500
    }

}
