/*
 * Tracks completed OkDownload tasks so that a dispatcher call still open after its download has
 * completed can be finished by hand. addAndPost puts the task in a lock-guarded list and schedules
 * a check three seconds later on the main looper. The check runs only if the task is still in the
 * list, so removeFinishTask beforehand cancels it. It finishes the dispatcher call only when the
 * call is live and running, the agent status is not installing, paused or updated, and OkDownload
 * reports the task as COMPLETED. Once a matching call is found, the task is always removed from
 * the list afterwards, whatever the outcome.
 */
package com.mivarex.bsamagent.butler.download

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.mivarex.bsamagent.butler.ButlerCenter
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.injection.Injection
import com.mivarex.bsamagent.butler.utils.OkDownloadUtils
import com.mivarex.bsamagent.butler.utils.findSameCall
import com.mivarex.common.util.launchSilent
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.StatusUtil

class ProcessChecker {
    companion object {
        private const val TAG = "ProcessChecker"
        /**
         * The lazy delegate's default synchronized mode makes every caller share one instance.
         */
        val instance by lazy {
            ProcessChecker()
        }
    }

    /**
     * Used only to delay the check; the check body is then handed to launchSilent.
     */
    private val H = Handler(Looper.getMainLooper())
    private val lock = Any()
    /**
     * Add and remove hold lock. The contains checks in postFinish and manualFinishCall also read
     * it under the lock.
     */
    private val finishedTaskList = mutableListOf<DownloadTask>()

    internal fun addFinishTask(dt: DownloadTask) {
        synchronized(lock) { finishedTaskList.add(dt) }
    }

    internal fun removeFinishTask(task: Task) {
        // The Task is rebuilt as a DownloadTask and the dispatcher is asked for its matching task,
        // which is the value passed to the list removal; when nothing matches, the list is left
        // unchanged.
        val dt = OkDownload.with().downloadDispatcher().findSameTask(
            OkDownloadUtils.task2DownloadTask(ButlerCenter.context, task)
        )
        if (dt != null) {
            removeFinishTask(dt)
        } else {
            Log.i(TAG, "remove task[${task.pkgName}] not found")
        }
    }

    internal fun removeFinishTask(dt: DownloadTask) {
        synchronized(lock) {
            // remove drops only the first equal entry, so a task added twice stays listed once
            // after one removal.
            val ret = finishedTaskList.remove(dt)
            Log.i(TAG, "remove finish[${dt.filename}]: $ret")
        }
    }

    internal fun addAndPost(pkg: String, dt: DownloadTask) {
        // Adding must come first, because postFinish schedules nothing for a task that is not yet
        // in the list.
        addFinishTask(dt)
        postFinish(pkg, dt)
    }

    internal fun postFinish(pkg: String, dt: DownloadTask) {
        // The lock covers only the contains check, so the task can still be removed during the
        // delay; the delayed body checks the list again.
        if (synchronized(lock) { finishedTaskList.contains(dt) }) {
            H.postDelayed(
                {
                    manualFinishCall(pkg, dt)
                }, 3000
            )
        } else {
            Log.i(TAG, "call[${dt.filename}] not in list when post")
        }
    }

    // Finishes a still-running call in the dispatcher once its download is completed
    private fun manualFinishCall(pkg: String, dt: DownloadTask) {
        launchSilent {
            // The task may have been removed during the three-second delay; in that case the call
            // is left alone and nothing is removed.
            if (!synchronized(lock) { finishedTaskList.contains(dt) }) {
                Log.i(TAG, "call[${dt.filename}] not in list when manual handle")
                return@launchSilent
            }

            val call = OkDownload.with().downloadDispatcher().findSameCall(dt)
            if (call == null) {
                Log.i(TAG, "have not find call for[${dt.filename}]")
                // With no matching call in the dispatcher there is nothing left to finish, so the
                // entry is dropped.
                removeFinishTask(dt)
                return@launchSilent
            }

            // A canceled, finishing or non-running call is never finished here, but execution
            // still reaches the removal at the end.
            if (call.isCanceled || call.isFinishing) {
                Log.i(TAG, "call[${dt.filename}] is canceled or finishing")
            } else if (!OkDownload.with().downloadDispatcher().isRunning(dt)) {
                Log.i(TAG, "call[${dt.filename}] not running")
            } else {
                val downloadManager =
                    Injection.provideAgentDownloadManager(ButlerCenter.context)
                val agentStatus = downloadManager.queryAppStatus(pkg)
                val okStatus = StatusUtil.getStatus(dt)

                // Every condition must pass, so agent status Paused with OkDownload COMPLETED is
                // skipped, and so is any agent status with OkDownload status RUNNING.
                if (agentStatus is APPStatus.Installing ||
                    agentStatus is APPStatus.Paused ||
                    agentStatus is APPStatus.Updated ||
                    okStatus != StatusUtil.Status.COMPLETED
                ) {
                    Log.i(TAG, "task[${pkg}] in invalid status [$agentStatus, $okStatus]")
                } else {
                    Log.i(TAG, "task[${pkg}] meet requirements to manual finish")
                    try {
                        OkDownload.with().downloadDispatcher().finish(call)
                    } catch (e: AssertionError) {
                        e.printStackTrace()
                        Log.i(TAG, "task[${pkg}] finished by other")
                    }
                }
            }

            removeFinishTask(dt)
        }
    }
}
