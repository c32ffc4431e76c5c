/*
 * Keeps the locally saved third-party access and authorization entries for ECG, GLU and mood, plus
 * the list of GLU-authorized MACs, up to date and answers lookups on them. Each update function
 * posts a get3rdauthinfo command to one remote endpoint within HttpUtil.TIMEOUT, turns every
 * returned result into a The3rdAuthInfo with null fields replaced by empty strings or zero, and
 * replaces the matching LocalSave list while stamping its update time. The overloads that take a
 * time refresh only when updateInterval has passed since the stored stamp. getGluDataModel reads
 * what the GLU or combined update stored, and checkDeviceAuthority sends firmware parameters to
 * the same endpoint and returns its authorization result.
 */
package com.obdevex.ringsdk.util

import com.obdevex.ringsdk.base.LocalSave.ecgAuthInfo
import com.obdevex.ringsdk.base.LocalSave.ecgAuthInfoUpdateTime
import com.obdevex.ringsdk.base.LocalSave.gluAuthInfo
import com.obdevex.ringsdk.base.LocalSave.gluAuthInfoUpdateTime
import com.obdevex.ringsdk.base.LocalSave.gluMacList
import com.obdevex.ringsdk.base.LocalSave.moodAuthInfo
import com.obdevex.ringsdk.base.LocalSave.moodAuthInfoUpdateTime
import com.obdevex.ringsdk.base.LocalSave.the3rdAuthInfoUpdateTime
import com.obdevex.ringsdk.be.getCurrentMac
import com.obdevex.ringsdk.bean.BaseResult
import com.obdevex.ringsdk.bean.DeviceAuthResult
import com.obdevex.ringsdk.bean.FirmwareParams
import com.obdevex.ringsdk.bean.The3rdAuthInfo
import com.obdevex.ringsdk.bean.The3rdAuthInfoResult
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.toJsonString
import com.brinobex.product.util.runIo
import kotlinx.coroutines.withTimeoutOrNull

object The3rdAuthUtil {

    /**
     * 第三方访问和认证信息更新时间间隔，单位ms
     */
    val updateInterval = 24 * 60 * 60 * 1000

    /**
     * 查询特定类型的第三方服务访问和鉴权信息
     * @param type 型号编号
     */
    fun getGluDataModel(type: Int): The3rdAuthInfo {
        // Collects every entry whose modelNo equals the decimal text of type, so type 3 matches
        // only "3", and then returns the first one, the earliest in stored order.
        val list = arrayListOf<The3rdAuthInfo>()
        for (gluAuthInfo in gluAuthInfo) {
            if (gluAuthInfo.modelNo == type.toString()) {
                list.add(gluAuthInfo)
            }
        }
        if (list.isEmpty()) {
            //去默认的，型号为1的
            val defaultList = arrayListOf<The3rdAuthInfo>()
            for (gluAuthInfo in gluAuthInfo) {
                if (gluAuthInfo.modelNo == "1") {
                    defaultList.add(gluAuthInfo)
                }
            }
            // When no entry has model "1" either, including when gluAuthInfo is empty, an empty
            // The3rdAuthInfo (offset 0) is returned.
            return defaultList.firstOrNull() ?: The3rdAuthInfo()
        }
        // Several entries can share a model number; the one returned is whichever came first after
        // the sort done when the list was saved.
        return list.first()
    }

    /**
     * 检查设备MAC血糖授权状态.
     * @param mac 设备mac地址
     */
    fun checkGluAuthoriyState(mac: String): Boolean {
        // The comparison ignores case, so "AA:BB" and "aa:bb" count as the same MAC; a null or
        // empty saved list means no device is reported as authorized.
        val macList = gluMacList
        if (macList.isNullOrEmpty()) {
            return false
        } else {
            val selectedMac = macList.filter { mac.equals(it, true) }
            return selectedMac.isNotEmpty()
        }
    }

    /**
     * 添加一个已经授权的MAC.
     */
    fun addGluAuthorizedMac(mac: String) {
        // The same case-insensitive match as checkGluAuthoriyState keeps duplicates out, and the
        // MAC is stored with the casing the caller passed.
        val macList = gluMacList
        if (macList.isNullOrEmpty()) {
            gluMacList.add(mac)
        } else {
            val selectedMac = macList.filter { mac.equals(it, true) }
            if (selectedMac.isEmpty()) {
                gluMacList.add(mac)
            }
        }
    }

