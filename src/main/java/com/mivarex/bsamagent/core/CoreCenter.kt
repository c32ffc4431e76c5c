/*
 * Static hub that builds and holds the repositories, a per-install device id and a game-mode flag
 * driven by a smart policy listener. initContext stores the application context, and initCenter
 * creates everything else. Both must run before the getters are used, because the lateinit and
 * notNull fields throw when read unset. deInitialize undoes only the listener registration.
 */
package com.mivarex.bsamagent.core

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.mivarex.bsamagent.butler.ButlerCenter
import com.mivarex.bsamagent.butler.ProcessMonitor
import com.mivarex.bsamagent.core.data.source.repository.AgentAccountRepository
import com.mivarex.bsamagent.core.data.source.repository.AgentGameRepository
import com.mivarex.bsamagent.core.data.source.repository.ArsenalRepository
import com.mivarex.bsamagent.core.data.source.repository.MediatorRepository
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.common.CommonCarrier
import com.blankj.utilcode.util.SPUtils
import com.smartpolicy.core.ISmartpolicyListener
import java.util.UUID
import kotlin.properties.Delegates

class CoreCenter {
    companion object {
        @delegate:SuppressLint("StaticFieldLeak")
        private var mContext: Context by Delegates.notNull()
        private const val TAG = "CoreCenter"
        private const val SP_KEY_IN_APP_DEVICE_ID = "in_app_device_id"
        const val SP_KEY_ROM_VERSION = "rom_version"

        /**
         * Renaming the getter frees the JVM name getAgentAccountRepository for the explicit
         * function below, which would otherwise clash; the other annotated properties and context
         * work the same way.
         */
        @get:JvmName("agentAccountRepository")
        lateinit var agentAccountRepository: AgentAccountRepository
        lateinit var arsenalRepository: ArsenalRepository
        @get:JvmName("agentGameRepository")
        lateinit var agentGameRepository: AgentGameRepository
        @get:JvmName("mediatorRepository")
        lateinit var mediatorRepository: MediatorRepository
        /**
         * Written from the listener callback together with ButlerCenter.mInGaming, so after each
         * mode change both hold the same value.
         */
        var inGaming: Boolean = false
        private var mGameListener: ISmartpolicyListener.Stub? = null

        val context: Context
            @JvmName("context") get() = mContext

        fun getContext(): Context = mContext

        fun getAgentAccountRepository(): AgentAccountRepository = agentAccountRepository

        fun getAgentGameRepository(): AgentGameRepository = agentGameRepository

        fun getMediatorRepository(): MediatorRepository = mediatorRepository

        @JvmStatic
        fun getInAppDeviceID(context: Context): String {
            return SPUtils.getInstance().getString(SP_KEY_IN_APP_DEVICE_ID, "")
        }

        fun initContext(context: Context) {
            // Keeping the application context rather than the caller's stops this static reference
            // from pinning an Activity.
            mContext = context.applicationContext
        }

        fun initCenter(context: Context) {
            initInAppDeviceID(context)
            //supplement Butler center And initialize process monitor
            agentAccountRepository = Injection.provideAgentAccountRepository(context)
            agentGameRepository = Injection.provideAgentGameRepository(context)
            // The cast throws ClassCastException if initialize returns anything that is not a
            // ProcessMonitor.
            val pm = ProcessMonitorImpl.with().initialize(context) as ProcessMonitor
            ButlerCenter.processMonitor = pm
            arsenalRepository = Injection.provideArsenalRepository(context)

            mediatorRepository = Injection.provideMediatorRepository(context)

            // Only listener creation is guarded; registration below sits outside the try, so its
            // exceptions reach the caller.
            try {
                if (CommonCarrier.isBSAMAgentUse()) {
                    Log.i(TAG, "smart policy register")
                    mGameListener = object : ISmartpolicyListener.Stub() {
                        override fun onModeChanged(mode: Long, extra: Long, reason: String?) {
                            // game mode: the top six bits of the mode equal 000010
                            if (((mode and -0x400000000000000L) == 0x800000000000000L)) {
                                Log.d(TAG, "is in game")
                                inGaming = true
                                ButlerCenter.mInGaming = true
                            } else {
                                Log.d(TAG, "is not in game")
                                inGaming = false
                                ButlerCenter.mInGaming = false
                            }
                        }
                    }
                } else {
                    Log.i(TAG, "smart policy skip")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The listener stays null when the carrier check fails or creation throws, and then
            // nothing is registered.
            if (mGameListener != null) {
                SmartPolicyHelper.registerListener(context, mGameListener!!, 32768L)
            }
        }

        private fun initInAppDeviceID(context: Context): String {
            Log.i(TAG, "initInAppDeviceID")

            // A blank stored value counts as missing and is replaced by a random UUID, which
            // persists across restarts until app data is cleared.
            return if (getInAppDeviceID(context).isBlank()) {
                val id = UUID.randomUUID().toString()
                SPUtils.getInstance().put(SP_KEY_IN_APP_DEVICE_ID, id)
                id
            } else
                getInAppDeviceID(context)
        }

        fun deInitialize() {
            // Reads mContext, so initContext must already have run; the listener reference is kept
            // afterwards.
            if (mGameListener != null) {
                SmartPolicyHelper.unregisterListener(mContext, mGameListener!!)
            }
        }
    }
}
