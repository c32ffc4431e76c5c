/*
 * True only when CommonCarrier.isMarketUse() is false and the task's pkgName equals the
 * application's own package name.
 */
package com.mivarex.bsamagent.butler.extensions

import android.content.Context
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.common.CommonCarrier

fun Context.isSelfUpdateTask(task : Task) = if(!CommonCarrier.isMarketUse()) task.pkgName == applicationContext.packageName else false
