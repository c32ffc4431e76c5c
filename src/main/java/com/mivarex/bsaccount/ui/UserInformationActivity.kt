/*
 * Shows the account home screen: avatar, nickname, phone number, an optional banner for recent
 * activities, a logout button and rows that open other account screens. It is the view side of a
 * presenter pair. onCreate builds UserInformationPresenter, and the presenter calls the override
 * methods here to push a fresh profile, show progress dialogs and error pages, or finish the
 * screen. Login state comes from the account repository. When no one is logged in, refreshView
 * opens PrepareLoginActivity, and two app-private broadcasts report whether that login succeeded
 * or was cancelled. onCreate registers three receivers that onDestroy unregisters. onResume
 * refreshes the profile, at most once per second, and reloads the banner.
 */
package com.mivarex.bsaccount.ui

import com.mivarex.bsamagent.core.CloseSystemDialogsIntentReceiver
import android.Manifest
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.data.RecentActivityInfo
import com.mivarex.bsaccount.data.UserProfile
import com.mivarex.bsaccount.data.UserProfileWithBind
import com.mivarex.bsaccount.data.source.local.am.BsAccount
import com.mivarex.bsaccount.huodong.Huodong
import com.mivarex.bsaccount.huodong.HuodongH5Activity
import com.mivarex.bsaccount.huodong.UpdateBroadcastManager
import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.phone.PrepareLoginActivity
import com.mivarex.bsaccount.ui.base.BaseMiActivity
import com.mivarex.bsaccount.ui.dialog.SingleMessageConfirmDialogHelper
import com.mivarex.bsaccount.ui.dialog.UserAgreeDialog
import com.mivarex.bsaccount.utils.EventUtils
import com.mivarex.bsaccount.view.CircleImageView
import com.mivarex.bsaccount.view.dpToPx
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import devliving.online.securedpreferencestore.SecuredPreferenceStore

import java.io.File
import java.io.IOException
import java.util.ArrayList

import miuix.appcompat.app.ProgressDialog

import org.json.JSONObject

class UserInformationActivity : BaseMiActivity(), UserInformationContract.View {
    /**
     * In-memory copy of a persisted flag, so the unset-password tip appears at most once across
     * launches.
     */
    private var hasShowSecurityTip = false
    /**
     * Time of the last refreshProfile call that got past the throttle; calls within 1000 ms of it
     * are dropped.
     */
    private var lastRefreshProfileTime = 0L
    /**
     * One progress dialog shared by the network-detect and signing-out messages;
     * ensureExitDialogNotNull creates it on first use.
     */
    private var exitDialog: ProgressDialog? = null
    /**
     * Reading this before onCreate constructs the presenter throws
     * UninitializedPropertyAccessException, so presenter construction must stay ahead of initView.
     */
    override lateinit var mPresenter: UserInformationContract.Presenter
    lateinit var loggedInBroadcastReceiver: BroadcastReceiver
    lateinit var loginCancelBroadcastReceiver: BroadcastReceiver
    /**
     * Cached login state; refreshView, refreshProfile and onCreate each re-read it from the
     * repository.
     */
    private var isLogin = false
    /**
     * Set by the cancel receiver so onRestart skips refreshView and does not start login again.
     */
    private var cancelLoginAndFinish = false
    /**
     * Taken from the starting intent; when true, a login-OK broadcast ends this screen with
     * RESULT_OK instead of refreshing it.
     */
    private var loginOnly = false
    /**
     * Non-null only while the avatar upload dialog exists; the null check stops a second dialog
     * from stacking on the first.
     */
    private var loadingAlertDialog: Dialog? = null
    val TAG = "UserInformationActivity"
    private val REQ_FEATURES_PERMISSIONS = 100
    /**
     * -1 means no click yet; the first click's difference from it is far above 1000 ms, so the
     * first click always passes.
     */
    var lastLogoutClickTime = -1L
    lateinit var closeSystemDialogsIntentReceiver : CloseSystemDialogsIntentReceiver
    /**
     * Non-null while the write-off dialog is on screen, which blocks duplicate dialogs.
     */
    private var accountWriteOffDialogHelper: SingleMessageConfirmDialogHelper ?= null
    private var dialogUserAgree: UserAgreeDialog? = null