    /**
     * 查询所有ECG第三方访问和认证信息
     */
    suspend fun updateEcgAuthInfo() {
        // Requests ECG entries only; the response is expected to carry a list of
        // The3rdAuthInfoResult in data.
        val params = mapOf("cmd" to "get3rdauthinfo", "function" to "ecg")
        val remoteUrl = "https://service.example:8182/oms?type=app"
        logBx("更新第三方访问和认证信息： Url=${remoteUrl}, Body=${params.toJsonString()}")
        runCatching {
            val requestParams = params.toMutableMap<String, Any>()
            // withTimeoutOrNull yields null once HttpUtil.TIMEOUT ms pass, and runCatching routes
            // a thrown exception to onFailure, so in both cases the saved ECG entries stay as they
            // were.
            withTimeoutOrNull(HttpUtil.TIMEOUT.toLong()) {
                requestThe3rdAuthInfo(remoteUrl, requestParams) as BaseResult<List<The3rdAuthInfoResult>>?
            }
        }.onSuccess {
            logBx("查询第三方访问和认证信息成功： $it")
            it?.let {
                // The old entries are cleared only after a non-null response has arrived, then
                // replaced wholesale by the server's list.
                ecgAuthInfo.clear()
                for (result in it.data) {
                    ecgAuthInfo.add(The3rdAuthInfo(
                            result.function ?: "",
                            result.supplier_id ?: "",
                            result.service_url ?: "",
                            result.service_port ?: "",
                            result.auth_key ?: "",
                            result.auth_key_secret ?: "",
                            result.expire_time ?: "",
                            result.update_time ?: "",
                            result.remote_service_url ?: "",
                            result.application_id ?: "",
                            result.model_no ?: "",
                            result.model_id ?: "",
                            result.model_name ?: "",
                            result.data_bits ?: 0,
                            result.data_offset ?: 0
                    ))
                    // The stamp is set inside the loop, so an empty data list clears the entries
                    // without moving ecgAuthInfoUpdateTime, and the timed overload will ask again
                    // on its next call.
                    ecgAuthInfoUpdateTime = System.currentTimeMillis()
                }
            }
        }.onFailure {
            logBx("查询第三方访问和认证信息失败： ${it.message}")
        }
    }

    /**
     * 查询所有mood第三方访问和认证信息
     */
    suspend fun updateMoodAuthInfo() {
        // Same request and handling as the ECG update, with function "mood" and the mood list and
        // stamp.
        val params = mapOf("cmd" to "get3rdauthinfo", "function" to "mood")
        val remoteUrl = "https://service.example:8182/oms?type=app"
        logBx("更新第三方访问和认证信息： Url=${remoteUrl}, Body=${params.toJsonString()}")
        runCatching {
            val requestParams = params.toMutableMap<String, Any>()
            withTimeoutOrNull(HttpUtil.TIMEOUT.toLong()) {
                requestThe3rdAuthInfo(remoteUrl, requestParams) as BaseResult<List<The3rdAuthInfoResult>>?
            }
        }.onSuccess {
            logBx("查询第三方访问和认证信息成功： $it")
            it?.let {
                moodAuthInfo.clear()
                for (result in it.data) {
                    moodAuthInfo.add(The3rdAuthInfo(
                            result.function ?: "",
                            result.supplier_id ?: "",
                            result.service_url ?: "",
                            result.service_port ?: "",
                            result.auth_key ?: "",
                            result.auth_key_secret ?: "",
                            result.expire_time ?: "",
                            result.update_time ?: "",
                            result.remote_service_url ?: "",
                            result.application_id ?: "",
                            result.model_no ?: "",
                            result.model_id ?: "",
                            result.model_name ?: "",
                            result.data_bits ?: 0,
                            result.data_offset ?: 0
                    ))
                    // As for ECG, the mood stamp moves only when at least one entry was returned.
                    moodAuthInfoUpdateTime = System.currentTimeMillis()
                }
            }
        }.onFailure {
            logBx("查询第三方访问和认证信息失败： ${it.message}")
        }
    }

