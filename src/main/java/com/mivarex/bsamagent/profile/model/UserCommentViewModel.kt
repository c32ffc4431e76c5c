/*
 * Loads pages of a user's own comments and replies for a profile screen and publishes each page
 * through one shared LiveData. Each load first reads the stored profile to get an access token,
 * then asks one of two repositories, chosen by CommonCarrier.isToolBoxUse(), for the page at
 * offset counter times limit. Every returned item has its JSON content parsed into editor media
 * before the page is posted, and the matching counter advances only after a successful page.
 * Comments and replies keep separate counters but post to the same listData, so an observer sees
 * whichever list finished last.
 */
package com.mivarex.bsamagent.profile.model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.UserComment
import com.mivarex.bsamagent.core.data.UserReply
import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class UserCommentViewModel : ViewModel() {
    /**
     * Number of comment pages loaded since the last refresh; multiplied by limit to get the next
     * offset.
     */
    var commentRequestCount = 0
    /**
     * Same role as commentRequestCount but for replies, kept apart so the two lists page
     * independently.
     */
    var replyRequestCount = 0

    /**
     * Shared output of both loaders; a success carries the page items, a failure carries only the
     * isNetError flag.
     */
    val listData = MutableLiveData<ListDataUiState<Any>>()

    fun loadComments(isRefresh: Boolean, unionId:String, limit: Int) {
        launchSilent {
            val result =  CoreCenter.mediatorRepository.loadProfile()
            // Stays null when the profile load fails, and the request is still sent with that null
            // token.
            var token:String? = null
            if (result is Result.Success){
                token = result.data.accessToken
            }else{
                Log.i(TAG,"token is null")
            }
            // A refresh restarts paging from offset 0, and it must happen before the offset is
            // computed.
            if (isRefresh) {
                commentRequestCount = 0
            }
            // Offset of the first item of the next page
            val nextPageNumber = commentRequestCount * limit
            // With limit 20 and two pages already loaded the offset is 40; the toolbox flag
            // decides which repository serves it.
            val result2 =
                if (!CommonCarrier.isToolBoxUse()) CoreCenter.agentGameRepository.getUserComments(
                    token,
                    unionId,
                    nextPageNumber, limit
                ) else CoreCenter.arsenalRepository.getUserComments(
                    token,
                    unionId,
                    nextPageNumber, limit
                )
            if (result2 is Result.Success) {
                // A null myComment becomes an empty list, which is then posted with isEmpty true
                // and hasMore false.
                val myCommentList = result2.data.myComment?.let { it as ArrayList<UserComment> } ?: arrayListOf()
                val iter = myCommentList.iterator()
                while (iter.hasNext()){
                    // Each item is changed in place, so the posted list already holds its parsed
                    // media.
                    parseCommentAbstract(iter.next())
                }
                // hasMore is true for any non-empty page, even one shorter than limit, so the end
                // is only seen when a later page comes back empty; postValue is used because this
                // runs inside the launched block.
                listData.postValue(
                    ListDataUiState(
                        isSuccess = true,
                        isRefresh = isRefresh,
                        isEmpty = myCommentList.isEmpty(),
                        hasMore = myCommentList.size > 0,
                        listData = myCommentList as ArrayList<Any>
                    )
                )
                // Advances only on success, so a failed page is retried at the same offset, while
                // an empty page still moves it forward.
                commentRequestCount++
            } else if (result2 is Result.Error) {
                result2.exception.printStackTrace()
                // Any Result.Error, whatever its exception, is reported with isNetError true.
                listData.postValue(
                    ListDataUiState(
                        isSuccess = false,
                        isRefresh = isRefresh,
                        isNetError = true
                    )
                )
            }
        }
    }

    /**
     * Parses item.content as a JSON array of HyperEditorData into mediaList; if parsing throws,
     * mediaList is set to an empty list rather than left unchanged.
     */
    private fun parseCommentAbstract(item: UserComment) {
        val hyperList = arrayListOf<HyperEditorData>()
        try {
            // The TypeToken keeps the List element type so Gson builds HyperEditorData objects
            // instead of generic maps.
            val listType = object : TypeToken<List<HyperEditorData>>() {}.type
            val hyperDataList = Gson().fromJson<List<HyperEditorData>>(item.content, listType)
            hyperList.addAll(hyperDataList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        item.mediaList = hyperList
    }

    /**
     * Mirrors loadComments for replies, using replyRequestCount and the myReply field.
     */
    fun loadReplies(isRefresh: Boolean, unionId:String, limit: Int) {
        launchSilent {
            val result =  CoreCenter.mediatorRepository.loadProfile()
            var token:String? = null
            if (result is Result.Success){
                token = result.data.accessToken
            }else{
                Log.i(TAG,"token is null")
            }

            if (isRefresh) {
                replyRequestCount = 0
            }
            // Offset of the first item of the next page
            val nextPageNumber = replyRequestCount * limit
            val result2 =
                if (!CommonCarrier.isToolBoxUse()) CoreCenter.agentGameRepository.getUserReplies(
                    token,
                    unionId,
                    nextPageNumber, limit
                ) else CoreCenter.arsenalRepository.getUserReplies(
                    token,
                    unionId,
                    nextPageNumber, limit
                )
            if (result2 is Result.Success) {
                // A null myReply is treated as an empty page, which tells the observer there is
                // nothing more.
                val myReplyList = result2.data.myReply?.let { it as ArrayList<UserReply> } ?: arrayListOf()

                val iter = myReplyList.iterator()
                while (iter.hasNext()){
                    parseReplyAbstract(iter.next())
                }
                listData.postValue(
                    ListDataUiState(
                        isSuccess = true,
                        isRefresh = isRefresh,
                        isEmpty = myReplyList.isEmpty(),
                        hasMore = myReplyList.size > 0,
                        listData = myReplyList as ArrayList<Any>
                    )
                )
                // Same counting rule as comments: only a successful response moves the offset
                // forward.
                replyRequestCount++
            } else if (result2 is Result.Error) {
                result2.exception.printStackTrace()
                listData.postValue(
                    ListDataUiState(
                        isSuccess = false,
                        isRefresh = isRefresh,
                        isNetError = true
                    )
                )
            }
        }
    }

    /**
     * Same parsing as parseCommentAbstract, reading commentContent and writing commentMediaList.
     */
    private fun parseReplyAbstract(item: UserReply) {
        val hyperList = arrayListOf<HyperEditorData>()
        try {
            val listType = object : TypeToken<List<HyperEditorData>>() {}.type
            val hyperDataList = Gson().fromJson<List<HyperEditorData>>(item.commentContent, listType)
            hyperList.addAll(hyperDataList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        item.commentMediaList = hyperList
    }

    companion object {
        private const val TAG = "UserCommentViewModel"

    }
}