    /**
     * onActivityResult finishes the screen only when both the request code and the returned
     * "result" extra equal this value.
     */
    private val REQUEST_NUM: Int = 10

    companion object {
        /**
         * Request code for HeadPortraitActivity; the Uri it returns is turned into a file and
         * uploaded.
         */
        private const val HEAD_PORTRAIT_REQUEST: Int = 1
        private const val KEY_LOGIN_ONLY = "loginOnly"
        /**
         * Passed unchanged as the first argument of updateAvatar.
         */
        private var PREF_TOP_PROFILE: String = "pref_top_profile"
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread. Both delayed tasks run there, and stopErrorAnim clears every pending post on
     * it.
     */
    private val mHandler = Handler()

    /**
     * Uses only the first entry, so the activity list must be non-empty. Inner entries open the
     * in-app page with url, id and name extras; others go to whatever app handles ACTION_VIEW for
     * the URL.
     */
    private fun openBrowserForActivity(activityInfo: RecentActivityInfo) {
        val firstItem = activityInfo.fetched.activityList[0]
        if (firstItem.isInner) {
            // 打开内置WebView
            val intent = Intent(this, HuodongH5Activity::class.java)

            intent.putExtra("url", firstItem.url)
            intent.putExtra("act_id", firstItem.id)
            intent.putExtra("act_name", firstItem.name)
            startActivity(intent)
        } else {
            // 打开外部browser
            val registerUrl = Intent(Intent.ACTION_VIEW, Uri.parse(firstItem.url))
            startActivity(registerUrl)
        }
    }

    /**
     * Fills the header from the cached login result without a network call. If there is no token
     * or no profile, the views keep their layout defaults until updateUserInfo supplies fresh
     * data.
     */
    private fun setUserInfo(){
        var userProfile : UserProfile ?=null
        val accountRepository =  Injection.provideAccountRepository(this)
        val loginResult = accountRepository.getAccessToken()
        loginResult?.run {
            userProfile = this.profile
        }
        userProfile?.let {
            setAvatar(userProfile!!.avatar)
            showNickName(userProfile!!.nickname)
            setPhoneNum(userProfile!!.phoneNum)
        }
    }

    /**
     * A non-empty URL is loaded through Glide into an 80 dp square, with the default drawable as
     * both placeholder and error image; dontAnimate skips the transition. A null or empty URL sets
     * the default directly.
     */
    private fun setAvatar(img : String?){
        var imageView = findViewById<CircleImageView>(R.id.iv_user_avatar)
        imageView?.let {
            if (!TextUtils.isEmpty(img)) {
                Glide.with(this).load(img).placeholder(R.drawable.user_avatar_default)
                        .error(R.drawable.user_avatar_default).override(dpToPx(80, this), dpToPx(80, this))
                        .dontAnimate().into(imageView)
            } else {
                imageView.setImageDrawable(
                    getApplicationContext().getDrawable(R.drawable.user_avatar_default)
                )
            }
        }

    }

    /**
     * A null or empty nickname shows the no_setting string instead.
     */
    private fun showNickName(nickName : String?){
        if (!TextUtils.isEmpty(nickName)) {
            var nickname_tv = findViewById<TextView>(R.id.tv_nickname)
            nickname_tv.text = nickName
        } else {
            var nickname_tv = findViewById<TextView>(R.id.tv_nickname)
            nickname_tv.text = getString(R.string.no_setting)
        }
    }

    /**
     * A null or empty phone number shows the no_setting string, as showNickName does for the
     * nickname.
     */
    private fun setPhoneNum(num : String?){
        if (!TextUtils.isEmpty(num)) {
            var phone_tv = findViewById<TextView>(R.id.tv_phone_number)
            phone_tv.text = num
        } else {
            var phone_tv = findViewById<TextView>(R.id.tv_phone_number)
            phone_tv.text = getString(R.string.no_setting)
        }
    }

    //打开小米云服务
    private fun openCloudService() {
        // The explicit package limits the intent to one app. If that app is absent, startActivity
        // throws, and the catch only logs, so the user stays on this screen.
        val intent = Intent("com.xiaomi.action.MICLOUD_MAIN")
        intent.setPackage("com.miui.cloudservice")
        try {
            startActivity(intent)
            overridePendingTransition(0, 0)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "open xiaomi cloud service failed: ${e.message}")
        }
    }

