/*
 * Gathers helpers for the agent: cache and APK folder lookup, package metadata queries, reflective
 * game checks and identifier lookup, navigation bar sizing, phone number masking and a permission
 * screen launch. The largest piece, saveOmissionPreregisterTasksAsync, runs in a background
 * coroutine. It waits, checks login, preferences, gaming state and battery, fetches the account's
 * omission games and hands each valid game that is not yet queued to the core download manager. It
 * holds a shared lock for the whole run, so overlapping calls proceed one at a time. Most other
 * functions turn lookup failures into null, empty or default results.
 */
package com.mivarex.bsamagent.core.util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.utils.ButlerUtils
import com.mivarex.bsamagent.butler.utils.inspectAttribute
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.OmissionTask
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.common.data.Result
import com.mivarex.common.util.isAppInstalled
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.SPUtils
import java.io.File
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.delay

/**
 * Device values that isSelfUpdateOnKaiserOrPenrose compares with the ro.product.device system
 * property, using an exact, case-sensitive match.
 */
const val KATYUSHA= "katyusha"
const val KAiSER = "kaiser"
const val PENROSE = "penrose"
const val PATRIOT = "patriot"
const val MIKOYAN = "mikoyan"

const val TAG = "AppUtil"


const val POLICY_URL = "https://docs.example/res/doc/eula_game.html?lang=zh_CN&region=cn"
const val PRIVACY_URL = "https://docs.example/res/doc/privacy_game.html?lang=zh_CN&region=cn"

/**
 * Prefers the external cache directory and falls back to the internal one when externalCacheDir
 * returns null, so the result is never null.
 */
fun getCacheDir(context: Context): File =
    context.externalCacheDir ?: context.cacheDir


/**
 * Each read resolves the cache directory anew and creates the apks subfolder on demand; callers
 * receive the File whether or not mkdir succeeded.
 */
val Context.apksParentFile: File
    get() {
        val cacheDir = getCacheDir(this)
        val f = File(cacheDir, "apks")
        if (!f.exists()) f.mkdir()
        return f
    }

/**
 * Returns null instead of throwing for any failure, including a package that is not installed.
 */
fun Context.getVersionCode(packageName: String): Int? = try {
    packageManager.getPackageInfo(packageName, 0).versionCode
} catch (e: Exception) {
    null
}

/**
 * Same lookup as getVersionCode; versionName can itself be null, so null means either a failed
 * lookup or no name set.
 */
fun Context.getVersionName(packageName: String): String? = try {
    packageManager.getPackageInfo(packageName, 0).versionName
} catch (e: Exception) {
    null
}

/**
 * Loads ProviderPeek by name, builds it with its no-argument constructor and calls
 * query(packageName) reflectively. A result of 0 or 1 counts as game-like and anything else does
 * not. When the class or method is absent the function returns true, while other reflection
 * failures propagate to the caller.
 */
fun isLikeGame(packageName: String):Boolean {
    try {
        val clazzProviderPeek = Class.forName("com.smartpolicy.core.ProviderPeek")
        val constructorSetDefaultGlobal = clazzProviderPeek.getConstructor()
        if(constructorSetDefaultGlobal != null) {
            val referenceObject = constructorSetDefaultGlobal.newInstance()
            val methodQuery = clazzProviderPeek.getMethod(
                            "query",
                            String::class.java)
            val result = methodQuery.invoke(referenceObject,packageName)
            // The result is a boxed Any?, so == compares with equals and matches an Integer 0 or
            // 1; a null result gives false.
            return result == 0 || result == 1
        }
    } catch (e: ClassNotFoundException) {
        e.printStackTrace()
    } catch (e: NoSuchMethodException) {
        e.printStackTrace()
    }
    return true
}


/**
 * Same reflective query as isLikeGame but stricter: only a result of 1 counts, so a result of 0
 * gives false here while isLikeGame gives true. The declared exceptions come from newInstance and
 * invoke and are left to the caller; a missing class or method still returns true.
 */
@Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
fun isGame(packageName: String):Boolean {
    try {
        val clazzProviderPeek = Class.forName("com.smartpolicy.core.ProviderPeek")
        val constructorSetDefaultGlobal = clazzProviderPeek.getConstructor()
        if(constructorSetDefaultGlobal != null) {
            val referenceObject = constructorSetDefaultGlobal.newInstance()
            val methodQuery = clazzProviderPeek.getMethod(
                            "query",
                            String::class.java)
            val result = methodQuery.invoke(referenceObject,packageName)
            return result == 1
        }
    } catch (e: ClassNotFoundException) {
        e.printStackTrace()
    } catch (e: NoSuchMethodException) {
        e.printStackTrace()
    }
    return true
}

/**
 * Looks up the application info with GET_META_DATA and reads its label; an unknown package leaves
 * the result as the empty string.
 */
