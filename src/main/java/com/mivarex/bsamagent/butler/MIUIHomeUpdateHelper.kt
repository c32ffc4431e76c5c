/*
 * Reports per-app download and install states to the MIUI launcher by sending
 * ACTION_APPLICATION_PROGRESS_UPDATE broadcasts. Each state method checks the launcher environment
 * and then, inside launchSilent, turns the app icon into a file and exposes it as a FileProvider
 * content URI. It grants com.miui.home read access to that URI and broadcasts the package name, a
 * title, the icon URI and a status int. The status int is what tells the states apart: -1, the raw
 * progress, -3, -4, -5 or -100. onClearAllApp sends only a reboot flag, and the single shared
 * instance comes from getInstance.
 */
package com.mivarex.bsamagent.butler

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.FileProvider
import com.mivarex.bsamagent.butler.R
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.utils.BitmapUtil
import com.mivarex.bsamagent.butler.utils.ButlerUtils
import com.mivarex.common.CommonCarrier
import com.mivarex.common.util.launchSilent
import com.bumptech.glide.Glide
import java.io.File

/**
 * Helper that broadcasts app download and install progress to the MIUI launcher.
 */
class MIUIHomeUpdateHelper {
    companion object {
        const val TAG = "HomeUpdateHelper"

        /**
         * Every message, including the clear-all one, goes out under this one action; the extras
         * decide what it means.
         */
        const val ACTION_APPLICATION_PROGRESS_UPDATE = "miui.intent.action.APPLICATION_PROGRESS_UPDATE"
        const val ACTION_APPLICATION_PROGRESS_QUERY = "miui.intent.action.APPLICATION_PROGRESS_QUERY"
        const val ACTION_ON_CLICK = "com.miui.home.action.on_click"
        const val ACTION_ON_DELETE = "com.miui.home.action.on_delete"

        /**
         * A boolean extra sent alone by onClearAllApp, with none of the per-app arrays.
         */
        const val EXTRA_APP_STORE_REBOOT = "android.intent.extra.app_store_reboot"

        /**
         * The four per-app extras below are each sent as a one-element array, so entry 0 of each
         * belongs to the same package.
         */
        const val EXTRA_UPDATE_PROGRESS_KEY = "android.intent.extra.update_progress_key"
        const val EXTRA_UPDATE_APPLICATION_PROGRESS_TITLE = "android.intent.extra.update_application_progress_title"
        const val EXTRA_UPDATE_APPLICATION_PROGRESS_ICON_URI = "android.intent.extra.update_application_progress_icon_uri"
        const val EXTRA_UPDATE_PROGRESS_STATUS = "android.intent.extra.update_progress_status"

        /**
         * Passed as the receiverPermission to sendBroadcast, so only receivers holding this
         * permission get the intent.
         */
        const val USE_INTERNAL_GENERAL_API = "miui.permission.USE_INTERNAL_GENERAL_API"

        /**
         * Volatile so that a thread reading instance outside the lock sees a fully built object
         * once another thread has set it.
         */
        @Volatile
        private var instance: com.mivarex.bsamagent.butler.MIUIHomeUpdateHelper? = null

        fun getInstance(): com.mivarex.bsamagent.butler.MIUIHomeUpdateHelper {
            // Double-checked locking: the fast path skips the lock once set, and the second check
            // inside synchronized stops two racing callers from each creating an instance.
            return instance ?: synchronized(this) {
                instance ?: com.mivarex.bsamagent.butler.MIUIHomeUpdateHelper().also { instance = it }
            }
        }
    }

