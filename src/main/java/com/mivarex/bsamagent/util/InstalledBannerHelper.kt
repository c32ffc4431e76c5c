/*
 * Shows a one-time "installation completed" or "update completed" banner for a finished install
 * task, then hands control back to the float ball in AppMainActivity. handleShowAction checks the
 * inherited hasChecked and stillAlive flags, the activity state and the route source. It then
 * starts a main-thread coroutine that picks a task with getProperTask on IO. showBannerInternal
 * displays the chosen task and posts an auto-hide runnable, and updateBannerShowed records it in
 * the database. initHelper must run before any banner is shown.
 */
package com.mivarex.bsamagent.util

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mivarex.bsamagent.AppMainActivity
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.data.TaskExtension
import com.mivarex.bsamagent.core.database.AppDatabase
import com.mivarex.bsamagent.core.glide.loadNormalAppIcon
import com.mivarex.bsamagent.core.util.PMUtil
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.common.util.isAppInstalled
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InstalledBannerHelper(
    private val activity: Activity,
    private val bannerRootView: View
) : DialogShowAction() {

    /**
     * Runs the auto-hide runnable on the main thread. The buttons remove that callback, so a
     * tapped banner is not hidden and reported a second time.
     */
    private val H = Handler(Looper.getMainLooper())
    /**
     * Bound only in initHelper; if initHelper has not run, showBannerInternal throws when it
     * touches these views.
     */
    private lateinit var gameIconIv: ImageView
    private lateinit var appNameTv: TextView
    private lateinit var launchBtn: TextView
    private lateinit var cancelBtn: ImageView

    companion object {
        private const val TAG = "InstalledBannerHelper"
        private const val BANNER_VISIBLE_MILLIS: Long = 5000
        @Volatile
        var bannerChecked: Boolean = false
    }

    /**
     * Auto-hide path, which tears down the same way as the cancel button and is reported as a
     * close. There is nothing to remove here, because this is the posted callback itself.
     */
    private val hideBannerRunnable = object : Runnable {
        override fun run() {
            Log.i(TAG, "receive hide banner")
            stillAlive = false
            bannerRootView.visibility = View.GONE
            reportInstallBannerClose()
            (activity as AppMainActivity).showFloatBall()
        }
    }

    fun initHelper() {
        gameIconIv = bannerRootView.findViewById<ImageView>(R.id.iv_game_icon)
        appNameTv = bannerRootView.findViewById<TextView>(R.id.tv_app_name)
        launchBtn = bannerRootView.findViewById<TextView>(R.id.btn_launch)
        cancelBtn = bannerRootView.findViewById<ImageView>(R.id.btn_cancel)
    }

    fun getbannerChecked(): Boolean {
        return bannerChecked
    }

    /**
     * Keeps only rows whose banner flag is false and whose finished value is above zero, sorted
     * largest finished first. A candidate must still be installed, not opened since finished
     * according to PMUtil, have applicationType 0 and have startupType other than 11. The first
     * candidate seeds the result, and each later candidate is weighed with compareResult.
     */
    suspend fun getProperTask(): TaskExtension? {
        return withContext(Dispatchers.IO) {
            val bannerShowedList =
                AppDatabase.getInstance(activity).agentTaskExtensionDao().queryBannerShowed(false)
            val taskList = mutableListOf<TaskExtension>()
            for (i in bannerShowedList) {
                if (i.finished > 0) {
                    taskList.add(i)
                }
            }
            // Example: finished values 100, 300, 200 are visited as 300, 200, 100, so oldResult in
            // compareResult is always the more recent task.
            val orderedList = taskList.sortedByDescending { it.finished }
            var finalResult: TaskExtension? = null
            for (task in orderedList) {
                Log.i(TAG, "finished task[${task.appName}] = ${task.finished} = ${task.applicationType}")
                if (task.pkgName.isAppInstalled()
                    && !PMUtil.checkAppHasOpened(activity, task.pkgName, task.finished)
                    && task.applicationType == 0
                    && task.startupType != 11
                ) {
                    if (finalResult == null) {
                        finalResult = task
                    } else {
                        finalResult = compareResult(finalResult, task)
                    }
                }
            }
            // update the left task in the task list whose isBannerShowed field should be true
            for (task in orderedList) {
                // Every other sorted task is marked as shown, including ones that failed the
                // filters, so they are never offered again. The winner is marked by
                // handleShowAction after it is displayed.
                if (finalResult != null && task == finalResult) {
                    continue
                }
                updateBannerShowed(task)
            }
            return@withContext finalResult
        }
    }

    /**
     * Ranks by startupType. Type 1 keeps its place. Types 2 and 5 give way to 1 or 4. Type 4 gives
     * way only to 1. Type 3 gives way to anything that is not 3, and unlisted types keep their
     * place. For example, old 3 and new 2 gives 2, while old 2 and new 3 keeps 2. Equal types keep
     * the older argument, which is the more recent task.
     */
    fun compareResult(oldResult: TaskExtension, newResult: TaskExtension): TaskExtension {
        when (oldResult.startupType) {
            1 -> return oldResult
            2, 5 -> if (newResult.startupType == 1 || newResult.startupType == 4) {
                return newResult
            } else {
                return oldResult
            }
            3 -> if (newResult.startupType == 3) {
                return oldResult
            } else {
                return newResult
            }
            4 -> if (newResult.startupType == 1) {
                return newResult
            } else {
                return oldResult
            }
            else -> return oldResult
        }
    }

    /**
     * Types 3 and 4 use the update text and all other types use the installation text. Each exit
     * path clears stillAlive, hides the banner, reports one event and shows the float ball.
     */
    private fun showBannerInternal(ext: TaskExtension) {
        Log.i(TAG, "show banner[${ext.appName}]")
        stillAlive = true
        reportInstallBannerShow()
        bannerRootView.visibility = View.VISIBLE
        gameIconIv.loadNormalAppIcon(ext.appIcon)
        when(ext.startupType) {
            3, 4 -> appNameTv.text = activity.getString(R.string.update_completed, ext.appName)
            else -> appNameTv.text = activity.getString(R.string.installation_completed, ext.appName)
        }
        launchBtn.setOnClickListener {
            // The app is checked again at click time. The banner closes and counts as a click even
            // when nothing is launched.
            if (ext.pkgName.isAppInstalled()) {
                AppUtils.launchApp(ext.pkgName)
            } else {
                Log.i(TAG, "${ext.appName} not installed")
            }
            stillAlive = false
            H.removeCallbacks(hideBannerRunnable)
            bannerRootView.visibility = View.GONE
            reportInstallBannerClick()
            (activity as AppMainActivity).showFloatBall()
        }

        cancelBtn.setOnClickListener {
            stillAlive = false
            H.removeCallbacks(hideBannerRunnable)
            bannerRootView.visibility = View.GONE
            reportInstallBannerClose()
            (activity as AppMainActivity).showFloatBall()
        }
        // Starts the BANNER_VISIBLE_MILLIS countdown after the listeners are attached.
        H.postDelayed(hideBannerRunnable, BANNER_VISIBLE_MILLIS)
    }

    /**
     * The show, click and close events share one event id and page_url, and differ only in action
     * 1, 2 or 3.
     */
    private fun reportInstallBannerShow() {
        val map = LinkedHashMap<String, Any>()
        map["page_url"] = "/installation_tip"
        map["action"] = 1
        VerticalAnalytics.onEvent(
            1770019L,
            map
        )
    }

    private fun reportInstallBannerClick() {
        val map = LinkedHashMap<String, Any>()
        map["page_url"] = "/installation_tip"
        map["action"] = 2
        VerticalAnalytics.onEvent(
            1770019L,
            map
        )
    }

    private fun reportInstallBannerClose() {
        val map = LinkedHashMap<String, Any>()
        map["page_url"] = "/installation_tip"
        map["action"] = 3
        VerticalAnalytics.onEvent(
            1770019L,
            map
        )
    }

    /**
     * Sets the banner flag by taskKey on IO and logs the DAO result.
     */
    suspend fun updateBannerShowed(ext: TaskExtension): Int {
        return withContext(Dispatchers.IO) {
            AppDatabase.getInstance(activity).agentTaskExtensionDao().updateBannerShowed(ext.taskKey, true).let {
                Log.i(TAG, "update banner showed[${ext.appName}]=$it")
            }
        }
    }

    override fun handleShowAction() {
        // Once the check is done, a visible banner makes this a no-op; otherwise only the float
        // ball is shown.
        if (hasChecked) {
            if (stillAlive) {
                return
            }
            (activity as AppMainActivity).showFloatBall()
            return
        }
        // Returns without setting hasChecked, so a later call runs the whole check again.
        if (activity.isDestroyed) {
            Log.i(TAG, "activity destroyed, ignore")
            return
        }

        // The banner is only shown when started from the desktop or the game space
        val routeSource = AgentEnv.routeSource
        if (!TextUtils.equals(routeSource, "/desktop") && !TextUtils.equals(routeSource, "/game_space")) {
            Log.i(TAG, "start from $routeSource, ignore")
            hasChecked = true
            (activity as AppMainActivity).showFloatBall()
            return
        }

        // Runs on Main so that showBannerInternal touches views on the UI thread. getProperTask
        // moves its own work to IO.
        launchSilent(Dispatchers.Main) {
            getProperTask()?.let {
                showBannerInternal(it)
                // Marked after the banner is displayed, so the same task is not offered on a later
                // start.
                updateBannerShowed(it)
                hasChecked = true
            } ?: let {
                (activity as AppMainActivity).showFloatBall()
                Log.i(TAG, "no proper task")
                hasChecked = true
            }
        }
    }
}
