/*
 * Backs a post detail screen: it loads a post, its paged comments and the replies under a comment,
 * and it runs like, follow, comment, reply, upload and delete actions, reporting results through
 * MutableLiveData fields that observers watch. Each network action reads the stored profile for an
 * access token and picks agentGameRepository or arsenalRepository through
 * CommonCarrier.isToolBoxUse(); actions that need an account start the login flow when the profile
 * cannot be loaded. Post and comment likes go through MyHandler, where each tap replaces a delayed
 * request message and a boolean gate blocks further requests until a reset message arrives after
 * the previous request ends. Comment paging state (page index, sort type, hidden flag) is kept in
 * fields shared by successive getPostCommentList calls.
 */
package com.mivarex.bsamagent.detail.model

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalEventUtils
import com.mivarex.bsamagent.core.data.DeletePostRequest
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.PostComment
import com.mivarex.bsamagent.core.data.PostCommentListRequest
import com.mivarex.bsamagent.core.data.PostDetails
import com.mivarex.bsamagent.core.data.PostReplyRequest
import com.mivarex.bsamagent.core.data.ReplyItem
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.event.FollowUserEvent
import com.mivarex.bsamagent.core.event.PostStatusChangedEvent
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.core.qcloud.CosXmlManager
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.getXTraceId
import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.utils.ImageCheck
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

class PostDetailViewModel : ObservableViewModel() {
    companion object {
        const val TAG = "PostDetailViewModel"
        /**
         * errCode for the failed postDetail state posted when a loaded post has postStatus 3,
         * which lets observers tell that case apart from a network failure, where isNetError is
         * set instead.
         */
        const val CODE_DELETED = -10000

        /**
         * Message codes for MyHandler: the two *_REQUEST codes carry a delayed like request, and
         * the two MSG_UPDATE_* codes reopen the matching like gate.
         */
        private const val MSG_POST_LIKE_REQUEST = 100
        private const val MSG_COMMENT_LIKE_REQUEST = 101
        private const val MSG_UPDATE_DO_POST_LIKE = 102
        private const val MSG_UPDATE_DO_COMMENT_LIKE = 103
        /**
         * Used both as the debounce window before a like request runs and as the wait before the
         * gate reopens once that request has ended.
         */
        private const val MSG_TIME_DELAY_MS = 500L
    }

    /**
     * Pairs a reply page with the id of the comment it belongs to, so the observer of replyData
     * knows which comment's list to update.
     */
    data class ReplyListModel(val commentId: Int, val replyList: ArrayList<ReplyItem>)

    /**
     * Zero-based comment page number: the next page starts at requestIndex * limit, a refresh sets
     * it back to 0, and it goes up by one only after a page loads successfully.
     */
    private var requestIndex = 0

    val postDetail = MutableLiveData<ListDataUiState<PostDetails>>()
    val deleteResult = MutableLiveData<Boolean>()
    val commentData = MutableLiveData<ListDataUiState<PostComment>>()
    val replyData = MutableLiveData<ListDataUiState<ReplyListModel>>()
    val commentDelResult = MutableLiveData<Boolean>()
    val replyDelResult = MutableLiveData<Boolean>()
    /**
     * Only post likes publish here; comment likes change the PostComment object in place and post
     * no LiveData value.
     */
    val likeResult = MutableLiveData<Int>() //Current number of likes
    /**
     * Posted as false while a follow request is in flight and back to true on every outcome once
     * the coroutine has started.
     */
    val followEnable = MutableLiveData<Boolean>()
    /**
     * Once set to true, later getPostCommentList calls that rely on the default hide argument keep
     * posting the hidden state; passing hide = false loads comments but does not clear this flag.
     */
    private var hideComment = false
    val userHeadImg = MutableLiveData<String?>()
    /**
     * Default sort type for getPostCommentList, replaced by the type of each call that is not
     * hidden; -1 is only the starting value.
     */
    private var sortType = -1
    /**
     * Built with this view model so it can reach the like gates below through a weak reference.
     */
    private val handler = MyHandler(this)