    //启动安全页面
    private fun openSecurityPage() {
        val intent = Intent(this, AccountSecurityActivity::class.java)
        startActivity(intent)
    }

    //检查活动
    private fun showHuoDong() {
        // Called on every resume, so changes to the cached activities or to the switch show up on
        // return. No cached data, or the switch off, hides the whole banner row.
        val accountRepository = Injection.provideAccountRepository(this)
        val activityInfo = accountRepository.getRecentActivities()

        if (activityInfo == null || !UpdateBroadcastManager.isHuodongSwitch(this)) {
            findViewById<LinearLayout>(R.id.fl_huodong).visibility = View.GONE
        } else {
            // Assumes a non-empty list, as openBrowserForActivity does. The banner gets 6 dp
            // rounded corners before display.
            val firstItem = activityInfo.fetched.activityList[0]
            firstItem?.run {
                Glide.with(this@UserInformationActivity).load(this.banner)
                    .apply(
                        RequestOptions.bitmapTransform(
                            RoundedCorners(dpToPx(6, this@UserInformationActivity))
                        )
                    )
                    .into(findViewById<ImageView>(R.id.fl_huodong_banner))
            }
            findViewById<LinearLayout>(R.id.fl_huodong).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.fl_huodong_banner)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        openBrowserForActivity(activityInfo)
                    }
                })
        }
    }

    /**
     * When no one is logged in, the logout button is hidden and login starts immediately. Because
     * onRestart calls this too, coming back while still logged out starts login again.
     */
    private fun refreshView() {
        Log.i(TAG, "refreshView")
        isLogin = Injection.provideAccountRepository(this).isLoggedIn()
        if (isLogin) {
            findViewById<Button>(R.id.btn_logout).visibility = View.VISIBLE

        } else {
            findViewById<Button>(R.id.btn_logout).visibility = View.GONE
            loginFromSelf()
        }
    }

    /**
     * With limitTime true, a call at 10 800 ms after one at 10 000 ms gives 800, not over 1000,
     * and is skipped; a call at 11 200 runs. With limitTime false it always runs. The timestamp is
     * updated even when logged out.
     */
    private fun refreshProfile(limitTime: Boolean) {
        val tick = System.currentTimeMillis()
        if (!limitTime || (tick - lastRefreshProfileTime > 1000)) {
            Log.i(TAG, "refreshProfile")
            isLogin = Injection.provideAccountRepository(this).isLoggedIn()
            if(isLogin) {
                findViewById<Button>(R.id.btn_logout).visibility = View.VISIBLE
                mPresenter.getProfile()
            }
            lastRefreshProfileTime = tick
        }
    }

    /**
     * Built once, indeterminate and not cancelable, so back cannot dismiss it during sign-out.
     * Later callers only swap the message.
     */
    private fun ensureExitDialogNotNull() {
        if (exitDialog == null) {
            exitDialog = ProgressDialog(this)
            exitDialog!!.isIndeterminate = true
            exitDialog!!.setCancelable(false)
        }
    }

    private fun showAvatar(){
        val intent = Intent(this, HeadPortraitActivity::class.java)
        startActivityForResult(intent, HEAD_PORTRAIT_REQUEST)
    }

    /**
     * A null intent or a missing extra leaves loginOnly false.
     */
    private fun initData() {
        hasShowSecurityTip =
            SecuredPreferenceStore.getSharedInstance().getBoolean("hasShowSecurityTip", false)
        val intent = intent
        loginOnly = intent?.getBooleanExtra(KEY_LOGIN_ONLY, false) ?: false
    }

    /**
     * refreshView runs before the listeners are attached, so the login screen may be launched
     * during initView itself.
     */
    private fun initView() {
        if (actionBar != null) {
            actionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        setTitle(R.string.account_number)
        refreshView()
        findViewById<CircleImageView>(R.id.iv_user_avatar).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showAvatar()
                }
            }
        )
        // Clicks at 5 000 ms and 5 600 ms: the second is ignored (600 < 1000); a click at 6 100 ms
        // passes (1 100). A passing click starts logout and re-fetches activities, whose result is
        // only logged.
        findViewById<Button>(R.id.btn_logout).setOnClickListener {
            val curClickTime = System.currentTimeMillis()
            // 设置1秒内必须只能点击一次
            if (curClickTime - lastLogoutClickTime < 1000) {
                Log.i(TAG, "logout click too frequently, please wait")
                return@setOnClickListener
            }
            lastLogoutClickTime = curClickTime

            mPresenter.logoutStraight()

            Huodong.fetchActivities(this@UserInformationActivity) {
                bSuccess -> Log.d(TAG, "logout Huodong.fetchActivities $bSuccess")
            }
        }
        // Giving the error overlay a click listener makes it clickable, so it consumes taps
        // instead of passing them to the rows beneath it.
        findViewById<View>(R.id.layout_error).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                Log.i(TAG, "clicked error page")
            }
        })
        // Retry starts the error animation and refreshes with the one-second throttle bypassed.
        findViewById<Button>(R.id.btn_retry).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                setNetworkErrorAnim(true)
                refreshProfile(false)
            }
        })

        //个人信息
        var listener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@UserInformationActivity, UserDetailInfoActivity::class.java)
                startActivity(intent)
            }
        }
        findViewById<FrameLayout>(R.id.fl_personal_info).setOnClickListener(listener)
        //第三方账号
        findViewById<FrameLayout>(R.id.fl_account_auth).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent  = Intent(this@UserInformationActivity, SnsListActivity::class.java)
                startActivity(intent)
            }
        })
        //云服务
        findViewById<LinearLayout>(R.id.fl_cloud_service).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                openCloudService()
            }
        })
        //关于
        findViewById<FrameLayout>(R.id.fl_about).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@UserInformationActivity,AboutDetailActivity::class.java)
                startActivity(intent)
            }
        })
        //设置
        findViewById<FrameLayout>(R.id.fl_setting).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@UserInformationActivity,SettingActivity::class.java)
                startActivity(intent)
            }
        })
        //账户安全
        findViewById<FrameLayout>(R.id.fl_security).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                openSecurityPage()
            }
        })
    }
    /**
     * Order matters here. The layout must be set before any findViewById, the presenter must exist
     * before initView and setUserInfo, and the receivers are registered before initView can launch
     * login.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate")

        setContentView(R.layout.activity_information)
        // The presenter attaches itself to this view
        UserInformationPresenter(this,Injection.provideAccountRepository(this.applicationContext))

        val intentFilter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        closeSystemDialogsIntentReceiver = CloseSystemDialogsIntentReceiver(this)
        // Registered with a filter for the system-dialog close action; onDestroy unregisters it
        // only if it was initialized.
        registerReceiver(closeSystemDialogsIntentReceiver,intentFilter)

        isLogin = Injection.provideAccountRepository(this).isLoggedIn()

        // Runs on every creation; only permissions not yet granted are requested.
        requestPermission()

        // After a successful login, the screen either finishes with RESULT_OK (loginOnly) or
        // refreshes. The throttle merges this refresh with the one in onResume.
        loggedInBroadcastReceiver = object: BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (loginOnly) {
                    setResult(RESULT_OK)
                    finish()
                    return
                } else {
                    refreshProfile(true)
                }
            }
        }

        // A cancelled login sets the flag before finishing, so a pending onRestart cannot reopen
        // login.
        loginCancelBroadcastReceiver = object: BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                Log.i(TAG, "login cancel")
                cancelLoginAndFinish = true
                finish()
            }
        }
        val filter = IntentFilter("com.mivarex.bsaccount.broadcast.ACTION.LOGIN_OK")
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering these login broadcasts to this
        // screen.
        registerReceiver(loggedInBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        val cancelledFilter = IntentFilter("com.mivarex.bsaccount.broadcast.ACTION.LOGIN.CANCELLED")
        registerReceiver(loginCancelBroadcastReceiver, cancelledFilter, Context.RECEIVER_NOT_EXPORTED)

        initData()
        initView()
        setUserInfo()
        // The first callback does nothing; the second finishes this screen.
        dialogUserAgree = UserAgreeDialog(this,{},{finish()})
        dialogUserAgree?.show()
    }

    /**
     * Up navigation simply finishes instead of moving to a parent activity.
     */
    override fun onNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume")
        refreshProfile(true)
        showHuoDong()
    }

    override fun onRestart() {
        super.onRestart()
        Log.i(TAG, "onRestart")
        // Skipped after a cancelled login, so refreshView does not launch the login screen again.
        if(!cancelLoginAndFinish){
            refreshView()
        }
    }

    /**
     * The delayed task reads dialogUserAgree when it runs, 500 ms later. When this is reached from
     * initView during onCreate, the dialog has been assigned and shown by then, so it gets
     * dismissed. The login screen gets a fixed comma-separated vendor list and no transition
     * animation.
     */
    override fun loginFromSelf() {
        mHandler.postDelayed(object : Runnable {
            override fun run() {
                dialogUserAgree?.dismiss()
            }
        }, 500L)
        val intent = Intent(this@UserInformationActivity, PrepareLoginActivity::class.java)
        intent.putExtra("bsapi_authcmd_req_third_vendors", "xiaomi" + "," + "wechat" + "," + "qq" + "," + "weibo")
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    override fun showDetectNetworkDialog() {
        ensureExitDialogNotNull()
        exitDialog!!.setMessage(getString(R.string.detect_network_environment))
        exitDialog!!.show()
    }

    override fun showExitingDialog() {
        ensureExitDialogNotNull()
        exitDialog!!.setMessage(getString(R.string.signing_out))
        exitDialog!!.show()
    }

    /**
     * This page and the network page share one overlay; only the button label and tip text differ.
     * Hiding also stops and resets the animation.
     */
    override fun setDataLoadErrorPageVisibility(visible: Boolean) {
        if (visible) {
            findViewById<View>(R.id.layout_error).visibility = View.VISIBLE
            findViewById<Button>(R.id.btn_retry).text = getString(R.string.reload)
            findViewById<TextView>(R.id.tv_error_tip).text = getString(R.string.data_load_error_tip)
        } else {
            setNetworkErrorAnim(false)
            findViewById<View>(R.id.layout_error).visibility = View.GONE
        }
    }

    /**
     * Dismisses the shared progress dialog if it is up, then closes the screen. logoutFail only
     * dismisses it.
     */
    override fun logoutSuccess() {
        if(exitDialog != null){
            if (exitDialog!!.isShowing) {
                exitDialog!!.dismiss()
            }
        }
        finish()
    }

    override fun logoutFail() {
        if(exitDialog != null){
            if (exitDialog!!.isShowing) {
                exitDialog!!.dismiss()
            }
        }
    }

    override fun setNetworkErrorPageVisibility(visible: Boolean) {
        if (visible) {
            findViewById<View>(R.id.layout_error).visibility = View.VISIBLE
            findViewById<Button>(R.id.btn_retry).text = getString(R.string.retry)
            findViewById<TextView>(R.id.tv_error_tip).text =
                getString(R.string.network_disconnected_tip)
        } else {
            setNetworkErrorAnim(false)
            findViewById<View>(R.id.layout_error).visibility = View.GONE
        }
    }

    /**
     * Acts only when the image holds an AnimationDrawable. Stopping also jumps back to frame 0, so
     * the next start begins from the first frame.
     */
    override fun setNetworkErrorAnim(start: Boolean) {
        var drawable = findViewById<ImageView>(R.id.iv_error_anim).drawable
        if (drawable is AnimationDrawable) {
            if (start) {
                drawable.start()
            } else {
                drawable.stop()
                drawable.selectDrawable(0)
            }
        }
    }

    /**
     * A null profile changes nothing. The security tip appears only when the password is unset and
     * it has never been shown. The flag is set in memory and written with commit, a synchronous
     * write, so it holds on later launches.
     */
    override fun updateUserInfo(profile: UserProfileWithBind?) {
        profile?.run {
            setAvatar(profile!!.avatar)
            showNickName(profile!!.nickName)
            setPhoneNum(profile!!.phoneNum)
            if (!hasShowSecurityTip && !profile!!.isSetPassword) {
                findViewById<ImageView>(R.id.iv_security_tip).visibility = View.VISIBLE
                hasShowSecurityTip = true
                SecuredPreferenceStore.getSharedInstance().Editor()
                    .putBoolean("hasShowSecurityTip", true).commit()

            }
        }
    }

    /**
     * Calls while the dialog exists do nothing. dismissImageLoadingDialog sets the field back to
     * null, so the next call builds a fresh dialog.
     */
    override fun showImageUpdateLoadingDialog() {
        if (loadingAlertDialog == null) {
            loadingAlertDialog = Dialog(this, R.style.dialog)
            loadingAlertDialog!!.setContentView(R.layout.item_loading_progress)
            val window = loadingAlertDialog!!.window
            window?.setGravity(Gravity.CENTER)
            loadingAlertDialog!!.show()
        }
    }

    override fun dismissImageLoadingDialog() {
        if (null != loadingAlertDialog) {
            loadingAlertDialog!!.dismiss()
            loadingAlertDialog = null
        }
    }

    /**
     * The keyed variant only logs; the two-argument variant below shows the message as a toast.
     */
    override fun showError(key: String, code: Int, msg: String) {
        Log.i(TAG, "key = " + key + "--- error_code = " + code + "--- error_msg = " + msg)
    }

    override fun showError(code: Int, msg: String) {
        ToastUtils.showShort(msg)
    }

    override fun toastNetworkError() {
        ToastUtils.showShort(R.string.network_error)
    }

    /**
     * Skipped while finishing. Otherwise the user is asked to confirm credentials, and the outcome
     * either reloads the profile or closes the screen.
     */
    override fun toastTokenExpired() {
        if (!isFinishing) {
            ToastUtils.showShort(R.string.token_expired)
            showAccountVerifyPage()
        }
    }

    override fun toastImgFormatUnSupported() {
        ToastUtils.showShort(R.string.image_format_not_support)
    }

    override fun toastImageViolations() {
        ToastUtils.showShort(R.string.image_violations)
    }

    override fun toastMessageError(errorMessage: String) {
        if(errorMessage.isNotEmpty()){
            ToastUtils.showShort(errorMessage)
        }
    }

    override fun updateAvatarResult(img: String) {
        ToastUtils.showShort(R.string.avatar_update_success)
        setAvatar(img)
    }
    /**
     * Closes at once when there is no account or the returned future is null. Passing this
     * activity lets AccountManager launch the authenticator's confirm screen itself, and the null
     * handler delivers the callback on the main thread. A true KEY_BOOLEAN_RESULT reloads the
     * profile; false, cancellation or any exception closes the screen.
     */
    private fun showAccountVerifyPage() {
        val account = BsAccount(applicationContext).getInstance().bsAccount
        if (account == null || AccountManager.get(applicationContext)
                .confirmCredentials(account, null, this,
                    object : AccountManagerCallback<Bundle?> {
                        override fun run(future: AccountManagerFuture<Bundle?>) {
                            try {
                                val bundle = future.result!!
                                val result =
                                    bundle.getBoolean(AccountManager.KEY_BOOLEAN_RESULT, false)
                                if (result) {
                                    mPresenter.getProfile()
                                } else {
                                    close()
                                }
                            } catch (e: OperationCanceledException) {
                                e.printStackTrace()
                                close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                                close()
                            } catch (e: AuthenticatorException) {
                                e.printStackTrace()
                                close()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                close()
                            }
                        }
                    }, null
                ) == null
        ) {
            close()
        }
    }
    override fun close() {
        finish()
    }

    override fun showDataLoadErrorPage() {
        setDataLoadErrorPageVisibility(true)
    }

    override fun showNetworkErrorPage() {
        setNetworkErrorPageVisibility(true)
    }

    override fun hideErrorPage() {
        setDataLoadErrorPageVisibility(false)
    }

    /**
     * Removes every pending post on mHandler, including a pending dismiss from loginFromSelf. If
     * the call comes at time t, the animation stops and resets at t + 2000 ms unless the screen is
     * finishing.
     */
    override fun stopErrorAnim() {
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed(object : Runnable {
            override fun run() {
                if (!isFinishing) {
                    setNetworkErrorAnim(false)
                }
            }
        }, 2000)
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so confirm is the only way out.
     * Confirming clears the helper, which lets a later call show it again, and asks the presenter
     * to clear local data.
     */
    override fun showAccountWriteOffDialog() {
        if (accountWriteOffDialogHelper == null) {
            accountWriteOffDialogHelper = SingleMessageConfirmDialogHelper(this)
            accountWriteOffDialogHelper?.setCanceledOnTouchOutside(false)
            accountWriteOffDialogHelper?.setCancelable(false)
            accountWriteOffDialogHelper?.setMessage(getString(R.string.account_write_off))
            accountWriteOffDialogHelper?.setOnConfirmClickListener(object: SingleMessageConfirmDialogHelper.OnClickListener {
                override fun onConfirmClick() {
                    accountWriteOffDialogHelper?.dismiss()
                    accountWriteOffDialogHelper = null
                    mPresenter.clearLocalData()
                }
            })
            accountWriteOffDialogHelper?.show()
        }
    }

    /**
     * Logs an event with the package name and sharkId. Any exception is printed and swallowed so
     * the logout flow goes on.
     */
    override fun postLogout(sharkId: String) {
        try {
            val eventParams = JSONObject()
            eventParams.put("package", packageName)
            eventParams.put("account", sharkId)
            EventUtils.onEvent(1610001L, eventParams.toString())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Setting the package limits delivery to receivers in this app.
     */
    override fun sendUserInfoChangedBroadcast() {
        val broadCastIntent = Intent()
        broadCastIntent.setAction("com.mivarex.bsaccount.broadcast.ACTION.USER_INFO_CHANGED")
        broadCastIntent.`package` = packageName
        sendBroadcast(broadCastIntent)
    }

    /**
     * Only RESULT_OK is handled here. A REQUEST_NUM result finishes without animation when its
     * "result" extra also equals 10. A head-portrait result with a Uri is converted to a file and
     * uploaded, and one without a Uri does nothing. Every other case goes to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_NUM) {
                if (data != null && data.getIntExtra("result", 0) == REQUEST_NUM) {
                    overridePendingTransition(0, 0);
                    finish();
                }
            }else if(requestCode==HEAD_PORTRAIT_REQUEST){
                var avatarUri: Uri ?= data?.data
                avatarUri?.run{
                    val profilePicFile: File = UriUtils.uri2File(avatarUri)
                    mPresenter.updateAvatar(PREF_TOP_PROFILE,profilePicFile)

                }
            } else {
                super.onActivityResult(requestCode, resultCode, data)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Collects only missing permissions and sends them in one request; nothing is requested when
     * all are granted. For example, if only phone state and SMS are missing, a two-item array is
     * sent.
     */
    private fun requestPermission(){
        val requestPermissions = ArrayList<String>()
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions.add(Manifest.permission.READ_PHONE_STATE)
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions.add(Manifest.permission.READ_SMS)
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions.add(Manifest.permission.CAMERA)
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (requestPermissions.size > 0) {
            ActivityCompat.requestPermissions(this, requestPermissions.toTypedArray(), REQ_FEATURES_PERMISSIONS)
        }
    }

    /**
     * Results are only printed; a denial changes nothing in the screen. An interrupted request
     * delivers empty arrays, and the loop then does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQ_FEATURES_PERMISSIONS) {
            for (i in permissions.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    println("=== Permission Granted: " + permissions[i])
                } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    println("=== Permission Denied: " + permissions[i])
                }
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * The two login receivers are always assigned in onCreate, so they are unregistered without a
     * check; the system-dialogs receiver is checked with isInitialized first.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy")
        unregisterReceiver(loggedInBroadcastReceiver)
        unregisterReceiver(loginCancelBroadcastReceiver)
        if(this::closeSystemDialogsIntentReceiver.isInitialized){
            unregisterReceiver(closeSystemDialogsIntentReceiver)
        }
    }
}
