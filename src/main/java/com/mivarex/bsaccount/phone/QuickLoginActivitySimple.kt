/*
 * Runs the one-tap phone login screen: it builds a custom authorization page, hands it to
 * AuthnHelper, and acts on the token callback by logging in, binding, cancelling or falling back
 * to another login screen. initQuickLogin sets the theme, starts loginAuth and schedules itself
 * again after two minutes; it also runs again when openBindShark switches the screen into binding
 * mode (reqType 2). The flag loginPageCouldCallback gates the token callback: gotoBindShark clears
 * it, finish clears it if it is still set, both quit the SDK page, and initQuickLogin sets it
 * again. gotoBindShark leaves a GotoBindSharkRunnable in quickCallbackRun, which the next token
 * callback runs once, leading 500 ms later to openBindShark. Most code-input view callbacks have
 * empty bodies here.
 */
package com.mivarex.bsaccount.phone

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mivarex.bsaccount.BSAccountApp
import com.mivarex.bsaccount.PlatformConstants
import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.ui.LinkPhoneActivity
import com.mivarex.bsaccount.ui.SimpleLoginActivity
import com.mivarex.bsaccount.ui.ThirdLoginActivity
import com.mivarex.bsaccount.utils.CommonUtil
import com.mivarex.bsaccount.utils.EventUtils
import com.mivarex.bsaccount.utils.ReflectionUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.cmic.sso.sdk.auth.AuthnHelper
import com.cmic.sso.sdk.auth.TokenListener
import com.cmic.sso.sdk.view.AuthThemeConfig
import com.cmic.sso.sdk.view.LoginAuthActivity
import com.cmic.sso.sdk.view.LoginClickListener
import miuix.animation.font.FontWeightProperty
import org.json.JSONException
import org.json.JSONObject

class QuickLoginActivitySimple : ThirdLoginActivity() {

    /**
     * Indexed by the SDK's operatorType; index 0 is the unknown label, which getNetAndOperator
     * never returns.
     */
    private val operatorArray: Array<String> by lazy {
        arrayOf(
            getString(R.string.unknown),
            getString(R.string.china_mobile),
            getString(R.string.china_unicom),
            getString(R.string.china_telecom)
        )
    }

    /**
     * Loading dialog shown over the SDK's page after the login button is tapped; dismissed in
     * hideDataLoadingPage and finish.
     */
    private var loadingAlertDialog: Dialog? = null
    /**
     * Set when the token callback reports one of the network-failure codes; onResume then cancels
     * the login.
     */
    private var isNetworkError = false

    private val authnHelper: AuthnHelper by lazy {
        AuthnHelper.getInstance(this@QuickLoginActivitySimple)
    }
    /**
     * Inflated once; every later initQuickLogin reuses this same view and resets its texts and
     * listeners.
     */
    private val authV: View by lazy {
        val relativeLayout = RelativeLayout(this@QuickLoginActivitySimple)
        val rp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        relativeLayout.layoutParams = rp
        // The RelativeLayout only serves as the parent for layout params; with attachToRoot false
        // the inflated item itself is returned.
        layoutInflater.inflate(R.layout.item_quick_login, relativeLayout, false)
    }

    override fun initViews() {
        setContentView(R.layout.activity_prepare_login)
        initQuickLogin()
        if (thirdVendors.isNotEmpty()) {
            showThirdVendorsPanel()
        } else {
            thirdContentView.findViewById<View>(R.id.tv_other_login_way)?.visibility =
                View.GONE
            hideThirdVendorsPanel()
        }
        // Reports that the one-tap page was opened, tagged with the calling package or an empty
        // string.
        val params = JSONObject()
        params.put("page_name", "onekey_login")
        params.put("package", appPackage ?: "")
        EventUtils.onEvent(1610005L, params.toString())
    }

