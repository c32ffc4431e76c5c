/*
 * Loads paged comment lists for a package and sends debounced like or unlike requests for single
 * comments. getData reads the access token from the stored profile, picks the agent or arsenal
 * repository by the toolbox flag, posts each outcome to commentData and advances the page counter
 * on success. like queues a delayed handler message; when it fires, the handler calls doLike only
 * while doCommentLike is open, then closes it. Each branch of doLike schedules
 * MSG_UPDATE_DO_COMMENT_LIKE, which reopens the gate 500 ms later. onCleared drops both pending
 * message kinds.
 */
package com.mivarex.bsamagent.detail.model

import android.os.Handler
import android.os.Message
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.CommentList
import com.mivarex.bsamagent.core.data.CommentSearchFilter
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.UserInfo
import com.mivarex.bsamagent.core.data.arsenal.CommentListRequest
import com.mivarex.bsamagent.core.data.arsenal.CommentListRequestParams
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.detail.R
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import java.lang.ref.WeakReference

class CommentsViewModel : ViewModel() {

    /**
     * Every outcome carries isRefresh, so an observer can tell a reload from an appended page.
     */
    val commentData = MutableLiveData<ListDataUiState<CommentList>>()

    /**
     * Count of pages loaded since the last refresh; the request offset is requestCount *
     * LOAD_LIMIT, so after two pages the next offset is 40.
     */
    var requestCount = 0

    /**
     * Remembered from the last getData call, so later calls that omit type keep the previous sort.
     */
    var sortType = 3

    /**
     * Gate that lets one like request run at a time; it is reopened by MSG_UPDATE_DO_COMMENT_LIKE.
     */
    private var doCommentLike = true

    private val handler = MyHandler(this)

    fun getData(pkgName: String, isRefresh: Boolean, type: Int = sortType, isChangeState: Boolean = false) {
        sortType = type
        // Offline, a failure is posted without touching requestCount.
        if (!NetworkUtils.isConnected()) {
            commentData.postValue(ListDataUiState(isSuccess = false, isRefresh = isRefresh))
            return
        }
        launchSilent {
            val result = CoreCenter.mediatorRepository.loadProfile()
            // A missing profile leaves the token null, and the list request is still sent with it.
            var token: String? = null
            if (result is Result.Success) {
                token = result.data.accessToken
            } else {
                Log.i(TAG, "token is null")
            }
            // The reset runs inside the coroutine after the profile load, just before the offset
            // is computed.
            if (isRefresh) {
                requestCount = 0
            }
            val commentsResult = if (!CommonCarrier.isToolBoxUse()) {
                CoreCenter.agentGameRepository.getCommentList(
                        token, CommentSearchFilter(
                        pkgName, 1, null, type, 1
                ),
                        requestCount * LOAD_LIMIT, LOAD_LIMIT
                )
            } else {
                CoreCenter.arsenalRepository.getCommentList(token,
                    CommentListRequest(requestCount * LOAD_LIMIT, LOAD_LIMIT, CommentListRequestParams(pkgName, type)))
            }
            if (commentsResult is Result.Success) {
                // A null comment list counts as empty; hasMore is false only for an empty page, so
                // a short page of 5 still reports more.
                val list = commentsResult.data.comment ?: ArrayList<CommentList>()
                commentData.postValue(ListDataUiState(
                        isSuccess = true,
                        isRefresh = isRefresh,
                        isEmpty = list.isEmpty(),
                        hasMore = list.isNotEmpty(),
                        listData = list,
                        isChangeStatus =isChangeState
                ))
                // Only successful loads advance the counter, so a failed page is retried at the
                // same offset.
                requestCount++
            } else if (commentsResult is Result.Error) {
                // Only Error posts a failure; any other Result kind posts nothing.
                commentData.postValue(ListDataUiState(isSuccess = false, isRefresh = isRefresh))
                (commentsResult.exception).printStackTrace()
            }
        }
    }

    /**
     * A tap on like then unlike within 500 ms sends only the unlike.
     */
    fun like(comment: CommentList, status: Int) {
        Log.i(TAG, "like: commentId = ${comment.id} ----- status $status")
        // Only the latest like request within the delay window is sent
        handler.removeMessages(MSG_COMMENT_LIKE_REQUEST)
        val msg = handler.obtainMessage(MSG_COMMENT_LIKE_REQUEST)
        msg.arg1 =status
        msg.obj = comment
        handler.sendMessageDelayed(msg, MSG_TIME_DELAY_MS)
    }

