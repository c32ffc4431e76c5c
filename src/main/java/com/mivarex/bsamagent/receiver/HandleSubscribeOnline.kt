/*
 * Handles a subscribed-game-online push by parsing its extra data into a SubscribeOnlineGame,
 * storing it and scheduling the online-game job. The work runs under a shared mutex after a fixed
 * wait, and only for a logged-in account. If the auto-install switch is off, it shows a
 * "sub_online_notice" layout instead. Every rejection reports an invalid event tagged with the
 * message id and returns.
 */
package com.mivarex.bsamagent.receiver

import android.content.Context
import android.util.Log

import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.CoreJobScheduler
import com.mivarex.bsamagent.core.data.SubscribeOnlineGame
import com.mivarex.bsamagent.core.database.AppDatabase
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.util.Parallel
import com.mivarex.bsamagent.data.PushMessage
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

suspend fun handleSubscribeOnline(messageItem: PushMessage, pushReceiver: PushReceiver, context: Context, messageId: String, message: PushMessage) {
    // Parallel.subscribeLock is a Mutex, so concurrent messages run this body one at a time.
    // Because the 5 s delay sits inside the lock, a second message that arrives with the first
    // ends no sooner than 10 s after the first began.
    Parallel.subscribeLock.withLock {
        Log.i(pushReceiver.TAG, "subscribe action come to wait")

        delay(5000)

        Log.i(pushReceiver.TAG, "subscribe action come to continue")

        //未登录状态下不处理
        val preferenceRepository = Injection.provideAgentAccountRepository(context)
        if (!preferenceRepository.isLogin()){
            Log.w(pushReceiver.TAG, "receive online msg, but not login")
            PushReceiver.reportInvalidEvent("online_msg_but_not_login", messageId)
            return
        }

        //自动安装开关关闭时直接展示通知
        if (!SPUtils.getInstance()
                .getBoolean("sp_auto_install_on", true)
        ) {
            // If the preference key was never written, the switch counts as on, because getBoolean
            // defaults to true.
            PushReceiver.reportInvalidEvent("online_msg_auto_install_switch_off", messageId)
            pushReceiver.castLayoutData(messageItem, messageId, context,"sub_online_notice")
            return
        }
        Log.i(pushReceiver.TAG, "onReceivePassThroughMessage: SP_AUTO_INSTALL_ON is TRUE")


        val subscribeOnlineGame: SubscribeOnlineGame?
        try {
            // Gson returns null for empty JSON input. That case skips the null check below and
            // ends with no report and no job.
            subscribeOnlineGame = Gson().fromJson(
                messageItem!!.extraData.toString(),
                SubscribeOnlineGame::class.java
            )
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            Log.w(pushReceiver.TAG, "data invalid for subscribed game online")
            PushReceiver.reportInvalidEvent("receive_invalid_online_msg", messageId)
            return
        }

        if (subscribeOnlineGame != null) {
            subscribeOnlineGame.manualPush = messageItem!!.isManualPush()

            // msgId and manualPush are set before validation, so both are part of any row inserted
            // below. Validation then rejects a game with an empty pkgName or downloadUrl, or with
            // versionCode 0.
            subscribeOnlineGame.msgId = messageId

            //检测数据正确性
            if (subscribeOnlineGame.pkgName == "" || subscribeOnlineGame.downloadUrl == "" || subscribeOnlineGame.versionCode == 0) {
                Log.w(pushReceiver.TAG, "data invalid for subscribed game online")
                PushReceiver.reportInvalidEvent("receive_invalid_online_msg", messageId)
                return
            }

            Log.w(pushReceiver.TAG, "subscribeOnlineGame is valid")

            val db = AppDatabase.getInstance(context)
            val agentSubscribeOnlineGameDao = db.agentSubscribeOnlineGameDao()
            val gameExist = agentSubscribeOnlineGameDao.querySubscribeOnlineGame(subscribeOnlineGame.pkgName)
            // If a row with the same pkgName already exists, it is left unchanged. The job below
            // is still scheduled for every valid message.
            if (gameExist == null) {
                Log.i(pushReceiver.TAG, "insert new row to db " + subscribeOnlineGame.pkgName)
                agentSubscribeOnlineGameDao.insert(subscribeOnlineGame)
            }

            // While CoreCenter.inGaming is true, the job is scheduled with 1800000 rather than 0.
            if (CoreCenter.inGaming) {
                CoreJobScheduler.getInstance().scheduleSubscribeGameOnlineJob(1800000)
            } else {
                CoreJobScheduler.getInstance().scheduleSubscribeGameOnlineJob(0)
            }

        }
    }

}
