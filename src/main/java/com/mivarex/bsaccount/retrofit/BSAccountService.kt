/*
 * Declares the account client's HTTP contract as Retrofit interfaces. Each method maps one POST
 * endpoint to a request body and to optional SharkID and SharkToken headers, and every reply is
 * parsed into a ServerResponse wrapper around an endpoint-specific payload. Relative paths resolve
 * against whatever base URL the Retrofit builder is given, while the two activity endpoints carry
 * absolute URLs and reach another host. Older endpoints return RxJava Observables, which send
 * nothing until subscribed; newer ones are suspend functions that must run in a coroutine and
 * return the wrapper directly.
 */
package com.mivarex.bsaccount.retrofit

import com.mivarex.bsaccount.data.AccessTokenRefreshReq
import com.mivarex.bsaccount.data.AccessTokenRefreshResp
import com.mivarex.bsaccount.data.AccountCancelRep
import com.mivarex.bsaccount.data.AccountCancelRiskResp
import com.mivarex.bsaccount.data.ActivityTokenReq
import com.mivarex.bsaccount.data.ActivityTokenResp
import com.mivarex.bsaccount.data.AuthTokenReq
import com.mivarex.bsaccount.data.AuthTokenResp
import com.mivarex.bsaccount.data.BindInfo
import com.mivarex.bsaccount.data.BindInfoReq
import com.mivarex.bsaccount.data.BindListResp
import com.mivarex.bsaccount.data.BindPasswordLoginReq
import com.mivarex.bsaccount.data.BindSharkByQuickPhoneReq
import com.mivarex.bsaccount.data.BindThirdResp
import com.mivarex.bsaccount.data.BindXmWhenBothLoggedInReq
import com.mivarex.bsaccount.data.CheckBindPasswordReq
import com.mivarex.bsaccount.data.CheckBindReq
import com.mivarex.bsaccount.data.CheckBindResp
import com.mivarex.bsaccount.data.CheckLoginResp
import com.mivarex.bsaccount.data.CheckNameReq
import com.mivarex.bsaccount.data.CheckNewDeviceResp
import com.mivarex.bsaccount.data.CheckPwdReq
import com.mivarex.bsaccount.data.CheckPwdResp
import com.mivarex.bsaccount.data.CheckReBindLoginResp
import com.mivarex.bsaccount.data.CheckThirdBindByQuickPhoneReq
import com.mivarex.bsaccount.data.CheckXmBoundReq
import com.mivarex.bsaccount.data.CheckXmBoundResp
import com.mivarex.bsaccount.data.ConfirmCodeViaThirdReq
import com.mivarex.bsaccount.data.FetchActivityReq
import com.mivarex.bsaccount.data.FetchActivityResp
import com.mivarex.bsaccount.data.InformationReq
import com.mivarex.bsaccount.data.LoginResult
import com.mivarex.bsaccount.data.LoginResultByVerificationCode
import com.mivarex.bsaccount.data.LoginViaThirdPartyReq
import com.mivarex.bsaccount.data.LoginViaThirdPartyResp
import com.mivarex.bsaccount.data.LoginViaThirdPartyV3Req
import com.mivarex.bsaccount.data.LoginViaThirdPartyV3Resp
import com.mivarex.bsaccount.data.ModifyProfileReq
import com.mivarex.bsaccount.data.PasswordValidateReq
import com.mivarex.bsaccount.data.PwdLoginReq
import com.mivarex.bsaccount.data.QuickLoginPhoneResp
import com.mivarex.bsaccount.data.ReBindReq
import com.mivarex.bsaccount.data.RealNameReq
import com.mivarex.bsaccount.data.RealNameResp
import com.mivarex.bsaccount.data.ReplaceBindingReq
import com.mivarex.bsaccount.data.ServerResponse
import com.mivarex.bsaccount.data.SetPwdAndLoginReq
import com.mivarex.bsaccount.data.SetPwdAndLoginResp
import com.mivarex.bsaccount.data.UserProfile
import com.mivarex.bsaccount.data.UserProfileWithBind
import com.mivarex.bsaccount.data.VerificationCodeLoginReq
import com.mivarex.bsaccount.data.VerificationCodeLogoutReq
import com.mivarex.bsaccount.data.VerificationCodeReq
import com.mivarex.bsaccount.data.VerificationCodeResp
import com.mivarex.bsaccount.data.VerificationCodeValidateReq
import com.mivarex.bsaccount.data.VerificationCodeViaThirdReq
import com.mivarex.bsaccount.data.VerifyPwdAndLoginReq
import com.mivarex.bsaccount.data.XmBindByPasswordReq
import com.mivarex.bsaccount.data.XmBindSharkReq
import com.mivarex.bsaccount.utils.IdUtils

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Has no methods of its own and serves as a namespace: the base URL constant sits in the companion
 * and the endpoints sit in the nested APIs interface.
 */