fun Context.getApplicationNameByPackageName(packageName: String): String {
    var applicationName = ""
    try {
        applicationName = packageManager.getApplicationLabel(
            packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            )
        ).toString()
    } catch (e: PackageManager.NameNotFoundException){}
    return applicationName
}

/**
 * Keeps the first three characters and those at indexes 7 to 10, and puts four asterisks in
 * between, so 12345678901 becomes 123****8901. Null or empty input returns null. Input shorter
 * than 11 characters throws from substring, and characters past index 10 are dropped.
 */
fun encryptPhoneNumber(num: String?): String? {
    if (num == null || num.isEmpty()) return null
    val stringBuffer = StringBuffer()
    stringBuffer.append(num.substring(0, 3)).append("****")
        .append(num.substring(7, 11))
    return stringBuffer.toString()

}
/**
 * Reads the force_fsg_nav_bar global setting and treats 0, or an absent setting, as a visible
 * navigation bar; below API 17 it assumes the bar is shown.
 */
fun isXiaoMiNavigationBarShow(context: Activity): Boolean {
    return if(Build.VERSION.SDK_INT < 17){
        true
    }else{
        Settings.Global.getInt(context.contentResolver,
            "force_fsg_nav_bar", 0) == 0
    }

}

/**
 * Returns the platform navigation_bar_height dimension in pixels while the bar counts as shown,
 * and 0 when it is hidden or the resource id is not found.
 */
fun getNavigationBarHeight(context: Activity): Int {
    val result = when {
        //针对小米需要通过Settings.Global.getInt来获取底部虚拟按键的值，从而判断其是否显示
        isXiaoMiNavigationBarShow(context) -> {
            val resourceId =
                context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (resourceId > 0) {
                context.resources.getDimensionPixelSize(resourceId)
            } else 0
        }
        else -> 0
    }
    return result
}

/**
 * Opens the permission activity only while the isCanRequestPermission preference is true, which is
 * also its default when unset. FLAG_ACTIVITY_NEW_TASK is required because the activity is started
 * from a non-activity context.
 */
fun jumpRequestPermission(applicationContext: Context) {
    Log.i(TAG, "jumpRequestPermission: " + SPUtils.getInstance().getBoolean("isCanRequestPermission", true))
    if (SPUtils.getInstance().getBoolean("isCanRequestPermission", true)) {
        val intent = Intent()
        intent.component = ComponentName("com.mivarex.bsamagent", "com.mivarex.bsamagent.welfare.RequestPermissionActivity")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        applicationContext.startActivity(intent)
    }
}

/**
 * Returns at once and does its work inside launchSilent. The checks run in a fixed order and the
 * first that fails ends the run: login, the sp_auto_install_on preference (true by default), not
 * gaming, and not low battery unless charging. The gaming, battery and storage checks call
 * maybeAnalyticsOnBuildDownloadFail with codes 1004, 1005 and 1006.
 */
