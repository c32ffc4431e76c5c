/*
 * Holds configuration for the SDK as a fluent builder. getInstance keeps one object bound to the
 * application context. init builds and initialises a BSAccountApp for the application. Each setter
 * writes into shared static fields of PlatformConstants or OaIdUtils and returns the same object,
 * so calls can be chained.
 */
package com.mivarex.bsaccount.sdk

import android.app.Application
import android.content.Context

import com.mivarex.bsaccount.BSAccountApp
import com.mivarex.bsaccount.PlatformConstants
import com.mivarex.bsaccount.utils.OaIdUtils

class BSAccountSDKConfigure private constructor(private val mContext: Context) {

    companion object {
        @Volatile
        private var instance: BSAccountSDKConfigure? = null

        fun getInstance(context: Context) =
            instance ?: synchronized(this) {
                // Only the application context is stored, so an Activity passed here is not kept.
                // The context from the first call is used, and the context argument of later calls
                // is ignored.
                instance ?: BSAccountSDKConfigure(context.applicationContext).also { instance = it }
            }
    }

    fun init(): BSAccountSDKConfigure {
        // Casts the stored application context to Application and hands it to the overload below.
        return init(mContext.applicationContext as Application)
    }

    fun init(application: Application): BSAccountSDKConfigure {
        // A new BSAccountApp is created and initialised on every call to either init overload.
        val app = BSAccountApp(application)
        app.init()
        return this
    }

    /**
     * 设置qq登录必要参数
     */
    fun setQQLoginInfo(qqAppId: String): BSAccountSDKConfigure {
        PlatformConstants.QQ_APP_ID = qqAppId
        return this
    }

    /**
     * 设置wechat登录必要参数
     */
    fun setWeChatLoginInfo(weChatAppId: String): BSAccountSDKConfigure {
        PlatformConstants.WECHAT_APP_ID = weChatAppId
        return this
    }

    /**
     * 设置手机号一键登录必要参数
     */
    fun setQuickLoginInfo(appId: String, appKey: String): BSAccountSDKConfigure {
        PlatformConstants.QUICK_LOGIN_APP_ID = appId
        PlatformConstants.QUICK_LOGIN_APP_KEY = appKey
        return this
    }

    fun setOaIdCertFile(filePath: String): BSAccountSDKConfigure {
        OaIdUtils.ASSET_FILE_NAME_CERT = filePath
        return this
    }
}