    /**
     * 初始化一键登录
     */
    private fun initQuickLogin() {
        // Binding mode (reqType 2) swaps the button labels and title for binding texts and drops
        // the agreement links further down.
        val bindXm = requestForThirdBinding()

        val noPhone = if (bindXm) {
            getString(R.string.bind_owner_number)
        } else {
            getString(R.string.umcsdk_login_owner_number)
        }

        val otherPhone = if (bindXm) {
            getString(R.string.bind_other_number)
        } else {
            getString(R.string.other_phone_to_login)
        }

        val titleText = if (bindXm) {
            getString(R.string.link_phone)
        } else {
            getString(R.string.app_name)
        }

        val user = getString(R.string.black_shark_service_agreement)
        val policy = getString(R.string.privacy_policy)
        // 运营商
        val operator = getNetAndOperator()
        // With no recognised operator the label is made invisible rather than gone, so the layout
        // keeps its space.
        if (operator.isNullOrEmpty()) {
            authV.findViewById<TextView>(R.id.tv_quick_operator).visibility = View.INVISIBLE
        } else {
            authV.findViewById<TextView>(R.id.tv_quick_operator).text =
                getString(R.string.certification_provided_by, operator)
        }
        // Listeners are set again on each initQuickLogin, replacing the earlier ones on the reused
        // view.
        authV.findViewById<TextView>(R.id.btn_login_by_code).also {
            it.text = otherPhone
            it.setOnClickListener {
                val params = JSONObject()
                params.put("icon_url", "other_number")
                params.put("package", appPackage ?: "")
                EventUtils.onEvent(1610004L, params.toString())
                loginByOther()
            }
        }
        authV.findViewById<ImageView>(R.id.fl_arrow_back).also { it ->
            it.setOnClickListener {
                // The back arrow hands cancellation to the presenter rather than finishing this
                // activity directly.
                mPresenter.cancelLogin()
            }
        }

        // Text sizes below are divided by the system font scale so that Android scaling the sp
        // value back up ends near the written size; e.g. at scale 1.3 the number size becomes (30
        // / 1.3).toInt() = 23 sp. A stored 0 is treated as 1 to avoid dividing by zero.
        var scaleDensity = Settings.System.getFloat(contentResolver, "font_scale", 1F)
        if (scaleDensity == 0F) {
            scaleDensity = 1F
        }
        authV.findViewById<TextView>(R.id.tv_app_name)
            .apply {
                val mFontProperty = FontWeightProperty(this@apply, 0)
                mFontProperty.setValue(null, mFontProperty.getSpecificValue(1f))
            }.apply {
                text = titleText
            }

        // The later lookups of tv_other_login_way in initViews and openBindShark search this SDK
        // page view, so initViews must call initQuickLogin before them.
        thirdContentView = authV
        val builder = AuthThemeConfig.Builder().apply {
            setAuthContentView(authV)
            setStatusBar(ContextCompat.getColor(this@QuickLoginActivitySimple, R.color.miuix_sbl_transparent), true)
                .setNumberColor(ContextCompat.getColor(this@QuickLoginActivitySimple, R.color.bind_welcome_text_color))   // 设置号码栏的文字颜色
                .setNumberSize(   // 设置号码栏的文字大小，false:以dp为单位，true:以sp为单位
                    (30 / scaleDensity).toInt(),
                    true
                )
                .setNumFieldOffsetY(279) // 设置号码栏相对于标题栏下边缘y偏移
                .setLogBtnImgPath("bg_bind_shark_btn") // 设置登录按钮的图片，传的是String类型的图片资源路径
                .setLogBtn(500, 50) // 设置登录按钮的宽和高
                .setLogBtnMargin(28, 28) // 设置登录按钮的左右边距，会和setLogBtn属性冲突，若设置则以本属性为准
                .setLogBtnOffsetY(432) // 设置登录按钮相对于标题栏下边缘y偏移
                .setLogBtnText(
                    noPhone,
                    Color.BLACK,
                    (17 / scaleDensity).toInt(),
                    true
                ) // 设置登录按钮上的文字，文字颜色，文字大小，false:以dp为单位，true:以sp为单位
                .setPrivacyText(
                    (13 / scaleDensity).toInt(),
                    ContextCompat.getColor(this@QuickLoginActivitySimple, R.color.skip_bind_text_color),
                    ContextCompat.getColor(this@QuickLoginActivitySimple, R.color.green_00d766), true, false
                ) // 设置协议栏的字体，若想给某些文字设置不同的颜色，可用$$$$将该部分文字括起来，$$$$间的文字即会以后一个颜色显示
                .setCheckBoxImgPath("checkbox_on_normal", "checkbox_off_normal", 15, 15) // 设置复选框图片，图片宽和高
                .setCheckTipText(getString(R.string.please_read_and_check_the_user_agreement)) // 设置复选框未被勾选时弹出的提示内容
                .setCheckBoxLocation(0) //设置复选框相对于整个授权页的位置
                .setPrivacyOffsetY_B(20) // 设置协议栏相对于底部的偏移
                .setPrivacyMargin(0, 0) // 设置协议栏左右距离两侧的边距，会和setPrivacyOffsetY_B而冲突，若设置，则以本属性为准
                .setPrivacyState(false) // 设置默认复选框是否被勾选
                .setPrivacyBookSymbol(false) // 设置协议名称左右是否要加书名号
                .setLogBtnClickListener(object : LoginClickListener {
                    override fun onLoginClickStart(auth: Context?, result: JSONObject?) {
                        // Marks that the user is waiting on the button, which keeps a later
                        // network-failure callback from jumping to another login screen.
                        isUserClickWaitCallback = true
                        auth?.let {
                            // The dialog is built on the SDK-supplied context, so it appears over
                            // the authorization page rather than this activity.
                            showAuthLoadingDialog(auth)
                        }
                    }

                    override fun onLoginClickComplete(context: Context?, result: JSONObject?) {
                        // Logs the one-tap button tap under the same event ID as the other-number
                        // button, told apart by icon_url.
                        val params = JSONObject()
                        params.put("icon_url", "onekey")
                        params.put("package", appPackage ?: "")
                        EventUtils.onEvent(
                            1610004L,
                            params.toString()
                        )
                    }
                })
            // In login mode the agreement text carries user agreement and privacy policy links;
            // the $$-wrapped operator-terms label takes the highlight colour given to
            // setPrivacyText.
            if (!bindXm) {
                setPrivacyAlignment(
                    getString(
                        R.string.privacy_alignment,
                        user,
                        policy,
                        "\$\$运营商条款\$\$"
                    ),
                    user, CommonUtil.getUserAgreementUrl(this@QuickLoginActivitySimple),
                    policy, CommonUtil.getPrivacyPolicyUrl(this@QuickLoginActivitySimple),
                    null, null,
                    null, null
                )
            } else {
                // In binding mode only the operator-terms label is shown and no links are passed.
                setPrivacyAlignment(
                    getString(R.string.privacy_alignment_short, "\$\$运营商条款\$\$"),
                    null, null,
                    null, null,
                    null, null,
                    null, null
                )
            }
        }
        authnHelper.setAuthThemeConfig(builder.build())
        // Re-arms the token callback that gotoBindShark and finish disable.
        loginPageCouldCallback = true
        authnHelper.loginAuth(PlatformConstants.QUICK_LOGIN_APP_ID,
            PlatformConstants.QUICK_LOGIN_APP_KEY,
            object : TokenListener {
                override fun onGetTokenComplete(i: Int, jsonObject: JSONObject?) {
                    // A pending bind hand-off from gotoBindShark runs once, before the
                    // loginPageCouldCallback check, so it still fires after that flag was cleared.
                    quickCallbackRun?.run()
                    quickCallbackRun = null
                    jsonObject?.also {
                        LogUtils.i("QuickLoginActivitySimple", it.toString())
                        // Callbacks arriving after gotoBindShark or finish are only logged.
                        if (!loginPageCouldCallback) {
                            return
                        }
                        // A token takes precedence over any resultCode; on this path the dialog
                        // stays up until hideDataLoadingPage or finish removes it.
                        if (it.has("token")) {
                            doLoginAuthAction(it.getString("token"))
                        } else if (it.has("resultCode")) {
                            val code = it.getInt("resultCode")
                            // 200020 cancels through the presenter; the listed codes are handled
                            // as network failures, and any other code falls back to the other
                            // login screen, each logged with error type 4.
                            if (code == 200020) {
                                mPresenter.cancelLogin()
                            } else if (code == 200022 || code == 200024 || code == 200027 || code == 200028 || code == 102102) {
                                isNetworkError = true
                                toastNetworkError()
                                loginRequestError(4, code.toString())
                                // If the user already tapped the button, the screen stays and
                                // onResume later cancels through isNetworkError; otherwise it
                                // falls back to the other login screen at once.
                                if (!isUserClickWaitCallback) {
                                    loginByOther()
                                }
                            } else {
                                loginByOther()
                                loginRequestError(4, code.toString())
                            }
                            // Every resultCode branch ends by dismissing the loading dialog.
                            hideDataLoadingPage()
                        } else {
                            // A response with neither token nor resultCode is logged as an unknown
                            // error and falls back.
                            loginByOther()
                            loginRequestError(4, "null code error")
                            hideDataLoadingPage()
                        }
                    }
                }

            }, 1
        )

        // 两分钟后重新拉起授权页
        mHandler.postDelayed({
            // Each run schedules the next, so while the activity lives the page is reopened every
            // 120 000 ms; onDestroy removes these posts.
            authnHelper.quitAuthActivity()
            initQuickLogin()
        }, 120_000)
    }

