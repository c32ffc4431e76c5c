/*
 * Backs a settings screen by exposing three LiveData streams: download status for the running
 * app's own package, upgrade info for that package, and whether a push-setting option is shown. On
 * construction it registers a listener with the download manager and sets mPushShow, either
 * directly or from a repository call. updateUpgradeInfo either posts a supplied UpgradeApp or runs
 * an update check, merges the results into the download manager's update map, and confirms the new
 * version is online before posting. destroy unregisters the listener; nothing else here removes
 * it.
 */
package com.mivarex.bsamagent.mine

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.butler.OnStatusChangedListener
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.core.CoreApp
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.CoreDownloadManager
import com.mivarex.bsamagent.core.data.App
import com.mivarex.bsamagent.core.data.UpgradeApp
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.data.showFlag
import com.mivarex.bsamagent.core.data.tipUpdateFlag
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.AppUtils
import kotlinx.coroutines.Dispatchers
import java.util.HashMap

class SettingViewModel : ViewModel() {

    val TAG = "SettingViewModel"

    val versionName: String = AppUtils.getAppVersionName()
    /**
     * The running app's own package name, used to filter status events and to look up its update
     * entry.
     */
    val appPackage = CoreCenter.context.packageName

    /**
     * Nullable so destroy can drop it after unregistering; init dereferences it with !!, which
     * holds because only destroy sets it to null.
     */
    private var mListener: OnStatusChangedListener? = object : OnStatusChangedListener {
        override fun onAppDownloadStatusChanged(pkg: String, status: APPStatus) {
            if (pkg == appPackage) {
                // postValue lets this callback arrive on any thread.
                mStatus.postValue(status)
            }
        }

        // Task status events are ignored by this screen.
        override fun onAppTaskStatusChanged(status: TaskStatus) {
        }
    }

    /**
     * Held as a field so destroy removes the listener from the same instance it was added to.
     */
    private val mCoreDownloadManager: CoreDownloadManager =
        Injection.provideCoreDownloadManager(CoreCenter.context)

    val mStatus: MutableLiveData<APPStatus> = MutableLiveData()
    /**
     * May receive null, meaning no upgrade, but only when showFlag was requested.
     */
    val mUpgradeInfo: MutableLiveData<UpgradeApp> = MutableLiveData()
    val mPushShow: MutableLiveData<Boolean> = MutableLiveData()

    init {
        mCoreDownloadManager.addOnStatusChangedListener(mListener!!)
        // 检测是否支持推送配置项
        if (CommonCarrier.isToolBoxUse()) {
            mPushShow.postValue(true)
        } else {
            // On Result.Error, mPushShow is never set and the failure is only logged.
            launchSilent(Dispatchers.Main) {
                val result = Injection.provideAgentAccountRepository(CoreCenter.context)
                    .getPushSetting()
                if (result is Result.Success) {
                    mPushShow.postValue(result.data)
                } else if (result is Result.Error) {
                    Log.i(TAG, "onResume: getSettings switch status error")
                }
            }
        }
    }

    suspend fun compatibleLogout(profile: UserProfile) {
        Injection.provideAgentAccountRepository(CoreCenter.context)
            .logoutBSAccount(CoreCenter.context, profile)
    }

    fun updateUpgradeInfo(
        showFlag: Boolean = false,
        upgradeApp: UpgradeApp? = null,
        tipFlag: Boolean = false
    ) {
        // A supplied app skips the network: its flags are written onto the caller's object, which
        // is then posted.
        if (upgradeApp != null) {
            upgradeApp.showFlag = showFlag
            upgradeApp.tipUpdateFlag = tipFlag
            mUpgradeInfo.postValue(upgradeApp)
            return
        }
        launchSilent {
            val appList = ArrayList<App>()
            // The request lists only this app, with its installed version code.
            appList.add(App(appPackage, AppUtils.getAppVersionCode(appPackage)))
            val result = if (!CommonCarrier.isToolBoxUse()) {
                Injection.provideAgentGameRepository(CoreCenter.context)
                    .checkUpdate(appList)
            } else {
                // If loading the profile does not return Success, the token passed on is null.
                val accessToken: String? =
                    (CoreCenter.getMediatorRepository().loadProfile() as? Result.Success<UserProfile>)?.data?.accessToken
                Injection.provideArsenalRepository(CoreCenter.context)
                    .checkGameUpdate(accessToken, appList)
            }
            if (result is Result.Success) {
                if (result.data.isNotEmpty()) {
                    // Existing update entries are copied first, then server entries overwrite by
                    // pkgName; e.g. {a:v1} plus server [a:v2, self:v5] gives {a:v2, self:v5}.
                    val newApps = HashMap<String, UpgradeApp>()
                    newApps.putAll(
                        Injection.provideCoreDownloadManager(CoreApp.appContext).updateApps
                    )
                    result.data.forEach { ui ->
                        newApps[ui.pkgName] = ui
                    }
                    Injection.provideCoreDownloadManager(CoreApp.appContext)
                        .resetUpdateApps(newApps, true)
                    // At least one server entry was just added, so this argument is true on this
                    // path.
                    Injection.provideCoreDownloadManager(CoreApp.appContext)
                        .showUpgradeTip(newApps.isNotEmpty())

                    // Only this app's own entry leads to an upgrade post; updates for other
                    // packages just refresh the shared map.
                    if (newApps.containsKey(appPackage) && newApps.get(appPackage) != null) {
                        // 检查当前的新版本是否在线
                        launchSilent {
                            val result2 = CoreCenter.getAgentGameRepository()
                                .checkGameWhetherOnline(
                                    appPackage,
                                    newApps.get(appPackage)!!.versionCode.toString()
                                )
                            if (result2 is Result.Success) {
                                // Only a data value of 1 posts the upgrade; any other value posts
                                // nothing.
                                if (result2.data == 1) {
                                    newApps.get(appPackage)?.showFlag = showFlag
                                    mUpgradeInfo.postValue(newApps.get(appPackage))
                                }
                            } else if (result2 is Result.Error) {
                                Log.i(TAG, "isOnline: Error)")
                                result2.exception.printStackTrace()
                            }
                        }
                    } else {
                        // Null is posted only when showFlag is set, so a background check leaves
                        // observers' current value untouched.
                        if (showFlag) mUpgradeInfo.postValue(null)
                    }
                } else {
                    if (showFlag) mUpgradeInfo.postValue(null)
                }
            } else if (result is Result.Error) {
                // On failure mUpgradeInfo keeps its previous value.
                Log.i(TAG, "upgrade: upgrade info error ${result.exception}")
            }
        }
    }

    /**
     * A second call does nothing, because mListener is already null.
     */
    fun destroy() {
        mListener?.let {
            mCoreDownloadManager.removeStatusChangedListener(it)
            mListener = null
        }
    }
}
