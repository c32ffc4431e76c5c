/*
 * Task predicate that logs each task it checks, tagged with the at label, before testing it.
 */
package com.mivarex.bsamagent.butler

import android.util.Log
import com.mivarex.bsamagent.butler.data.Task

private class CheckShouldStopSelfUnfinishedTask(private val at: String): (Task) -> Boolean {
    override fun invoke(task: Task): Boolean {
        Log.i("DownloaderService", "checkShouldStopSelf@$at, task : ${task.pkgName} ,finished : ${task.finished}")
        // True only if manualStop is not 1 and finished is in -15..0; finished of -16 or 1 gives
        // false.
        return task.manualStop != 1 //非手动停止的任务
                && task.finished <= 0 //未完成的任务
                && task.finished > -16
    }
}