interface BSAccountService {
    companion object {
        /**
         * Holds a host only, with no path. Every endpoint path below starts with a slash, so
         * Retrofit resolves it against the host root and would drop any path added to this base.
         */
        const val ACCOUNT_BASE_URL = "https://account-api.example"
    }

    /**
     * Retrofit leaves out a header whose argument is null. A default of null for SharkID or
     * SharkToken therefore sends no credential header at all, which lets calls made before login
     * share these signatures.
     */
    interface APIs {

        /**
         * Takes the same request type as loginByVerificationCode but posts to a different path and
         * decodes LoginResult rather than LoginResultByVerificationCode, so picking the wrong one
         * changes how the reply is parsed.
         */
        @POST("/api/login/code/v2")
        fun accountVerify(@Body req: VerificationCodeLoginReq): Observable<ServerResponse<LoginResult>>

        /**
         * A Unit payload means the caller learns the outcome only from the ServerResponse
         * wrapper's own fields.
         */
        @POST("/api/phone/code/v2")
        fun getPhoneValidateCode(@Body loginReq: VerificationCodeValidateReq): Observable<ServerResponse<Unit>>

        @POST("/api/user/code/validate/v3")
        fun loginByVerificationCode(@Body loginReq: VerificationCodeLoginReq): Observable<ServerResponse<LoginResultByVerificationCode>>

        /**
         * Reuses the third-party login request body; the headers name the already logged-in
         * account that receives the binding.
         */
        @POST("/api/shark/bind/v2")
        fun bindThird(@Body req: LoginViaThirdPartyReq, @Header("SharkID") sharkId: String? = null, @Header("SharkToken") sharkToken: String? = null): Observable<ServerResponse<BindThirdResp>>

        /**
         *
         *  获取第三方绑定列表
         */
        @POST("/api/shark/get_binds/v2")
        fun getAccountBindList(@Header("SharkID") sharkId: String? = null, @Header("SharkToken") sharkToken: String? = null): Observable<ServerResponse<BindListResp>>

        /**
         *
         *  校验登录密码
         */
        @POST("/api/check_password/v3")
        fun onlyCheckPwd(@Body req: CheckPwdReq): Observable<ServerResponse<CheckPwdResp>>

        /**
         *
         *  使用密码登录
         */
        @POST("/api/user/login_by_password/v3")
        fun loginByPwd(@Body req: PwdLoginReq): Observable<ServerResponse<LoginResult>>

        /**
         *
         *  设置密码之后登录
         */
        @POST("/api/user/login_set_password/v3")
        fun setPwdAndLogin(@Body req: SetPwdAndLoginReq): Observable<ServerResponse<SetPwdAndLoginResp>>

        /**
         *
         *  验证密码是否正确
         */
        @POST("/api/password/verify/v3")
        fun verifyPwdAndLogin(@Body req: VerifyPwdAndLoginReq, @Header("SharkID") sharkId: String? = null): Observable<ServerResponse<LoginResult>>

        /**
         * Takes the same request and decodes the same result type as loginByPwd; only the path
         * version differs, so the caller alone decides which one to use.
         */
        @POST("/api/user/login_by_password/v4")
        fun loginByPwdCheckNewDevice(@Body req: PwdLoginReq): Observable<ServerResponse<LoginResult>>

        /**
         * Kotlin evaluates a default argument at each call that omits it. IdUtils.getOaid() and
         * getUdId() therefore run on every such call, and each call gets a fresh map with the keys
         * oaid and udid, the same pair used by logoutStraight and loginCountConfig.
         */
        @POST("/api/check_new_imei/v3")
        suspend fun checkNewDevice(@Body req: HashMap<String, String> = hashMapOf(Pair("oaid", IdUtils.getOaid()), Pair("udid", IdUtils.getUdId()))): ServerResponse<CheckNewDeviceResp>