    override fun onResume() {
        super.onResume()
        // Set only by the network-failure branch, so coming back to this activity after such a
        // failure ends the login.
        if (isNetworkError) {
            mPresenter.cancelLogin()
        }
    }

    private fun doLoginAuthAction(token: String) {
        // Both binding request types send the token with platform and unionId, and platform falls
        // back to 1 when the intent has no extra; if no request type matches, the token is
        // dropped.
        if (requestForBindingXmAccount() || requestForThirdBinding()) {
            platform = intent.getIntExtra("platform", 1)
            mPresenter.bindSharkByQuickPhone(platform, unionId, token)
        } else if (requestForLogging()) {
            mPresenter.reqQuickLoginPhone(token)
        }
    }

    /**
     * True while token callbacks may act; also tells finish whether the SDK page still needs
     * quitting.
     */
    private var loginPageCouldCallback = true

    private fun showAuthLoadingDialog(authContext: Context) {
        val fl = Dialog(authContext, R.style.dialog)
        fl.setContentView(R.layout.item_loading_progress)
        fl.window?.setGravity(Gravity.CENTER)
        loadingAlertDialog = fl
        loadingAlertDialog?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the two-minute relaunch and any pending OpenBindSharkRunnable posted to mHandler,
        // so neither runs on a destroyed activity.
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun getNetAndOperator(): String? {
        // The SDK returns strings here; operatorType "2" returns operatorArray[2], while 0 or any
        // value past the array's end gives null.
        val jsonObj: JSONObject = authnHelper.getNetworkType(this)
        try {
            val operator = jsonObj.getString("operatorType")
            val operatorType = operator.toInt()
            jsonObj.getString("networkType").toInt()
            if (operatorType > 0 && operatorType < operatorArray.size) {
                return operatorArray.get(operatorType)
            }
        } catch (e: JSONException) {
            // A missing key ends in null after the stack trace is printed.
            e.printStackTrace()
        }
        return null
    }

    override fun finish() {
        // Closes the loading dialog and, only if token callbacks were still enabled, quits the SDK
        // page and disables them, so a quit already done by gotoBindShark is not repeated.
        loadingAlertDialog?.dismiss()
        loadingAlertDialog = null
        if (loginPageCouldCallback) {
            loginPageCouldCallback = false
            authnHelper.quitAuthActivity()
        }
        super.finish()
    }

    /**
     * 手机别的方式登录
     */
    override fun loginByOther() {
        // Binding mode goes to LinkPhoneActivity and keeps this activity open; login mode goes to
        // SimpleLoginActivity and closes this one. All extras of the current intent are copied
        // across.
        val next = if (requestForThirdBinding()) {
            LinkPhoneActivity::class.java
        } else {
            SimpleLoginActivity::class.java
        }
        // Wrapped in runOnUiThread because it is reached from the token callback as well as from
        // click listeners.
        runOnUiThread {
            val intent = Intent(this@QuickLoginActivitySimple, next)
            intent.putExtras(this@QuickLoginActivitySimple.intent)
            startActivity(intent)
            if (!requestForThirdBinding()) {
                close()
            }
        }
    }

    /**
     * Reports result 1 for the one-tap source; loginRequestError reports result 0 with the error
     * type and message, e.g. err 4 with the resultCode from the token callback.
     */
    override fun loginRequestSuccess() {
        val params = JSONObject()
        params.put("from", "onekey_login")
        params.put("result", 1)
        params.put("package", appPackage ?: "")
        EventUtils.onEvent(1610006L, params.toString())
    }

    override fun loginRequestError(err: Int, msg: String) {
        val params = JSONObject()
        params.put("from", "onekey_login")
        params.put("result", 0)
        params.put("err_code", err)
        params.put("package", appPackage ?: "")
        params.put("msg", msg)
        EventUtils.onEvent(1610006L, params.toString())
    }

    override fun hideDataLoadingPage() {
        super.hideDataLoadingPage()
        // Also closes the dialog shown over the SDK page.
        loadingAlertDialog?.dismiss()
        loadingAlertDialog = null
    }

    /**
     * From here through hideResendWaitingButton the code-input callbacks have empty bodies, so
     * presenter calls to them change nothing on this screen.
     */
    override fun showPolicyHint() {

    }

    override fun showClearBtn() {

    }

    override fun hideClearBtn() {

    }

    override fun showPrefix(prefix: Int?) {

    }

    override fun hideLegalVerificationCodeSign() {

    }

    override fun showDisabledReqVerificationCodeButton() {

    }

    override fun showNormalReqVerificationCodeButton() {
    }

    override fun showLegalVerificationCodeSign(isCorrectCode: Boolean?) {

    }

    override fun showNormalLoginButton() {

    }

    override fun showDisabledLoginButton() {

    }

    override fun toastVerificationCodeSent() {
    }

    override fun toastTooManyReqToday() {
    }

    override fun toastTwoReqLeftToday() {
    }

    override fun toastOneReqLeftToday() {

    }

    override fun toastLastReqToday() {
    }

    override fun showInvalidVerificationCodeDialog() {

    }

    override fun showEmptyVerificationCodeInputBox() {

    }

    override fun openPrefixChooser() {
    }

    override fun clearNumbersOfInputBox() {
    }

    override fun toastExpiredVerificationCode() {
    }

    override fun showResendWaitingButton() {

    }

    override fun hideResendWaitingButton() {

    }

    override fun addCoverImage() {
        // Only the SDK's LoginAuthActivity gets the cover; the iv_loading_data check keeps
        // repeated calls from stacking a second cover into its decor view.
        val loginAuthActivity = BSAccountApp.getTopActivity()
        if (loginAuthActivity is LoginAuthActivity) {
            val boxDecor: View? = BSAccountApp.getTopActivity()?.window?.decorView
            if (boxDecor is ViewGroup && boxDecor.findViewById<View>(R.id.iv_loading_data) == null) {
                LayoutInflater.from(this@QuickLoginActivitySimple).inflate(R.layout.layout_cover_image, boxDecor)
            }
        }
    }

    override fun getCoverImage(): View? {
        // Returns null when no such activity or no cover view is found.
        val bg = BSAccountApp.getTopActivity(LoginAuthActivity::class.java.name)?.window?.decorView
        return bg?.findViewById<View>(R.id.iv_loading_data)
    }

    override fun onPause() {
        super.onPause()
        // addCoverImage acts only if the top activity is a LoginAuthActivity when the 500 ms delay
        // ends.
        H.postDelayed({ addCoverImage() }, 500)
    }

    private fun requestForThirdBinding(): Boolean {
        // reqType 2 is the binding mode that openBindShark switches to.
        return reqType == 2
    }

    /**
     * Set only by gotoBindShark; cleared after one run in the token callback.
     */
    private var quickCallbackRun: Runnable? = null

    override fun gotoBindShark(platform: Int, unionId: String) {
        // Disables the token callback and quits the SDK page; the stored runnable fires on the
        // next token callback, and OpenBindSharkRunnable then calls openBindShark 500 ms later.
        loginPageCouldCallback = false
        authnHelper.quitAuthActivity()
        quickCallbackRun = GotoBindSharkRunnable(this@QuickLoginActivitySimple, platform, unionId)
    }

    /**
     * Set by a login button tap; decides whether a network failure stays on this screen.
     */
    private var isUserClickWaitCallback = false
    /**
     * -1 until doLoginAuthAction reads the platform extra.
     */
    private var platform = -1

    /**
     * JvmName keeps the plain name for Java callers, which Kotlin would otherwise mangle for an
     * internal function.
     */
    @JvmName("openBindShark")
    internal fun openBindShark(platform: Int, unionId: String) {
        // Writes unionId and platform into this activity's intent so doLoginAuthAction and
        // loginByOther see them, then rebuilds the SDK page with binding texts.
        reqType = 2
        this.unionId = unionId
        intent.putExtra("unionId", unionId)
        intent.putExtra("platform", platform)
        initQuickLogin()
        // The vendor panel and its label are hidden in binding mode whatever thirdVendors holds.
        thirdContentView.findViewById<View>(R.id.tv_other_login_way)?.visibility =
            View.GONE
        hideThirdVendorsPanel()
    }

    override fun isPolicyUserAgree(): Boolean {
        // Reads the field named p from the SDK activity; if it is missing or not a CompoundButton,
        // the agreement counts as accepted. An unchecked box shows the agreement toast and returns
        // false.
        val chooseBox = ReflectionUtils.getFieldValue(
            BSAccountApp.getTopActivity(LoginAuthActivity::class.java.name),
            "p"
        ) as? CompoundButton

        val user = chooseBox?.isChecked ?: true
        if (!user) {
            ToastUtils.showShort(getString(R.string.please_read_and_check_the_user_agreement))
        }
        return user
    }
}
