/*
 * Runs a ring's blood-glucose measurement from start to result: it checks each device's
 * authorization, registers a remote user, starts and stops the ring's measurement over Bluetooth,
 * and turns the collected PPG samples into a server-side risk result. Work runs as coroutines in
 * ServiceSdkCommandV2.aLifeScope, with blocking calls moved through Ktx.runIo and results handed
 * back via ServiceSdkCommandV2.runMain. start stores the per-measurement flags and callback, then
 * drives a six-minute progress animator. Either the ring's finish signal
 * (BleBloodGluDataUtil.onFinished) or the animator reaching 100 moves on to result handling.
 * bloodGluProcess then gathers samples, uploads them, and polls until a risk level with the
 * matching measurement id arrives.
 */
package com.obdevex.ringsdk.bloodglu

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import com.obdevex.aizo.ble.ext.tryAwait
import com.android.ktx.coroutinescope.Ktx
import com.obdevex.ringsdk.ServiceSdkCommandV2
import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.be.BleRequestUtil
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.be.DeviceManager
import com.obdevex.ringsdk.be.currentMac
import com.obdevex.ringsdk.bean.BSRiskAnalysisRequest
import com.obdevex.ringsdk.bean.GetActxaJWTToken
import com.obdevex.ringsdk.bean.RefreshToken
import com.obdevex.ringsdk.bean.RiskLevel
import com.obdevex.ringsdk.bean.UploadPPG
import com.obdevex.ringsdk.callback.BCallback
import com.obdevex.ringsdk.callback.BloodGluMeasureCallback
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.logIx
import com.obdevex.ringsdk.ext.toJsonString
import com.obdevex.ringsdk.util.The3rdAuthUtil
import com.obdevex.ringsdk.util.TimeUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BloodGluHelper {

    /** 上传所需的最少PPG数据条数 */
    private val least_data_num = 60 * 4
    /**
     * Sent as a byte in both the start and stop commands, so both commands address the same
     * measurement type on the ring.
     */
    private val measureType = 8
    /**
     * Replaced on every start. The animator and processData report progress and processing through
     * it.
     */
    private var mBloodGLuCallback: BloodGluMeasureCallback? = null
    private var isFasting = false
    private var within2HrsMeal = false
    /**
     * Set only after the authorization and user checks pass, just before the start command is
     * sent. reset clears it to 0.
     */
    private var startTime = 0L
    /**
     * Created lazily on first use and reused across measurements. It runs linearly from 0 to 100
     * over 360,000 ms, so each percent takes about 3.6 seconds.
     */
    private val animator: ValueAnimator by lazy {
        ValueAnimator.ofInt(0, 100).apply {
            addUpdateListener {
                val value = it.animatedValue as Int
                mBloodGLuCallback?.onMeasureProgress(value)
                // ValueAnimator.cancel does not jump to the end value. Reaching 100 therefore
                // means no cancel came first (onFinished or reset), so the ring never reported
                // completion and processData fetches the result directly.
                if (value == 100) {
                    logBx("倒计时6分钟结束，没有收到戒指结束，尝试处理数据")
                    processData()
                }
            }
            interpolator = LinearInterpolator()
            duration = 6 * 60_000L
        }
    }


    fun createBloodGluUser(
        age: Int,
        gender: Int,
        height: Int,
        weight: Float,
        hasDiabetesFamilyHistory: Boolean,
        callback: BCallback
    ) {
        // A device that is not authorized gets notAuthorizedCallback and stops here. Otherwise the
        // user-creation request is sent with the remote service settings from gluModel and the
        // given profile.
        ServiceSdkCommandV2.aLifeScope.launch {
            checkMacAuthority(currentMac).also {
                if (!it) {
                    logIx("该戒指未获得血糖功能授权")
                    ServiceSdkCommandV2.runMain(notAuthorizedCallback(callback))
                    return@launch
                }
            }
            logIx("该戒指已获得血糖功能授权")
            val mCmdMap: MutableMap<String, Any> = mutableMapOf()
            mCmdMap["cmd"] = "actxcreateActxaUser"
            mCmdMap["url"] = BleBloodGluDataUtil.gluModel.remoteServiceUrl
            mCmdMap["applicationid"] = BleBloodGluDataUtil.gluModel.applicationId
            mCmdMap["key"] = BleBloodGluDataUtil.gluModel.authKey
            mCmdMap["secret"] = BleBloodGluDataUtil.gluModel.authKeySecret
            mCmdMap["age"] = age
            mCmdMap["gender"] = if (gender == 1) "" else ""
            mCmdMap["weight"] = weight
            mCmdMap["height"] = height
            mCmdMap["family_history"] = if (hasDiabetesFamilyHistory) 1 else 0
            mCmdMap["high_cholesterol"] = 0
            // The response may be null. The stored user id and token are then left unchanged, but
            // the caller is still called back with the null response.
            val response: GetActxaJWTToken? = Ktx.runIo(
                createUserRequest(
                    mCmdMap
                )
            ).tryAwait()

            // Activation is reported to the server only while the local state is "0" and device
            // info is known. A missing watchAbout just logs and skips the report.
            if (LocalSave.deviceActivate.glu_activate_state != "0") {
                logBx("血糖本地保存变量已激活，不再上报服务器")
            } else if (DeviceManager.watchAbout == null) {
                logBx("开始上报服务器失败,设备信息为空!请绑定设备获取!..")
            } else {
                logBx("设置设备血糖功能未激活，则设置设备血糖功能已激活并上报服务器")
                Ktx.runIo(activateGluRequest()).await()
            }
            logBx("createGluUser result $response")
            // Later requests read this id and token: start checks gluUserId, and the upload and
            // risk-level calls send gluToken.
            response?.let {
                LocalSave.gluUserId = it.userID
                LocalSave.gluToken = it.token
            }
            ServiceSdkCommandV2.runMain(createUserDoneCallback(callback, response))
        }
    }

    fun start(
        isFasting: Boolean,
        within2HrsMeal: Boolean,
        callback: BloodGluMeasureCallback
    ) {
        // Cancels any earlier animator run and clears the shared sample buffer before the new
        // callback and flags are stored.
        reset()
        mBloodGLuCallback = callback
        this.isFasting = isFasting
        this.within2HrsMeal = within2HrsMeal
        ServiceSdkCommandV2.aLifeScope.launch {
            checkMacAuthority(currentMac).also {
                if (!it) {
                    logIx("该戒指未获得血糖功能授权")
                    ServiceSdkCommandV2.runMain(notAuthorizedCallback(callback))
                    return@launch
                }
            }
            logIx("该戒指已获得血糖功能授权")
            // A user must exist from createBloodGluUser first. Without one, noUserCallback fires
            // and no command reaches the ring.
            if (LocalSave.gluUserId == null) {
                ServiceSdkCommandV2.runMain(noUserCallback(this@BloodGluHelper))
                logIx("please create user first")
                return@launch
            }
            startTime = System.currentTimeMillis()
            val result = Ktx.runIo(startMeasureRequest()).await()
            if (result != null) {
                // Byte 3 of the reply decides the outcome. A value of 1 starts the progress
                // animator; any other value reports measureOtherCallback. A null reply means the
                // request failed.
                if (result[3].toInt() == 1) {
                    ServiceSdkCommandV2.runMain(measureStartedCallback(this@BloodGluHelper))
                    animator.start()
                } else {
                    ServiceSdkCommandV2.runMain(measureOtherCallback(this@BloodGluHelper))
                }
            } else {
                ServiceSdkCommandV2.runMain(measureFailedCallback(this@BloodGluHelper))
            }
        }
        // Assigned synchronously, before the launched coroutine finishes its checks, so the
        // handler is installed even if authorization or the start command later fails. On finish
        // it cancels the animator before it reaches 100 and reports 100 itself.
        BleBloodGluDataUtil.onFinished = {
            logBx("")
            animator.cancel()
            mBloodGLuCallback?.onMeasureProgress(100)
            ServiceSdkCommandV2.aLifeScope.launch(finishedDataJob((this@BloodGluHelper)))
        }
    }

    /**
     * Local state is reset only when the ring answers. The callback receives the reply, or null,
     * either way.
     */
    fun stop(callback: BCallback) {
        ServiceSdkCommandV2.aLifeScope.launch {
            val result = Ktx.runIo(stopRequest()).await()
            if (result != null){
                reset()
            }
            ServiceSdkCommandV2.runMain(stopCallback(callback, result))
        }

    }

    internal suspend fun startMeasure(): ByteArray? {
        // Clears samples buffered from a previous run before the start command goes out.
        BleBloodGluDataUtil.reset()
        return Ktx.runIo {
            BtHelper.requestHex(
                BleRequestUtil.getMesurementStart(measureType.toByte()),
                byteArrayOf(), ""
            )
        }.await()
    }

    suspend fun stopMeasure(): ByteArray? {
        // Unlike startMeasure, the result goes through tryAwait.
        return Ktx.runIo {
            BtHelper.requestHex(
                BleRequestUtil.getMesurementStop(measureType.toByte()),
                byteArrayOf(), ""
            )
        }.tryAwait()
    }


    fun updateBloodGluUser(
        age: Int,
        gender: Int,
        height: Int,
        weight: Float,
        hasDiabetesFamilyHistory: Boolean,
        callback: BCallback
    ) {
        // The job takes weight before height, the reverse of this method's parameter order.
        ServiceSdkCommandV2.aLifeScope.launch(updateBloodGluUserJob(age, gender, weight, height, hasDiabetesFamilyHistory, callback, this@BloodGluHelper))
    }

    /**
     * Collects PPG samples recorded from start onward. With fewer than least_data_num (240)
     * samples it reports notEnoughDataCallback and returns null. Otherwise it uploads the samples
     * and waits for the day's risk level. Each failure path notifies the callback and returns
     * null.
     */
    internal suspend fun bloodGluProcess(
        fasting: Boolean,
        within2HrsMeal: Boolean,
        start: Long,
        bloodGLuCallback: BloodGluMeasureCallback
    ): RiskLevel? {
        var startTimeStr=""
        var endTimeStr=""
        val dataList = ArrayList<Int>()
        Ktx.runIo(collectPpgData(start, dataList)).await()

        if (dataList.size < least_data_num) {
            ServiceSdkCommandV2.runMain(notEnoughDataCallback(bloodGLuCallback))
            return null
        }
        startTimeStr= TimeUtil.getTimeStr2(start)
        val constant=60_000L//一分钟
        // The end time is always start plus five minutes, whatever span the samples cover. For
        // example, a start at 10:00:00 gives an end of 10:05:00.
        endTimeStr= TimeUtil.getTimeStr2(start+5*constant)
        val request =
            BSRiskAnalysisRequest(
                fasting,
                within2HrsMeal,
                startTimeStr,
                endTimeStr,
                BleBloodGluDataUtil.gluModel.modelId,
                BleBloodGluDataUtil.gluModel.dataBits,
                dataList
            )
        val measurement_data = uploadPPGGetId(request)
        // An empty or missing measurement id is treated as a failed upload.
        if (measurement_data.isNullOrEmpty()) {
            ServiceSdkCommandV2.runMain(uploadFailedCallback(bloodGLuCallback))
            return null
        }
        val riskLevel = getCurrentDayRiskLevel(bloodGLuCallback)
        // A risk level is accepted only if it belongs to this upload. A stale result from an
        // earlier measurement counts as a mismatch.
        if (riskLevel == null || riskLevel.measurement_data.measurement_id != measurement_data) {
            ServiceSdkCommandV2.runMain(mismatchCallback(bloodGLuCallback))
            return null
        }
        return riskLevel
    }

    private suspend fun uploadPPGGetId(bean: BSRiskAnalysisRequest): String? {
        val params = mapOf(
            "cmd" to "actxuploadUserPPG",
            "url" to BleBloodGluDataUtil.gluModel.remoteServiceUrl,
            "applicationid" to BleBloodGluDataUtil.gluModel.applicationId,
            "key" to BleBloodGluDataUtil.gluModel.authKey,
            "secret" to BleBloodGluDataUtil.gluModel.authKeySecret,
            "jwtusertoken" to LocalSave.gluToken,
            "deviceid" to bean.deviceId,
            "macaddress" to currentMac,
            "fasting" to if (bean.fasting) 1 else 0,
            "" to if (bean.within2HrsMeal) 1 else 0,
            "starttime" to bean.start,
            "endtime" to bean.end,
            "nBit" to bean.nBit,
            "" to bean.ppgData
        )
        // Any exception, from the call itself or from retryQuest, is turned into a null id.
        try {
            val response = Ktx.runIo {
                retryQuest<UploadPPG>(params.toJsonString())
            }.tryAwait()
            return response?.measurement_id
        } catch (e: Exception) {
            return null
        }
    }

    private suspend fun getCurrentDayRiskLevel(bloodGulCallback: BloodGluMeasureCallback): RiskLevel? {
        val params = mapOf(
            "cmd" to "actxugetCurrentDayRiskLevel",
            "url" to BleBloodGluDataUtil.gluModel.remoteServiceUrl,
            "applicationid" to BleBloodGluDataUtil.gluModel.applicationId,
            "key" to BleBloodGluDataUtil.gluModel.authKey,
            "secret" to BleBloodGluDataUtil.gluModel.authKeySecret,
            "jwtusertoken" to LocalSave.gluToken,
            "deviceid" to BleBloodGluDataUtil.gluModel.modelId,
            "macaddress" to currentMac
        )

        // Waits 30 s before the first poll. It then makes up to three polls, each followed by a 10
        // s pause when the result is missing or not yet complete. Worst case is about 60 s plus
        // request time before it gives up with null.
        delay(30_000)
        //这里直接重试，不用retryQuest方法；只有请求异常才回调失败
        val maxRetry = 3
        var currentRetry = 0
        val delayTime = 10_000L
        while (currentRetry < maxRetry) {
            try {
                val result = Ktx.runIo(riskLevelRequest(params)).await()
                if (result != null && result.measurement_data.completed_progress) {
                    logBx("getRiskLevel  responseBody$result")
                    return result
                }
                delay(delayTime)
                currentRetry++
            } catch (e: Exception) {
                delay(delayTime)
                currentRetry++
                if (currentRetry == maxRetry - 1) {
                    ServiceSdkCommandV2.runMain(riskLevelFailedCallback(bulCallback = bloodGulCallback, e = e))
                }
            }
        }
        return null
    }

    /**
     * Asks the server for a fresh token for userid and returns only its token field, or null if
     * every retry fails.
     */
    suspend fun refreshToken(userid: Long): String? {
        val params = mapOf(
            "cmd" to "actxgetRefreshUserToken",
            "userID" to userid,
            "url" to BleBloodGluDataUtil.gluModel.remoteServiceUrl,
            "applicationid" to BleBloodGluDataUtil.gluModel.applicationId,
            "key" to BleBloodGluDataUtil.gluModel.authKey,
            "secret" to BleBloodGluDataUtil.gluModel.authKeySecret
        )
        return Ktx.runIo {
            retryQuest<RefreshToken>(params.toJsonString())
        }.await()?.token
    }

    /**
     * Makes up to three attempts, waiting 1 s after each one that returns null or throws. An
     * IllegalArgumentException ends the loop at once with null, since retrying bad parameters
     * cannot succeed.
     */
    private suspend inline fun <reified T : Any> retryQuest(mess: String): T? {
        val maxRetry = 3
        var currentRetry = 0
        while (currentRetry < maxRetry) {
            try {
                val response = Ktx.runIo(retryQuestResult(mess)).await()
                if (response != null) {
                    logBx("response $response  retry$currentRetry")
                    return response
                }
            } catch (e: Exception) {
                logBx("request error $e  maxRetry$maxRetry  currentRetry$currentRetry")
                e.printStackTrace()
                // 参数错误时直接返回，不再重试
                if (e is IllegalArgumentException) {
                    return null
                }
            }

            val delayTime =  1000L
            delay(delayTime)
            currentRetry++
        }
        return null
    }

    suspend fun checkMacAuthority(
        mac: String?
    ): Boolean {
        // Devices already recorded as authorized skip the network request.
        if (The3rdAuthUtil.checkGluAuthoriyState(currentMac)) {
            logIx("该戒指已获得血糖功能授权")
            return true
        }
        val res = Ktx.runIo(deviceAuthRequest()).await()
        // A null reply or glu_state 0 means not authorized. Any other state is cached through
        // addGluAuthorizedMac, so later checks return early.
        return if (res == null || res.glu_state == 0) {
            logIx("该戒指未获得血糖功能授权")
            false
        } else {
            The3rdAuthUtil.addGluAuthorizedMac(currentMac)
            logIx("该戒指已获得血糖功能授权")
            true
        }
    }

    /**
     * Unlike the other entry points, this one catches exceptions from the check and reports them
     * through authFailedCallback instead.
     */
    fun checkDeviceGluAuthority(
        mac: String,
        callback: BCallback
    ) {
        ServiceSdkCommandV2.aLifeScope.launch {
            try {
                val res = checkMacAuthority(mac)
                ServiceSdkCommandV2.runMain(authResultCallback(callback, res))
            } catch (e: Exception) {
                ServiceSdkCommandV2.runMain(authFailedCallback(callback))
            }
        }
    }


    /**
     * 处理数据
     */
    internal fun processData() {
        // onProcessData is posted to the main thread before the result request starts, so the
        // caller learns processing has begun before any result arrives.
        ServiceSdkCommandV2.runMain {
            mBloodGLuCallback?.onProcessData()
        }
        ServiceSdkCommandV2.aLifeScope.launch {
            // A null result produces no callback at all, so the caller only ever sees
            // onProcessData.
            val result = Ktx.runIo(measureResultRequest()).await()
            if (result != null) {
                ServiceSdkCommandV2.runMain(measureReadyCallback(this@BloodGluHelper, result))
            }
        }
    }

    /**
     * The animator cancel is posted to the main thread, while the fields and the shared buffer are
     * cleared immediately. The cancel can therefore run after these fields are already cleared.
     */
    private fun reset() {
        ServiceSdkCommandV2.runMain {
            animator.cancel()
        }
        this.isFasting = false
        this.within2HrsMeal = false
        startTime = 0L
        BleBloodGluDataUtil.reset()
    }

}
