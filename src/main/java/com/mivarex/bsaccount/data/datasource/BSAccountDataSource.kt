/*
 * Declares the account layer's contract for stored access tokens, registered apps, activities,
 * profiles, and login by verification code, password, third party or quick phone, plus the calls
 * that bind, unbind and log out accounts. Local state queries return plain values at once, on the
 * caller's thread. Most server calls return an RxJava Observable of ServerResponse, which delivers
 * its result only to subscribers. A few are Kotlin suspend functions that must be called from a
 * coroutine. Many calls take sharkId and sharkToken as explicit nullable arguments, while token
 * refresh, auth-token requests and getProfile take an optional LoginResult that defaults to null.
 */
package com.mivarex.bsaccount.data.datasource

import com.mivarex.bsaccount.data.AccessTokenCheckReq
import com.mivarex.bsaccount.data.AccessTokenRefreshReq
import com.mivarex.bsaccount.data.AccessTokenRefreshResp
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
import com.mivarex.bsaccount.data.RecentActivityInfo
import com.mivarex.bsaccount.data.RegApp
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

import io.reactivex.Observable

import java.io.File

interface BSAccountDataSource {
    /**
     * Returns a Boolean directly rather than through a stream, and the interface does not fix what
     * a false result means.
     */
    fun invalidateAccessToken(): Boolean
    /**
     * These three checks answer synchronously, so a caller can test token and login state before
     * building any request; how expiry is judged is left to each implementation.
     */
    fun isAccessTokenExpired(): Boolean
    fun hasAccessToken(): Boolean
    fun isLoggedIn(): Boolean
    /**
     * regApp and unregApp return nothing, so the caller gets no confirmation; the registered list
     * can only be read back through queryRegApps.
     */
    fun regApp(app: RegApp)
    fun unregApp(app: RegApp)
    /**
     * Emits a bare Boolean, unlike logoutStraight and logoutOnService, which wrap their outcome in
     * a ServerResponse.
     */
    fun logout(): Observable<Boolean>
    /**
     * Nullable, so callers must handle the case where no token is stored; storeAccessToken is the
     * matching write and reports its outcome as a Boolean.
     */
    fun getAccessToken(): LoginResult?
    fun storeAccessToken(resp: LoginResult): Boolean
    /**
     * Returns the registered apps as an Observable, even though regApp and unregApp change them
     * synchronously.
     */
    fun queryRegApps(): Observable<List<RegApp>>
    /**
     * Kotlin forbids an override from redeclaring this default, so every implementation receives
     * null whenever a caller leaves currentTokenProfile out.
     */
    fun refreshAccessToken(
        req: AccessTokenRefreshReq,
        currentTokenProfile: LoginResult? = null
    ): Observable<ServerResponse<AccessTokenRefreshResp>>

    /**
     * Follows the same optional LoginResult pattern as refreshAccessToken, with the same inherited
     * null default.
     */
    fun reqAuthToken(
        req: AuthTokenReq,
        currentTokenProfile: LoginResult? = null
    ): Observable<ServerResponse<AuthTokenResp>>

    /**
     * A second nullable LoginResult read, kept separate from getAccessToken, and both must be
     * null-checked.
     */
    fun getAccessTokenBackup(): LoginResult?
    fun requestVerificationCode(
        req: VerificationCodeReq,
        isNewDevice: Boolean
    ): Observable<ServerResponse<VerificationCodeResp>>

    /**
     * The payload type is Unit, so the caller learns the outcome only from the ServerResponse
     * envelope itself.
     */
    fun getPhoneValidateCode(req: VerificationCodeValidateReq): Observable<ServerResponse<Unit>>
    /**
     * Takes the same request type as accountVerify but yields LoginResultByVerificationCode rather
     * than LoginResult.
     */
    fun loginByVerificationCode(req: VerificationCodeLoginReq): Observable<ServerResponse<LoginResultByVerificationCode>>
    fun accountVerify(req: VerificationCodeLoginReq): Observable<ServerResponse<LoginResult>>
    /**
     * Passes the shark credentials as separate nullable arguments, so the implementation decides
     * what to do when either is null.
     */
    fun fetchActivities(
        req: FetchActivityReq,
        sharkId: String?,
        sharkToken: String?
    ): Observable<ServerResponse<FetchActivityResp>>

