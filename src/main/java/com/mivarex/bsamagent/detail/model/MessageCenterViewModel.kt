package com.mivarex.bsamagent.detail.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.UnreadMessageCount
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent

/**
 * Unread message count of the signed-in user, shared through the application's view model store.
 * Posting null clears the badge.
 */
class MessageCenterViewModel : ViewModel() {

    val unreadMessageCount = MutableLiveData<ListDataUiState<UnreadMessageCount>?>()

    fun getUnreadMessageCount() {
        launchSilent {
            val profile = CoreCenter.mediatorRepository.loadProfile()
            if (profile !is Result.Success) {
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
}
