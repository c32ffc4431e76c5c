package com.mivarex.bsamagent.core.extensions

import android.content.Context
import com.mivarex.bsamagent.core.data.Task

/**
 * 判断要下载的是否是自更新任务
 */
fun Context.isSelfUpdateTask(task: Task): Boolean = task.pkgName == applicationContext.packageName