    /**
     * Uses the same nullable credential pair as fetchActivities, but takes an ActivityTokenReq and
     * returns an ActivityTokenResp.
     */
    fun reportActivityClicked(
        req: ActivityTokenReq,
        sharkId: String?,
        sharkToken: String?
    ): Observable<ServerResponse<ActivityTokenResp>>

    /**
     * Reads recent activity synchronously and returns null when none is held.
     */
    fun getRecentActivities(): RecentActivityInfo?
    fun getProfile(
        req: InformationReq,
        currentTokenProfile: LoginResult? = null
    ): Observable<ServerResponse<UserProfile>>

    /**
     * Returns UserProfileWithBind, unlike getProfile, and takes explicit shark credentials instead
     * of an optional LoginResult.
     */
    fun getSharkProfile(
        req: InformationReq,
        sharkId: String?,
        sharkToken: String?
    ): Observable<ServerResponse<UserProfileWithBind>>

    /**
     * Both this call and updateAvatar yield the resulting UserProfile, and updateAvatar takes its
     * image as a java.io.File.
     */
    fun updateProfile(
        req: ModifyProfileReq,
        sharkId: String?,
        sharkToken: String?
    ): Observable<ServerResponse<UserProfile>>

    fun updateAvatar(
        file: File,
        sharkId: String?,
        sharkToken: String?
    ): Observable<ServerResponse<UserProfile>>

    /**
     * Sends no request object at all, only the credential pair.
     */
    fun logoutStraight(
        sharkId: String?,
        sharkToken: String?
    ): Observable<ServerResponse<Unit>>

    /**
     * Check user's bound
     */
    fun getAccountBindList(
        sharkId: String?,
        sharkToken: String?
    ): Observable<ServerResponse<BindListResp>>

    /**
     * Returns the same VerificationCodeResp type as requestVerificationCode.
     */
    fun getLogoutCode(
        sharkId: String?,
        sharkToken: String?
    ): Observable<ServerResponse<VerificationCodeResp>>

    /**
     * The payload type is Unit, so the caller reads success from the ServerResponse alone.
     */
    fun logoutOnService(
        req: VerificationCodeLogoutReq,
        sharkId: String?,
        sharkToken: String?
    ): Observable<ServerResponse<Unit>>

    fun realNameVerify(
        req: RealNameReq,
        sharkId: String?,
        sharkToken: String?
    ): Observable<ServerResponse<RealNameResp>>

    /**
     * There are three third-party login calls; the V3 pair share both their request and response
     * types and differ only by name.
     */
    fun loginViaThird(req: LoginViaThirdPartyReq): Observable<ServerResponse<LoginViaThirdPartyResp>>

    fun loginViaThirdV3(req: LoginViaThirdPartyV3Req): Observable<ServerResponse<LoginViaThirdPartyV3Resp>>

    fun loginViaThirdV3WithNewDevice(req: LoginViaThirdPartyV3Req): Observable<ServerResponse<LoginViaThirdPartyV3Resp>>

    fun getVerifyCodeViaThird(req: VerificationCodeViaThirdReq): Observable<ServerResponse<VerificationCodeResp>>

    /**
     * Takes a nullable imei beside the request and returns the same result type as
     * loginByVerificationCode.
     */
    fun confirmVerifyCodeViaThird(
        req: ConfirmCodeViaThirdReq,
        imei: String?
    ): Observable<ServerResponse<LoginResultByVerificationCode>>

    /**
     * Reuses LoginViaThirdPartyReq from third-party login, but returns a BindThirdResp.
     */
    fun bindThird(
        req: LoginViaThirdPartyReq,
        sharkId: String?,
        sharkToken: String?
    ): Observable<ServerResponse<BindThirdResp>>

    fun getThirdBindingInfo(
        req: BindInfoReq,
        sharkId: String?,
        sharkToken: String?
    ): Observable<ServerResponse<BindInfo>>

