/*
 * Account repository that implements BSAccountDataSource by handing network calls to the remote
 * source and token, registered-app and recent-activity storage to the local source. Three calls
 * (reqAuthToken, getProfile and getSharkProfile) wrap the remote request in an Observable and turn
 * response codes into exceptions. When the server answers 3001 they send the refresh token, store
 * the refreshed LoginResult with storeAccessToken and repeat the request once with the new token.
 * getProfile hands the refresh response to GetProfileRefreshConsumer, which reaches back into
 * mRemoteDataSource for the retry. One instance is created by getInstance and then shared by every
 * caller.
 */
package com.mivarex.bsaccount.data.source.repository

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
import com.mivarex.bsaccount.data.source.AccessTokenInvalidException
import com.mivarex.bsaccount.data.source.AccountWriteOffException
import com.mivarex.bsaccount.data.source.NetworkException
import com.mivarex.bsaccount.data.source.WebServiceException
import com.mivarex.bsaccount.data.source.local.BSAccountLocalDataSource
import com.mivarex.bsaccount.data.source.remote.BSAccountRemoteDateSource
import io.reactivex.Observable
import java.io.File

/**
 * The constructor is private, so getInstance is the only way to get an instance. mRemoteDataSource
 * is internal rather than private so that GetProfileRefreshConsumer can send its retry through the
 * same remote source.
 */
