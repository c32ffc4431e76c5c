/*
 * Callback that receives the current downloading and downloaded task lists.
 */
package com.mivarex.bsamagent.mine

import com.mivarex.bsamagent.butler.data.Task

/**
 * 是否显示无下载任务界面
 */
interface OnShowEmptyListener {
    fun showEmpty(downloadingApps: ArrayList<Task>, downloadedApps: ArrayList<Task>)
}
