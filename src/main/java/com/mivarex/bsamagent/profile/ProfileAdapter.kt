/*
 * Handles taps on a user profile screen: opening the follow and fan lists, opening the edit page,
 * and toggling whether the user is followed. followUser gets an access token from the stored
 * profile and sends the inverted follow state to one of two repositories. On success it updates
 * the profile and posts a FollowUserEvent. It then records a click event built from the shared
 * param template and the subFrom field set through setSubFrom.
 */
package com.mivarex.bsamagent.profile

import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalEventUtils
import com.mivarex.bsamagent.core.data.SocialUserProfile
import com.mivarex.bsamagent.core.data.UserInfo
import com.mivarex.bsamagent.core.event.FollowUserEvent
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class ProfileAdapter {
    companion object {
        /**
         * Shared click-analytics template; followUser only reads it through clone() and sets
         * fields on the result.
         */
        private var param = AnalyticsExposureClickEntity("/user_profile", pageName = "my_home_page")
        private const val TAG = "ProfileAdapter"
    }

    fun goFollowPage(view: View, profile: SocialUserProfile, subFrom:String) {
        // The second argument selects the list: 1 here for follows, 2 in goFansPage for fans.
        CommonStartActivity.startMyFollowerPage(profile.unionId,1,subFrom)
    }

    fun goFansPage(view: View, profile: SocialUserProfile, subFrom:String) {
        CommonStartActivity.startMyFollowerPage(profile.unionId,2,subFrom)
    }

    fun goProfileModifyPage(view: View, profile: SocialUserProfile, subFrom: String) {
        // Profile fields are passed by position, so their order must match the UserInfo
        // constructor.
        val userInfo = UserInfo(
            profile.id,
            profile.unionId,
            profile.nickName,
            profile.headImg,
            profile.description,
            profile.tag
        )
        CommonStartActivity.startProfileModifyPage(userInfo,subFrom)
    }

    fun followUser(view: View?, lifecycleOwner: LifecycleOwner?, profile: SocialUserProfile) {
        // Returns before touching the view, so an offline tap leaves the button enabled and the
        // follow state unchanged.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_error_tips)
            return
        }
        // Stays disabled until a result arrives, so repeated taps can't send overlapping requests;
        // each handled branch below enables it again.
        view?.isEnabled = false
        // Captured once so the request, toast and event all use its inverse; for example false
        // sends true, shows followed_success and posts FollowUserEvent(true).
        val curFollowStatus = profile.isFollowStatus
        lifecycleOwner?.lifecycleScope?.launch {
            // Any non-Success result here is treated as logged out and goes to the login branch.
            val profileResult = CoreCenter.mediatorRepository.loadProfile()
            if (profileResult is Result.Success) {
                val profileToken = (profileResult.data).accessToken
                val result = if (!CommonCarrier.isToolBoxUse()) { // 游戏主界面个人信息
                    CoreCenter.agentGameRepository
                        .followUser(profileToken, profile.unionId, !curFollowStatus)
                } else { // 工具箱个人信息
                    CoreCenter.arsenalRepository
                        .followUser(profileToken, profile.unionId, !curFollowStatus)
                }
                // p is null when clone() does not yield an AnalyticsExposureClickEntity, and the
                // ?. writes below are then skipped.
                val p=param.clone() as? AnalyticsExposureClickEntity
                if (result is Result.Success) {
                    // Updates the caller's profile so the next tap toggles from the new state.
                    profile.isFollowStatus = !curFollowStatus
                    if (!curFollowStatus) {
                        ToastUtils.showShort(R.string.followed_success)
                        p?.clickContent="关注用户"
                    } else {
                        ToastUtils.showShort(R.string.canceled_follow)
                        p?.clickContent="取关用户"
                    }
                    EventBus.getDefault().post(FollowUserEvent(!curFollowStatus))
                    withContext(Dispatchers.Main) {
                        view?.isEnabled = true
                    }
                } else if (result is Result.Error) {
                    result.exception.printStackTrace()
                    ToastUtils.showShort(R.string.network_error_tips)
                    withContext(Dispatchers.Main) {
                        view?.isEnabled = true
                    }
                    // The label names the attempted action, not the resulting state.
                    p?.clickContent=if(curFollowStatus)"取关用户网络错误" else"关注用户网络错误"
                }
                // This reads the subFrom field set by setSubFrom, not a parameter, and falls back
                // to an empty string if it was never set.
                p?.subFrom=subFrom ?: ""
                ArsenalEventUtils.recordContentClick(p)
            } else {
                Log.i(TAG, "token is null")
                withContext(Dispatchers.Main) {
                    view?.isEnabled = true
                }
                // Opens login with the source "profile"; the follow request is not retried
                // afterwards.
                MediatorLogin.get().login(CoreCenter.context, "profile")
            }
        }
    }

    /**
     * Analytics source read by followUser; it is null until setSubFrom is called.
     */
    private var subFrom:String?=null
    fun setSubFrom(subFrom:String){
        this.subFrom=subFrom
    }
}
