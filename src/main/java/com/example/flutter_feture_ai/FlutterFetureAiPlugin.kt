/*
 * Bridges Dart calls to the FeatureAi singleton and reports back when the translation and
 * interpretation screens close. On attach it keeps the application context and installs itself as
 * the channel handler; on detach it clears the handlers, the lifecycle listener and any pending
 * callbacks. Each jump method stores the Dart callback, makes sure one application-wide lifecycle
 * listener is registered, then opens its screen. The listener completes the matching callback when
 * ConvTranslationActivity or SimulInterpActivity is finally destroyed, and unregisters itself once
 * neither callback is pending.
 */
package com.example.flutter_feture_ai

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.selviro.ai.FeatureAi
import com.selviro.ai.ui.ConvTranslationActivity
import com.selviro.ai.ui.SimulInterpActivity
import io.flutter.embedding.engine.plugins.FlutterPlugin

class FlutterFetureAiPlugin : FlutterPlugin, FeatureAiApi {
    /**
     * Null before attach and after detach; while it is null, initialize does nothing and the
     * listener cannot be registered.
     */
    private var context: Context? = null

    /**
     * Non-null only while the listener is registered, which is what keeps it from being registered
     * twice.
     */
    private var activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null
    /**
     * The pending Dart reply for the conversation translation screen; it is invoked once with
     * success and then cleared.
     */
    private var convTransCallback: ((Result<Unit>) -> Unit)? = null
    private var simulInterpCallback: ((Result<Unit>) -> Unit)? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {

        context = flutterPluginBinding.applicationContext
        FeatureAiApi.setUp(flutterPluginBinding.binaryMessenger, this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {

        FeatureAiApi.setUp(binding.binaryMessenger, null)

        // This has to run before context is cleared below, because unregistering reaches the
        // Application through context.
        unregisterActivityLifecycleCallbacks()
        convTransCallback = null
        simulInterpCallback = null
        context = null
    }

    override fun jumpConvTrans(
        deviceId: String,
        license: String,
        callback: (Result<Unit>) -> Unit
    ) {

        println("jumpConvTrans $deviceId")

        // A second call before the screen closes replaces the stored callback.
        convTransCallback = callback
        // The listener is registered before the jump so that it is already in place when the
        // screen is later destroyed.
        registerActivityLifecycleCallbacks()
        FeatureAi.getInstance()
            .setDeviceId(deviceId)
            .setAuthLicense(license)
            .jumpConvTrans()
    }

    override fun jumpSimulInterp(
        deviceId: String,
        license: String,
        callback: (Result<Unit>) -> Unit
    ) {

        println("jumpSimulInterp $deviceId")

        simulInterpCallback = callback
        registerActivityLifecycleCallbacks()
        FeatureAi.getInstance()
            .setDeviceId(deviceId)
            .setAuthLicense(license)
            .jumpSimulInterp()
    }

    override fun initialize() {

        println("initialize FeatureAi")
        val context = this.context
        // When the plugin is not attached, init is skipped and Dart still gets a success reply.
        if (context != null) {

            println("initialize FeatureAi with context " + context.toString())
            FeatureAi.getInstance().init(context)
        }
    }

    override fun unInit() {

        FeatureAi.getInstance().unInit()
    }

    override fun setDeviceId(
        deviceId: String
    ) {

        FeatureAi.getInstance().setDeviceId(deviceId)
    }

    override fun setAuthLicense(
        license: String
    ) {
        FeatureAi.getInstance().setAuthLicense(license)
    }

    override fun finishAll() {
        FeatureAi.getInstance().finishAll()
    }

    private fun registerActivityLifecycleCallbacks() {
        if (activityLifecycleCallbacks != null) return
        // If context is null or its application context is not an Application, nothing is
        // registered and the stored callback stays pending.
        val application = context?.applicationContext as? Application ?: return
        val callbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(activity: android.app.Activity) {
                // A screen destroyed for a configuration change is made anew; it has not closed.
                if (activity.isChangingConfigurations) return
                // If the conversation screen closes while interpretation is still pending, only
                // convTransCallback is completed and cleared, and the listener stays registered
                // for the other screen.
                if (activity is ConvTranslationActivity) {
                    convTransCallback?.invoke(Result.success(Unit))
                    convTransCallback = null
                    unregisterActivityLifecycleCallbacksIfIdle()
                } else if (activity is SimulInterpActivity) {
                    simulInterpCallback?.invoke(Result.success(Unit))
                    simulInterpCallback = null
                    unregisterActivityLifecycleCallbacksIfIdle()
                }
            }

            override fun onActivityCreated(activity: android.app.Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: android.app.Activity) {}

            override fun onActivityResumed(activity: android.app.Activity) {}

            override fun onActivityPaused(activity: android.app.Activity) {}

            override fun onActivityStopped(activity: android.app.Activity) {}

            override fun onActivitySaveInstanceState(activity: android.app.Activity, outState: Bundle) {}
        }

        activityLifecycleCallbacks = callbacks
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    private fun unregisterActivityLifecycleCallbacksIfIdle() {
        // The listener is dropped only when both screens have reported back.
        if (convTransCallback == null && simulInterpCallback == null) {
            unregisterActivityLifecycleCallbacks()
        }
    }

    private fun unregisterActivityLifecycleCallbacks() {
        val callbacks = activityLifecycleCallbacks ?: return
        val application = context?.applicationContext as? Application ?: return
        application.unregisterActivityLifecycleCallbacks(callbacks)
        // Cleared so that the next jump registers a fresh listener.
        activityLifecycleCallbacks = null
    }
}
