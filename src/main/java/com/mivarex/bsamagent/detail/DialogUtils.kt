/*
 * Ties the install and update flow to its analytics and to the Wi-Fi prompt. changeTaskStatus
 * builds a Task from the app data it is given. It then either hands the task straight to the agent
 * download manager or, for WaitingWiFi, routes it through a bottom-sheet confirmation first. On
 * both paths a started download is followed by reportGameInstall, whose sending is gated by
 * needReportInstallEvent. Every report goes to the same analytics event id through a
 * LinkedHashMap, so parameter order is kept, and needShowNetworkHint tells whether a task would
 * run on mobile data without permission.
 */
package com.mivarex.bsamagent.detail

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.mivarex.bsamagent.butler.AgentDownloadManager
import com.mivarex.bsamagent.butler.injection.Injection
import com.mivarex.bsamagent.butler.utils.TaskUtils
import com.mivarex.bsamagent.core.data.APPStatus
import com.mivarex.bsamagent.core.data.Task
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.detail.databinding.DialogStatusChangeBinding
import com.mivarex.common.CommonCarrier
import com.mivarex.common.util.isAppInstalled
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogUtils {
    companion object {
        internal var TAG = "CommonUtils"
        var orientation: Int = -1

        fun changeTaskStatus(context: Context?, status: APPStatus?, pkgName: String, appName: String, appIcon: String, url: String, from: String, subFrom: String, apkHash: String?, versionCode: String?, pageUrl: String?) {
            Log.i(TAG, "status = $status")
            context?.let{ tempContext ->
                val appStatus = if (status is APPStatus.NeedUpdate) 4 else 1
                val task = Task(pkgName, appName, appIcon, url, -1, 0, from, subFrom, apkHash, versionCode, appStatus = appStatus)
                TaskUtils.checkTaskAttribute(task)
                if (status is APPStatus.WaitingWiFi) {
                    // On this path nothing is downloaded or reported unless the user taps continue
                    // in the dialog.
                    showWaitWifiDialog(tempContext, task){
                        Log.i(TAG, "click download in wifi dialog")
                        reportGameInstall(task, status, pageUrl)
                    }
                } else {
                    Injection.provideAgentDownloadManager(tempContext.applicationContext).autoHandleDownload(task)
                    reportGameInstall(task, status, pageUrl)
                }
            }
        }


        internal fun reportGameInstall(task: Task, status: APPStatus?, pageUrl: String?) {
            if (needReportInstallEvent(status)) {
                val params: MutableMap<String, Any> = LinkedHashMap()
                //在此判断仅添加不为空的字段
                if (!pageUrl.isNullOrEmpty()) {
                    params["page_url"] = pageUrl
                }
                params["type"] = 1
                params["package"] = task.pkgName
                // Example: a missing app gives action 1, and an installed app with NeedUpdate
                // gives action 2. An installed app with any other status still sends the event,
                // but with no action key, and only logs the call.
                if (task.pkgName.isAppInstalled()) {
                    if (status is APPStatus.NeedUpdate) {
                        params["action"] = 2
                    } else {
                        Log.i(TAG, "reportGameInstall[${task.appName}, $status, $pageUrl]")
                    }
                } else {
                    params["action"] = 1
                }
                params["task_id"] = task.createTime.toString()

                VerticalAnalytics.onEvent(1770014L, params)
            }
        }

        fun reportGameSubscribe(task: Task, pageUrl: String?) {
            // Unlike reportGameInstall, this sends without consulting needReportInstallEvent.
            val params: MutableMap<String, Any> = LinkedHashMap()
            //在此判断仅添加不为空的字段
            if (!pageUrl.isNullOrEmpty()) {
                params["page_url"] = pageUrl
            }
            params["type"] = 1
            params["package"] = task.pkgName
            params["action"] = 4 //4为预约点击事件
            params["task_id"] = task.createTime.toString()

            VerticalAnalytics.onEvent(1770014L, params)
        }


        fun showWaitWifiDialog(context: Context, task: Task, callback: () -> Unit) {
            val bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
            val binding = DataBindingUtil.inflate<DialogStatusChangeBinding>(LayoutInflater.from(context), R.layout.dialog_status_change, null, false)
            // Touching outside does not close the sheet, so the user has to pick cancel or
            // continue.
            bottomSheetDialog.setCanceledOnTouchOutside(false)


            binding.tvCancel.setOnClickListener {
                bottomSheetDialog.dismiss()
            }

            binding.tvContinue.setOnClickListener {
                // The download starts before the callback, so the caller's report runs after the
                // task reaches the manager; cancel only dismisses and does neither.
                Injection.provideAgentDownloadManager(context.applicationContext).autoHandleDownload(task)
                callback.invoke()
                bottomSheetDialog.dismiss()
            }

            bottomSheetDialog.setContentView(binding.root)
            bottomSheetDialog.show()
        }

        fun needShowNetworkHint(task: Task): Boolean {
            val tasks = ArrayList<Task>()
            tasks.add(task)
            return needShowNetworkHint(tasks)
        }

        fun needShowNetworkHint(taskList: ArrayList<Task>): Boolean {
            // Network state and the preference are read again for each task. When mobile-data
            // downloads are allowed, the task's requireWiFi is reset to 0, which changes the
            // caller's Task. The loop stops at the first match, so later tasks are not touched.
            // Example: requireWiFi 1, waitWiFi 0, preference off and on mobile data gives true; an
            // empty list gives false.
            taskList.forEach { task ->
                val isMobileConnected = NetworkUtils.isMobileData()
                val isOpenDataDownload = SPUtils.getInstance().getBoolean("sp_data_on")
                if (isOpenDataDownload) task.requireWiFi = 0
                if (task.requireWiFi == 1 && task.waitWiFi == 0 && !isOpenDataDownload && isMobileConnected) {
                    return true
                }
            }
            return false
        }

        fun needReportInstallEvent(status: APPStatus?): Boolean {
            // When isBSAMAgentUse() is false, no install event is reported for any status.
            if (!CommonCarrier.isBSAMAgentUse()) {
                return false
            }
            if (status is APPStatus.NeedUpdate) {
                return true
            } else if (status is APPStatus.Updated) {
                return status.status != 0
            } else if (status is APPStatus.Subscribe) {
                return !status.isSubscribe
            } else if (status is APPStatus.None) {
                // A null package name is checked as an empty string. The event counts when the app
                // is missing or the download manager reports that an upgrade is needed.
                val packageName = status.pkgName
                val isInstalled = (packageName ?: "").isAppInstalled()
                val manager: AgentDownloadManager = Injection.provideAgentDownloadManager(CommonCarrier.context)
                val isUpgrade = manager.needUpgrade(status.pkgName?:"")
                return !isInstalled || isUpgrade
            }
            // Any other status, and a null status, reports nothing.
            return false
        }

        fun recordTaskDownload(page: String, type: Int, action: Int, pkgName: String, taskId: String) {
            // All fields come from the caller, and the event is sent without any gating check.
            val params: MutableMap<String, Any> = LinkedHashMap()
            params["page_url"] = page
            params["type"] = type
            params["package"] = pkgName
            params["action"] = action
            params["task_id"] = taskId
            VerticalAnalytics.onEvent(1770014L, params)
        }
    }
}
