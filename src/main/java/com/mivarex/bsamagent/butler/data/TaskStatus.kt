/*
 * Task events, each case carrying the affected Task.
 */
package com.mivarex.bsamagent.butler.data

/**
 * 下载任务状态
 */
sealed class TaskStatus {
  class Added(val task: Task): TaskStatus()
  class Removed(val task: Task): TaskStatus()
  class Finished(val task: Task) : TaskStatus()
}
