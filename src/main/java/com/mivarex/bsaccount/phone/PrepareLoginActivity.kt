/*
 * Decides whether a login request continues to one-tap phone login or to an ordinary login screen,
 * after the user accepts an agreement dialog. A server "closed" answer is cached in static fields
 * for two hours and skips all checks. Otherwise a global coroutine waits for phone-state
 * permission, starts the carrier phone-info request and then, within a 4-second limit, waits on
 * the server login config and the phone-info result in parallel. Callbacks hand their results to
 * that coroutine through channels. Back, up and destroy cancel the coroutine, and a cancel
 * response goes once to the calling package.
 */
package com.mivarex.bsaccount.phone

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.core.app.ActivityCompat
import com.mivarex.bsaccount.PlatformConstants
import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.data.CheckLoginResp
import com.mivarex.bsaccount.data.ServerResponse
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository
import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.oauthsdk.channel.BSCmdSenderV1
import com.mivarex.bsaccount.oauthsdk.model.BaseRespCmd
import com.mivarex.bsaccount.oauthsdk.model.cmd.AuthCmd
import com.mivarex.bsaccount.ui.LinkPhoneActivity
import com.mivarex.bsaccount.ui.SimpleLoginActivity
import com.mivarex.bsaccount.ui.base.BaseMiActivity
import com.mivarex.bsaccount.ui.dialog.UserAgreeDialog
import com.mivarex.bsaccount.utils.AuthUtils
import com.blankj.utilcode.util.LogUtils
import com.cmic.sso.sdk.auth.AuthnHelper
import com.cmic.sso.sdk.auth.TokenListener
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel
import org.json.JSONObject

/**
 * 预登录页
 * 预登录页通过判断网络是否开启 以及手机号所属是否支持皓迹sdk 以判断逻辑
 * 1.网络关闭或手机号不支持皓迹，直接跳转登录
 * 2.网络开启且手机号皓迹支持，跳转一键登录
 * 过程包括权限处理，网络请求 并带有缓存逻辑
 * 结果返回后直接跳转，上限4秒，超时跳转登录
 */
class PrepareLoginActivity : BaseMiActivity() {
    /**
     * Static, so the cached server answer is shared by every instance for the life of the process.
     */
    companion object {
        private val TAG = "PrepareLoginActivity"
        /**
         * True means the last server answer had come_in other than 1, so login setup is treated as
         * closed.
         */
        private var netOpenConfigCache = false
        /**
         * Starts at class-load time and is refreshed after every config request, successful or
         * not.
         */
        private var netOpenConfigRequestTime = System.currentTimeMillis()
        private val REQ_FEATURES_PERMISSIONS = 100
    }

    private val authnHelper: AuthnHelper by lazy {
        AuthnHelper.getInstance(this)
    }
    private val mBSAccountRepository by lazy {
        Injection.provideAccountRepository(applicationContext)
    }

    /**
     * Makes sendRespCmd deliver at most one response per instance, for example when both back and
     * up call cancelLogin.
     */
    private var hasCallback = false
    /**
     * Set only once initStart reaches the launch, so every reader checks isInitialized first.
     */
    private lateinit var runJob: Job