class BSAccountRepository private constructor(
    internal val mRemoteDataSource: BSAccountRemoteDateSource,
    private val mLocalDataSource: BSAccountLocalDataSource
) : BSAccountDataSource {
    companion object {

        /**
         * Shared log tag, also used by GetProfileRefreshConsumer so that its getProfile messages
         * appear under the same tag.
         */
        const val TAG = "BSAccountRepository"
        /**
         * Volatile makes the write done inside the synchronized block visible to the unlocked read
         * at the start of getInstance on other threads.
         */
        @Volatile
        private var INSTANCE: BSAccountRepository? = null

        /**
         * Double-checked lazy singleton. The two sources are used only by the call that creates
         * the instance. Later calls get that same instance, and whatever sources they pass are
         * ignored.
         */
        fun getInstance(
            remoteDateSource: BSAccountRemoteDateSource,
            localDataSource: BSAccountLocalDataSource
        ): BSAccountRepository {
            // Reads the field once, so the null check and the return see the same value even if
            // another thread writes INSTANCE at the same time.
            val tmpInstance = INSTANCE

            if (tmpInstance != null) {
                return tmpInstance
            }

            // Locks on the companion object and checks again, because another thread may have
            // created the instance between the unlocked check and taking the lock. Without the
            // second check, two repositories could exist.
            return synchronized(this) {
                val instance = INSTANCE

                if (instance != null) {
                    instance
                } else {
                    val newInstance =
                        BSAccountRepository(remoteDateSource, localDataSource)
                    INSTANCE = newInstance
                    newInstance
                }
            }
        }
    }

    /**
     * Plain pass-through to the remote source; isNewDevice is forwarded unchanged.
     */
    override fun requestVerificationCode(
        req: VerificationCodeReq,
        isNewDevice: Boolean
    ): Observable<ServerResponse<VerificationCodeResp>> = mRemoteDataSource.requestVerificationCode(req, isNewDevice)


    override fun loginByVerificationCode(req: VerificationCodeLoginReq): Observable<ServerResponse<LoginResultByVerificationCode>> = mRemoteDataSource.loginByVerificationCode(req)

    override fun checkAccessToken(req: AccessTokenCheckReq): Observable<ServerResponse<Unit>> =
        mRemoteDataSource.checkAccessToken(req)

    /**
     * Picks the remote overload from the profile argument: a non-null profile goes to the
     * two-argument refreshAccessToken, and null goes to the one-argument form.
     */
    override fun refreshAccessToken(
        req: AccessTokenRefreshReq,
        currentTokenProfile: LoginResult?
    ): Observable<ServerResponse<AccessTokenRefreshResp>> =
        currentTokenProfile?.let {
            mRemoteDataSource.refreshAccessToken(req, it)
        } ?: mRemoteDataSource.refreshAccessToken(req)


    override fun reqAuthToken(
        req: AuthTokenReq,
        currentTokenProfile: LoginResult?
    ): Observable<ServerResponse<AuthTokenResp>> {
        // Nothing is sent until someone subscribes, and each subscription sends a fresh remote
        // request. Results are pushed into the emitter from inside the nested subscribe callbacks.
        return Observable.create { out ->
            mRemoteDataSource.reqAuthToken(req, currentTokenProfile)
                .subscribe({
                    // Code 0 is passed on unchanged and completes the stream. Code 3001 starts one
                    // refresh and retry. Code 4005 becomes AccountWriteOffException, and any other
                    // code becomes WebServiceException carrying the server code and message.
                    when (it.code) {
                        0 -> {
                            out.onNext(it)
                            out.onComplete()
                        }

                        // The refresh can run only if the caller passed a token profile; a null
                        // profile falls through to the run block below.
                        3001 -> { // expired access token
                            // A refresh token that is empty or only whitespace cannot be sent, so
                            // the stream fails at once with AccessTokenInvalidException and no
                            // refresh request is made.
                            currentTokenProfile?.let { lastToken ->
                                if (lastToken.refreshToken.isBlank()) {
                                    // without valid refresh token, need logout using user_interaction
                                    Log.w(TAG, "no valid refresh token, notify user re-login")
                                    out.onError(AccessTokenInvalidException())
                                } else {
                                    // refresh token
                                    mRemoteDataSource.refreshAccessToken(
                                        AccessTokenRefreshReq(lastToken.refreshToken), lastToken
                                    )
                                        .subscribe({ refreshResp ->
                                            when (refreshResp.code) {
                                                // The refresh response carries only the ID, the
                                                // tokens and the expiry. The new LoginResult
                                                // therefore copies profile and hasPassword from the
                                                // old token, and its fifth argument is set to false.
                                                0 -> {
                                                    Log.i(TAG, "refresh token done")
                                                    val newLastToken = LoginResult(
                                                        refreshResp.data.sharkID,
                                                        refreshResp.data.accessToken,
                                                        refreshResp.data.refreshToken,
                                                        refreshResp.data.expires,
                                                        false,
                                                        lastToken.profile,
                                                        lastToken.hasPassword
                                                    )
                                                    // The new token is stored before the retry, so
                                                    // getAccessToken returns it even if the retried
                                                    // request fails. The Boolean that storeAccessToken
                                                    // returns is ignored.
                                                    storeAccessToken(newLastToken)

                                                    // refresh token success, try again
                                                    mRemoteDataSource.reqAuthToken(
                                                        AuthTokenReq(req.clientID, req.redirectUri, req.state, req.scope),
                                                        newLastToken
                                                    )
                                                        .subscribe({
                                                            // The retry is a new AuthTokenReq with the same
                                                            // clientID, redirectUri, state and scope, sent with
                                                            // newLastToken. Its response is emitted whatever its
                                                            // code, so a second 3001 reaches the caller as a
                                                            // normal item and is not refreshed again.
                                                            out.onNext(it)
                                                            out.onComplete()
                                                        }, { t ->
                                                            t?.printStackTrace()
                                                            // Only signals the error while the downstream is
                                                            // still subscribed. In RxJava 2, calling onError on
                                                            // a disposed emitter sends the throwable to the
                                                            // RxJavaPlugins global error handler instead.
                                                            if (!out.isDisposed) {
                                                                out.onError(NetworkException())
                                                            }
                                                        })
                                                }

                                                // A refresh that answers 3011 means the stored
                                                // refresh token is no longer accepted, so the caller
                                                // is told to sign in again through
                                                // AccessTokenInvalidException.
                                                3011 -> {
                                                    Log.w(
                                                        TAG,
                                                        "refresh token failed, notify user re-login"
                                                    )

                                                    out.onError(AccessTokenInvalidException())
                                                }

                                                // The message includes the sharkID of the profile
                                                // held in the passed token; if that profile is null,
                                                // the safe calls print the word null.
                                                4005 -> {
                                                    out.onError(
                                                        AccountWriteOffException(
                                                            "refresh token failed because account has been write off[${currentTokenProfile?.profile?.sharkID}]"
                                                        )
                                                    )
                                                }
                                                else -> {
                                                    // Any other refresh code is reported with the
                                                    // refresh response's own code and message, not those
                                                    // of the first request.
                                                    out.onError(
                                                        WebServiceException(
                                                            "refresh token failed, code=${refreshResp.code}, " +
                                                                    "msg=${refreshResp.message}"
                                                        )
                                                    )
                                                }
                                            }
                                        }, { t ->
                                            t?.printStackTrace()
                                            // A transport failure during the refresh is reported
                                            // as AccessTokenInvalidException, not
                                            // NetworkException. A transport failure of the retry,
                                            // by contrast, becomes NetworkException.
                                            if (!out.isDisposed) {
                                                out.onError(AccessTokenInvalidException())
                                            }
                                        })
                                }
                            } ?: run {
                                // Reached when currentTokenProfile is null, so no refresh token is
                                // available at all.
                                Log.w(TAG, "no valid refresh token, notify user re-login")
                                out.onError(AccessTokenInvalidException())
                            }
                        }

                        // The first request itself answered 4005; no refresh is tried.
                        4005 -> {
                            out.onError(
                                AccountWriteOffException(
                                    "refresh token failed because account has been write off[${currentTokenProfile?.profile?.sharkID}]"
                                )
                            )
                        }

                        else -> {
                            // For example, code 5000 with message busy gives the exception text
                            // "auth failed, code=5000, msg=busy".
                            out.onError(
                                WebServiceException(
                                    "auth failed, code=${it.code}, " +
                                            "msg=${it.message}"
                                )
                            )
                        }
                    }
                }, {
                    // A transport failure of the first request only prints the original throwable;
                    // the subscriber receives a new NetworkException without a cause.
                    it?.printStackTrace()
                    if (!out.isDisposed) {
                        out.onError(NetworkException())
                    }
                })
        }
    }

    /**
     * Token persistence lives entirely in the local source. The refresh paths in this class write
     * through this method too, so they all land in the same storage.
     */
    override fun storeAccessToken(resp: LoginResult): Boolean = mLocalDataSource.storeAccessToken(resp)
    override fun getAccessToken(): LoginResult? = mLocalDataSource.getAccessToken()
    override fun invalidateAccessToken(): Boolean = mLocalDataSource.invalidateAccessToken()
    override fun hasAccessToken(): Boolean = mLocalDataSource.hasAccessToken()
    override fun isAccessTokenExpired(): Boolean = mLocalDataSource.isAccessTokenExpired()
    /**
     * Being logged in only means a token is stored; expiry is not considered, and
     * isAccessTokenExpired is a separate check.
     */
    override fun isLoggedIn(): Boolean = hasAccessToken()

    /**
     * Registering, unregistering, listing apps and the local logout are all delegated to the local
     * source; none of them contacts the server here.
     */
    override fun regApp(app: RegApp) = mLocalDataSource.regApp(app)
    override fun unregApp(app: RegApp) = mLocalDataSource.unregApp(app)
    override fun queryRegApps(): Observable<List<RegApp>> = mLocalDataSource.queryRegApps()
    override fun logout(): Observable<Boolean> = mLocalDataSource.logout()

    override fun getProfile(
        req: InformationReq,
        currentTokenProfile: LoginResult?
    ): Observable<ServerResponse<UserProfile>> {
        // Same flow as reqAuthToken, with two differences. There is no 4005 case, so 4005 falls
        // into the generic WebServiceException branch. A successful refresh is handled by
        // GetProfileRefreshConsumer rather than inline.
        return Observable.create { out ->
            mRemoteDataSource.getProfile(req, currentTokenProfile)
                .subscribe({
                    when (it.code) {
                        0 -> {
                            out.onNext(it)
                            out.onComplete()
                        }

                        3001 -> { // expired access token
                            // With a usable refresh token, the refresh response is handed to
                            // GetProfileRefreshConsumer. It gets this repository, the original
                            // req, the old token and this emitter, and it stores the new token and
                            // repeats getProfile once.
                            currentTokenProfile?.let { lastToken ->
                                if (lastToken.refreshToken.isBlank()) {
                                    // without valid refresh token, need logout using user_interaction
                                    Log.w(TAG, "getProfile -> no valid refresh token, notify user re-login")
                                    out.onError(AccessTokenInvalidException())
                                } else {
                                    // refresh token
                                    mRemoteDataSource.refreshAccessToken(
                                        AccessTokenRefreshReq(lastToken.refreshToken), lastToken
                                    )
                                        .subscribe(
                                            GetProfileRefreshConsumer(this, req, lastToken, out),
                                            { t ->
                                                t?.printStackTrace()
                                                // A transport failure of the refresh ends the stream
                                                // as AccessTokenInvalidException. This path emits
                                                // without first checking isDisposed.
                                                out.onError(AccessTokenInvalidException())
                                            }
                                        )
                                }
                            } ?: run {
                                // Reached when no token profile was passed in.
                                Log.w(TAG, "getProfile -> no valid refresh token, notify user re-login")
                                out.onError(AccessTokenInvalidException())
                            }
                        }

                        else -> {
                            // Any code other than 0 or 3001, including 4005, ends up here.
                            out.onError(
                                WebServiceException(
                                    "auth failed, code=${it.code}, " +
                                            "msg=${it.message}"
                                )
                            )
                        }
                    }
                }, {
                    // A transport failure of the first getProfile request becomes
                    // NetworkException; the original throwable is only printed.
                    it?.printStackTrace()
                    if (!out.isDisposed) {
                        out.onError(NetworkException())
                    }
                })
        }
    }

    /**
     * From here on, most remote calls are direct delegations. They send the sharkId and sharkToken
     * exactly as given and do not refresh on 3001, so the caller sees the raw ServerResponse code.
     */
    override fun checkName(req: CheckNameReq, sharkId: String?, sharkToken: String?): Observable<ServerResponse<Unit>> =
        mRemoteDataSource.checkName(req, sharkId, sharkToken)

    override fun updateProfile(req: ModifyProfileReq, sharkId: String?, sharkToken: String?): Observable<ServerResponse<UserProfile>> =
        mRemoteDataSource.updateProfile(req, sharkId, sharkToken)

    override fun updateAvatar(file: File, sharkId: String?, sharkToken: String?): Observable<ServerResponse<UserProfile>> =
        mRemoteDataSource.updateAvatar(file, sharkId, sharkToken)

    override fun checkXmBound(req: CheckXmBoundReq): Observable<ServerResponse<CheckXmBoundResp>> =
        mRemoteDataSource.checkXmBound(req)

    override fun bindXmWithShark(req: XmBindSharkReq): Observable<ServerResponse<Unit>> =
        mRemoteDataSource.bindXmWithShark(req)

    override fun bindThird(req: LoginViaThirdPartyReq, sharkId: String?, sharkToken: String?): Observable<ServerResponse<BindThirdResp>> =
        mRemoteDataSource.bindThird(req, sharkId, sharkToken)

    override fun getSharkProfile(
        req: InformationReq,
        sharkId: String?,
        sharkToken: String?
    ): Observable<ServerResponse<UserProfileWithBind>> {
        // The stored token used for a refresh is read once, when getSharkProfile is called rather
        // than when the Observable is subscribed. The first request uses the sharkId and
        // sharkToken arguments, which may differ from that stored token.
        val currentToken = getAccessToken()
        return Observable.create { out ->
            mRemoteDataSource.getSharkProfile(req, sharkId, sharkToken)
                .subscribe({
                    // Code 0 passes through, 3001 refreshes with the stored token, and 4005
                    // becomes AccountWriteOffException. Code 3011 on the first request becomes
                    // AccessTokenInvalidException directly, and any other code becomes
                    // WebServiceException.
                    when (it.code) {
                        0 -> { // get profile success
                            out.onNext(it)
                            out.onComplete()
                        }

                        3001 -> { // expired access token
                            // The refresh needs a stored token; if local storage holds none, the
                            // run block below fails the stream.
                            currentToken?.let { lastToken ->
                                if (lastToken.refreshToken.isBlank()) {
                                    // without valid refresh token, need logout using user_interaction
                                    Log.w(
                                        TAG,
                                        "getSharkProfile -> no valid refresh token, notify user re-login"
                                    )

                                    out.onError(AccessTokenInvalidException())
                                } else {
                                    // refresh token
                                    mRemoteDataSource.refreshAccessToken(
                                        AccessTokenRefreshReq(lastToken.refreshToken),
                                        lastToken
                                    )
                                        .subscribe({ refreshResp ->
                                            when (refreshResp.code) {
                                                // The refreshed token is built the same way as in
                                                // reqAuthToken: ID, tokens and expiry from the
                                                // response, with profile and hasPassword carried
                                                // over from the stored token.
                                                0 -> {
                                                    // refresh token success, try again
                                                    Log.i(TAG, "getSharkProfile -> refresh token done")
                                                    val newLastToken = LoginResult(refreshResp.data.sharkID,
                                                        refreshResp.data.accessToken,
                                                        refreshResp.data.refreshToken,
                                                        refreshResp.data.expires,
                                                        false,
                                                        lastToken.profile,
                                                        lastToken.hasPassword)
                                                    // Stored first so the new tokens survive even if the
                                                    // profile retry fails; the profile is corrected by a
                                                    // second store after a successful retry.
                                                    storeAccessToken(newLastToken)

                                                    // The retry takes its sharkID and accessToken from
                                                    // the refresh response, not from the arguments, so
                                                    // the credentials the caller passed are not reused.
                                                    mRemoteDataSource.getSharkProfile(req,
                                                        refreshResp.data.sharkID,
                                                        refreshResp.data.accessToken)
                                                        .subscribe({ profileResp ->
                                                            when (profileResp.code) {
                                                                // After a successful retry, the stored token is
                                                                // rewritten with the fresh profile. The UserProfile
                                                                // is rebuilt field by field from the
                                                                // UserProfileWithBind data, and hasPassword is taken
                                                                // from isSetPassword instead of the old token, so
                                                                // local state follows the server.
                                                                0 -> {
                                                                    storeAccessToken(
                                                                        LoginResult(
                                                                            newLastToken.sharkId,
                                                                            newLastToken.accessToken,
                                                                            newLastToken.refreshToken,
                                                                            newLastToken.expires,
                                                                            false,
                                                                            UserProfile(
                                                                                profileResp.data.uid,
                                                                                profileResp.data.sharkID,
                                                                                profileResp.data.phoneNum,
                                                                                profileResp.data.countryCode,
                                                                                profileResp.data.nickName,
                                                                                profileResp.data.avatar,
                                                                                profileResp.data.birthday,
                                                                                profileResp.data.gender,
                                                                                profileResp.data.address
                                                                            ),
                                                                            profileResp.data.isSetPassword
                                                                        )
                                                                    )
                                                                    // The caller receives the retry's response, which
                                                                    // still includes its bind data, not the trimmed
                                                                    // UserProfile that was stored.
                                                                    out.onNext(profileResp)
                                                                    out.onComplete()
                                                                }

                                                                else -> {
                                                                    // Any non-zero retry code, including another 3001,
                                                                    // becomes WebServiceException. The message says
                                                                    // refresh token failed even though the refresh
                                                                    // itself succeeded.
                                                                    out.onError(WebServiceException("refresh token failed, code=${profileResp.code}, " +
                                                                            "msg=${profileResp.message}"))
                                                                }
                                                            }
                                                        }, {
                                                            // A transport failure of the retry becomes
                                                            // NetworkException.
                                                            it?.printStackTrace()
                                                            out.onError(NetworkException())
                                                        })
                                                }

                                                // The refresh answered 3011, so the stored refresh
                                                // token is not accepted and the user has to sign in
                                                // again.
                                                3011 -> {
                                                    Log.w(
                                                        TAG,
                                                        "getSharkProfile -> refresh token failed, notify user re-login"
                                                    )

                                                    out.onError(AccessTokenInvalidException())
                                                }

                                                // Unlike reqAuthToken, the log line and the
                                                // exception text use the sharkId argument rather
                                                // than the stored profile's ID.
                                                4005 -> {
                                                    Log.w(TAG, "refresh token failed because account has been write off[${sharkId}]")
                                                    out.onError(
                                                        AccountWriteOffException(
                                                            "refresh token failed because account has been write off[${sharkId}]"
                                                        )
                                                    )
                                                }
                                                else -> {
                                                    out.onError(
                                                        WebServiceException(
                                                            "refresh token failed, code=${refreshResp.code}, " +
                                                                    "msg=${refreshResp.message}"
                                                        )
                                                    )
                                                }
                                            }
                                        }, {
                                            // A transport failure of the refresh is reported as
                                            // AccessTokenInvalidException.
                                            it?.printStackTrace()
                                            out.onError(AccessTokenInvalidException())
                                        })
                                }
                            } ?: run {
                                Log.w(
                                    TAG,
                                    "getSharkProfile -> no valid refresh token, notify user re-login"
                                )

                                out.onError(AccessTokenInvalidException())
                            }
                        }
                        // The first request answered 4005; the account is reported as written off
                        // without trying a refresh.
                        4005 -> {
                            Log.w(TAG, "get profile failed because account has been write off[${sharkId}]")
                            out.onError(
                                AccountWriteOffException(
                                    "get profile failed because account has been write off[${sharkId}]"
                                )
                            )
                        }
                        // A 3011 on the first request gets the same result as a refresh that
                        // answers 3011: AccessTokenInvalidException, with no refresh attempt.
                        3011 -> {
                            Log.w(
                                TAG,
                                "getSharkProfile -> get shark profile failed, notify user re-login"
                            )

                            out.onError(AccessTokenInvalidException())
                        }

                        else -> {
                            // The exception text includes literal quote characters and a closing
                            // parenthesis. For example, code 5000 with message busy gives "auth
                            // failed, code=5000, msg=busy").
                            out.onError(WebServiceException("\"auth failed, code=" +
                                    "${it.code}, msg=${it.message}\")"))
                        }
                    }
                }, {
                    // A transport failure of the first request becomes NetworkException.
                    it?.printStackTrace()
                    out.onError(NetworkException())
                })
        }
    }

    override fun bindXmWhenBothLoggedIn(req: BindXmWhenBothLoggedInReq, sharkId: String?, sharkToken: String?): Observable<ServerResponse<Unit>> =
        mRemoteDataSource.bindXmWhenBothLoggedIn(req, sharkId, sharkToken)

    override fun getPhoneValidateCode(req: VerificationCodeValidateReq): Observable<ServerResponse<Unit>> =
        mRemoteDataSource.getPhoneValidateCode(req)

    override fun getAccountBindList(sharkId: String?, sharkToken: String?): Observable<ServerResponse<BindListResp>> =
        mRemoteDataSource.getAccountBindList(sharkId, sharkToken)

    /**
     * Reads the backup copy of the token from the local source; no network call.
     */
    override fun getAccessTokenBackup(): LoginResult? = mLocalDataSource.getAccessTokenBackup()

    override fun realNameVerify(req: RealNameReq, sharkId: String?, sharkToken: String?): Observable<ServerResponse<RealNameResp>> =
        mRemoteDataSource.realNameVerify(req, sharkId, sharkToken)

    override fun setPwdAndLogin(req: SetPwdAndLoginReq): Observable<ServerResponse<SetPwdAndLoginResp>> =
        mRemoteDataSource.setPwdAndLogin(req)

    override fun loginByPwd(req: PwdLoginReq): Observable<ServerResponse<LoginResult>> =
        mRemoteDataSource.loginByPwd(req)

    override fun getThirdBindingInfo(req: BindInfoReq, sharkId: String?, sharkToken: String?): Observable<ServerResponse<BindInfo>> =
        mRemoteDataSource.getThirdBindingInfo(req, sharkId, sharkToken)

    override fun replaceThirdBinding(req: ReplaceBindingReq, sharkId: String?, sharkToken: String?): Observable<ServerResponse<Unit>> =
        mRemoteDataSource.replaceThirdBinding(req, sharkId, sharkToken)

    override fun unbindThird(req: ReplaceBindingReq, sharkId: String?, sharkToken: String?): Observable<ServerResponse<Unit>> =
        mRemoteDataSource.unbindThird(req, sharkId, sharkToken)

    override fun logoutStraight(sharkId: String?, sharkToken: String?): Observable<ServerResponse<Unit>> =
        mRemoteDataSource.logoutStraight(sharkId, sharkToken)

    override fun verifyPwdAndLogin(req: VerifyPwdAndLoginReq, sharkId: String?): Observable<ServerResponse<LoginResult>> =
        mRemoteDataSource.verifyPwdAndLogin(req, sharkId)

    override fun checkBind(req: CheckBindReq): Observable<ServerResponse<CheckBindResp>> =
        mRemoteDataSource.checkBind(req)

    override fun bindPasswordLogin(req: BindPasswordLoginReq): Observable<ServerResponse<LoginResult>> =
        mRemoteDataSource.bindPasswordLogin(req)

    override fun loginViaThirdV3(req: LoginViaThirdPartyV3Req): Observable<ServerResponse<LoginViaThirdPartyV3Resp>> =
        mRemoteDataSource.loginViaThirdV3(req)

    override fun checkBindPassword(req: CheckBindPasswordReq): Observable<ServerResponse<CheckBindResp>> =
        mRemoteDataSource.checkBindPassword(req)

    override fun bindXmByPassword(req: XmBindByPasswordReq): Observable<ServerResponse<Unit>> =
        mRemoteDataSource.bindXmByPassword(req)

    override fun fetchActivities(req: FetchActivityReq, sharkId: String?, sharkToken: String?): Observable<ServerResponse<FetchActivityResp>> =
        mRemoteDataSource.fetchActivities(req, sharkId, sharkToken)

    /**
     * Read from local storage only; fetchActivities is the call that goes to the server.
     */
    override fun getRecentActivities(): RecentActivityInfo? = mLocalDataSource.getRecentActivities()

    override fun reportActivityClicked(req: ActivityTokenReq, sharkId: String?, sharkToken: String?): Observable<ServerResponse<ActivityTokenResp>> =
        mRemoteDataSource.reportActivityClicked(req, sharkId, sharkToken)

    override fun validateByPassword(req: PasswordValidateReq, sharkId: String?, sharkToken: String?): Observable<ServerResponse<Unit>> =
        mRemoteDataSource.validateByPassword(req, sharkId, sharkToken)

    /**
     * Suspend variants return the remote result directly, with no Observable wrapping and no code
     * checks; a null result from the remote source reaches the caller as null.
     */
    override suspend fun reqQuickLoginPhone(token: String?): ServerResponse<QuickLoginPhoneResp>? =
        mRemoteDataSource.reqQuickLoginPhone(token)

    override suspend fun quickLogin(loginReq: QuickLoginPhoneResp?): ServerResponse<LoginResultByVerificationCode>? =
        mRemoteDataSource.quickLogin(loginReq)

    override suspend fun checkThirdBindByQuickPhone(loginReq: CheckThirdBindByQuickPhoneReq?): ServerResponse<CheckBindResp>? =
        mRemoteDataSource.checkThirdBindByQuickPhone(loginReq)

    override suspend fun bindWithSharkByQuickPhone(req: BindSharkByQuickPhoneReq?): ServerResponse<Unit>? =
        mRemoteDataSource.bindWithSharkByQuickPhone(req)

    /**
     * Takes no arguments and returns a non-null response; a failure would come out as whatever the
     * remote suspend call throws.
     */
    override suspend fun loginCountConfig(): ServerResponse<CheckLoginResp> =
        mRemoteDataSource.loginCountConfig()

    override suspend fun checkNewDevice(): ServerResponse<CheckNewDeviceResp> = mRemoteDataSource.checkNewDevice()

    override fun onlyCheckPwd(
        req: CheckPwdReq
    ):Observable<ServerResponse<CheckPwdResp>> = mRemoteDataSource.onlyCheckPwd(req)

    override fun reBindPhoneNumberLogin(
        req: ReBindReq
    ):Observable<ServerResponse<CheckReBindLoginResp>> =
        mRemoteDataSource.reBindPhoneNumberLogin(req)

    override fun getVerifyCodeViaThird(req: VerificationCodeViaThirdReq):
            Observable<ServerResponse<VerificationCodeResp>> =
        mRemoteDataSource.getVerifyCodeViaThird(req)


    /**
     * The imei argument is forwarded unchanged next to the request.
     */
    override fun confirmVerifyCodeViaThird(
        req: ConfirmCodeViaThirdReq,imei:String?
    ): Observable<ServerResponse<LoginResultByVerificationCode>> =
        mRemoteDataSource.confirmVerifyCodeViaThird(req,imei)

    /**
     * Same request type as loginByPwd, but a separate remote call; which one the caller uses
     * decides which remote path is taken.
     */
    override fun loginByPwdCheckNewDevice(
        req: PwdLoginReq
    ): Observable<ServerResponse<LoginResult>> =
        mRemoteDataSource.loginByPwdCheckNewDevice(req)

    override fun loginViaThirdV3WithNewDevice(
        req: LoginViaThirdPartyV3Req
    ):Observable<ServerResponse<LoginViaThirdPartyV3Resp>> =
        mRemoteDataSource.loginViaThirdV3WithNewDevice(req)

    override fun loginViaThird(req: LoginViaThirdPartyReq): Observable<ServerResponse<LoginViaThirdPartyResp>> = mRemoteDataSource.loginViaThird(req)

    override fun accountVerify(req: VerificationCodeLoginReq): Observable<ServerResponse<LoginResult>> = mRemoteDataSource.accountVerify(req)

    /**
     * The logout code request and the server-side logout below both send raw credentials and do
     * not refresh the token.
     */
    override fun getLogoutCode(sharkId: String?, sharkToken: String?): Observable<ServerResponse<VerificationCodeResp>> = mRemoteDataSource.getLogoutCode(sharkId, sharkToken)

    override fun logoutOnService(req: VerificationCodeLogoutReq, sharkId: String?, sharkToken: String?):
            Observable<ServerResponse<Unit>> = mRemoteDataSource.logoutOnService(req, sharkId, sharkToken)

}
