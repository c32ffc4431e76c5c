/*
 * Service that starts a Xiaomi authorization, waits for the auth code by broadcast, and passes it
 * to the presenter to bind. onCreate builds the presenter, which sets mPresenter, and registers
 * the result receiver. onStartCommand reads accountType and requestCaller from the intent's data
 * URI, then start() calls back into startBindThird. A random tag kept in pendingRequestTag makes
 * sure only the reply to this request is used. Outcomes go out as broadcasts, and each failure
 * path, like the presenter's result, stops the service; onDestroy then unregisters the receiver.
 */
package com.mivarex.bsaccount.thirdservice

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.utils.BSToastUtils
import com.blankj.utilcode.util.ToastUtils
import java.util.UUID

class SharkBindThirdService : Service(), SharkBindThirdcontract.View {

    companion object {
        private const val REQUEST_TAG_BIND_XM = "tag_from_service"
        val TAG = "SharkBindThirdService"
    }

    override lateinit var mPresenter: SharkBindThirdcontract.Presenter
    private var accountType: String? = null
    private var requestCaller: String? = null
    /**
     * Tag of the outstanding request, or null when none is pending or its reply has already been
     * consumed.
     */
    private var pendingRequestTag: String? = null
    private lateinit var xiaomiOauthReceiver: BroadcastReceiver


    override fun onCreate() {
        super.onCreate()
        Log.i(TAG, "onCreate")
        SharkBindThirdPresenter(this, Injection.provideAccountRepository(applicationContext))
        //注册小米广播接收
        registerXiaomiOauthReceiver()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.i(TAG, "onStartCommand")
        initData(intent)
        mPresenter.start()
        // If the system restarts the service with a null intent, initData leaves the earlier
        // accountType and requestCaller unchanged.
        return Service.START_STICKY
    }

    private fun initData(intent: Intent?) {
        val uri = intent?.data
        if (uri != null) {
            // A missing query parameter yields null, which requestIllegal then rejects.
            accountType = uri.getQueryParameter("accountType")
            requestCaller = uri.getQueryParameter("requestCaller")
        }
    }

    private fun registerXiaomiOauthReceiver() {
        xiaomiOauthReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val tag = intent.getStringExtra("request_tag")
                val intentBundle = intent.getBundleExtra("com.mivarex.account.result")
                // A reply with no result bundle counts as a failure.
                val success = intentBundle?.getBoolean("success", false) ?: false
                val code = intentBundle?.getString("code")
                val message = intentBundle?.getString("msg")

                val expectedTag = pendingRequestTag
                // Replies with another tag, or with none pending, are ignored. Clearing the tag
                // first means a repeat broadcast with the same tag is dropped.
                if (expectedTag != null && TextUtils.equals(tag, expectedTag)) {
                    pendingRequestTag = null
                    when {
                        success && !TextUtils.isEmpty(code) -> {
                            Log.e(TAG, "request xiaomi success")
                            BSToastUtils.showToastInDebug("xiaomi auth code: $code")
                            // Platform 1 is the value toastAlreadyBound maps to the Xiaomi
                            // message; the !! holds because this branch required a non-empty code.
                            mPresenter.bindThird(1, code!!)
                        }
                        else -> {
                            Log.e(TAG, "request xiaomi failed: $message")
                            onBindError()
                            close()
                        }
                    }
                }

            }
        }
        val filter = IntentFilter("com.mivarex.account.action.broadcast.XIAOMI_OAUTH")
        // Registered in onCreate so it is listening before getXmAuthCode launches the request.
        registerReceiver(xiaomiOauthReceiver, filter)
    }

    /**
     * Returns true only when requestCaller and accountType are both non-empty; startBindThird
     * aborts on false.
     */
    private fun requestIllegal(): Boolean {
        if (TextUtils.isEmpty(requestCaller)) {
            return false
        }

        if (TextUtils.isEmpty(accountType)) {
            return false
        }

        return true
    }

    override fun startBindThird() {
        Log.i(TAG, "startBindThird")
        if (!requestIllegal()) {
            onBindError()
            close()
            Log.i(TAG, "startBindThird failed, request not illegal")
            return
        }

        // Only "xiaomi" proceeds; for example, accountType "qq" broadcasts an error and stops the
        // service.
        if (TextUtils.equals("xiaomi", accountType)) {
            getXmAuthCode()
        } else {
            onBindError()
            close()
            Log.i(TAG, "startBindThird failed, accountType: $accountType")
        }
    }

    override fun getXmAuthCode(): Boolean {
        val intent = Intent("com.mivarex.account.action.GET_XIAOMI_CODE")
        intent.putExtra("resp_type", 4098)
        intent.putExtra("skip_confirm", false)
        // The tag looks like "tag_from_service_" plus a UUID. It is stored before startActivity so
        // it is in place before any reply can arrive.
        val requestTag = REQUEST_TAG_BIND_XM + "_" + UUID.randomUUID().toString()
        pendingRequestTag = requestTag
        intent.putExtra("request_tag", requestTag)
        // NEW_TASK is required to start an activity from a Service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                or Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        try {
            startActivity(intent)
            return true
        } catch (e :Exception) {
            e.printStackTrace()
            onBindError()
            close()
            return false
        }
    }

    override fun close() {
        // stopSelf leads to onDestroy, which unregisters the receiver.
        stopSelf()
    }

    /**
     * Sent only on success, just before onBindSuccess, as a separate general notice that an
     * account was bound.
     */
    override fun sendBindMsg() {
        val intent = Intent()
        intent.action = "com.mivarex.bsaccount.broadcast.ACTION.ACCOUNT_BOUND"
        intent.addFlags(16777216)
        sendBroadcast(intent)
    }

    override fun onBindSuccess() {
        // Success and error share this action; the boolean extra response_bind_xiaomi tells them
        // apart.
        val intent = Intent("com.mivarex.bsaccount.broadcast.ACTION.BIND_XIAOMI")
        intent.putExtra("response_bind_xiaomi", true)
        intent.addFlags(16777216)
        sendBroadcast(intent)
    }

    override fun onBindError() {
        val intent = Intent("com.mivarex.bsaccount.broadcast.ACTION.BIND_XIAOMI")
        intent.putExtra("response_bind_xiaomi", false)
        intent.addFlags(16777216)
        sendBroadcast(intent)
    }

    override fun toastBindSuccess() {
        // Goes through BSToastUtils.showToastInDebug, whereas toastMsg and toastAlreadyBound use
        // ToastUtils.showShort.
        BSToastUtils.showToastInDebug(R.string.bind_success)
    }

    override fun showError(code: Int, msg: String) {
        BSToastUtils.showToastInDebug(msg)
    }

    override fun toastMsg(msg: String) {
        ToastUtils.showShort(msg)
    }

    override fun toastAlreadyBound(platform: Int, msg: String) {
        if (platform == 1) {
            ToastUtils.showShort(R.string.xiaomi_account_already_bound)
        } else {
            ToastUtils.showShort(msg)
        }
    }

    private fun unRegisgerXiaomiOauthReceiver() {
        //注销XM 接收广播
        try {
            // The guard covers a receiver that was never assigned; the catch covers
            // unregisterReceiver throwing when it is not registered.
            if (this::xiaomiOauthReceiver.isInitialized) {
                unregisterReceiver(xiaomiOauthReceiver)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy")
        unRegisgerXiaomiOauthReceiver()
    }

}