    //主线程和请求线程交互通道
    private val permissionResultChannel = Channel<Boolean>()
    /**
     * Conflated, so the SDK callback's send never waits and the latest result is kept until
     * getQuickPhoneInfo receives it. The permission channel above has no buffer, so its send
     * suspends until the receive in initStart.
     */
    private val getQuickPhoneInfoResultChannel = Channel<Boolean>(Channel.CONFLATED)
    private var appPackage: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prepare_login)
        // initStart is passed as the first callback and close as the second, so nothing starts
        // before the dialog answers.
        UserAgreeDialog(this, {initStart()}, { close() }).show()
    }

    /*
    读取调用方包名，缓存有效期内若网络配置关闭，直接走简单登录，否则异步判断是否可走一键登录
     */
    private fun initStart() {
        // Kept so cancelLogin can address its response to the caller.
        appPackage = intent.getStringExtra("appPackage")
        //双重保险，若网络服务器或网络关闭，直接走登录逻辑
        if (netOpenConfigCache && netOpenConfigRequestTime > System.currentTimeMillis() - 2*60*60*1000) {
            // 2*60*60*1000 is 7,200,000 ms. If a closed answer was cached one hour ago, the
            // request time is within the window and no network call is made.
            jumpToSimpleLogin()
            return
        }

        // GlobalScope is not tied to the activity, so onDestroy and onBackPressed cancel this job
        // by hand.
        runJob = GlobalScope.launch {
            //先等待权限
            val res = requestPermission()
            //未授权，则等待授权结果
            if (!res) {
                val permissionRes = permissionResultChannel.receive()
                //未授权，执行方法返回
                if (!permissionRes) return@launch
            }

            //获取手机信息，判断是否能跳转到一键登录
            doRequestPhoneInfo()

            //设定运行上限4秒，超时视为运行失败
            withTimeoutOrNull(4000) {
                //闭包执行网络请求
                val netOpenConfigDeferred: Deferred<Boolean> = async (Dispatchers.IO){
                    // True only when the server returns come_in == 1; any exception gives false.
                    getNetOpenConfig()
                }
                // Does no work of its own: it suspends until the phone-info callback sends into
                // the channel, running alongside the config request.
                val quickPhoneInfoDeferred: Deferred<Boolean> = async (Dispatchers.IO){
                    getQuickPhoneInfo()
                }

                //先等待网络是否开启
                if (!netOpenConfigDeferred.await()) {
                    //由于无回调，不一定运行结束，需判断子线程是否是活跃状态
                    if (isActive) {
                        LogUtils.i(TAG, "run over")
                        jumpToSimpleLogin()
                    } else
                        LogUtils.i(TAG, "default")
                    // Leaves the block with a non-null Unit, so the timeout branch below does not
                    // run as well.
                    return@withTimeoutOrNull
                }
                //判断当前手机是否可通过皓迹跳转到一键登录页
                if (quickPhoneInfoDeferred.await()) {
                    LogUtils.i(TAG, "quickPhonePrepare value true")
                    // isActive is false once the job or the timeout scope is cancelled, so a
                    // cancelled activity does not start a new screen.
                    if (isActive)
                        jumpToQuickLogin()
                }
                else {
                    LogUtils.i(TAG, "quickPhonePrepare value false")
                    if (isActive)
                        jumpToSimpleLogin()
                }
            } ?: run {
                //超时返回null
                LogUtils.i(TAG, "time out")
                //由于无回调，不一定运行结束，需判断子线程是否是活跃状态
                if (isActive)
                    // Reached only when 4000 ms pass before both awaits finish.
                    jumpToSimpleLogin()
            }
        }
    }

    /**
     * 执行请求获取手机信息的逻辑
     */
    private fun doRequestPhoneInfo() {
        // Matches the 4000 ms limit set by withTimeoutOrNull in initStart.
        authnHelper.overTime = 4000//设置超时时间ms

        authnHelper.getPhoneInfo(PlatformConstants.QUICK_LOGIN_APP_ID,
            PlatformConstants.QUICK_LOGIN_APP_KEY,
            object : TokenListener {

                override fun onGetTokenComplete(code: Int, result: JSONObject?) {
                    //在协程中发送获取结果
                    GlobalScope.launch {
                        // A null result, a missing resultCode or any other code counts as failure.
                        if (result != null && result.has("resultCode") && result.getInt("resultCode") == 103000) {
                            LogUtils.i(TAG, "get phone success")
                            getQuickPhoneInfoResultChannel.send(true)
                        } else {
                            LogUtils.i(TAG, "get phone error $result")
                            getQuickPhoneInfoResultChannel.send(false)
                        }
                    }
                }
            }, 1)
    }

    //请求网络服务器配置接口，返回是否开启登录接口
    private suspend fun getNetOpenConfig(): Boolean {
        val isOpenConfig = try {
            // A failed cast throws ClassCastException, which the catch turns into false.
            val data = (mBSAccountRepository.loginCountConfig() as ServerResponse)
                    .data as CheckLoginResp
            // The cache stores the inverse of the return value. For come_in = 1 it caches false
            // and returns true. For come_in = 0 it caches true and returns false, so the next
            // start within two hours goes straight to the ordinary login.
            netOpenConfigCache = data.come_in != 1
            data.come_in == 1
        } catch (e: Exception) {
            e.printStackTrace()
            netOpenConfigCache = false
            false
        }
        netOpenConfigRequestTime = System.currentTimeMillis()

        return isOpenConfig

    }

    private suspend fun getQuickPhoneInfo(): Boolean {
        // If the callback never fires, this suspends until the 4-second timeout cancels it.
        return getQuickPhoneInfoResultChannel.receive()
    }

    /**
     * 跳转到一键登录
     */
    private fun jumpToQuickLogin() {
        LogUtils.i("PrepareLoginActivity","jumpToQuickLogin")
        startActivity(QuickLoginActivitySimple::class.java)
        finish()
    }

    /**
     * 跳转到登录
     * req_type 为 2 时跳转到 LinkPhoneActivity
     */
    private fun jumpToSimpleLogin() {
        LogUtils.i("PrepareLoginActivity","jumpToSimpleLogin")
        // A req_type of 2 selects LinkPhoneActivity; a missing extra defaults to 0 and selects
        // SimpleLoginActivity.
        val clazz = if (intent.getIntExtra("req_type", 0) == 2) {
            LinkPhoneActivity::class.java
        } else {
            SimpleLoginActivity::class.java
        }
        startActivity(clazz)
        finish()
    }

    fun startActivity(clazz: Class<*>) {
        val intent = Intent(this, clazz)
        // Copies every extra of the incoming intent, so appPackage and req_type reach the next
        // screen.
        intent.putExtras(this.intent)
        startActivity(intent)
        //去掉切换动画
        overridePendingTransition(0, 0)
    }

    /**
     * 请求读取手机状态权限，已授权返回true
     */
    private fun requestPermission():Boolean {
        val permissions = ArrayList<String>()
        // READ_PHONE_STATE is the only permission checked.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE)
        }
        return if (permissions.size > 0) {
            // Returning false makes initStart wait on permissionResultChannel until
            // onRequestPermissionsResult replies.
            ActivityCompat.requestPermissions(this, permissions.toTypedArray(), REQ_FEATURES_PERMISSIONS)
            false
        } else {
            true
        }
    }

    /**
     * 权限请求回调
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            REQ_FEATURES_PERMISSIONS -> {
                var index = 0
                val length = permissions.size
                // grantResults is read at the same index as permissions; the loop only logs each
                // result.
                while (index < length) {
                    if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                        println("=== Permission Granted: " + permissions[index])
                    } else if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                        println("=== Permission Denied: " + permissions[index])
                    }
                    ++index
                }
                //无论是否授权，均通知继续执行
                GlobalScope.launch {
                    // Sends true even on denial, so the phone-info request is still attempted.
                    permissionResultChannel.send(true)
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /*
    若协程未执行结束，取消协程并关闭页面
     */
    override fun onDestroy() {
        super.onDestroy()
        // close runs only if the coroutine had not finished, so a normal jump after finish does
        // not send the cancel broadcast.
        if (::runJob.isInitialized && runJob.isActive ) {
            runJob.cancel()
            close()
        }
    }

    override fun onBackPressed() {
        // Runs before super so the cancel response is sent before the activity is finished.
        cancelLogin()

        super.onBackPressed()

        if (::runJob.isInitialized && runJob.isActive ) {
            runJob.cancel()
            close()
        }
    }

    override fun onNavigateUp(): Boolean {
        cancelLogin()
        return super.onNavigateUp()
    }

    /**
     * 登录取消,返回调用
     */
    fun cancelLogin() {
        val resp = AuthCmd.Resp().apply {
            // errCode -1 is the value this class sends to report a cancelled login.
            errCode = -1
        }

        resp.apply { toBundle(Bundle()) }
        // Without a caller package, no response is sent.
        if (!TextUtils.isEmpty(appPackage)) {
            sendRespCmd(appPackage!!, resp)
        }
    }

    private fun sendRespCmd(targetPackage: String, resp: BaseRespCmd) {
        if (hasCallback) {
            Log.i("ThirdLoginActivity", "has callback")
        } else if (targetPackage.isNotEmpty()) {
            val data = Bundle()
            resp.toBundle(data)
            // The response bundle goes through AuthUtils.insertToken before it is sent.
            AuthUtils.insertToken(data)
            val params = BSCmdSenderV1.Params().apply {
                this.targetPkgName = targetPackage
                this.bundle = data
            }
            BSCmdSenderV1.send(applicationContext, params)
            // Set after sending, so later cancelLogin calls only log.
            hasCallback = true
        }
    }
    private fun close(): Unit {
        finish()

        //发送广播，以能处理有可能要回到上一个应用的情形
        Intent().run {
            // An implicit broadcast with no target, sent after finish.
            action = "com.mivarex.bsaccount.broadcast.ACTION.LOGIN.CANCELLED"
            sendBroadcast(this)
        }

    }
}