fun saveOmissionPreregisterTasksAsync(context: Context) {
    Log.i(TAG, "saveOmissionPreregisterTasksAsync")
    launchSilent {
        val l = Parallel.subscribeLock
        // Taken before the wait and released only in the finally block, so every early return or
        // exception still unlocks it, and a second call waits until this run ends.
        l.lock()
        try{
            Log.i(TAG,"omission action come to wait")
            delay(5000) // 5秒延迟
            Log.i(TAG,"omission action come to continue")
            val mediatorRepository = Injection.provideMediatorRepository(context)
            if (!mediatorRepository.isLogin()) {
                Log.w(TAG, "saveOmissionPreregisterTasks without account")
                return@launchSilent
            }
            val autoInstallOn = SPUtils.getInstance().getBoolean("sp_auto_install_on",true)
            if (!autoInstallOn) {
                Log.w(TAG, "pre register task disallowed")
                return@launchSilent
            }
            if (CoreCenter.inGaming) {
                Log.w(TAG, "saveOmissionPreregisterTasks, but in gaming")
                BSAMAgentEventUtils.maybeAnalyticsOnBuildDownloadFail(
                    null,
                    1004,
                    "omission_preregister_job_in_gaming_scene",
                    null,
                    null
                )
                return@launchSilent
            }
            if (BatteryUtils.isBatteryLow(context) && !BatteryUtils.isCharging(context)) {
                Log.w(TAG, "saveOmissionPreregisterTasks, but in low battery")
                BSAMAgentEventUtils.maybeAnalyticsOnBuildDownloadFail(
                    null,
                    1005,
                    "omission_preregister_job_in_low_battery",
                    null,
                    null
                )
                return@launchSilent
            }
            val mediatorRepository1 = CoreCenter.mediatorRepository
            // A failed profile load does not stop the run; the token is passed on as null.
            val token = when (val profileResult = mediatorRepository1.loadProfile()) {
                is Result.Success -> {
                    profileResult.data.accessToken
                }
                else -> {
                    Log.i(TAG,"token is null")
                    null
                }
            }
            val result = CoreCenter.agentGameRepository.getMyOmissionGames(token)
            val data = when (result) {
                is Result.Success -> {
                    result.data
                }
                is Result.Error -> {
                    result.exception.printStackTrace()
                    Log.w(TAG, "saveOmissionPreregisterTasks with error: ${result.exception.message}")
                    null
                }
            }
            // An error result was mapped to null above and ends the run here.
            if (data == null) {
                Log.w(TAG, "saveOmissionPreregisterTasks with null data")
                return@launchSilent
            }
            if (data.games.isEmpty()) {
                Log.i(TAG, "no omission tasks")
                return@launchSilent
            }
            // Inside forEach, return@forEach only skips the current game, so one game that is
            // already queued or lacks space does not stop the rest. The download manager is
            // fetched again for each game.
            data.games.filter { validOmissionTask(it) }.forEach {
                val agentDownloadViewModel = com.mivarex.bsamagent.butler.injection.Injection.provideAgentDownloadManager(context)
                val downloadList = agentDownloadViewModel.filteredActiveTaskMap
                // filteredActiveTaskMap is keyed by package name, so a game already present there
                // is not queued twice.
                if (downloadList[it.pkgName] != null) {
                    Log.i(TAG, "task already in download list: ${it.pkgName}")
                    return@forEach
                }
                // Free space is checked against each game's own size, so a game that fits can
                // still be queued after a larger one is skipped.
                if (!ButlerUtils.checkFreeSpace(context, it.size, false)) {
                    Log.w(TAG, "saveOmissionPreregisterTasks, but in low storage: ${it.pkgName}")
                    BSAMAgentEventUtils.maybeAnalyticsOnBuildDownloadFail(
                            null,
                            1006,
                            "omission_preregister_job_in_low_storage",
                            null,
                            null
                    )
                    return@forEach
                }
                Log.i(TAG, "start download omission game: ${it.pkgName}")
                // Network type is 0 when sp_data_on is set and 1 otherwise; getBoolean without a
                // default reads false for an unset key.
                val netType = if (SPUtils.getInstance().getBoolean("sp_data_on")) 0 else 1
                // Both source arguments take AgentEnv.routeSource. The Task returned by
                // inspectAttribute, not the freshly built one, goes to autoHandleDownload together
                // with the original OmissionTask.
                val task = Task(
                        it.pkgName,
                        it.appName,
                        it.appIcon,
                        it.downloadURL,
                        -1L,
                        netType,
                        AgentEnv.routeSource,
                        AgentEnv.routeSource,
                        it.apkHash,
                        it.versionCode,
                        it.size,
                        autoDeleteApk = 1,
                        buildType = 5
                ).inspectAttribute()
                val coreDownloadManager = Injection.provideCoreDownloadManager(context)
                coreDownloadManager.autoHandleDownload(task, it)
            }
        }finally {
            l.unlock()
        }

    }
}

/**
 * Accepts a game only when its ID is positive, its package name, app name, icon, size, download
 * URL and version code are all non-empty, and the package is not already installed.
 */
private fun validOmissionTask(task: OmissionTask): Boolean = task.ID > 0 && task.pkgName != ""
        && task.appName != "" && task.appIcon != ""
        && task.size != "" && task.downloadURL != ""
        && task.versionCode != "" && !task.pkgName.isAppInstalled()

/**
 * True only when pkgName is this app's own package and the ro.product.device property equals one
 * of the five device constants, although the name mentions two. The property is read again for
 * each comparison until one matches.
 */
fun isSelfUpdateOnKaiserOrPenrose(context: Context, pkgName: String):Boolean {
    return context.packageName == pkgName && (SystemPropertiesProxy.get(context, "ro.product.device") == KAiSER
            || SystemPropertiesProxy.get(context, "ro.product.device") == PENROSE
            || SystemPropertiesProxy.get(context, "ro.product.device") == KATYUSHA
            || SystemPropertiesProxy.get(context, "ro.product.device") == PATRIOT
            || SystemPropertiesProxy.get(context, "ro.product.device") == MIKOYAN
    )
}

/**
 * Calls the static getOAID(Context) method by reflection, passing null as the receiver. A null or
 * non-String result becomes the empty string, and exceptions other than the two caught ones
 * propagate to the caller.
 */
fun getOaid(context: Context):String{
    try {
        val clazzIdentifierManager = Class.forName("com.android.id.IdentifierManager")
        val methodQuery = clazzIdentifierManager.getMethod(
                "getOAID",Context::class.java)
        return methodQuery.invoke(null,context) as? String ?: ""
    } catch (e: ClassNotFoundException) {
        e.printStackTrace()
    } catch (e: NoSuchMethodException) {
        e.printStackTrace()
    }
    // An empty string means the identifier class or its method was not found, or no value was returned.
    return ""
}
