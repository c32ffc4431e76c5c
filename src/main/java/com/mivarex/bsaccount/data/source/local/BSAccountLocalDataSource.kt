/*
 * Serves the token and app-registration parts of BSAccountDataSource from device storage. A
 * LoginResult is saved as Gson JSON in the BsAccount store under the profile uid, and read back
 * through getPwd for the store's current account name. One in-memory copy, mAccessTokenBackup, is
 * shared by storeAccessToken, getAccessToken, hasAccessToken, getAccessTokenBackup and logout. It
 * is filled lazily on first read and cleared on logout. App registrations go through RegAppDao,
 * and callers obtain the single shared instance through getInstance.
 */
package com.mivarex.bsaccount.data.source.local

import android.content.Context
import android.content.Intent
import android.util.Log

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
import com.mivarex.bsaccount.data.datasource.BSAccountDataSource
import com.mivarex.bsaccount.data.source.local.am.BsAccount
import com.mivarex.bsaccount.database.dao.RegAppDao
import com.mivarex.bsaccount.huodong.Huodong
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File

import retrofit2.http.Body

class BSAccountLocalDataSource private constructor(val context: Context, val mRegAppDao: RegAppDao) :
        BSAccountDataSource {

    /**
     * Holds the shared instance so that every caller uses the same in-memory token copy.
     */
    companion object {

        val TAG = "BSALocalDS"

        /**
         * Marked volatile so a thread that skips the synchronized block in getInstance still sees
         * a fully assigned instance written by another thread.
         */
        @Volatile
        private var instance: BSAccountLocalDataSource? = null

        /**
         * Double-checked creation: the first read avoids locking once the instance exists, and the
         * second read inside synchronized stops two threads racing to build two instances. The
         * context and regAppDao passed on later calls are ignored, because the first instance is
         * returned unchanged.
         */
        fun getInstance(context: Context, regAppDao: RegAppDao): BSAccountLocalDataSource =
                instance
                        ?: synchronized(this) {
                            instance
                                    ?: BSAccountLocalDataSource(context, regAppDao)
                                            .also { instance = it }
                        }

    }

    override fun getLogoutCode(sharkId: String?, sharkToken: String?): Observable<ServerResponse<VerificationCodeResp>> {
        TODO("not implemented")
    }

    override fun loginViaThird(req: LoginViaThirdPartyReq): Observable<ServerResponse<LoginViaThirdPartyResp>> {
        TODO("not implemented")
    }

    override fun requestVerificationCode(req: VerificationCodeReq, isNewDevice: Boolean): Observable<ServerResponse<VerificationCodeResp>> {
        TODO("not implemented")
    }

    override fun accountVerify(req: VerificationCodeLoginReq): Observable<ServerResponse<LoginResult>> {
        TODO("not implemented")
    }

    override fun loginByVerificationCode(req: VerificationCodeLoginReq): Observable<ServerResponse<LoginResultByVerificationCode>> {
        TODO("not implemented")
    }

    override fun logoutOnService(req: VerificationCodeLogoutReq, sharkId: String?, sharkToken: String?): Observable<ServerResponse<Unit>> {
        TODO("not implemented")
    }

    override fun checkAccessToken(req: AccessTokenCheckReq): Observable<ServerResponse<Unit>> {
        TODO("not implemented")
    }

    override fun refreshAccessToken(req: AccessTokenRefreshReq, currentTokenProfile: LoginResult?): Observable<ServerResponse<AccessTokenRefreshResp>> {
        TODO("not implemented")
    }

    override fun reqAuthToken(req: AuthTokenReq, currentTokenProfile: LoginResult?): Observable<ServerResponse<AuthTokenResp>> {
        TODO("not implemented")
    }

    /**
     * The profile must be non-null, since its uid is read with !! and a null profile throws before
     * anything is written. The return value is the store's own result only when a write is
     * attempted.
     */
    override fun storeAccessToken(resp: LoginResult): Boolean {
        Log.i(TAG, "storeAccessToken")
        // The write to the account store happens only when the token differs from the cached copy,
        // so repeated stores of the same result cost nothing and report true. The cache is
        // replaced only after addBsAccount succeeds, so a failed write is attempted again.
        if (resp.hasChanged(mAccessTokenBackup)) {
            Log.i(TAG, "token changed, update")
            val mBsAccount = BsAccount(context).getInstance()
            val stored = mBsAccount.addBsAccount(resp.profile!!.uid, Gson().toJson(resp))
            if (stored) {
                mAccessTokenBackup = resp
            }
            return stored
        } else {
            return true
        }
    }

    /**
     * In-memory copy of the current login result, shared by the token methods and logout. It is
     * null both before the first load and after logout or a failed parse.
     */
    private var mAccessTokenBackup: LoginResult? = null

    /**
     * Returns the cached result when present; otherwise loads it from the store for the current
     * account name and caches it. There are three outcomes: no account name returns null; an
     * account without stored data returns null without touching the cache; JSON that Gson rejects
     * is logged and leaves the cache null. The next call therefore reads the store again whenever
     * no result was cached.
     */
    override fun getAccessToken(): LoginResult? {
        Log.i(TAG, "getAccessToken")
        return mAccessTokenBackup ?: run {
            val mBsAccount = BsAccount(context).getInstance()
            val accountName = mBsAccount.bsAccount
            accountName?.let {
                val pwd = BsAccount(context).getInstance().getPwd(accountName)
                pwd?.let {
                    try {
                        mAccessTokenBackup = Gson().fromJson(pwd, LoginResult::class.java)
                        return mAccessTokenBackup
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                        mAccessTokenBackup = null
                        return mAccessTokenBackup
                    }
                }
                return null
            }
            mAccessTokenBackup = null
            return null
        }
    }

    override fun invalidateAccessToken(): Boolean {
        TODO("not implemented")
    }

    /**
     * Always reads and parses the stored JSON, bypassing mAccessTokenBackup, so it reflects what
     * is persisted rather than what is cached. A missing account, missing data or unparsable JSON
     * all return false, meaning not expired.
     */
    override fun isAccessTokenExpired(): Boolean {
        val mBsAccount = BsAccount(context).getInstance()
        val accountName = mBsAccount.bsAccount
        accountName?.let {
            val pwd = BsAccount(context).getInstance().getPwd(accountName)
            pwd?.let {
                var loginResult: LoginResult? = null
                try {
                    loginResult = Gson().fromJson(pwd, LoginResult::class.java)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }
                // Treats expires as seconds and compares it in milliseconds with the clock. For
                // example, expires = 100 becomes 100000 ms, which is earlier than any current
                // time, so the result is true.
                return loginResult?.let {
                    (it.expires * 1000) < System.currentTimeMillis()
                } ?: run {
                    false
                }
            }
            return false
        }
        return false
    }

    /**
     * A cached result is enough to answer true. Otherwise it parses the stored JSON the same way
     * getAccessToken does but does not fill the cache, so repeated calls keep reading the store
     * until getAccessToken or storeAccessToken sets it.
     */
    override fun hasAccessToken(): Boolean {
        return mAccessTokenBackup?.let { true } ?: run {
            val mBsAccount = BsAccount(context).getInstance()
            val accountName = mBsAccount.bsAccount
            accountName?.let {
                val pwd = BsAccount(context).getInstance().getPwd(accountName)
                pwd?.let {
                    var loginResult: LoginResult? = null
                    try {
                        loginResult = Gson().fromJson(pwd, LoginResult::class.java)
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                    }
                    return loginResult?.let {
                        true
                    } ?: run {
                        false
                    }
                }
                return false
            }
            return false
        }
    }

    override fun isLoggedIn(): Boolean {
        TODO("not implemented")
    }

    /**
     * Both handlers do nothing. regApp and unregApp complete without emitting, so the onNext
     * handlers are never called, and DAO failures reaching the onError handlers are dropped.
     */
    private val regAppOnNext = Consumer<Any> { }
    private val regAppOnError = Consumer<Throwable> { }

    private val unregAppOnNext = Consumer<Any> { }
    private val unregAppOnError = Consumer<Throwable> { }

    /**
     * Fire-and-forget: the insert runs on the io scheduler after this method returns, and the
     * caller gets no signal of success or failure.
     */
    override fun regApp(app: RegApp) {
        Observable.create(ObservableOnSubscribe<Any> {
            mRegAppDao.insert(app)
            it.onComplete()
        })
                .subscribeOn(Schedulers.io())
                .subscribe(regAppOnNext, regAppOnError)
    }

    /**
     * Same asynchronous pattern as regApp, removing the registration through the DAO instead.
     */
    override fun unregApp(app: RegApp) {
        Observable.create(ObservableOnSubscribe<Any> {
            mRegAppDao.remove(app)
            it.onComplete()
        })
                .subscribeOn(Schedulers.io())
                .subscribe(unregAppOnNext, unregAppOnError)
    }

    /**
     * Returns the DAO's observable as is; any threading is left to the caller and the DAO.
     */
    override fun queryRegApps(): Observable<List<RegApp>> {
        return mRegAppDao.queryRegApps()
    }

    /**
     * Nothing happens until the returned Observable is subscribed. Each subscription repeats the
     * whole sequence on the subscriber's thread, because no scheduler is set here.
     */
    override fun logout(): Observable<Boolean> {
        return Observable.create(object : ObservableOnSubscribe<Boolean> {

            override fun subscribe(e: ObservableEmitter<Boolean>) {
                // The store is cleared before the broadcast is sent, so receivers reacting to it
                // find no account.
                val accountCleared = BsAccount(context).getInstance().clearAccount()

                val i = Intent()
                i.action = "com.mivarex.bsaccount.broadcast.ACTION.LOGOUT"
                // also deliver to receivers of apps in the background
                i.addFlags(0x01000000)
                context.sendBroadcast(i)

                Log.i(TAG, "logout: " + accountCleared)
                // Dropping the cache here makes later getAccessToken calls read the now-cleared
                // store. mTokenBackupInitialized stays true, so getAccessTokenBackup returns this
                // null without reloading.
                mAccessTokenBackup = null
                // Emits the store's clear result, which may be false even though the broadcast was
                // already sent and the cache cleared.
                e.onNext(accountCleared)
                e.onComplete()
            }
        })
    }

    override fun getProfile(req: InformationReq, currentTokenProfile: LoginResult?): Observable<ServerResponse<UserProfile>> {
        TODO("not implemented")
    }

    override fun checkName(req: CheckNameReq, sharkId: String?, sharkToken: String?): Observable<ServerResponse<Unit>> {
        TODO("not implemented")
    }

    override fun updateProfile(req: ModifyProfileReq, sharkId: String?, sharkToken: String?): Observable<ServerResponse<UserProfile>> {
        TODO("not implemented")
    }

    override fun updateAvatar(file: File, sharkId: String?, sharkToken: String?): Observable<ServerResponse<UserProfile>> {
        TODO("not implemented")
    }

    override fun checkXmBound(req: CheckXmBoundReq): Observable<ServerResponse<CheckXmBoundResp>> {
        TODO("not implemented")
    }

    override fun bindXmWithShark(req: XmBindSharkReq): Observable<ServerResponse<Unit>> {
        TODO("not implemented")
    }

    override fun bindThird(req: LoginViaThirdPartyReq, sharkId: String?, sharkToken: String?): Observable<ServerResponse<BindThirdResp>> {
        TODO("not implemented")
    }

    override fun getSharkProfile(req: InformationReq, sharkId: String?, sharkToken: String?): Observable<ServerResponse<UserProfileWithBind>> {
        TODO("not implemented")
    }

    override fun bindXmWhenBothLoggedIn(req: BindXmWhenBothLoggedInReq, sharkId: String?, sharkToken: String?): Observable<ServerResponse<Unit>> {
        TODO("not implemented")
    }

    override fun getPhoneValidateCode(req: VerificationCodeValidateReq): Observable<ServerResponse<Unit>> {
        TODO("not implemented")
    }

    override fun getAccountBindList(sharkId: String?, sharkToken: String?): Observable<ServerResponse<BindListResp>> {
        TODO("not implemented")
    }

    /**
     * Set by the first getAccessTokenBackup call and never reset, not even by logout.
     */
    private var mTokenBackupInitialized = false

    /**
     * The first call loads through getAccessToken; later calls return the field directly and never
     * touch the store. If that first load found nothing, later calls return null until
     * storeAccessToken succeeds.
     */
    override fun getAccessTokenBackup(): LoginResult? {
        Log.i(TAG, "getAccessTokenBackup")
        if (mTokenBackupInitialized) {
            return mAccessTokenBackup
        } else {
            mTokenBackupInitialized = true
            Log.i(TAG, "getAccessTokenBackup initialize first")
            return getAccessToken()
        }
    }

    override fun realNameVerify(req: RealNameReq, sharkId: String?, sharkToken: String?): Observable<ServerResponse<RealNameResp>> {
        TODO("not implemented")
    }

    override fun setPwdAndLogin(req: SetPwdAndLoginReq): Observable<ServerResponse<SetPwdAndLoginResp>> {
        TODO("not implemented")
    }

    override fun loginByPwd(req: PwdLoginReq): Observable<ServerResponse<LoginResult>> {
        TODO("not implemented")
    }

    override fun getThirdBindingInfo(req: BindInfoReq, sharkId: String?, sharkToken: String?): Observable<ServerResponse<BindInfo>> {
        TODO("not implemented")
    }

    override fun replaceThirdBinding(req: ReplaceBindingReq, sharkId: String?, sharkToken: String?): Observable<ServerResponse<Unit>> {
        TODO("not implemented")
    }

    override fun unbindThird(req: ReplaceBindingReq, sharkId: String?, sharkToken: String?): Observable<ServerResponse<Unit>> {
        TODO("not implemented")
    }

    override fun logoutStraight(sharkId: String?, sharkToken: String?): Observable<ServerResponse<Unit>> {
        TODO("not implemented")
    }

    override fun verifyPwdAndLogin(req: VerifyPwdAndLoginReq, sharkId: String?): Observable<ServerResponse<LoginResult>> {
        TODO("not implemented")
    }

    override fun checkBind(req: CheckBindReq): Observable<ServerResponse<CheckBindResp>> {
        TODO("not implemented")
    }

    override fun bindPasswordLogin(req: BindPasswordLoginReq): Observable<ServerResponse<LoginResult>> {
        TODO("not implemented")
    }

    override fun loginViaThirdV3(req: LoginViaThirdPartyV3Req): Observable<ServerResponse<LoginViaThirdPartyV3Resp>> {
        TODO("not implemented")
    }

    override fun checkBindPassword(req: CheckBindPasswordReq): Observable<ServerResponse<CheckBindResp>> {
        TODO("not implemented")
    }

    override fun bindXmByPassword(req: XmBindByPasswordReq): Observable<ServerResponse<Unit>> {
        TODO("not implemented")
    }

    override fun fetchActivities(req: FetchActivityReq, sharkId: String?, sharkToken: String?): Observable<ServerResponse<FetchActivityResp>> {
        TODO("Not yet implemented")
    }

    /**
     * Answered synchronously from Huodong, not from the account store or the DAO.
     */
    override fun getRecentActivities(): RecentActivityInfo {
        return Huodong.getRecentActivityInfo()
    }

    override fun reportActivityClicked(req: ActivityTokenReq, sharkId: String?, sharkToken: String?): Observable<ServerResponse<ActivityTokenResp>> {
        TODO("Not yet implemented")
    }

    override fun validateByPassword(req: PasswordValidateReq, sharkId: String?, sharkToken: String?): Observable<ServerResponse<Unit>> {
        TODO("Not yet implemented")
    }

    override suspend fun loginCountConfig(): ServerResponse<CheckLoginResp> {
        TODO("Not yet implemented")
    }

    override suspend fun reqQuickLoginPhone(token: String?): ServerResponse<QuickLoginPhoneResp> {
        TODO("Not yet implemented")
    }

    override suspend fun quickLogin(loginReq: QuickLoginPhoneResp?): ServerResponse<LoginResultByVerificationCode> {
        TODO("Not yet implemented")
    }

    override suspend fun checkThirdBindByQuickPhone(loginReq: CheckThirdBindByQuickPhoneReq?): ServerResponse<CheckBindResp> {
        TODO("Not yet implemented")
    }

    override suspend fun bindWithSharkByQuickPhone(req: BindSharkByQuickPhoneReq?): ServerResponse<Unit> {
        TODO("Not yet implemented")
    }


    override suspend fun checkNewDevice(): ServerResponse<CheckNewDeviceResp> {
        TODO("Not yet implemented")
    }

    override fun onlyCheckPwd(req: CheckPwdReq): Observable<ServerResponse<CheckPwdResp>> {
        TODO("Not yet implemented")
    }

    override fun reBindPhoneNumberLogin(req: ReBindReq): Observable<ServerResponse<CheckReBindLoginResp>> {
        TODO("Not yet implemented")
    }

    override fun getVerifyCodeViaThird(req: VerificationCodeViaThirdReq): Observable<ServerResponse<VerificationCodeResp>> {
        TODO("Not yet implemented")
    }

    override fun confirmVerifyCodeViaThird(req: ConfirmCodeViaThirdReq, imei: String?): Observable<ServerResponse<LoginResultByVerificationCode>> {
        TODO("Not yet implemented")
    }

    override fun loginByPwdCheckNewDevice(req: PwdLoginReq): Observable<ServerResponse<LoginResult>> {
        TODO("Not yet implemented")
    }

    override fun loginViaThirdV3WithNewDevice(@Body req: LoginViaThirdPartyV3Req): Observable<ServerResponse<LoginViaThirdPartyV3Resp>> {
        TODO("Not yet implemented")
    }
}
