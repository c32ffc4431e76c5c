/*
 * Exposes native features to a hosted web page through methods marked @InjectMethod, each taking
 * the page's parameters as a JSONObject. Methods that return a JSONObject send a reply object
 * back, while those marked result = false return nothing. Parameters are read with optString, so a
 * missing key becomes an empty string, and most methods treat an empty required value by showing a
 * retry toast and logging instead of acting. The only state is the WebView, whose context is used
 * for package lookups, launching and finishing. The create and destroy hooks only log.
 */
package com.mivarex.marsweb.bridge

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import com.mivarex.marsweb.IJSCallHandler
import com.mivarex.marsweb.InjectMethod
import com.mivarex.marsweb.R
import com.mivarex.marsweb.util.DeviceUtils
import com.mivarex.marsweb.util.Launcher
import com.mivarex.marsweb.util.SPRunner
import com.mivarex.marsweb.util.ThreadChannel
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import org.json.JSONObject

/**
 * Holds just the WebView, so every call that needs a Context goes through webView.context.
 */
class MarsBridge(private val webView: WebView) : IJSCallHandler {

    private val TAG = "MarsBridge"

    override fun onHandlerCreate(savedInstanceState: Bundle?) {
        Log.i(TAG, "on handler create")
    }

    @InjectMethod
    fun getJSBridgeVersion(params: JSONObject): JSONObject {
        // The version is fixed at 1 and ignores params.
        return JSONObject().apply {
            put("jsBridgeVersion", 1)
        }
    }

    @InjectMethod(result = false)
    fun toastShort(params: JSONObject) {
        val message = params.optString("toast", "")
        if (!TextUtils.isEmpty(message)) {
            // The toast is posted to the main thread through ThreadChannel.runOnMain rather than
            // shown on the calling thread.
            ThreadChannel.runOnMain {
                ToastUtils.showShort(message)
            }
        } else {
            Log.w(TAG, "cannot show short toast with empty text")
        }
    }

    @InjectMethod(result = false)
    fun toastLong(params: JSONObject) {
        val message = params.optString("toast", "")
        if (!TextUtils.isEmpty(message)) {
            ThreadChannel.runOnMain {
                ToastUtils.showLong(message)
            }
        } else {
            Log.w(TAG, "cannot show long toast with empty text")
        }
    }

    @InjectMethod
    fun getAccessAppVersionInfo(params: JSONObject): JSONObject {
        // Describes the host app itself, unlike getAppVersionInfo, which looks up a package named
        // by the page.
        val versionCode = AppUtils.getAppVersionCode()
        val versionName = AppUtils.getAppVersionName()
        val appName = AppUtils.getAppName()
        return JSONObject().apply {
            put("packageName", webView.context.packageName)
            put("versionCode", versionCode)
            put("versionName", versionName)
            put("appName", appName)
        }
    }

    @InjectMethod
    fun isAppInstalled(params: JSONObject): JSONObject {
        // optString without a default yields "" for a missing key, so params {} reaches the else
        // branch and reports installed 0.
        val packageName = params.optString("packageName")
        // reported to the page as 1 / 0
        val installed = if (!TextUtils.isEmpty(packageName)) {
            if (AppUtils.isAppInstalled(packageName)) 1 else 0
        } else {
            0
        }
        return JSONObject().apply {
            put("installed", installed)
        }
    }

    @InjectMethod(result = false)
    fun finishWebPage(params: JSONObject) {
        (webView.context as Activity).finish()
    }

    @InjectMethod
    fun getDevice(params: JSONObject): JSONObject {
        // The IMEI comes from DeviceUtils, and brand and model come straight from Build.
        val imei = DeviceUtils.getIMEI(webView.context)
        return JSONObject().apply {
            put("imei", imei)
            put("brand", Build.BRAND)
            put("model", Build.MODEL)
        }
    }

    @InjectMethod(result = false)
    fun startDeeplink(params: JSONObject) {
        // Only deeplink is required, and packageName is passed on even when empty.
        val packageName = params.optString("packageName", "")
        val deeplink = params.optString("deeplink", "")
        if (!TextUtils.isEmpty(deeplink)) {
            Launcher.startDeeplink(webView.context, packageName, deeplink)
        } else {
            ToastUtils.showShort(R.string.marsweb_params_error_please_retry)
            Log.i(TAG, "url empty cannot launch browser")
        }
    }

    @InjectMethod(result = false)
    fun saveCache(params: JSONObject) {
        val key = params.optString("key", "")
        val value = params.optString("value", "")
        // Only the key must be non-empty, so {"key":"a"} stores "" under "a".
        if (!TextUtils.isEmpty(key)) {
            SPRunner.with().put(key, value)
        } else {
            ToastUtils.showShort(R.string.marsweb_params_error_please_retry)
            Log.i(TAG, "empty key cannot save cache")
        }
    }

    @InjectMethod
    fun extractCache(params: JSONObject): JSONObject {
        val key = params.optString("key", "")
        // Both branches return an object with key and value, so the page always gets the same
        // shape, and a missing stored value is sent as "".
        return if (!TextUtils.isEmpty(key)) {
            val value = SPRunner.with().getString(key)
            JSONObject().apply {
                put("key", key)
                put("value", value ?: "")
            }
        } else {
            ToastUtils.showShort(R.string.marsweb_params_error_please_retry)
            Log.i(TAG, "empty key cannot extract cache")
            JSONObject().apply {
                put("key", key)
                put("value", "")
            }
        }
    }

    @InjectMethod(result = false)
    fun launchBrowser(params: JSONObject) {
        val url = params.optString("url", "")
        if (!TextUtils.isEmpty(url)) {
            Launcher.startUrl(webView.context, url)
        } else {
            ToastUtils.showShort(R.string.marsweb_params_error_please_retry)
            Log.i(TAG, "url empty cannot launch browser")
        }
    }

    @InjectMethod(result = false)
    fun launchApp(params: JSONObject) {
        val appName = params.optString("appName", "")
        val packageName = params.optString("packageName", "")
        // packageName goes to Launcher unchecked, so an empty string is passed through as is.
        Launcher.startAppByPackageName(webView.context, packageName)
    }

    @InjectMethod
    fun getAppVersionInfo(params: JSONObject): JSONObject {
        val packageName = params.optString("packageName", "")
        // With no packageName, for example {}, the page gets
        // {"packageName":"","versionCode":-1,"versionName":""} after a retry toast.
        return if (!TextUtils.isEmpty(packageName)) {
            val versionCode = AppUtils.getAppVersionCode(packageName)
            val versionName = AppUtils.getAppVersionName(packageName)
            return JSONObject().apply {
                put("packageName", packageName)
                put("versionCode", versionCode)
                put("versionName", versionName)
            }
        } else {
            ToastUtils.showShort(R.string.marsweb_params_error_please_retry)
            return JSONObject().apply {
                put("packageName", packageName)
                put("versionCode", -1)
                put("versionName", "")
            }
        }
    }

    override fun onHandlerDestroy() {
        Log.i(TAG, "onDestroy")
    }
}