    /**
     * Unlike getData, a missing profile here starts the login flow and sends no like request.
     */
    private fun doLike(comment: CommentList, status: Int) {
        Log.i(TAG, "doLike: commentId = ${comment.id} ----- status $status")
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_error_tips)
            handler.sendEmptyMessageDelayed(MSG_UPDATE_DO_COMMENT_LIKE, MSG_TIME_DELAY_MS)
            return
        }
        launchSilent {
            val result = CoreCenter.mediatorRepository.loadProfile()
            val token: String?
            if (result is Result.Success) {
                token = result.data.accessToken
            } else {
                MediatorLogin.get().login(CoreCenter.context, "comment")
                handler.sendEmptyMessageDelayed(MSG_UPDATE_DO_COMMENT_LIKE, MSG_TIME_DELAY_MS)
                return@launchSilent
            }
            val resultLike = if (!CommonCarrier.isToolBoxUse()) {
                CoreCenter.agentGameRepository.like(token, comment.id, status)
            } else {
                CoreCenter.arsenalRepository.like(token, comment.id, status)
            }
            // The comment object is changed in place and nothing is posted to commentData, so the
            // UI must re-read the object to show the new count.
            if (resultLike is Result.Success) {
                // status 2 cancels a like
                if (status == 2) {
                    comment.setLikeStatus(false)
                    comment.setLikeNum(comment.getLikeNum() - 1)
                } else {
                    comment.setLikeStatus(true)
                    comment.setLikeNum(comment.getLikeNum() + 1)
                }
                // The gate reopens only after a further 500 ms delay, so taps in that window are
                // dropped by the handler.
                handler.sendEmptyMessageDelayed(MSG_UPDATE_DO_COMMENT_LIKE, MSG_TIME_DELAY_MS)
            } else {
                handler.sendEmptyMessageDelayed(MSG_UPDATE_DO_COMMENT_LIKE, MSG_TIME_DELAY_MS)
                ToastUtils.showShort(R.string.network_error_tips)
            }
        }

    }

    companion object {
        private const val TAG = "CommentsViewModel"

        private const val LOAD_LIMIT = 20

        private const val COMMENT_TYPE = 1

        private const val MSG_COMMENT_LIKE_REQUEST = 100

        private const val MSG_TIME_DELAY_MS =  500L

        private const val MSG_UPDATE_DO_COMMENT_LIKE = 101
    }

    /**
     * Without this, a queued like message could still reach doLike after the ViewModel is cleared,
     * as long as the weak reference holds.
     */
    override fun onCleared() {
        super.onCleared()
        handler.removeMessages(MSG_COMMENT_LIKE_REQUEST)
        handler.removeMessages(MSG_UPDATE_DO_COMMENT_LIKE)
    }

    fun onProfileClick(userInfo: UserInfo) {
        // In toolbox mode, only arsenal users' profiles can be opened.
        if (CommonCarrier.isToolBoxUse() && !userInfo.isArsenalUser()) {
            ToastUtils.showShort(R.string.user_info_disabled_view)
            return
        }
        CommonStartActivity.startProfilePage(userInfo.unionId, "/post_detail")
    }


    /**
     * Holds the model through a WeakReference, so queued messages don't keep a cleared ViewModel
     * reachable; the no-argument Handler uses the creating thread's looper.
     */
    private class MyHandler(model: CommentsViewModel) : Handler() {

        private val mModel: WeakReference<CommentsViewModel> = WeakReference(model)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (mModel.get() == null) {
                return
            }
            val model = mModel.get()
            Log.i(TAG, "msg what = ${msg.what}")
            when (msg.what) {
                MSG_COMMENT_LIKE_REQUEST -> {
                    val status = msg.arg1
                    val comment = msg.obj as CommentList
                    // Ignore new like requests until the previous one has finished
                    if (model!!.doCommentLike) {
                        model.doLike(comment, status)
                        // The gate closes after doLike returns; doLike itself only launches the
                        // request or schedules the reopening message.
                        model.doCommentLike = false
                    }
                }
                // Reopens the gate for the next debounced like.
                MSG_UPDATE_DO_COMMENT_LIKE -> model!!.doCommentLike = true
                else -> Log.i(TAG, "unknown message")
            }
        }
    }
}
