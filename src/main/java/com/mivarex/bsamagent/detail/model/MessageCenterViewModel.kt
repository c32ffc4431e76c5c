/*
 * Each request first loads the profile through the mediator repository to get an access token. It
 * then calls the agent-game repository, or the arsenal repository when CommonCarrier reports
 * toolbox use, and posts a ListDataUiState to the matching LiveData inside launchSilent. The list
 * loaders share one offset table, loaded, indexed by category: a refresh restarts at 0, and a
 * later load continues from where the last success ended. Marking read updates the server first,
 * then the given Message objects, then announces it on the default EventBus.
 */
package com.mivarex.bsamagent.detail.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.MarkReadRequest
import com.mivarex.bsamagent.core.data.Message
import com.mivarex.bsamagent.core.data.MessageData
import com.mivarex.bsamagent.core.data.UnreadMessageCount
import com.mivarex.bsamagent.core.event.MessageMarkReadEvent
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import org.greenrobot.eventbus.EventBus

/**
 * Unread message count of the signed-in user, shared through the application's view model store.
 * Posting null clears the badge. The message center's three lists (category 1 notices, 2 comments,
 * 3 likes: the tab position + 1) page from the number already loaded.
 */
class MessageCenterViewModel : ViewModel() {

    /**
     * Null is a valid value; each success or error posts a new state.
     */
    val unreadMessageCount = MutableLiveData<ListDataUiState<UnreadMessageCount>?>()

    fun getUnreadMessageCount() {
        launchSilent {
            val profile = CoreCenter.mediatorRepository.loadProfile()
            if (profile !is Result.Success) {
                // Without a profile nothing is posted, so observers keep the previous count.
                return@launchSilent
            }
            val token = profile.data.accessToken
            val result = if (!CommonCarrier.isToolBoxUse()) {
                CoreCenter.agentGameRepository.getUnreadMessageCount(token)
            } else {
                CoreCenter.arsenalRepository.getUnreadMessageCount(token)
            }
            when (result) {
                is Result.Success -> unreadMessageCount.postValue(
                    ListDataUiState(isSuccess = true, simpleData = result.data)
                )
                is Result.Error -> unreadMessageCount.postValue(
                    ListDataUiState(isSuccess = false, exception = Exception(result.exception))
                )
            }
        }
    }

    val notifyMessageList = MutableLiveData<ListDataUiState<Message>?>()
    val commentMessageList = MutableLiveData<ListDataUiState<Message>?>()
    val praiseMessageList = MutableLiveData<ListDataUiState<Message>?>()
    val unreadMessageList = MutableLiveData<ListDataUiState<Message>?>()
    /**
     * Indices 1 to 4 hold the next start offset for each category; index 0 is never read.
     */
    private val loaded = IntArray(5)

    fun getNotifyMessageList(limit: Int, isRefresh: Boolean) =
        getMessageList(1, limit, isRefresh, notifyMessageList)

    fun getCommentMessageList(limit: Int, isRefresh: Boolean) =
        getMessageList(2, limit, isRefresh, commentMessageList)

    fun getPraiseMessageList(limit: Int, isRefresh: Boolean) =
        getMessageList(3, limit, isRefresh, praiseMessageList)

    /** The forum's unread messages (kept as category 4 here; the server pages them by query). */
    fun getUnreadMessageList(limit: Int, isRefresh: Boolean) =
        getMessageList(4, limit, isRefresh, unreadMessageList)

    private fun getMessageList(
        category: Int, limit: Int, isRefresh: Boolean,
        liveData: MutableLiveData<ListDataUiState<Message>?>
    ) {
        launchSilent {
            val profile = CoreCenter.mediatorRepository.loadProfile()
            if (profile !is Result.Success) {
                // A missing profile still posts a failure carrying isRefresh, which the unread
                // count request does not do.
                liveData.postValue(ListDataUiState(isSuccess = false, isRefresh = isRefresh))
                return@launchSilent
            }
            val token = profile.data.accessToken
            // Example: with limit 20 and two full comment pages loaded, loaded[2] is 40, so the
            // next page starts at 40; a refresh starts at 0.
            val start = if (isRefresh) 0 else loaded[category]
            // Category 4 uses the unread endpoints, which take no category argument.
            val result: Result<MessageData> = if (category == 4) {
                if (!CommonCarrier.isToolBoxUse()) {
                    CoreCenter.agentGameRepository.getUnreadMessageList(token, start, limit)
                } else {
                    CoreCenter.arsenalRepository.getUnreadMessageList(token, start, limit)
                }
            } else if (!CommonCarrier.isToolBoxUse()) {
                CoreCenter.agentGameRepository.getMessageList(token, category, start, limit)
            } else {
                CoreCenter.arsenalRepository.getMessageList(token, category, start, limit)
            }
            when (result) {
                is Result.Success -> {
                    // A null messageList counts as an empty page, so the offset stays at start.
                    val list = ArrayList(result.data.messageList ?: emptyList())
                    // Only a success moves the offset; after an error the same start is requested
                    // again.
                    loaded[category] = start + list.size
                    liveData.postValue(
                        ListDataUiState(isSuccess = true, isRefresh = isRefresh, listData = list)
                    )
                }
                is Result.Error -> liveData.postValue(
                    ListDataUiState(isSuccess = false, isRefresh = isRefresh, exception = Exception(result.exception))
                )
            }
        }
    }

    /** Marks the messages read on the server (messageType is the category), then in the list. */
    fun markReadMessage(messages: List<Message>, messageType: Int) {
        launchSilent {
            val profile = CoreCenter.mediatorRepository.loadProfile()
            if (profile !is Result.Success) {
                return@launchSilent
            }
            val token = profile.data.accessToken
            // Sends the ids of all given messages in one request.
            val request = MarkReadRequest(messageType, messages.map { it.id })
            val result = if (!CommonCarrier.isToolBoxUse()) {
                CoreCenter.agentGameRepository.markReadMessage(token, request)
            } else {
                CoreCenter.arsenalRepository.markReadMessage(token, request)
            }
            if (result is Result.Success) {
                // Changes the caller's own objects, so any list holding the same references shows
                // them read without reloading.
                messages.forEach { it.isMessageStatus = true }
                // Posted only after the server call succeeds; a failure leaves the messages and
                // listeners unchanged.
                EventBus.getDefault().post(MessageMarkReadEvent(true))
            }
        }
    }

    fun addPostCommentReply(commentId: Int, content: String, atUnionId: String) {
        launchSilent {
            // The full package name selects the top-level function; a bare call here would resolve
            // to this member and call itself.
            com.mivarex.bsamagent.detail.model.addPostCommentReply(commentId, content, atUnionId)
        }
    }
}