    /**
     * unbindThird and replaceThirdBinding take the same ReplaceBindingReq and return Unit
     * payloads.
     */
    fun unbindThird(
        req: ReplaceBindingReq,
        sharkId: String?,
        sharkToken: String?
    ): Observable<ServerResponse<Unit>>

    fun replaceThirdBinding(
        req: ReplaceBindingReq,
        sharkId: String?,
        sharkToken: String?
    ): Observable<ServerResponse<Unit>>

    /**
     * Takes sharkId but no sharkToken, unlike the calls around it.
     */
    fun verifyPwdAndLogin(
        req: VerifyPwdAndLoginReq,
        sharkId: String?
    ): Observable<ServerResponse<LoginResult>>

    fun validateByPassword(
        req: PasswordValidateReq,
        sharkId: String?,
        sharkToken: String?
    ): Observable<ServerResponse<Unit>>

    fun checkName(
        req: CheckNameReq,
        sharkId: String?,
        sharkToken: String?
    ): Observable<ServerResponse<Unit>>

    /**
     * This call and the bind and check calls down to checkBindPassword take no shark credentials,
     * only a request object.
     */
    fun checkXmBound(req: CheckXmBoundReq): Observable<ServerResponse<CheckXmBoundResp>>

    fun checkBind(req: CheckBindReq): Observable<ServerResponse<CheckBindResp>>

    fun bindPasswordLogin(req: BindPasswordLoginReq): Observable<ServerResponse<LoginResult>>
    fun bindXmWithShark(req: XmBindSharkReq): Observable<ServerResponse<Unit>>
    fun bindXmByPassword(req: XmBindByPasswordReq): Observable<ServerResponse<Unit>>
    fun onlyCheckPwd(req: CheckPwdReq): Observable<ServerResponse<CheckPwdResp>>
    /**
     * Returns CheckBindResp, the same type as checkBind.
     */
    fun checkBindPassword(req: CheckBindPasswordReq): Observable<ServerResponse<CheckBindResp>>

    /**
     * Only the ServerResponse envelope tells the caller whether the token passed the check.
     */
    fun checkAccessToken(req: AccessTokenCheckReq): Observable<ServerResponse<Unit>>

    /**
     * A suspend function with a non-null result, unlike the nullable quick-phone suspend calls
     * below it.
     */
    suspend fun loginCountConfig(): ServerResponse<CheckLoginResp>

    /**
     * password login
     */
    fun loginByPwd(req: PwdLoginReq): Observable<ServerResponse<LoginResult>>
    /**
     * Shares its request and response types with loginByPwd.
     */
    fun loginByPwdCheckNewDevice(req: PwdLoginReq): Observable<ServerResponse<LoginResult>>

    /**
     * set pwd and login
     */
    fun setPwdAndLogin(req: SetPwdAndLoginReq): Observable<ServerResponse<SetPwdAndLoginResp>>

    /**
     * Both the argument and the result may be null, so callers must handle a missing
     * ServerResponse.
     */
    suspend fun bindWithSharkByQuickPhone(req: BindSharkByQuickPhoneReq?): ServerResponse<Unit>?

    suspend fun checkThirdBindByQuickPhone(loginReq: CheckThirdBindByQuickPhoneReq?): ServerResponse<CheckBindResp>?

    fun bindXmWhenBothLoggedIn(
        req: BindXmWhenBothLoggedInReq,
        sharkId: String?,
        sharkToken: String?
    ): Observable<ServerResponse<Unit>>

    /**
     * Returns CheckReBindLoginResp, a result type used by no other call here.
     */
    fun reBindPhoneNumberLogin(req: ReBindReq): Observable<ServerResponse<CheckReBindLoginResp>>

    /**
     * quick login
     */
    suspend fun quickLogin(loginReq: QuickLoginPhoneResp?): ServerResponse<LoginResultByVerificationCode>?

    /**
     * request quick login phone number
     */
    suspend fun reqQuickLoginPhone(token: String?): ServerResponse<QuickLoginPhoneResp>?

    /**
     * check if new device
     */
    suspend fun checkNewDevice(): ServerResponse<CheckNewDeviceResp>
}
