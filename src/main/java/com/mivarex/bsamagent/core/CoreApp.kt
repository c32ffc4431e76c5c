/*
 * Application class that, in the main process only, sets up CoreCenter and, when a stored flag
 * asks for it, fetches page theme configuration in the background. The fetch reads an access token
 * from the profile and requests the theme list with it. It then preloads each item's background
 * image through Glide and appends the item to a shared list. Push setup and context setup are
 * companion functions that other code calls. initConfigContext must run before images load,
 * because the loader reads CoreCenter.context.
 */
package com.mivarex.bsamagent.core

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import com.mivarex.bsamagent.core.data.PageThemeEntity
import com.mivarex.bsamagent.core.data.PageThemeItem
import com.mivarex.bsamagent.core.util.ConstantUtil
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.ProcessUtils
import com.mivarex.common.util.launchSilent
import com.mivarex.hostapi.utils.HostOpen
import com.mivarex.push.library.client.PushClient
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.properties.Delegates

class CoreApp : Application() {
    companion object {
        const val TAG = "CoreApplication"
        /**
         * Set only in onCreate on the main process; reading it before then, or from another
         * process, throws IllegalStateException from Delegates.notNull.
         */
        var INSTANCE: CoreApp by Delegates.notNull()
        var appContext: Context by Delegates.notNull()
        var mPushClient : PushClient? = null
        /**
         * Filled asynchronously and never cleared here; writes lock on the list itself, so a
         * concurrent reader needs the same lock.
         */
        var pageThemeList = ArrayList<PageThemeItem>()
        fun initPush(context: Context) {

            // Registration depends on this carrier check, but the log below reports the resolved
            // app id either way.
            if (CommonCarrier.isBSAMAgentUse()) {
                mPushClient = PushClient()
                mPushClient?.register(
                    context,
                    HostOpen.getValueByAttributeName(
                        context,
                        "app_id",
                        "YOUR_PUSH_APP_ID",
                        false
                    ),
                    context.packageName)
            }

            Log.i("getAppId:", HostOpen.getValueByAttributeName(
                context,
                "app_id",
                "YOUR_PUSH_APP_ID",
                false))
        }

        fun initConfigContext(context: Context) {
            appContext = context
            CoreCenter.initContext(context)
        }

        fun requestForPageThemeConfig() {
            Log.i(TAG, "requestForPageThemeConfig")
            // A failed profile load leaves the token null, and the theme request is still made
            // with it.
            launchSilent {
                val tokenResult = CoreCenter.mediatorRepository.loadProfile()
                var accessToken: String? = null
                if (tokenResult is Result.Success) {
                    accessToken = tokenResult.data.accessToken
                }
                when(val result = CoreCenter.agentGameRepository.requestForPageThemeConfig(accessToken)) {
                    is Result.Success ->
                    {
                        handleThemeData(result.data)
                    }
                    is Result.Error -> {
                        Log.i(TAG, "get pageTheme error [${result.exception}]")
                    }
                }
            }
        }

        private fun handleThemeData(data: PageThemeEntity) {
            // Items with an image are appended only once Glide reports success or failure, so the
            // list follows load completion. Items without one go in at once, so source [A(img),
            // B(no img)] can end up as [B, A].
            data.collectionList?.forEach {
                if(it.bgImage.isNotEmpty()) {
                    Glide.with(CoreCenter.context).load(it.bgImage).addListener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            Log.i(TAG, "pageThemeConfig: resource load failed")
                            synchronized(pageThemeList) { pageThemeList.add(it) }
                            // Returning false keeps Glide's default failure handling; the item is
                            // still kept, just without a drawable.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            it.drawableResource = resource
                            synchronized(pageThemeList) { pageThemeList.add(it) }
                            return false
                        }

                    }).submit()
                } else {
                    synchronized(pageThemeList) { pageThemeList.add(it) }
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        Log.i(TAG, "Core Application onCreate")

        // Other processes skip all setup, so INSTANCE and the CoreCenter repositories stay unset
        // there.
        if (ProcessUtils.isMainProcess(applicationContext)) {
            CoreCenter.initCenter(applicationContext)
            INSTANCE = this
            // A missing key reads as false, which skips the theme fetch.
            val isNeedStatement = SPUtils.getInstance().getBoolean(ConstantUtil.IS_NEED_STATEMENT, false)
            if (isNeedStatement) {
                requestForPageThemeConfig()
            }
        }
    }

    override fun onTerminate() {
        super.onTerminate()

        CoreCenter.deInitialize()
    }
}
