/*
 * Supplies the COS SDK with session credentials taken from a QCloudData record that holds a
 * temporary secret id, key and session token.
 */
package com.mivarex.bsamagent.core.qcloud

import com.mivarex.bsamagent.core.data.QCloudData
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials

/**
 * desc   : 腾讯云 token 设置
 */
class SessionCredentialProvider(var qCloudData: QCloudData) :
    BasicLifecycleCredentialProvider() {

    override fun fetchNewCredentials(): QCloudLifecycleCredentials {
        // On each fetch, the start time is reset to the current Unix time in seconds and written
        // back into the shared QCloudData; expiredTime is used as given.
        qCloudData.startTime = System.currentTimeMillis() / 1000
        return SessionQCloudCredentials(
            qCloudData.credentials.tmpSecretId, qCloudData.credentials.tmpSecretKey,
            qCloudData.credentials.sessionToken, qCloudData.startTime, qCloudData.expiredTime
        )
    }
}