    private var currentUserProfile: UserProfile? = null

    /**
     * Like gates: true means a new request may start. MyHandler sets them to false when it starts
     * a request, and the MSG_UPDATE_* messages set them back to true.
     */
    private var doPostLike = true
    private var doCommentLike = true

    /**
     * Get current user info
     * For current user head image
     */
    fun loadUserSocialProfile() {
        // Offline, null is posted so the UI can fall back to a default avatar without a network
        // call.
        if (!NetworkUtils.isConnected()) {
            userHeadImg.postValue(null)
            return
        }
        launchSilent {
            val result = CoreCenter.mediatorRepository.loadProfile()
            if (result is Result.Success) {
                userHeadImg.postValue(result.data.avatarUrl)
            } else {
                MediatorLogin.get()
                    .login(CoreCenter.context, "post")
            }
        }
    }

    fun getPostDetail(postId: Int, modelId: Int) {
        Log.i(TAG, "getPostDetail: postId: $postId")
        launchSilent {
            // These stay null when the profile load fails, so the detail is still requested with
            // an empty token and isSelf is never set.
            var token: String? = null
            var currentUid: String? = null
            val profile = CoreCenter.mediatorRepository.loadProfile()
            if (profile is Result.Success) {
                token = profile.data.accessToken
                currentUid = profile.data.unionId
                currentUserProfile = profile.data
            }
            // The same split between agentGameRepository and arsenalRepository recurs in every
            // network call below; only the agent repository takes modelId.
            val result = if (CommonCarrier.isToolBoxUse().not()) {
                CoreCenter.agentGameRepository.getPostDetail(token.orEmpty(), modelId.toString(), postId)
            } else {
                CoreCenter.arsenalRepository.getPostDetail(token.orEmpty(), postId)
            }
            if (result is Result.Success) {
                val postDetails = result.data
                val xTraceId = result.getXTraceId()
                val unionId = postDetails.userInfo.unionId
                // Marks the post as the viewer's own when the author's unionId equals the
                // logged-in user's unionId.
                if (currentUid != null && TextUtils.equals(currentUid, unionId)) {
                    postDetails.isSelf = true
                }
                // Content is parsed as a JSON list of HyperEditorData; empty content skips
                // parsing, and a parse error is printed and leaves hyperEditorDataList as it was.
                if (!TextUtils.isEmpty(postDetails.content)) {
                    try {
                        postDetails.hyperEditorDataList =
                            Gson().fromJson(
                                postDetails.content,
                                object : TypeToken<List<HyperEditorData>>() {}.type
                            )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                postDetails.xTraceId = xTraceId
                //last 获取游戏信息
                if (postDetails.postStatus == 3) { //删除
                    val data = ListDataUiState<PostDetails>(
                        isSuccess = false,
                        errCode = CODE_DELETED
                    )
                    postDetail.postValue(data)
                } else {
                    val data = ListDataUiState<PostDetails>(
                        isSuccess = true,
                        simpleData = postDetails
                    )
                    // Game statuses are filled in before the state is posted, so observers see
                    // each game already carrying its appStatus.
                    initGameStatus(postDetails)
                    postDetail.postValue(data)
                }
            } else if (result is Result.Error) {
                // A Result.Error is shown as a network error whatever its cause.
                val data = ListDataUiState<PostDetails>(isSuccess = false, isNetError = true)
                postDetail.postValue(data)
            }
        }
    }

    /**
     * Sets appStatus on each entry of gameInfo in place; a null post or null gameInfo returns
     * without doing anything. Entries with Status 3 get an APPStatus.Subscribe built from their
     * own isSubscribe flag with no query, and every other entry asks the download manager for the
     * state of its package.
     */
    private suspend fun initGameStatus(postDetails: PostDetails?) {
        val gameInfoList = postDetails?.gameInfo ?: return
        gameInfoList.forEach {
            if (it.Status == 3) { //预约
                val appStatus = APPStatus.Subscribe(it.pkgName, it.isSubscribe)
                it.appStatus = appStatus
            } else {
                it.appStatus = Injection.provideCoreDownloadManager(CoreCenter.context)
                    .queryAppStatus(it.pkgName)
            }
        }
    }

    /**
     * Add a comment on the comment
     * @param commentId Post comment id
     * @param content Comment text content
     * @param atUnionId the unionId being replied to
     */
    fun addPostCommentReply(commentId: Int, content: String, atUnionId: String) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_error_tips)
            return
        }
        launchSilent {
            // The call is fully qualified so it reaches the package-level function; an unqualified
            // name would resolve to this member method instead.
            com.mivarex.bsamagent.detail.model.addPostCommentReply(commentId, content, atUnionId)
        }
    }

    /**
     * Check local files before uploading
     */
    fun uploadFile(filePath: String): Boolean {
        // A failed size check returns false before the network check, so this method shows no
        // network toast in that case.
        if (!ImageCheck.checkUploadImageSize(filePath)) {
            return false
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_error_tips)
            return false
        }
        // A true result only means the upload was handed to CosXmlManager; its outcome is not
        // reported through this view model.
        CosXmlManager.uploadFile(filePath)
        return true
    }

    fun addPostComment(
        postId: Int,
        content: String,
        contentStr: String,
        imageUrl: String?,
        atUnionIds: ArrayList<String>,
        postCommentCount: Int = 0
    ) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_error_tips)
            return
        }
        launchSilent {
            // Fully qualified for the same reason as in addPostCommentReply, since this member has
            // the same name and parameter names.
            com.mivarex.bsamagent.detail.model.addPostComment(
                postId,
                content = content,
                contentStr = contentStr,
                imageUrl = imageUrl,
                atUnionIds = atUnionIds,
                postCommentCount = postCommentCount
            )
        }
    }

    fun postLike(
        data: PostDetails,
        status: Boolean,
        param: AnalyticsExposureClickEntity
    ) { //Debounce repeated requests within the delay
        // Removing the pending request first means rapid taps collapse into one: taps at 0, 200
        // and 400 ms leave a single message that runs at 900 ms with the last tap's status and
        // param.
        handler.removeMessages(MSG_POST_LIKE_REQUEST)
        val message = handler.obtainMessage(MSG_POST_LIKE_REQUEST)
        // arg1 holds the like state the UI showed at tap time (1 = liked), and doPostLike sends
        // the opposite value to the server.
        message.arg1 = if (status) 1 else 0
        message.obj = data
        val bundle = Bundle()
        bundle.putParcelable("param", param)
        message.data = bundle
        handler.sendMessageDelayed(message, MSG_TIME_DELAY_MS)
    }

    /**
     * Runs only from MyHandler while doPostLike is true; every exit path, offline, not logged in,
     * success or failure, schedules MSG_UPDATE_DO_POST_LIKE so the gate reopens 500 ms after the
     * attempt ends.
     */
    private fun doPostLike(
        data: PostDetails,
        status: Boolean,
        param: AnalyticsExposureClickEntity? = null
    ) {
        Log.i(TAG, "doPostLike: data.id = ${data.id} status = $status")
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_error_tips)
            handler.sendEmptyMessageDelayed(MSG_UPDATE_DO_POST_LIKE, MSG_TIME_DELAY_MS)
            return
        }
        launchSilent {
            val profile = CoreCenter.mediatorRepository.loadProfile()
            // When the profile cannot be loaded, the login flow starts and no like request is
            // sent.
            if (profile !is Result.Success) { //Not logged in
                //Log in to a third-party account
                MediatorLogin.get()
                    .login(CoreCenter.context, "post")
                handler.sendEmptyMessageDelayed(MSG_UPDATE_DO_POST_LIKE, MSG_TIME_DELAY_MS)
            } else {
                val token = profile.data.accessToken
                // The third argument is the target state, so status true asks to remove the like
                // and false asks to add it.
                val result = if (CommonCarrier.isToolBoxUse().not()) {
                    CoreCenter.agentGameRepository.postLike(
                        token.orEmpty(), data.id, status.not()
                    )
                } else {
                    CoreCenter.arsenalRepository.postLike(
                        token.orEmpty(), data.id, status.not()
                    )
                }
                if (result is Result.Success) {
                    // Local state changes only after the server accepts, e.g. status true with 5
                    // likes becomes liked = false with 4 likes, and status false with 5 likes
                    // becomes liked = true with 6.
                    data.setLikeStatus(status.not())
                    if (status) { //cancel like
                        param?.clickContent = "帖子取消点赞"
                        //Burying point 帖子详情点击事件
                        BSAMAgentEventUtils.reportPostContentClick(
                            param,
                            data,
                            param?.pageUrl ?: "",
                            "post_cancel_compliment"
                        )
                        data.setLikeCount(data.getLikeCount() - 1)
                    } else { //like
                        param?.clickContent = "帖子点赞"
                        //Burying point 帖子详情点击事件
                        BSAMAgentEventUtils.reportPostContentClick(
                            param,
                            data,
                            param?.pageUrl ?: "",
                            "post_compliment"
                        )
                        data.setLikeCount(data.getLikeCount() + 1)
                    }
                    // Publishes the new count so the screen can redraw it without reloading the
                    // post.
                    likeResult.postValue(data.getLikeCount())
                    //Reset the time limit mark
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_DO_POST_LIKE, MSG_TIME_DELAY_MS)
                } else {
                    // On failure the like state and count on data stay untouched, so the UI keeps
                    // showing the state from before the tap.
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_DO_POST_LIKE, MSG_TIME_DELAY_MS)
                    ToastUtils.showShort(R.string.network_error_tips)
                }

            }
        }

    }

    /**
     * Follow user
     * @param data Post details of the user
     * @param userFollowStatus Current following status
     */
    fun userFollow(
        data: PostDetails,
        userFollowStatus: Boolean,
        param: AnalyticsExposureClickEntity
    ) {
        // Logs under a tag string other than TAG.
        Log.i("PostContentDelegate", "userFollow: ")
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_error_tips)
            return
        }
        launchSilent {
            // Posted before the profile load, so the follow control is disabled for the whole
            // request.
            followEnable.postValue(false)
            val profile = CoreCenter.mediatorRepository.loadProfile()
            if (profile !is Result.Success) { //Not logged in
                //Log in to a third-party account
                MediatorLogin.get()
                    .login(CoreCenter.context, "post")
                followEnable.postValue(true)
            } else {
                val token = profile.data.accessToken
                // The follow target is the post author, and the server receives the opposite of
                // userFollowStatus as the wanted state.
                val uid = data.userInfo.unionId
                val result = if (CommonCarrier.isToolBoxUse().not()) {
                    CoreCenter.agentGameRepository.followUser(token.orEmpty(), uid, userFollowStatus.not())
                } else {
                    CoreCenter.arsenalRepository.followUser(token.orEmpty(), uid, userFollowStatus.not())
                }
                if (result is Result.Success) {
                    // The follow state changes on data only after success, and the toast and
                    // analytics event are chosen by the new state.
                    data.setUserFollowStatus(userFollowStatus.not()) //Set requested status
                    if (userFollowStatus.not()) {
                        //Burying point 帖子详情点击关注
                        BSAMAgentEventUtils.reportPostContentClick(
                            param,
                            data,
                            param.pageUrl,
                            "post_follow"
                        )
                        ToastUtils.showShort(R.string.followed_success)
                    } else {
                        //Burying point 帖子详情点击取消关注
                        BSAMAgentEventUtils.reportPostContentClick(
                            param,
                            data,
                            param.pageUrl,
                            "post_unfollow"
                        )
                        ToastUtils.showShort(R.string.canceled_follow)
                    }
                    // Posts the new follow state on the EventBus for other screens.
                    EventBus.getDefault().post(FollowUserEvent(userFollowStatus.not()))
                    followEnable.postValue(true)
                } else {
                    ToastUtils.showShort(R.string.network_error_tips)
                    followEnable.postValue(true)
                }
            }
        }
    }

    /**
     * Deletes one post by wrapping its id in a single-element DeletePostRequest; offline it only
     * shows a toast.
     */
    fun deletePost(data: PostDetails) {
        if (NetworkUtils.isConnected()) {
            launchSilent {
                val profile = CoreCenter.mediatorRepository.loadProfile()
                if (profile !is Result.Success) {
                    MediatorLogin.get()
                        .login(CoreCenter.context, "deletePost")
                    // Without a profile the login flow starts and deleteResult receives no value,
                    // so observers get no result in that case.
                    return@launchSilent
                }
                val token = profile.data.accessToken
                val postList = arrayListOf<Int>().apply {
                    add(data.id)
                }
                val postIdList = DeletePostRequest(postList)
                val result = if (CommonCarrier.isToolBoxUse().not()) {
                    CoreCenter.agentGameRepository.delPost(token.orEmpty(), postIdList)
                } else {
                    CoreCenter.arsenalRepository.delPost(token.orEmpty(), postIdList)
                }
                if (result is Result.Success) {
                    // PostStatusChangedEvent is posted before deleteResult, so subscribers hear of
                    // the change no later than this screen does.
                    EventBus.getDefault().post(PostStatusChangedEvent(0))
                    deleteResult.postValue(true)
                } else if (result is Result.Error) {
                    result.exception.printStackTrace()
                    deleteResult.postValue(false)
                    ToastUtils.showShort(R.string.network_error_tips)
                }
            }
        } else {
            ToastUtils.showShort(R.string.network_error_tips)
        }
    }

    /**
     * Follows the pattern of deletePost, except that a failure is only logged and no toast is
     * shown.
     */
    fun deleteComment(id: Int) {
        Log.i(TAG, "deleteComment -> id: $id")
        if (NetworkUtils.isConnected()) {
            launchSilent {
                val profile = CoreCenter.mediatorRepository.loadProfile()
                if (profile !is Result.Success) {
                    MediatorLogin.get()
                        .login(CoreCenter.context, "deleteComment")
                    return@launchSilent
                }
                val token = profile.data.accessToken
                val result = if (CommonCarrier.isToolBoxUse().not()) {
                    CoreCenter.agentGameRepository.deleteComment(token.orEmpty(), id)
                } else {
                    CoreCenter.arsenalRepository.deleteComment(token.orEmpty(), id)
                }
                if (result is Result.Success) {
                    commentDelResult.postValue(true)
                } else if (result is Result.Error) {
                    result.exception.printStackTrace()
                    commentDelResult.postValue(false)
                    Log.w(TAG, "deleteComment -> result error: ${result.exception.message}")
                }
            }
        } else {
            ToastUtils.showShort(R.string.network_error_tips)
        }
    }

    /**
     * Same flow as deleteComment, reporting through replyDelResult.
     */
    fun deleteReply(id: Int) {
        Log.i(TAG, "deleteReply -> id: $id")
        if (NetworkUtils.isConnected()) {
            launchSilent {
                val profile = CoreCenter.mediatorRepository.loadProfile()
                if (profile !is Result.Success) {
                    MediatorLogin.get()
                        .login(CoreCenter.context, "deleteReply")
                    return@launchSilent
                }
                val token = profile.data.accessToken
                val result = if (CommonCarrier.isToolBoxUse().not()) {
                    CoreCenter.agentGameRepository.deleteReply(token.orEmpty(), id)
                } else {
                    CoreCenter.arsenalRepository.deleteReply(token.orEmpty(), id)
                }
                if (result is Result.Success) {
                    replyDelResult.postValue(true)
                } else if (result is Result.Error) {
                    result.exception.printStackTrace()
                    replyDelResult.postValue(false)
                    Log.w(TAG, "deleteReply -> result error: ${result.exception.message}")
                }
            }
        } else {
            ToastUtils.showShort(R.string.network_error_tips)
        }
    }

    /**
     * Default arguments read sortType and hideComment at call time, so a call without them repeats
     * the last sort and hide choice.
     */
    fun getPostCommentList(
        isRefresh: Boolean,
        postId: Int,
        limit: Int,
        type: Int = sortType,
        hide: Boolean = hideComment
    ) {
        // Hiding posts a failed state with isChangeStatus and returns before any request, leaving
        // requestIndex and sortType unchanged.
        if (hide) {
            hideComment = hide
            val data =
                ListDataUiState<PostComment>(isSuccess = false, isChangeStatus = true) //Hide comments
            commentData.postValue(data)
            return
        } else {
            if (isRefresh) {
                requestIndex = 0
            }
            sortType = type
        }
        var accessToken: String? = null
        var currentUid: String? = null
        launchSilent {
            val profile = CoreCenter.mediatorRepository.loadProfile()
            if (profile is Result.Success) {
                currentUid = profile.data.unionId
                accessToken = profile.data.accessToken
            } else {
                Log.i(TAG, "token is null")
            }
            // The offset is page times size, e.g. requestIndex 2 with limit 20 asks for comments
            // from 40.
            val request = PostCommentListRequest(postId, type, requestIndex * limit, limit)
            // The agent repository receives offset and limit both as separate arguments and inside
            // the request; the arsenal repository only receives the request.
            val result = if (CommonCarrier.isToolBoxUse().not()) {
                CoreCenter.agentGameRepository
                    .getPostCommentList(
                        accessToken.orEmpty(),
                        requestIndex * limit,
                        limit,
                        request
                    )
            } else {
                CoreCenter.arsenalRepository
                    .getPostCommentList(accessToken.orEmpty(), request)
            }
            if (result is Result.Success) {
                // A null comments field is treated as an empty page, and isEmpty is then true.
                val listData = (result.data.comments as ArrayList<PostComment>?) ?: arrayListOf()
                listData.forEach { comment ->
                    val unionId = comment.userInfo.unionId
                    if (currentUid != null && TextUtils.equals(currentUid, unionId)) {
                        comment.isSelf = true
                    }
                    // Fills each comment's mediaList from its JSON content before the page is
                    // posted.
                    parseAbstract(comment)
                    // Replies shown under each comment get isSelf marked with the same unionId
                    // check as the comments.
                    comment.replyInfo.replies?.forEach {
                        val replyUnionId = it.userInfo.unionId
                        if (currentUid != null && TextUtils.equals(
                                currentUid,
                                replyUnionId
                            )
                        ) {
                            it.isSelf = true
                        }
                    }
                }
                val data = ListDataUiState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = listData.isEmpty(),
                    listData = listData
                )
                commentData.postValue(data)
                requestIndex++ //Advance the page only on success
            } else if (result is Result.Error) {
                // requestIndex is left as it was, so the next call asks for the same page again.
                result.exception.printStackTrace()
                val data = ListDataUiState<PostComment>(
                    isSuccess = false,
                    isRefresh = isRefresh,
                    isNetError = true
                )
                commentData.postValue(data)
            }

        }
    }

    /**
     * Try to parse, judge according to the json format
     */
    private fun parseAbstract(comment: PostComment) {
        // Always replaces comment.mediaList: with the parsed items, or with an empty list when the
        // content is not a JSON list of HyperEditorData.
        val mediaList = arrayListOf<HyperEditorData>()
        try {
            val typeToken = object : TypeToken<List<HyperEditorData>>() {}
            // Null or empty content makes Gson return null, which fails the non-null type and is
            // caught below, so the list stays empty.
            val result: List<HyperEditorData> = Gson().fromJson(comment.content, typeToken.type)
            mediaList.addAll(result)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        comment.mediaList = mediaList
    }

    /**
     * Get the reply list of the comment
     */
    fun getPostReplyList(commentId: Int, start: Int, limit: Int) {
        // Keeps no paging state: the caller passes start and limit directly, and each result is
        // posted without an isRefresh flag.
        var accessToken: String? = null
        var currentUid: String? = null
        launchSilent {
            val profile = CoreCenter.mediatorRepository.loadProfile()
            if (profile is Result.Success) {
                currentUid = profile.data.unionId
                accessToken = profile.data.accessToken
            } else {
                Log.i(TAG, "token is null")
            }
            val request = PostReplyRequest(commentId, start, limit)
            val result = if (CommonCarrier.isToolBoxUse().not()) {
                CoreCenter.agentGameRepository
                    .getPostReplyList(accessToken.orEmpty(), start, limit, request)
            } else {
                CoreCenter.arsenalRepository
                    .getPostReplyList(accessToken.orEmpty(), request)
            }
            if (result is Result.Success) {
                // A null replies field becomes an empty list, so isEmpty is true.
                val list = (result.data.replies as ArrayList<ReplyItem>?) ?: arrayListOf()
                list.forEach {
                    val unionId = it.userInfo.unionId
                    if (currentUid != null && TextUtils.equals(currentUid, unionId)) {
                        it.isSelf = true
                    }
                }
                val data = ListDataUiState(
                    isSuccess = true,
                    isEmpty = list.isEmpty(),
                    simpleData = ReplyListModel(commentId, list)
                )
                replyData.postValue(data)
            } else if (result is Result.Error) {
                result.exception.printStackTrace()
                val data = ListDataUiState<ReplyListModel>(isSuccess = false, isNetError = true)
                replyData.postValue(data)
            }
        }

    }

    fun commentLike(
        data: PostComment,
        status: Boolean,
        param: AnalyticsExposureClickEntity
    ) { //Debounce repeated requests within the delay
        // Same debounce as postLike: a new tap within 500 ms replaces the pending comment like
        // request.
        handler.removeMessages(MSG_COMMENT_LIKE_REQUEST)
        val message = handler.obtainMessage(MSG_COMMENT_LIKE_REQUEST)
        message.arg1 = if (status) 1 else 0
        message.obj = data
        val bundle = Bundle()
        bundle.putParcelable("param", param)
        message.data = bundle
        handler.sendMessageDelayed(message, MSG_TIME_DELAY_MS)
    }

    /**
     * Mirrors doPostLike for comments, but the new state and count are only written to data in
     * place, and analytics go through ArsenalEventUtils whatever the repository.
     */
    private fun doCommentLike(
        data: PostComment,
        status: Boolean,
        param: AnalyticsExposureClickEntity? = null
    ) {
        Log.i(TAG, "doCommentLike: data.id = ${data.id} status = $status")
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_error_tips)
            handler.sendEmptyMessageDelayed(MSG_UPDATE_DO_COMMENT_LIKE, MSG_TIME_DELAY_MS)
            return
        }
        launchSilent {
            val profile = CoreCenter.mediatorRepository.loadProfile()
            if (profile !is Result.Success) { //Not logged in
                //Log in to a third-party account
                MediatorLogin.get()
                    .login(CoreCenter.context, "comment")
                handler.sendEmptyMessageDelayed(MSG_UPDATE_DO_COMMENT_LIKE, MSG_TIME_DELAY_MS)
            } else {
                val token = profile.data.accessToken
                val result = if (CommonCarrier.isToolBoxUse().not()) {
                    CoreCenter.agentGameRepository.commentLike(
                        token.orEmpty(), data.id, status.not()
                    )
                } else {
                    CoreCenter.arsenalRepository.commentLike(
                        token.orEmpty(), data.id, status.not()
                    )
                }
                if (result is Result.Success) {
                    // As with posts, a liked comment with 3 likes becomes not liked with 2 only
                    // after the server accepts.
                    data.setLikeStatus(status.not())
                    if (status) { //cancel like
                        param?.clickContent = "帖子评论取消点赞"
                        //Burying point 帖子详情点击事件
                        ArsenalEventUtils.recordContentClick(param)
                        data.setLikeCount(data.getLikeCount() - 1)
                    } else { //like
                        param?.clickContent = "帖子评论点赞"
                        //Burying point 帖子详情点击事件
                        ArsenalEventUtils.recordContentClick(param)
                        data.setLikeCount(data.getLikeCount() + 1)
                    }
                    //Reset the time limit mark
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_DO_COMMENT_LIKE, MSG_TIME_DELAY_MS)
                } else {
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_DO_COMMENT_LIKE, MSG_TIME_DELAY_MS)
                    ToastUtils.showShort(R.string.network_error_tips)
                }
            }
        }
    }

    /**
     * Only the first gameInfo entry is compared with pkg, so a status change for any other game in
     * the list is ignored.
     */
    override fun downloadStatusChanged(pkg: String, status: APPStatus) {
        val gameInfoList = postDetail.value?.simpleData?.gameInfo
        if (gameInfoList.isNullOrEmpty()) return
        val gameInfo = gameInfoList.firstOrNull() ?: return
        if (gameInfo.pkgName == pkg) {
            // A Subscribe status also copies its isSubscribe flag into gameInfo, keeping it in
            // step with the appStatus set below.
            if (status is APPStatus.Subscribe) {
                gameInfo.isSubscribe = status.isSubscribe
            }
            gameInfo.appStatus = status
        }
    }

    /**
     * Task status changes are ignored on this screen.
     */
    override fun appTaskStatusChanged(status: TaskStatus) {

    }

    override fun onCleared() {
        super.onCleared()
        // Drops pending like requests and gate resets, so a tap still inside its 500 ms window
        // when the model is cleared is never sent.
        handler.removeMessages(MSG_POST_LIKE_REQUEST)
        handler.removeMessages(MSG_COMMENT_LIKE_REQUEST)
        handler.removeMessages(MSG_UPDATE_DO_POST_LIKE)
        handler.removeMessages(MSG_UPDATE_DO_COMMENT_LIKE)
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the view
     * model, and all messages are handled there.
     */
    private class MyHandler(model: PostDetailViewModel) : Handler() {

        /**
         * A weak reference so that queued messages do not keep the view model reachable; a message
         * that arrives after it has been collected is ignored.
         */
        private val mModel: WeakReference<PostDetailViewModel> = WeakReference(model)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (mModel.get() == null) return
            val model = mModel.get()!!
            Log.i(TAG, "msg what = ${msg.what}")
            when (msg.what) {
                MSG_POST_LIKE_REQUEST -> {
                    val status = msg.arg1 == 1
                    val data = msg.obj as PostDetails
                    val param = msg.data.getParcelable<AnalyticsExposureClickEntity>("param")
                    // A request that arrives while the gate is closed is dropped, not queued.
                    if (model.doPostLike) {
                        model.doPostLike(data, status, param)
                        // Closing the gate after the call still works, because the reset message
                        // is delayed and handled on this same looper, so it cannot run before this
                        // line.
                        model.doPostLike = false
                    }
                }
                MSG_COMMENT_LIKE_REQUEST -> {
                    val status = msg.arg1 == 1
                    val data = msg.obj as PostComment
                    val param = msg.data.getParcelable<AnalyticsExposureClickEntity>("param")
                    // Same gate logic as for post likes, using the doCommentLike flag.
                    if (model.doCommentLike) {
                        model.doCommentLike(data, status, param)
                        model.doCommentLike = false
                    }
                }
                // Reopens the post like gate; it is sent 500 ms after each doPostLike attempt
                // ends.
                MSG_UPDATE_DO_POST_LIKE -> {
                    model.doPostLike = true
                }
                MSG_UPDATE_DO_COMMENT_LIKE -> {
                    model.doCommentLike = true
                }
                else -> Log.i(TAG, "unknown message")
            }
        }
    }

}
