/*
 * Loads a forum main page's data and toggles whether the user follows its game or circle, sending
 * each request to one of two repositories depending on whether the app runs in toolbox mode.
 * getForumMainData posts its outcome to forumMainData. gameFollow checks its input and the
 * network, calls the follow API and flips the status on the passed object. It then logs an
 * analytics click built from the shared template and the stored subFrom.
 */
package com.mivarex.bsamagent.detail.model

import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalEventUtils
import com.mivarex.bsamagent.core.data.ForumMainInfo
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.detail.R
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ForumMainModel : ViewModel() {


    /**
     * Set through setSubFrom and copied into each follow click event, with null sent as an empty
     * string.
     */
    private var subFrom: String? = null

    /**
     * Receives the id of every view passed to itemClick, so observers can tell which view was
     * tapped.
     */
    val mClickId = MutableLiveData<Int>()
    var forumMainData = MutableLiveData<ListDataUiState<ForumMainInfo>>()


    companion object {
        private const val TAG = "ForumMainModel"
        // Shared by all instances as a template; gameFollow clones it so per-click fields never
        // change the template.
        private var param = AnalyticsExposureClickEntity("/forum_main", pageName = "forum_main")
    }


    /**
     * pkgName is used only outside toolbox mode and id only inside it.
     */
    fun getForumMainData(pkgName: String, id: Int) {
        launchSilent {

            var token: String? = null
            // A missing profile does not stop the load; the request goes out with an empty token.
            val userProfile = CoreCenter.mediatorRepository.loadProfile()
            if (userProfile is Result.Success) {
                token = userProfile.data.accessToken
            } else {
                Log.i(TAG, "getForumMainData: token = null")
            }

            val result = if (!CommonCarrier.isToolBoxUse()) {
                CoreCenter.agentGameRepository.getForumMainData(token.orEmpty(), pkgName)
            } else {

                CoreCenter.arsenalRepository.getForumMainData(token.orEmpty(), id)
            }

            if (result is Result.Success) {
                val data = ListDataUiState(true, simpleData = result.data)
                forumMainData.postValue(data)
            } else {
                // On failure observers still get a state with success false and null data, so they
                // can end loading, and a toast is shown.
                val data = ListDataUiState<ForumMainInfo>(false, simpleData = null)
                forumMainData.postValue(data)

                ToastUtils.showShort(R.string.network_error_tips)
            }
        }
    }

    /**
     * 关注或取关游戏（工具箱中为圈子）
     */
    fun gameFollow(data: ForumMainInfo, gameFollowStatus: Boolean, toastDelay: Boolean) {
        // Stays null when the info has no game, which the agent-mode check below rejects.
        var pkgName: String? = null

        if (data.game != null) {
            pkgName = data.game!!.pkgName
        }
        val id = data.subInfo.id


        // Each mode checks only the key it will send: agent mode needs a non-empty pkgName and
        // toolbox mode needs a positive id.
        if (CommonCarrier.isBSAMAgentUse()) {
            if (pkgName.isNullOrEmpty()) {
                Log.i(TAG, "game follow exception for empty pkgname")
                ToastUtils.showShort(R.string.network_error)
                return
            }
        }

        if (CommonCarrier.isToolBoxUse()) {
            if (id <= 0) {
                Log.i(TAG, "circle follow exception for invalid id")
                ToastUtils.showShort(R.string.network_error)
                return
            }
        }

        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_error_tips)
            return
        }

        launchSilent {

            val userProfile = CoreCenter.mediatorRepository.loadProfile()
            var accessToken: String

            if (userProfile is Result.Success) {
                accessToken = userProfile.data.accessToken.orEmpty()
            } else {
                // With no profile a login is started and the coroutine ends without any toast or
                // analytics event.
                MediatorLogin.get().login(CoreCenter.context, "post")
                return@launchSilent
            }

            // The request asks for the opposite of the current status. For example,
            // gameFollowStatus false sends true, which means follow.
            val result: Result<Void> = if (!CommonCarrier.isToolBoxUse()) {

                CoreCenter.agentGameRepository.gameFollow(
                    accessToken,
                    pkgName ?: "",
                    !gameFollowStatus
                )
            } else {

                CoreCenter.arsenalRepository.circleFollow(accessToken, id, !gameFollowStatus)
            }


            // If the cast fails, clone is null and the clickContent writes are skipped.
            val clone = param.clone() as? AnalyticsExposureClickEntity
            if (result is Result.Success) {
                // Only the passed object is changed; nothing is posted, so the UI has to read the
                // object again.
                data.gameFollowStatus = !gameFollowStatus


                if (!gameFollowStatus) {
                    if (toastDelay) {
                        // Shows the success toast on the main thread after 1000 ms instead of at
                        // once.
                        launch(Dispatchers.Main) {
                            delay(1000)
                            ToastUtils.showShort(R.string.followed_success)
                        }

                    } else {
                        ToastUtils.showShort(R.string.followed_success)
                    }

                    clone?.clickContent = "关注圈子"
                } else {
                    clone?.clickContent = "取关圈子"
                    ToastUtils.showShort(R.string.canceled_follow)
                }
            } else {
                ToastUtils.showShort(R.string.network_error_tips)
                clone?.clickContent = if (gameFollowStatus) "取关圈子网络错误" else "关注圈子网络错误"
            }
            clone?.subFrom = subFrom ?: ""
            ArsenalEventUtils.recordContentClick(clone)

        }
    }

    /**
     * postValue lets this be called from any thread.
     */
    fun itemClick(v: View) {
        mClickId.postValue(v.id)
    }

    fun setSubFrom(subFrom: String?) {
        this.subFrom = subFrom
    }


}