        /**
         * The cancellation steps take untyped string maps, so the compiler does not check key
         * names. As suspend functions, a non-2xx HTTP status reaches the caller as a thrown
         * HttpException rather than as a wrapper.
         */
        @POST("/api/getverifycode/v3")
        suspend fun getVerifyCodeInCancel(@Body req: Map<String, String>): ServerResponse<Unit>

        /**
         * Sends a plain string map and returns only the wrapper, like its sibling cancellation
         * calls.
         */
        @POST("/api/verify_code/v3")
        suspend fun checkPhoneInCancel(@Body req: Map<String, String>): ServerResponse<Unit>

        /**
         * Same shape as checkPhoneInCancel: a string map in and a Unit payload out.
         */
        @POST("/api/verify_account/v3")
        suspend fun checkPasswordInCancel(@Body req: Map<String, String>): ServerResponse<Unit>

        /**
         * The only cancellation step with a typed body, AccountCancelRep.
         */
        @POST("/api/confirm_logout/v3")
        suspend fun confirmCancelAccount(@Body req: AccountCancelRep): ServerResponse<Unit>

        /**
         * The only cancellation step that returns a payload, AccountCancelRiskResp.
         */
        @POST("/api/logout_tips/v3")
        suspend fun cancelAccountTips(@Body req: Map<String, String>): ServerResponse<AccountCancelRiskResp>

        /**
         * The v2 third-party login; it shares LoginViaThirdPartyReq with bindThird, but it sends
         * no headers.
         */
        @POST("/api/third/login/v2")
        fun loginViaThird(@Body req: LoginViaThirdPartyReq): Observable<ServerResponse<LoginViaThirdPartyResp>>

        /**
         * Uses the V3 request and response types, not the v2 types of loginViaThird.
         */
        @POST("/api/third/login/v3")
        fun loginViaThirdV3(@Body req: LoginViaThirdPartyV3Req): Observable<ServerResponse<LoginViaThirdPartyV3Resp>>
        /**
         * Same request and response types as loginViaThirdV3; only the path version differs.
         */
        @POST("/api/third/login/v4")
        fun loginViaThirdV3WithNewDevice(@Body req: LoginViaThirdPartyV3Req): Observable<ServerResponse<LoginViaThirdPartyV3Resp>>
        /**
         *
         *  绑定时检查绑定信息
         */
        @POST("/api/phone/check_bind/v3")
        fun checkBind(@Body loginReq: CheckBindReq): Observable<ServerResponse<CheckBindResp>>

        /**
         *
         *  绑定时检查绑定信息和密码
         */
        @POST("/api/phone/check_bind_password/v3")
        fun checkBindPassword(@Body loginReq: CheckBindPasswordReq): Observable<ServerResponse<CheckBindResp>>

        /**
         *
         *  第三方验证
         */
        @POST("/api/getverifycode/third_login/v3")
        fun getVerifyCodeViaThird(@Body loginReq: VerificationCodeViaThirdReq): Observable<ServerResponse<VerificationCodeResp>>

        /**
         *
         *  第三方登录并验证验证码
         */
        @POST("/api/third/confirm_code_login/v3")
        fun confirmVerifyCodeViaThird(@Body loginReq: ConfirmCodeViaThirdReq): Observable<ServerResponse<LoginResultByVerificationCode>>

        /**
         * Posts the same InformationReq as getProfile but decodes UserProfileWithBind instead of
         * UserProfile.
         */
        @POST("/api/shark/profile/v2")
        fun getSharkProfile(@Body loginReq: InformationReq, @Header("SharkID") sharkId: String? = null, @Header("SharkToken") sharkToken: String? = null): Observable<ServerResponse<UserProfileWithBind>>

        /**
         *
         *  获取第三方绑定信息
         */
        @POST("/api/bind/info/v3")
        fun getThirdBindingInfo(@Body checkReq: BindInfoReq, @Header("SharkID") sharkId: String? = null, @Header("SharkToken") sharkToken: String? = null): Observable<ServerResponse<BindInfo>>

        /**
         *
         *  更新第三方绑定信息
         */
        @POST("/api/bind/set/v3")
        fun replaceThirdBinding(@Body checkReq: ReplaceBindingReq, @Header("SharkID") sharkId: String? = null, @Header("SharkToken") sharkToken: String? = null): Observable<ServerResponse<Unit>>

