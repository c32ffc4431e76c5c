/*
 * Defines the presenter and view contract for phone sign-up and login, covering SMS codes,
 * password login, third-party platform login and binding, quick phone login and client
 * authorization. The presenter receives user actions, validates numbers and codes, and issues
 * requests. The view renders button states, toasts, dialogs and navigation, and answers a few
 * questions through its Boolean-returning methods. Binding flows carry a platform and unionId
 * through both sides, as in checkBind, toastPhoneAlreadyBoundedViaThird and gotoBindShark.
 */
package com.mivarex.bsaccount.ui

import com.mivarex.bsamagent.BasePresenter
import com.mivarex.bsamagent.BaseView
import com.mivarex.bsaccount.data.LoginResult
import com.mivarex.bsaccount.data.QuickLoginPhoneResp

import org.json.JSONException

interface SignupLoginContract {
    interface Presenter: BasePresenter {
        fun chooseInternationalPrefix()

        /**
         * This form carries whether the device is new; the two-argument overload below leaves that
         * flag out.
         */
        fun sendVerificationCodeReq(prefix: Int, numbers: String, isNewDevice: Boolean)

        /*指尖点击发送验证码*/
        fun sendVerificationCodeReq(prefix: Int, numbers: String)

        fun sendVerificationCodeReqViaThird(sharkId: String, platform: Int)

        fun confirmVerificationCodeReqViaThird(sharkId: String, cod: String, platform: Int)

        fun login(prefix: Int, numbers: String, verificationCode: String)

        fun loginByPwd(prefix: Int, numbers: String, pwd: String)

        fun checkBindByPassword(platform: Int, unionId: String, prefix: Int, numbers: String, pwd: String)

        /**
         * Unlike bindShark, this method accepts a null password.
         */
        fun bindPasswordLogin(platform: Int, unionId: String, proof: String, pwd: String?)

        fun loginSuccessViaThird(result: LoginResult)

        fun bindShark(usePwd: Boolean, prefix: Int, numbers: String, verificationCode: String, unionId: String, platform: Int, nickname: String, pwd: String)

        fun cancelLogin()

        fun showResendButton()

        fun clearNumbers()

        /**
         * codeLegal is nullable to match validateVerificationCode, so a third result beyond legal
         * and illegal can flow on to showLegalVerificationCodeSign.
         */
        fun validateAll(numbersLegal: Boolean, codeLegal: Boolean?)

        /*手机号码 lite 级别校验*/
        fun validateNumbersLightly(numbers: String): Boolean

        /*手机号码 full 级别校验*/
        fun validateNumbers(numbers: String): Boolean

        /*验证码校验*/
        fun validateVerificationCode(code: String): Boolean?

        /*第三方账号已经绑定时向服务器发起的登录发起*/
        fun reBindPhoneNumberLogin(platform: Int, unionId: String, numbers: String)

        /*第三方账号未绑定时，手机号码已被绑定*/
        fun checkBind(platform: Int, unionId: String, prefix: Int, numbers: String, verificationCode: String)

        /**
         * Callers may pass only clientId and redirectUri. Because the defaults live in the
         * interface, overriding implementations cannot declare their own.
         */
        fun auth(clientId: String, redirectUri: String, state: String? = null,
                 scope: String? = null)

        /**
         * accessToken and uId default to null, so a platform that supplies only a code can call
         * this with two arguments.
         */
        fun loginViaThirdV3(platform: Int, code: String, accessToken: String? = null,
                            uId: String? = null)


        fun setPwdAndLogin(pwd: String)

        /**
         * Both this and quickLogin are suspend functions and must be called from a coroutine.
         */
        suspend fun checkNewDevicePre(): Boolean

        suspend fun quickLogin(req: QuickLoginPhoneResp?)

        fun reqQuickLoginPhone(token: String)

        fun bindSharkByQuickPhone(platform: Int, unionId: String, token: String)
    }

    interface View : BaseView<Presenter> {


