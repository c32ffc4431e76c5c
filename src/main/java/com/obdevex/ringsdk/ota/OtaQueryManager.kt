package com.obdevex.ringsdk.ota

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obdevex.ringsdk.be.getCurrentMac
import com.obdevex.ringsdk.bean.DeviceOtaHttpReq
import com.obdevex.ringsdk.bean.DeviceOtaInfo
import com.obdevex.ringsdk.bean.FirmwareParams
import com.obdevex.ringsdk.bean.OtaPackage
import com.obdevex.ringsdk.ext.logEx

/**
 * Asks the firmware server whether a newer firmware exists for the ring. The server is named by
 * the system property `aizo.ota.server` (a URL); without one, or when the query fails, nothing is
 * offered.
 */
object OtaQueryManager {
    fun queryOtaInfo(params: FirmwareParams): DeviceOtaInfo {
        val host = System.getProperty("aizo.ota.server").orEmpty()
        if (host.isEmpty()) return DeviceOtaInfo()
        val mac = getCurrentMac()
        val request = DeviceOtaHttpReq(
            params.platform, params.brandName, params.modelName, params.fwmVersion, params.resVersion, "",
            params.productSn, params.batteryCode, params.reserved, mac, mac
        )
        val body: MutableMap<String, Any> =
            Gson().fromJson(Gson().toJson(request), object : TypeToken<MutableMap<String, Any>>() {}.type)
        return runCatching { requestOtaQuery(host, body).data }.map { resp ->
            DeviceOtaInfo(resp.upgradable, resp.packlist.map {
                OtaPackage(
                    it.packname, it.sysplatform, it.modelname, it.version, it.desc_cn, it.desc_en, it.type,
                    it.updatemode, it.downloadurl, it.packsize, it.publishtime
                )
            })
        }.onFailure { "ota query failed: $it".logEx() }.getOrDefault(DeviceOtaInfo())
    }
}
