/*
 * Implements the account data source by forwarding almost every call to a Retrofit service that is
 * built lazily on top of an OkHttp client. Each request goes through a fixed chain of
 * interceptors: host selection, a general network interceptor, per-request identity headers, a
 * body rewrite, then request encryption and response decryption, before Gson turns the result into
 * the declared response type. Most methods only pass their arguments through and return an RxJava
 * Observable or, for the suspend functions, the parsed response. A few choose a service overload
 * depending on whether a token profile is given. The avatar upload compresses the image before
 * sending it, and the companion object holds the shared instance and the persisted device ID that
 * every request carries.
 */
package com.mivarex.bsaccount.data.source.remote

import android.content.Context
import android.os.Build
import android.util.Log

import com.mivarex.bsaccount.BSAccountApp
import com.mivarex.bsaccount.BuildConfig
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
import com.mivarex.bsaccount.data.encrypt.RequestEncryptStrategy
import com.mivarex.bsaccount.data.encrypt.ResponseDecryptStrategy
import com.mivarex.bsaccount.data.source.ImageCompressException
import com.mivarex.bsaccount.data.source.local.am.BsAccount
import com.mivarex.bsaccount.retrofit.BSAccountService

import com.blankj.utilcode.util.FileUtils

import io.reactivex.Observable

import java.io.File
import java.util.Arrays
import java.util.UUID
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor

import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import top.zibin.luban.Luban