        /**
         * Unlike replaceThirdBinding and unbindThird, which share ReplaceBindingReq and accept
         * credential headers, this one takes ReBindReq and sends no headers.
         */
        @POST("/api/bind/update/v3")
        fun reBindPhoneNumberLogin(@Body checkReq: ReBindReq): Observable<ServerResponse<CheckReBindLoginResp>>

        /**
         *
         *  解绑第三方绑定信息
         */
        @POST("/api/bind/remove/v3")
        fun unbindThird(@Body checkReq: ReplaceBindingReq, @Header("SharkID") sharkId: String? = null, @Header("SharkToken") sharkToken: String? = null): Observable<ServerResponse<Unit>>

        /**
         *
         *  黑鲨绑定小米帐号
         */
        @POST("/api/mi/bind/v2")
        fun bindXmWhenBothLoggedIn(@Body checkReq: BindXmWhenBothLoggedInReq, @Header("SharkID") sharkId: String? = null, @Header("SharkToken") sharkToken: String? = null): Observable<ServerResponse<Unit>>
        /**
         *
         *  黑鲨通过小米帐号登录
         */
        @POST("/api/mi/bind_code/v2")
        fun bindXmWithShark(@Body checkReq: XmBindSharkReq): Observable<ServerResponse<Unit>>

        /**
         *
         *  黑鲨通过小米帐号和密码登录
         */
        @POST("/api/mi/bind_password/v3")
        fun bindXmByPassword(@Body checkReq: XmBindByPasswordReq): Observable<ServerResponse<Unit>>
        /**
         *
         *  检查第三方是否绑定
         */
        @POST("/api/mi/check_bind/2")
        fun checkXmBound(@Body checkReq: CheckXmBoundReq): Observable<ServerResponse<CheckXmBoundResp>>

        /**
         * Unlike getSharkProfile, this decodes a plain UserProfile.
         */
        @POST("/api/profile/v2")
        fun getProfile(@Body loginReq: InformationReq, @Header("SharkID") sharkId: String? = null, @Header("SharkToken") sharkToken: String? = null): Observable<ServerResponse<UserProfile>>

        /**
         * The headers have no defaults here, so every caller must pass them explicitly, even when
         * the value is null.
         */
        @POST("/api/profile/modify/v2")
        fun updateProfile(@Body modifyProfileReq: ModifyProfileReq, @Header("SharkID") sharkId: String?, @Header("SharkToken") sharkToken: String?): Observable<ServerResponse<UserProfile>>

        /**
         * Credential headers are required at the call site, as in updateProfile, and the result
         * carries a Unit payload.
         */
        @POST("/api/nickname/check/v2")
        fun validateNickname(@Body checkReq: CheckNameReq, @Header("SharkID") sharkId: String?, @Header("SharkToken") sharkToken: String?): Observable<ServerResponse<Unit>>

        /**
         * Decodes the same LoginResult as the password and code login endpoints.
         */
        @POST("/api/third/bind_password_login/v3")
        fun bindPasswordLogin(@Body req: BindPasswordLoginReq): Observable<ServerResponse<LoginResult>>

        /**
         * A Unit payload: success or failure comes only from the wrapper.
         */
        @POST("/api/password/validate/v2")
        fun validateByPassword(@Body checkReq: PasswordValidateReq, @Header("SharkID") sharkId: String? = null, @Header("SharkToken") sharkToken: String? = null): Observable<ServerResponse<Unit>>

        @Multipart
        @POST("/api/avatar/set/v2")
        fun uploadAvatar(@Part part: MultipartBody.Part, @Header("SharkID") sharkId: String?, @Header("SharkToken") sharkToken: String?): Observable<ServerResponse<UserProfile>>

        /**
         * Credentials are optional; when they are null, no header is sent.
         */
        @POST("/api/auth/code/v2")
        fun reqAuthToken(@Body req: AuthTokenReq, @Header("SharkID") sharkId: String? = null, @Header("SharkToken") sharkToken: String? = null): Observable<ServerResponse<AuthTokenResp>>

        /**
         * Takes a VerificationCodeLogoutReq body, while getLogoutCode sends headers only.
         */
        @POST("/api/logout/v2")
        fun logoutOnService(@Body req: VerificationCodeLogoutReq, @Header("SharkID") sharkId: String?, @Header("SharkToken") sharkToken: String?): Observable<ServerResponse<Unit>>