    /**
     * 查询所有GLU第三方访问和认证信息
     */
    suspend fun updateGluAuthInfo() {
        val params = mapOf("cmd" to "get3rdauthinfo", "function" to "glu")
        val remoteUrl = "https://service.example:8182/oms?type=app"
        logBx("更新第三方访问和认证信息： Url=${remoteUrl}, Body=${params.toJsonString()}")
        runCatching {
            val requestParams = params.toMutableMap<String, Any>()
            withTimeoutOrNull(HttpUtil.TIMEOUT.toLong()) {
                requestThe3rdAuthInfo(remoteUrl, requestParams) as BaseResult<List<The3rdAuthInfoResult>>?
            }
        }.onSuccess {
            logBx("查询第三方访问和认证信息成功： $it")
            it?.let {
                gluAuthInfo.clear()
                // Sorting compares the nullable model_no text: null sorts first and order is by
                // characters, so "10" comes before "2"; the sort is stable, so entries with equal
                // model_no keep the server's order, which decides what getGluDataModel returns.
                val sortedBy = it.data.sortedWith(compareBy<The3rdAuthInfoResult> { result -> result.model_no })
                for (result in sortedBy) {
                    gluAuthInfo.add(The3rdAuthInfo(
                            result.function ?: "",
                            result.supplier_id ?: "",
                            result.service_url ?: "",
                            result.service_port ?: "",
                            result.auth_key ?: "",
                            result.auth_key_secret ?: "",
                            result.expire_time ?: "",
                            result.update_time ?: "",
                            result.remote_service_url ?: "",
                            result.application_id ?: "",
                            result.model_no ?: "",
                            result.model_id ?: "",
                            result.model_name ?: "",
                            result.data_bits ?: 0,
                            result.data_offset ?: 0
                    ))
                    // The GLU stamp moves only when at least one entry was returned.
                    gluAuthInfoUpdateTime = System.currentTimeMillis()
                }
            }
        }.onFailure {
            logBx("查询第三方访问和认证信息失败： ${it.message}")
        }
    }

    /**
     * 查询所有第三方访问和认证信息
     * @[function] "ECG"、 "GLU"、 "ALL" "ALL" 和null 都会更新全部信息
     */
    suspend fun updateThe3rdAuthInfo(function: String?) {
        // A null function is sent as a null map value; the unchecked cast below only retypes the
        // map so it can be passed on as MutableMap<String, Any>.
        val params = mapOf("cmd" to "get3rdauthinfo", "function" to function)
        val remoteUrl = "https://service.example:8182/oms?type=app"
        logBx("更新第三方访问和认证信息： Url=${remoteUrl}, Body=${params.toJsonString()}")
        runCatching {
            @Suppress("UNCHECKED_CAST")
            val requestParams = params.toMutableMap() as MutableMap<String, Any>
            withTimeoutOrNull(HttpUtil.TIMEOUT.toLong()) {
                requestThe3rdAuthInfo(remoteUrl, requestParams) as BaseResult<List<The3rdAuthInfoResult>>?
            }
        }.onSuccess {
            logBx("查询第三方访问和认证信息成功： $it")
            it?.let {
                val sortedBy = it.data.sortedWith(compareBy<The3rdAuthInfoResult> { result -> result.model_no })
                // String?.equals treats null as unequal, so null, empty and any casing of "ALL"
                // clear all three lists, a named function clears only its own, and any other value
                // clears none.
                if (function.equals("ALL", true) || function.isNullOrEmpty()) {
                    ecgAuthInfo.clear()
                    gluAuthInfo.clear()
                    moodAuthInfo.clear()
                } else {
                    if (function.equals("ECG", true)) ecgAuthInfo.clear()
                    if (function.equals("GLU", true)) gluAuthInfo.clear()
                    if (function.equals("MOOD", true)) moodAuthInfo.clear()
                }
                for (result in sortedBy) {
                    val info = The3rdAuthInfo(
                            result.function ?: "",
                            result.supplier_id ?: "",
                            result.service_url ?: "",
                            result.service_port ?: "",
                            result.auth_key ?: "",
                            result.auth_key_secret ?: "",
                            result.expire_time ?: "",
                            result.update_time ?: "",
                            result.remote_service_url ?: "",
                            result.application_id ?: "",
                            result.model_no ?: "",
                            result.model_id ?: "",
                            result.model_name ?: "",
                            result.data_bits ?: 0,
                            result.data_offset ?: 0
                    )
                    // Each entry is routed by its own function field, matched without regard to
                    // case, not by the requested function; entries whose function is null or
                    // another value are skipped.
                    if (result.function.equals("ECG", true)) {
                        ecgAuthInfo.add(info)
                        ecgAuthInfoUpdateTime = System.currentTimeMillis()
                    } else if (result.function.equals("GLU", true)) {
                        gluAuthInfo.add(info)
                        gluAuthInfoUpdateTime = System.currentTimeMillis()
                    } else if (result.function.equals("MOOD", true)) {
                        moodAuthInfo.add(info)
                        moodAuthInfoUpdateTime = System.currentTimeMillis()
                    }
                }
                // Unlike the per-function stamps, this one is set after the loop, so it advances
                // even when data is empty.
                the3rdAuthInfoUpdateTime = System.currentTimeMillis()
            }
        }.onFailure {
            logBx("查询第三方访问和认证信息失败： ${it.message}")
        }
    }

