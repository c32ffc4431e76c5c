/*
 * Loads the forum list into allForumDates and toggles the follow state of a forum entry. Both
 * operations pick the backend, agentGameRepository or arsenalRepository, from
 * CommonCarrier.isToolBoxUse(). Each one checks connectivity first, then reads the access token
 * from the stored profile inside launchSilent before calling the backend. The list load goes ahead
 * without a token, while following needs one and starts a login instead.
 */
package com.mivarex.bsamagent.viewmodels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.AllForumBend
import com.mivarex.bsamagent.core.data.AllForumData
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.detail.R
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HotCircleModel : ViewModel() {

    /**
     * Observers receive either a success state with the backend data in simpleData or a failure
     * state, and both set hasMore to true.
     */
    val allForumDates = MutableLiveData<ListDataUiState<AllForumData>>()

    companion object {
        private const val TAG = "HotCircleModel"
    }

    fun getAllForum() {
        Log.i(TAG, "getAllForum")
        // When offline the call returns without posting anything, so observers see no failure
        // state.
        if (!NetworkUtils.isConnected()) {
            return
        }
        launchSilent {
            val profileResult = CoreCenter.mediatorRepository.loadProfile()
            // If the profile load fails, token stays null and the request is still sent without
            // it.
            var token: String? = null
            if (profileResult is Result.Success) {
                token = (profileResult.data as UserProfile).accessToken
            } else {
                Log.i(TAG, "getAllForum: token is null")
            }

            val result = if (!CommonCarrier.isToolBoxUse()) {
                CoreCenter.agentGameRepository.getAllForum(token)
            } else {
                CoreCenter.arsenalRepository.getAllForum(token)
            }

            // A result that is neither Success nor Error posts nothing.
            if (result is Result.Success) {
                val uiState = ListDataUiState<AllForumData>(
                    isSuccess = true, hasMore = true, simpleData = result.data
                )
                allForumDates.postValue(uiState)
            } else if (result is Result.Error) {
                val uiState = ListDataUiState<AllForumData>(
                    isSuccess = false, hasMore = true
                )
                allForumDates.postValue(uiState)
            }
        }
    }

    /*
    * followStatus:  true 关注
    * followStatus:  false 取消关注
    toastDelay :弹框是否延迟
     * */
    fun circleFollow(data: AllForumBend, followStatus: Boolean, toastDelay : Boolean) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_error_tips)
            return
        }
        launchSilent {
            val resultLogin = CoreCenter.mediatorRepository.loadProfile()
            // Without a stored profile, a login is started with the "post" argument and no follow
            // request is sent.
            val token = if (resultLogin is Result.Success) {
                (resultLogin.data as UserProfile).accessToken
            } else {
                MediatorLogin.get().login(CoreCenter.context, "post")
                return@launchSilent
            }

            // followStatus is treated as the current state and the request sends its negation, so
            // false asks to follow and true asks to unfollow. A null game sends an empty package
            // name.
            val result = if (!CommonCarrier.isToolBoxUse()) {
                CoreCenter.agentGameRepository.gameFollow(
                    token, data.game?.pkgName ?: "", !followStatus
                )
            } else {
                CoreCenter.arsenalRepository.circleFollow(
                    token, data.subInfo.id, !followStatus
                )
            }
            if (result is Result.Success) {
                // Example: with followStatus false, success sets data.followStatus to true and
                // shows followed_success. When toastDelay is set, that toast waits 1000 ms on the
                // Main dispatcher. With followStatus true, canceled_follow is shown instead.
                data.followStatus = !followStatus
                if (!followStatus) {
                    if(toastDelay){
                        launch(Dispatchers.Main) {
                            delay(1000)
                            ToastUtils.showShort(R.string.followed_success)
                        }
                    }else{
                        ToastUtils.showShort(R.string.followed_success)
                    }
                } else {
                    ToastUtils.showShort(R.string.canceled_follow)
                }
            } else {
                ToastUtils.showShort(R.string.network_error_tips)
            }
        }
    }
}