        /**
         * Has no body parameter, so the request body is empty and the account is identified by the
         * headers alone.
         */
        @POST("/api/logout/code/v2")
        fun getLogoutCode(@Header("SharkID") sharkId: String?, @Header("SharkToken") sharkToken: String?): Observable<ServerResponse<VerificationCodeResp>>

        /**
         * The body parameter comes last and has a default, so a caller can pass only the two
         * headers and still send a fresh oaid and udid map.
         */
        @POST("/api/logout/v3")
        fun logoutStraight(@Header("SharkID") sharkId: String? = null, @Header("SharkToken") sharkToken: String? = null, @Body req: HashMap<String, String> = hashMapOf(Pair("oaid", IdUtils.getOaid()), Pair("udid", IdUtils.getUdId()))): Observable<ServerResponse<Unit>>

        /**
         * Decodes AccessTokenRefreshResp; the headers default to null like most calls here.
         */
        @POST("/api/refresh/token/v2")
        fun refreshAccessToken(@Body req: AccessTokenRefreshReq, @Header("SharkID") sharkId: String? = null, @Header("SharkToken") sharkToken: String? = null):Observable<ServerResponse<AccessTokenRefreshResp>>

        @POST("https://activity-api.example/api/activity/fetch")
        fun fetchActivities(@Body req: FetchActivityReq, @Header("SharkID") sharkId: String? = null, @Header("SharkToken") sharkToken: String? = null):Observable<ServerResponse<FetchActivityResp>>

        @POST("https://activity-api.example/api/activity/token")
        fun reportActivityClicked(@Body req: ActivityTokenReq, @Header("SharkID") sharkId: String? = null, @Header("SharkToken") sharkToken: String? = null):Observable<ServerResponse<ActivityTokenResp>>

        /**
         * Posts a RealNameReq with optional credentials and decodes RealNameResp.
         */
        @POST("/api/user/certification/v2")
        fun realNameVerify(@Body req: RealNameReq, @Header("SharkID") sharkId: String? = null, @Header("SharkToken") sharkToken: String? = null):Observable<ServerResponse<RealNameResp>>

        /**
         * The map's values are nullable, unlike the device-id maps elsewhere; how null values are
         * written depends on the converter that Retrofit is built with.
         */
        @POST("/api/quick/getphonenum")
        suspend fun reqQuickLoginPhone(@Body loginReq: HashMap<String, String?>): ServerResponse<QuickLoginPhoneResp>

        /**
         * The body type is QuickLoginPhoneResp, the payload that reqQuickLoginPhone returns, so
         * its result is what this call sends on.
         */
        @POST("/api/quick/login/v2")
        suspend fun quickLogin(@Body loginReq: QuickLoginPhoneResp?):ServerResponse<LoginResultByVerificationCode>

        /**
         * Uses the same call-time default device map as checkNewDevice.
         */
        @POST("/api/quick/checklogin")
        suspend fun loginCountConfig(@Body loginReq: HashMap<String, String> = hashMapOf(Pair("oaid", IdUtils.getOaid()), Pair("udid", IdUtils.getUdId()))): ServerResponse<CheckLoginResp>

        /**
         * The request parameter is declared nullable.
         */
        @POST("/api/mi/justbind/v2")
        suspend fun bindWithSharkByQuickPhone(@Body loginReq: BindSharkByQuickPhoneReq?): ServerResponse<Unit>

        /**
         * Decodes the same CheckBindResp type as checkBind and checkBindPassword.
         */
        @POST("/api/phone/check_third_bind/v3")
        suspend fun checkThirdBindByQuickPhone(@Body checkReq: CheckThirdBindByQuickPhoneReq?): ServerResponse<CheckBindResp>

        /**
         * The v2 code request; it shares its request and response types with
         * reqVerificationCodeWithNewDevice.
         */
        @POST("/api/verification_code/v2")
        fun reqVerificationCode(@Body loginReq: VerificationCodeReq): Observable<ServerResponse<VerificationCodeResp>>

        /**
         * Identical signature to reqVerificationCode apart from the path version.
         */
        @POST("/api/verification_code/v3")
        fun reqVerificationCodeWithNewDevice(@Body loginReq: VerificationCodeReq): Observable<ServerResponse<VerificationCodeResp>>
    }

}