        /**
         * 关闭页面
         */
        fun close()

        /**
         * 未输入手机号码时
         */
        fun toastNumbersBlank()

        fun jumpToSmsConfirmViaThird(phoneNum: String, unionId: String, platform: Int)

        /**
         * 未输入验证码时
         */
        fun toastVerificationCodeBlank()


        fun toastPasswordBlank()

        fun toastLoginFail()
        /**
         * 输入的手机号码无效时
         */
        fun toastInvalidNumbers()

        /**
         * 输入的验证码信息有误时
         */
        fun toastInvalidVerificationCode()

        /**
         * 验证码过期
         */
        fun toastExpiredVerificationCode()

        /**
         * 请求超时
         */
        fun toastRequestTimeout()

        fun showNormalLoginButton()

        fun showDisabledLoginButton()

        fun showNormalReqVerificationCodeButton()

        fun showDisabledReqVerificationCodeButton()

        fun showLegalVerificationCodeSign(legal: Boolean?)

        fun hideLegalVerificationCodeSign()

        /**
        验证码已发送
         */
        fun toastVerificationCodeSent()

        fun toastTooManyReqToday()

        /**
         * These toasts give separate messages for the remaining daily request count, from too many
         * down to the last one.
         */
        fun toastTwoReqLeftToday()

        fun toastOneReqLeftToday()

        fun toastLastReqToday()

        fun toastMsg(msg: String)


        fun loginSuccessViaThird(result: LoginResult)

        /**
        验证码已被使用并保持一段时间不变暂不可用
         */
        fun showResendWaitingButton()

        fun hideResendWaitingButton()

        fun clearNumbersOfInputBox()

        fun showEmptyVerificationCodeInputBox()

        fun hideClearBtn()

        fun showClearBtn()

        fun toastNetworkError()

        fun toastInternalError()

        fun toastWebServiceError()

        fun openPrefixChooser()

        /**
         * Default null lets callers refresh the prefix display without supplying a value.
         */
        fun showPrefix(prefix: Int? = null)

        fun toastLoginCancel()

        fun toastLoggedIn()

        fun toastAppNotInstalled()

        fun toastPhoneAlreadyBounded()

        fun toastPhoneAlreadyBoundedViaThird(platform: Int, unionId: String, numbers: String)

        fun hideThirdVendorsPanel()

        fun showThirdVendorsPanel()

        fun showDataLoadingPage()

        fun hideDataLoadingPage()

        fun onTokenExpired()

        fun postLoggedIn(sharkId: String, accessToken: String, refreshToken: String)


        fun sendErrMsg(err: Int)

        /**
         * state is nullable to match the optional state parameter of auth.
         */
        fun sendOkMsg(token: String, state: String?)

        /**
         * Lets the presenter ask whether the view can still take callbacks; loginForAuthCode,
         * loginMustBindPassword and showProfileInit likewise return answers to the presenter.
         */
        fun isActive(): Boolean

        fun gotoBindShark(platform: Int, unionId: String)

        fun cancelBindXm()

        fun onRequestError(request: Int, err: Int?, msg: String?)

        fun loginForAuthCode(): Boolean //是为了获取code

        fun passCheckPwd(number: String, isNewDevice: Boolean)

        fun goSetPassword(reason: Int, proof: String)

        /**
         * The annotation only declares JSONException to Java callers; Kotlin callers are not
         * forced to catch it.
         */
        @Throws(JSONException::class)
        fun loginRequestSuccess()

        fun loginRequestError(err: Int, msg: String)

        /**
         * Defaults to closing the page after a successful bind; passing false keeps it open.
         */
        fun onBindSuccess(close: Boolean = true)

        fun sendBindMsg()

        fun loginMustBindPassword(): Boolean

        fun showPwdErrorDialog()

        fun showInvalidVerificationCodeDialog()

        fun showPolicyHint()

        fun showProfileInit(d: LoginResult): Boolean

        fun loginByOther()

        fun sendCancelledBroadcast()

    }
}
