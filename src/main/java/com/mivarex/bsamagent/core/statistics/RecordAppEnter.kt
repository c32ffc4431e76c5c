/*
 * Collects app-entry attributes into one map: the entry source and message id, login state, stored
 * settings read through SPUtils with their defaults, notification permission and download type. It
 * then hands the map to a block run by launchSilent. That block resolves beta_plan from the stored
 * value, the profile load and a beta check, turns it into a Boolean, and sends the map to
 * VerticalAnalytics. The map is shared with that block, so any key it writes appears in the sent
 * event.
 */
package com.mivarex.bsamagent.core.statistics

import android.util.Log
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.SPUtils

suspend fun recordAppEnter(from: String, msgId: String) {
    val map = mutableMapOf<String, Any?>()
    val repository = Injection.provideAgentAccountRepository(CoreCenter.getContext())
    val isLogin = repository.isLogin()
    map["from"] = from
    map["from_msg_id"] = msgId
    map["is_login"] = isLogin
    map["wlan_auto_download"] = SPUtils.getInstance().getBoolean("sp_wlan_on", true)
    map["mobile_download"] = SPUtils.getInstance().getBoolean("sp_data_on", false)
    map["subscribe_auto_install"] = SPUtils.getInstance().getBoolean("sp_auto_install_on", true)
    map["receive_push_message"] = SPUtils.getInstance().getBoolean("sp_push_status", true)
    map["download_type"] = BSAMAgentEventUtils.downloadType
    map["is_notify"] = NotificationUtils.areNotificationsEnabled()
    map["video_play_type"] = SPUtils.getInstance().getInt("video_auto_play", 2)
    map["video_voice_type"] = SPUtils.getInstance().getInt("video_volume_setting", 1)
    map["system_account_authorization"] = SPUtils.getInstance().getBoolean("authorized_system_account")
    map["calendar_reminder"] = SPUtils.getInstance().getBoolean("calendar_dialog_agree", false)
    launchSilent {
        // A value of -1 means no beta status is stored. The stored value is used as-is when logged
        // out, or when logged in with a successful profile load and a value other than -1.
        var betaPlan = SPUtils.getInstance().getInt("sp_join_in_beta", -1)
        if (!Injection.provideAgentAccountRepository(CoreCenter.getContext()).isLogin()) {
            map["beta_plan"] = betaPlan
        } else {
            val result = Injection.provideAgentAccountRepository(CoreCenter.getContext())
                .loadProfile()
            // A failed profile load reports -1 without consulting the stored value or running the
            // beta check.
            if (result !is Result.Success) {
                map["beta_plan"] = -1
            } else {
                if (betaPlan != -1) {
                    map["beta_plan"] = betaPlan
                } else {
                    Log.i("BSAMAgentEventUtils", "checkBetaUser")
                    val res =
                        Injection.provideAgentAccountRepository(CoreCenter.getContext()).isBeatUser()
                    if (res is Result.Success) {
                        // bateStatus is shifted down by one, so only a bateStatus of 2 becomes 1
                        // and ends up true after the conversion below.
                        map["beta_plan"] = res.data.bateStatus - 1
                    } else {
                        map["beta_plan"] = -1
                    }
                }
            }
        }
        // Collapses the integer to a Boolean, where only 1 gives true. Example: a stored 1 gives
        // true, while a stored -1 while logged out gives false, as does a failed profile load.
        map["beta_plan"] = map["beta_plan"] == 1
        BSAMAgentEventUtils.printMap(
            "BSAMAgentEventUtils",
            "recordAppEnter map = $map"
        )
        VerticalAnalytics.onEvent(1770000L, map)
    }

}