class BSAccountRemoteDateSource
constructor(mContext: Context) : BSAccountDataSource {
    // Kotlin's default lazy mode is synchronized, so the client and service are built only once,
    // on first access, even if several threads ask at the same time; no network setup happens in
    // the constructor.
    val mBSAccountWebService: BSAccountService.APIs by lazy {
        OkHttpClient.Builder().run {
            // Logging is added only in debug builds. As a network interceptor it runs after every
            // application interceptor below has changed the request. It also sees the response
            // before those interceptors process it, so the logged bodies are the wire form, not
            // what callers receive.
            if (BuildConfig.DEBUG) {
                addNetworkInterceptor(
                        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
                )
            }

            // Application interceptors handle a request in the order they are added and the
            // response in reverse order. DecryptInterceptor is added last, so it is the first to
            // see each response, and HostInterceptor sees the request before anything else changes
            // it.
            addInterceptor(hosts.HostInterceptor())
            addInterceptor(NetInterceptor())

            // This lambda runs once per request, not once per client, so every call gets its own
            // timestamp and reads the device ID again.
            addInterceptor { chain: Interceptor.Chain ->
                chain.request().newBuilder().apply {
                    addHeader("BsAppID", "YOUR_BS_APP_ID")
                    // Milliseconds since the epoch, taken when the request reaches this
                    // interceptor, so a retried call carries a new value.
                    addHeader("Timestamp", "${System.currentTimeMillis()}")
                    addHeader("Model", Build.MODEL)
                    // getBSDeviceId is synchronized, so concurrent requests queue briefly here. On
                    // the very first request it creates and stores the ID.
                    addHeader("DeviceID", getBSDeviceId())
                }.build().let(chain::proceed)
            }

            // Because requests pass through the interceptors in order, EncryptionInterceptor
            // receives the request exactly as BodyReviseInterceptor leaves it. Swapping these two
            // lines would change what gets encrypted.
            addInterceptor(BodyReviseInterceptor())
            addInterceptor(EncryptionInterceptor(RequestEncryptStrategy()))
            addInterceptor(DecryptInterceptor(ResponseDecryptStrategy()))

            build()
        }.let { okClient ->
            Retrofit.Builder().run {
                // newBuilder starts from okClient's configuration, including the whole interceptor
                // chain above, and only adds the 10-second limits for connecting, reading and
                // writing to the client Retrofit uses.
                client(okClient.newBuilder().run {
                    connectTimeout(10, TimeUnit.SECONDS)
                    readTimeout(10, TimeUnit.SECONDS)
                    writeTimeout(10, TimeUnit.SECONDS)
                    build()
                })
                // Gson parses the body that comes back out of the interceptor chain, that is,
                // after DecryptInterceptor has handled it.
                addConverterFactory(GsonConverterFactory.create())
                // This adapter lets the service methods return RxJava Observables. The suspend
                // functions near the end are handled by Retrofit itself.
                addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                baseUrl("https://account-api.example")
                build()
            }
        }.create(BSAccountService.APIs::class.java)
    }

    override fun loginViaThird(req: LoginViaThirdPartyReq):
            Observable<ServerResponse<LoginViaThirdPartyResp>> =
        mBSAccountWebService.loginViaThird(req)

    // Builds a signature from the map. The keys are sorted in natural String order, each key is
    // joined with its value with no separators, and the result is SHA-1 hashed and hex-encoded
    // into a 40-character lowercase string. For example, {"b":"2","a":"1"} is joined as "a1b2"
    // before hashing.
    private fun getSign(map: Map<String, String?>): String? {
        var sign: String? = null
        try {
            //排序
            val args = map.keys.toTypedArray()
            Arrays.sort(args)
            //拼接
            val sb = StringBuffer()
            for (arg in args) {
                // An empty key is left out entirely, and so is its value.
                if (arg != "") {
                    // A null value adds only its key. For example, {"a":null,"b":"2"} is joined as
                    // "ab2".
                    sb.append(arg).append(map[arg] ?: "")
                }
            }
            //计算签名
            sign = Hex
                .encodeHex(DigestUtils.sha1(sb.toString().toByteArray()))
                .let(::String).lowercase()
        } catch (e: Exception) {
            // Any failure is printed, and the method returns null instead of throwing.
            e.printStackTrace()
        }
        return sign
    }

    override fun requestVerificationCode(
        req: VerificationCodeReq,
        isNewDevice: Boolean
    ): Observable<ServerResponse<VerificationCodeResp>> {
        Log.i(TAG, "requestVerificationCode")
        // The flag picks between two separate endpoints. The request object is the same either
        // way.
        return if (isNewDevice) mBSAccountWebService.reqVerificationCodeWithNewDevice(req)
        else mBSAccountWebService.reqVerificationCode(req)
    }

    override fun accountVerify(req: VerificationCodeLoginReq): Observable<ServerResponse<LoginResult>> =
        mBSAccountWebService.accountVerify(req)

    override fun loginByVerificationCode(
        req: VerificationCodeLoginReq
    ): Observable<ServerResponse<LoginResultByVerificationCode>> {
        Log.i(TAG, "loginByVerificationCode")
        return mBSAccountWebService.loginByVerificationCode(req)
    }

    override fun getLogoutCode(
        sharkId: String?,
        sharkToken: String?
    ): Observable<ServerResponse<VerificationCodeResp>> {
        Log.i(TAG, "getLogoutCode")
        return mBSAccountWebService.getLogoutCode(sharkId, sharkToken)
    }

    override fun logoutOnService(
        req: VerificationCodeLogoutReq,
        sharkId: String?,
        sharkToken: String?
    ): Observable<ServerResponse<Unit>> {
        Log.i(TAG, "logoutOnService")
        return mBSAccountWebService.logoutOnService(req, sharkId, sharkToken)
    }

    override fun checkAccessToken(req: AccessTokenCheckReq) =
        TODO("not implemented")

    override fun refreshAccessToken(
        req: AccessTokenRefreshReq,
        currentTokenProfile: LoginResult?
    ): Observable<ServerResponse<AccessTokenRefreshResp>> {
        Log.i(TAG, "refreshAccessToken")
        // With a profile, its sharkId and accessToken are passed as extra arguments. Without one,
        // the one-argument overload is used and nothing about the account is supplied from here.
        return if (currentTokenProfile != null) {
            mBSAccountWebService.refreshAccessToken(
                req, currentTokenProfile.sharkId,
                currentTokenProfile.accessToken
            )
        } else {
            mBSAccountWebService.refreshAccessToken(req)
        }

    }

    override fun reqAuthToken(
        req: AuthTokenReq,
        currentTokenProfile: LoginResult?
    ): Observable<ServerResponse<AuthTokenResp>> {
        Log.i(TAG, "reqAuthToken")
        // Same choice as in refreshAccessToken: the profile's sharkId and accessToken are passed
        // only when a profile exists.
        return if (currentTokenProfile != null) {
            mBSAccountWebService.reqAuthToken(
                req, currentTokenProfile.sharkId,
                currentTokenProfile.accessToken
            )
        } else {
            mBSAccountWebService.reqAuthToken(req)
        }
    }

    override fun storeAccessToken(resp: LoginResult) = TODO("not implemented")


    override fun getAccessToken(): LoginResult = TODO("not implemented")

    override fun invalidateAccessToken(): Boolean = TODO("not implemented")

    override fun hasAccessToken(): Boolean = TODO("not implemented")

    override fun isAccessTokenExpired(): Boolean = TODO("not implemented")

    override fun isLoggedIn(): Boolean = TODO("not implemented")

    override fun regApp(app: RegApp) = TODO("not implemented")

    override fun unregApp(app: RegApp) = TODO("not implemented")

    override fun queryRegApps(): Observable<List<RegApp>> = TODO("not implemented")

    override fun logout(): Observable<Boolean> = TODO("not implemented")

    override fun getProfile(
        req: InformationReq,
        currentTokenProfile: LoginResult?
    ): Observable<ServerResponse<UserProfile>> {
        Log.i(TAG, "getProfile")
        // The profile, when present, provides the sharkId and accessToken for the call. Otherwise
        // the plain overload is used.
        return if (currentTokenProfile != null) {
            mBSAccountWebService.getProfile(
                req, currentTokenProfile.sharkId,
                currentTokenProfile.accessToken
            )
        } else {
            mBSAccountWebService.getProfile(req)
        }
    }

    override fun checkName(
        req: CheckNameReq,
        sharkId: String?,
        sharkToken: String?
    ): Observable<ServerResponse<Unit>> {
        Log.i(TAG, "checkName")
        return mBSAccountWebService.validateNickname(req, sharkId, sharkToken)
    }

    override fun updateProfile(
        req: ModifyProfileReq,
        sharkId: String?,
        sharkToken: String?
    ): Observable<ServerResponse<UserProfile>> {
        Log.i(TAG, "updateProfile")
        return mBSAccountWebService.updateProfile(req, sharkId, sharkToken)
    }

    // Compression and building the body happen right away on the calling thread, when this method
    // is invoked, not when the returned Observable is subscribed. The caller should call it off
    // the main thread.
    override fun updateAvatar(
        file: File,
        sharkId: String?,
        sharkToken: String?
    ): Observable<ServerResponse<UserProfile>> {
        return try {
            Log.i(TAG, "updateAvatar")

            // Only one file is loaded, so element 0 is the result for it. The output goes to the
            // app cache directory, which is why the doFinally below can remove it once the upload
            // ends.
            val compressedFile = Luban.with(BSAccountApp.app)
                .setTargetDir(BSAccountApp.app.cacheDir.path)
                .load(file)
                .get()[0] as File

            // If compression produced no file on disk, the original image is sent unchanged.
            val body = if (compressedFile.exists()) {
                RequestBody.create(
                        "multipart/form-data".toMediaTypeOrNull(),
                        compressedFile
                            )
            } else {
                RequestBody.create(
                    "multipart/form-data".toMediaTypeOrNull(),
                    file
                )
            }

            // The form field is named "Image", and the file name sent is always the original
            // file's name, even when the body holds the compressed copy.
            MultipartBody.Part.createFormData(
                "Image",
                file.name,
                body
            ).let { mBSAccountWebService.uploadAvatar(it, sharkId, sharkToken) }
                .doFinally {
                    // Runs when the upload answers, fails or is disposed, so the compressed copy is
                    // removed in every case. The source file itself is never deleted.
                    if (compressedFile.absolutePath != file.absolutePath) FileUtils.delete(compressedFile)
                }
        } catch (e: Exception) {
            // Every exception thrown while compressing, building the body or creating the upload
            // call ends up here.
            e.printStackTrace()
            // The failure is not thrown to the caller. It is returned as an Observable that
            // signals ImageCompressException on subscription, so callers handle it in onError just
            // like a failed request.
            Observable.create<ServerResponse<UserProfile>> {
                it.onError(ImageCompressException())
            }
        }

    }

    override fun checkXmBound(
        req: CheckXmBoundReq
    ): Observable<ServerResponse<CheckXmBoundResp>> =
        mBSAccountWebService.checkXmBound(req)

    override fun bindXmWithShark(req: XmBindSharkReq): Observable<ServerResponse<Unit>> =
        mBSAccountWebService.bindXmWithShark(req)

    override fun bindThird(
        req: LoginViaThirdPartyReq,
        sharkId: String?,
        sharkToken: String?
    ): Observable<ServerResponse<BindThirdResp>> =
        mBSAccountWebService.bindThird(req, sharkId, sharkToken)

    override fun getSharkProfile(
        req: InformationReq,
        sharkId: String?,
        sharkToken: String?
    ): Observable<ServerResponse<UserProfileWithBind>> =
        mBSAccountWebService.getSharkProfile(req, sharkId, sharkToken)

    override fun bindXmWhenBothLoggedIn(
        req: BindXmWhenBothLoggedInReq,
        sharkId: String?,
        sharkToken: String?
    ): Observable<ServerResponse<Unit>> =
        mBSAccountWebService.bindXmWhenBothLoggedIn(req, sharkId, sharkToken)

    override fun getPhoneValidateCode(
        req: VerificationCodeValidateReq
    ): Observable<ServerResponse<Unit>> =
        mBSAccountWebService.getPhoneValidateCode(req)

    override fun getAccountBindList(
        sharkId: String?,
        sharkToken: String?
    ): Observable<ServerResponse<BindListResp>> =
        mBSAccountWebService.getAccountBindList(sharkId, sharkToken)

    override fun getAccessTokenBackup(): LoginResult = TODO("not implemented")

    override fun realNameVerify(
        req: RealNameReq,
        sharkId: String?,
        sharkToken: String?
    ): Observable<ServerResponse<RealNameResp>> =
        mBSAccountWebService.realNameVerify(req, sharkId, sharkToken)

    override fun setPwdAndLogin(req: SetPwdAndLoginReq)
            : Observable<ServerResponse<SetPwdAndLoginResp>> =
        mBSAccountWebService.setPwdAndLogin(req)

    override fun loginByPwd(req: PwdLoginReq)
            : Observable<ServerResponse<LoginResult>> =
        mBSAccountWebService.loginByPwd(req)

    override fun getThirdBindingInfo(
        req: BindInfoReq, sharkId: String?, sharkToken: String?
    ): Observable<ServerResponse<BindInfo>> =
        mBSAccountWebService.getThirdBindingInfo(req, sharkId, sharkToken)

    override fun replaceThirdBinding(
        req: ReplaceBindingReq, sharkId: String?, sharkToken: String?
    ): Observable<ServerResponse<Unit>> =
        mBSAccountWebService.replaceThirdBinding(req, sharkId, sharkToken)

    override fun unbindThird(
        req: ReplaceBindingReq, sharkId: String?, sharkToken: String?
    ): Observable<ServerResponse<Unit>> =
        mBSAccountWebService.unbindThird(req, sharkId, sharkToken)

    override fun logoutStraight(
        sharkId: String?, sharkToken: String?
    ): Observable<ServerResponse<Unit>> =
        mBSAccountWebService.logoutStraight(sharkId, sharkToken)

    override fun verifyPwdAndLogin(
        req: VerifyPwdAndLoginReq, sharkId: String?
    ): Observable<ServerResponse<LoginResult>> =
        mBSAccountWebService.verifyPwdAndLogin(req, sharkId)

    override fun checkBind(
        req: CheckBindReq
    ): Observable<ServerResponse<CheckBindResp>> =
        mBSAccountWebService.checkBind(req)

    override fun bindPasswordLogin(
        req: BindPasswordLoginReq
    ): Observable<ServerResponse<LoginResult>> =
        mBSAccountWebService.bindPasswordLogin(req)

    override fun loginViaThirdV3(
        req: LoginViaThirdPartyV3Req
    ): Observable<ServerResponse<LoginViaThirdPartyV3Resp>> =
        mBSAccountWebService.loginViaThirdV3(req)

    override fun checkBindPassword(
        req: CheckBindPasswordReq
    ): Observable<ServerResponse<CheckBindResp>> =
        mBSAccountWebService.checkBindPassword(req)

    override fun bindXmByPassword(
        req: XmBindByPasswordReq
    ): Observable<ServerResponse<Unit>> =
        mBSAccountWebService.bindXmByPassword(req)

    override fun fetchActivities(
        req: FetchActivityReq, sharkId: String?, sharkToken: String?
    ): Observable<ServerResponse<FetchActivityResp>> =
        mBSAccountWebService.fetchActivities(req, sharkId, sharkToken)

    override fun getRecentActivities(): RecentActivityInfo {
        TODO("Not yet implemented")
    }

    override fun reportActivityClicked(
        req: ActivityTokenReq, sharkId: String?, sharkToken: String?
    ): Observable<ServerResponse<ActivityTokenResp>> =
        mBSAccountWebService.reportActivityClicked(req, sharkId, sharkToken)

    override fun validateByPassword(
        req: PasswordValidateReq, sharkId: String?, sharkToken: String?
    ): Observable<ServerResponse<Unit>> =
        mBSAccountWebService.validateByPassword(req, sharkId, sharkToken)

    override suspend fun loginCountConfig(): ServerResponse<CheckLoginResp> =
        mBSAccountWebService.loginCountConfig()

    override suspend fun reqQuickLoginPhone(token: String?)
            : ServerResponse<QuickLoginPhoneResp> =
        mBSAccountWebService.reqQuickLoginPhone(
            hashMapOf("token" to token)
        )

    override suspend fun quickLogin(loginReq: QuickLoginPhoneResp?)
            : ServerResponse<LoginResultByVerificationCode> =
        mBSAccountWebService.quickLogin(loginReq)

    override suspend fun checkThirdBindByQuickPhone(loginReq: CheckThirdBindByQuickPhoneReq?)
            : ServerResponse<CheckBindResp> =
        mBSAccountWebService.checkThirdBindByQuickPhone(loginReq)

    override suspend fun bindWithSharkByQuickPhone(req: BindSharkByQuickPhoneReq?)
            : ServerResponse<Unit> =
        mBSAccountWebService.bindWithSharkByQuickPhone(req)

    override suspend fun checkNewDevice(): ServerResponse<CheckNewDeviceResp> =
        mBSAccountWebService.checkNewDevice()

    override fun onlyCheckPwd(req: CheckPwdReq): Observable<ServerResponse<CheckPwdResp>> =
        mBSAccountWebService.onlyCheckPwd(req)

    override fun reBindPhoneNumberLogin(req: ReBindReq): Observable<ServerResponse<CheckReBindLoginResp>> =
        mBSAccountWebService.reBindPhoneNumberLogin(req)

    override fun getVerifyCodeViaThird(req: VerificationCodeViaThirdReq): Observable<ServerResponse<VerificationCodeResp>> =
        mBSAccountWebService.getVerifyCodeViaThird(req)

    override fun confirmVerifyCodeViaThird(req: ConfirmCodeViaThirdReq, imei: String?): Observable<ServerResponse<LoginResultByVerificationCode>> =
        mBSAccountWebService.confirmVerifyCodeViaThird(req)

    override fun loginByPwdCheckNewDevice(req: PwdLoginReq): Observable<ServerResponse<LoginResult>> =
        mBSAccountWebService.loginByPwdCheckNewDevice(req)

    override fun loginViaThirdV3WithNewDevice(req: LoginViaThirdPartyV3Req): Observable<ServerResponse<LoginViaThirdPartyV3Resp>> =
        mBSAccountWebService.loginViaThirdV3WithNewDevice(req)


    companion object {
        // Log tag shared by the Log.i calls in this class.
        const val TAG = "BSARemoteDS"

        // @Volatile makes sure the unlocked first check in getInstance sees a fully built instance
        // once another thread has stored it.
        @Volatile
        private var instance: BSAccountRemoteDateSource? = null

        // Returns the stored device ID, or creates one. If the stored value is blank (empty or
        // only whitespace), a random UUID string of 36 characters is created and passed to
        // addDeviceID, and later calls read it back. @Synchronized stops two threads from each
        // creating a different UUID on the first call.
        @JvmStatic
        @Synchronized
        fun getBSDeviceId(): String {
            return if (BsAccount(BSAccountApp.app).bsDeviceID.isBlank()) {
                UUID.randomUUID().toString().apply {
                    BsAccount(BSAccountApp.app).getInstance().addDeviceID(this)
                }
            } else {
                BsAccount(BSAccountApp.app).bsDeviceID
            }
        }

        // Double-checked locking: the lock is taken only while no instance exists. The context is
        // used only by the call that creates the instance, and any context passed to later calls
        // is ignored.
        fun getInstance(context: Context): BSAccountRemoteDateSource =
            instance ?: synchronized(this) {
                instance ?: BSAccountRemoteDateSource(context).also {
                    instance = it
                }
            }
    }
}