    /**
     * 查询所有ECG第三方访问和认证信息,如果超过updateInterval则更新
     */
    suspend fun updateEcgAuthInfo(time: Long) {
        // Example: stamp 1,000,000 and time 50,000,000 differ by 49,000,000, below 86,400,000, so
        // nothing is fetched. The stamp changes only after a parsed response, so a timeout or
        // failure is retried on the next call.
        if (time - ecgAuthInfoUpdateTime < updateInterval) {
            return
        }
        // The call inside resolves to the no-argument overload, not to this one; runIo starts it
        // and await suspends the caller until it has finished.
        runIo {
            updateEcgAuthInfo()
        }.await()
    }

    /**
     * 隶属mood查询所有第三方访问和认证信息,如果超过updateInterval则更新
     */
    suspend fun updateMoodAuthInfo(time: Long) {
        // Same gate as the ECG overload, measured against moodAuthInfoUpdateTime.
        if (time - moodAuthInfoUpdateTime < updateInterval) {
            return
        }
        runIo {
            updateMoodAuthInfo()
        }.await()
    }

    /**
     * 查询所有血糖第三方访问和认证信息,如果超过updateInterval则更新
     */
    suspend fun updateGluAuthInfo(time: Long) {
        // Same gate as the ECG overload, measured against gluAuthInfoUpdateTime.
        if (time - gluAuthInfoUpdateTime < updateInterval) {
            return
        }
        runIo {
            updateGluAuthInfo()
        }.await()
    }

    /**
     * 查询所有第三方访问和认证信息,如果超过updateInterval则更新
     */
    suspend fun updateThe3rdAuthInfo(function: String?, time: Long) {
        // Logs the stored stamp in readable form before deciding, which helps show why a refresh
        // was skipped.
        logBx("第三方服务访问和鉴权信息上次更新时间：${TimeUtil.getTimeStr2(the3rdAuthInfoUpdateTime)}")
        // One shared stamp gates every function value, so a refresh for "ECG" also holds back a
        // later call for "GLU" or "ALL" until updateInterval has passed.
        if (time - the3rdAuthInfoUpdateTime < updateInterval) {
            return
        }
        runIo {
            updateThe3rdAuthInfo(function)
        }.await()
    }

    /**
     * 查询设备MAC血糖授权状态
     * @param deviceParams 从固件查询过来的设备参数
     */
    suspend fun checkDeviceAuthority(deviceParams: FirmwareParams): DeviceAuthResult {
        // devicecid and devicemac both take the value getCurrentMac returns at call time, and each
        // FirmwareParams field is sent under the server's own key name.
        val params = mapOf(
                "cmd" to "check_device_auth_state",
                "cusbrandname" to deviceParams.brandName,
                "modelname" to deviceParams.modelName,
                "sysplatform" to deviceParams.platform,
                "version" to deviceParams.fwmVersion,
                "resversion" to deviceParams.resVersion,
                "productsn" to deviceParams.productSn,
                "batterycode" to deviceParams.batteryCode,
                "bak" to deviceParams.reserved,
                "devicecid" to getCurrentMac(),
                "devicemac" to getCurrentMac()
        )
        // Starts as a default DeviceAuthResult and is replaced only by a received body, so a
        // timeout, a thrown exception and a null response all return this default.
        var deviceAuthResult = DeviceAuthResult()
        val remoteUrl = "https://service.example:8182/oms?type=app"
        runCatching {
            val requestParams = params.toMutableMap<String, Any>()
            withTimeoutOrNull(HttpUtil.TIMEOUT.toLong()) {
                requestDeviceAuth(remoteUrl, requestParams) as BaseResult<DeviceAuthResult>?
            }
        }.onSuccess {
            logBx("查询设备MAC血糖授权状态成功： $it")
            it?.let {
                deviceAuthResult = it.data
            }
        }.onFailure {
            logBx("查询设备OTA信息失败： ${it.message}")
        }
        return deviceAuthResult
    }
}