    /**
     * Announces a queued download with status -1 and the pending title.
     */
    fun onAppDownloadPending(context: Context, t: Task) {
        // In the market build, a task for which isShowNotifyAndHome is false sends nothing. Only
        // the pending, progressing, paused and finishing methods apply this check.
        if (CommonCarrier.isMarketUse() && !ButlerUtils.isShowNotifyAndHome(t)) {
            return
        }
        if (ButlerUtils.checkValidMIUILauncherEnv(context)) {
            // Any failure inside this block stays inside it: the first attempt's exception
            // triggers a retry, and the retry's exception is only logged.
            launchSilent {
                try {
                    onAppDownloadPendingDetail(context, t, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Fall back to the bundled default icon
                    try {
                        // Retries with isDefault = true, which swaps the Glide icon load for the
                        // bundled ic_icon_default_download drawable. A failed or missing t.appIcon
                        // still yields a pending message.
                        onAppDownloadPendingDetail(context, t, true)
                    } catch (e: Exception) {
                        Log.i(TAG, "onAppDownloadPending error: $e")
                    }
                }
            }
        } else {
            Log.w(TAG, "NOT the right launcher, bypass onAppDownloadPending")
        }
    }

    /**
     * Shared body for the pending message. Callers decide through isDefault whether the icon comes
     * from t.appIcon or from the bundled drawable.
     */
    private fun onAppDownloadPendingDetail(context: Context, t: Task, isDefault: Boolean = false) {
        val intent = Intent(ACTION_APPLICATION_PROGRESS_UPDATE)
        val file: File
        if (isDefault) {
            file = BitmapUtil.drawableToFile(context, R.drawable.ic_icon_default_download,
                    File("icon_default_download"))
        } else {
            // submit().get() blocks the calling thread until Glide has the icon as a local file,
            // and throws if the load fails.
            file = Glide.with(context).asFile().load(t.appIcon).submit().get()
        }
        // getUriForFile throws if the file lies outside the paths configured for this authority.
        // The authority string must match the provider declared with packageName plus
        // ".butler.installapkprovider".
        val shareUri = FileProvider.getUriForFile(context,
                context.packageName + ".butler.installapkprovider", file)
        // The launcher is a separate app, so it can open the content URI only after this read
        // grant.
        context.grantUriPermission("com.miui.home", shareUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra(EXTRA_UPDATE_PROGRESS_STATUS, intArrayOf(-1))
        intent.putExtra(EXTRA_UPDATE_PROGRESS_KEY, arrayOf(t.pkgName))
        intent.putExtra(EXTRA_UPDATE_APPLICATION_PROGRESS_TITLE, arrayOf(context.getString(R.string.progress_pending)))
        intent.putExtra(EXTRA_UPDATE_APPLICATION_PROGRESS_ICON_URI, arrayOf(shareUri.toString()))
        // Also delivers to receivers in apps in the stopped state, which implicit broadcasts skip
        // by default.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        context.sendBroadcast(intent, USE_INTERNAL_GENERAL_API)
    }

    /**
     * Sends the caller's progress value unchanged as the status. The launcher tells it apart from
     * the fixed codes only by value; for example, 42 is sent as [42].
     */
    fun onAppDownloadProgressing(context: Context, t: Task, progress: Int) {
        if (CommonCarrier.isMarketUse() && !ButlerUtils.isShowNotifyAndHome(t)) {
            return
        }
        if (ButlerUtils.checkValidMIUILauncherEnv(context)) {
            launchSilent {
                try {
                    val intent = Intent(ACTION_APPLICATION_PROGRESS_UPDATE)
                    val file: File = Glide.with(context).asFile().load(t.appIcon).submit().get()
                    val shareUri = FileProvider.getUriForFile(context,
                            context.packageName + ".butler.installapkprovider", file)
                    context.grantUriPermission("com.miui.home", shareUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // Unlike the other state methods, the status here is the live progress, not a
                    // fixed code.
                    intent.putExtra(EXTRA_UPDATE_PROGRESS_STATUS, intArrayOf(progress))
                    intent.putExtra(EXTRA_UPDATE_PROGRESS_KEY, arrayOf(t.pkgName))
                    intent.putExtra(EXTRA_UPDATE_APPLICATION_PROGRESS_TITLE, arrayOf(context.getString(R.string.progress_downloading)))
                    intent.putExtra(EXTRA_UPDATE_APPLICATION_PROGRESS_ICON_URI, arrayOf(shareUri.toString()))
                    intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                    context.sendBroadcast(intent, USE_INTERNAL_GENERAL_API)
                } catch (e: Exception) {
                    // A failed icon load or broadcast only prints the stack trace. This method has
                    // no fallback to the default icon, so that update is skipped.
                    e.printStackTrace()
                }
            }
        } else {
            Log.w(TAG, "NOT the right launcher, bypass onAppDownloadProgressing")
        }
    }

    /**
     * Same flow as onAppDownloadProgressing, but with status -3 and the paused title.
     */
    fun onAppDownloadPaused(context: Context, t: Task) {
        if (CommonCarrier.isMarketUse() && !ButlerUtils.isShowNotifyAndHome(t)) {
            return
        }
        if (ButlerUtils.checkValidMIUILauncherEnv(context)) {
            launchSilent {
                try {
                    val intent = Intent(ACTION_APPLICATION_PROGRESS_UPDATE)
                    val file: File = Glide.with(context).asFile().load(t.appIcon).submit().get()
                    val shareUri = FileProvider.getUriForFile(context,
                            context.packageName + ".butler.installapkprovider", file)
                    context.grantUriPermission("com.miui.home", shareUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.putExtra(EXTRA_UPDATE_PROGRESS_STATUS, intArrayOf(-3))
                    intent.putExtra(EXTRA_UPDATE_PROGRESS_KEY, arrayOf(t.pkgName))
                    intent.putExtra(EXTRA_UPDATE_APPLICATION_PROGRESS_TITLE, arrayOf(context.getString(R.string.progress_paused)))
                    intent.putExtra(EXTRA_UPDATE_APPLICATION_PROGRESS_ICON_URI, arrayOf(shareUri.toString()))
                    intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                    context.sendBroadcast(intent, USE_INTERNAL_GENERAL_API)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            Log.w(TAG, "NOT the right launcher, bypass onAppDownloadPaused")
        }
    }

    /**
     * Same flow, with status -4 and the installing title.
     */
    fun onAppDownloadFinishing(context: Context, t: Task) {
        if (CommonCarrier.isMarketUse() && !ButlerUtils.isShowNotifyAndHome(t)) {
            return
        }
        if (ButlerUtils.checkValidMIUILauncherEnv(context)) {
            launchSilent {
                try {
                    val intent = Intent(ACTION_APPLICATION_PROGRESS_UPDATE)
                    val file: File = Glide.with(context).asFile().load(t.appIcon).submit().get()
                    val shareUri = FileProvider.getUriForFile(context,
                            context.packageName + ".butler.installapkprovider", file)
                    context.grantUriPermission("com.miui.home", shareUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.putExtra(EXTRA_UPDATE_PROGRESS_STATUS, intArrayOf(-4))
                    intent.putExtra(EXTRA_UPDATE_PROGRESS_KEY, arrayOf(t.pkgName))
                    intent.putExtra(EXTRA_UPDATE_APPLICATION_PROGRESS_TITLE, arrayOf(context.getString(R.string.progress_installing)))
                    intent.putExtra(EXTRA_UPDATE_APPLICATION_PROGRESS_ICON_URI, arrayOf(shareUri.toString()))
                    intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                    context.sendBroadcast(intent, USE_INTERNAL_GENERAL_API)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            Log.w(TAG, "NOT the right launcher, bypass onAppDownloadFinishing")
        }
    }

    /**
     * This method has no market-build isShowNotifyAndHome check, so it reports completion whenever
     * the launcher environment is valid.
     */
    fun onAppInstatllComplete(context: Context, t: Task) {
        if (ButlerUtils.checkValidMIUILauncherEnv(context)) {
            launchSilent {
                try {
                    val intent = Intent(ACTION_APPLICATION_PROGRESS_UPDATE)
                    val file: File = Glide.with(context).asFile().load(t.appIcon).submit().get()
                    val shareUri = FileProvider.getUriForFile(context,
                            context.packageName + ".butler.installapkprovider", file)
                    context.grantUriPermission("com.miui.home", shareUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // -5 marks completion. The title here is t.appName rather than a progress
                    // string resource.
                    intent.putExtra(EXTRA_UPDATE_PROGRESS_STATUS, intArrayOf(-5))
                    intent.putExtra(EXTRA_UPDATE_PROGRESS_KEY, arrayOf(t.pkgName))
                    intent.putExtra(EXTRA_UPDATE_APPLICATION_PROGRESS_TITLE, arrayOf(t.appName))
                    intent.putExtra(EXTRA_UPDATE_APPLICATION_PROGRESS_ICON_URI, arrayOf(shareUri.toString()))
                    intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                    context.sendBroadcast(intent, USE_INTERNAL_GENERAL_API)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            Log.w(TAG, "NOT the right launcher, bypass onAppInstatllComplete")
        }
    }

    /**
     * Like onAppInstatllComplete, this skips the market-build check. It sends status -100 with the
     * progress_paused title.
     */
    fun onAppDownloadFail(context: Context, t: Task) {
        if (ButlerUtils.checkValidMIUILauncherEnv(context)) {
            launchSilent {
                try {
                    val intent = Intent(ACTION_APPLICATION_PROGRESS_UPDATE)
                    val file: File = Glide.with(context).asFile().load(t.appIcon).submit().get()
                    val shareUri = FileProvider.getUriForFile(context,
                            context.packageName + ".butler.installapkprovider", file)
                    context.grantUriPermission("com.miui.home", shareUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.putExtra(EXTRA_UPDATE_PROGRESS_STATUS, intArrayOf(-100))
                    intent.putExtra(EXTRA_UPDATE_PROGRESS_KEY, arrayOf(t.pkgName))
                    intent.putExtra(EXTRA_UPDATE_APPLICATION_PROGRESS_TITLE, arrayOf(context.getString(R.string.progress_paused)))
                    intent.putExtra(EXTRA_UPDATE_APPLICATION_PROGRESS_ICON_URI, arrayOf(shareUri.toString()))
                    intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                    context.sendBroadcast(intent, USE_INTERNAL_GENERAL_API)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            Log.w(TAG, "NOT the right launcher, bypass onAppDownloadFail")
        }
    }

    /**
     * Needs no task: it sends no package, icon or status, and grants no URI permission.
     */
    fun onClearAllApp(context: Context) {
        if (ButlerUtils.checkValidMIUILauncherEnv(context)) {
            // This block has no try/catch, unlike the per-app methods, so an exception from
            // sendBroadcast is not caught here.
            launchSilent {
                val intent = Intent(ACTION_APPLICATION_PROGRESS_UPDATE)
                // The reboot flag is the only payload of this broadcast.
                intent.putExtra(EXTRA_APP_STORE_REBOOT, true)
                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                context.sendBroadcast(intent, USE_INTERNAL_GENERAL_API)
            }
        } else {
            Log.w(TAG, "NOT the right launcher, bypass onClrearAllApp")
        }
    }
}
